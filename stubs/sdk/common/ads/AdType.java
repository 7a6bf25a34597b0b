// Stand-in for the splash ad SDK's ad kinds (not served here): maps a type name.
package sdk.common.ads;

public enum AdType {
    SPLASH, BANNER, INTERSTITIAL, REWARD;

    public static AdType from(String name, AdType fallback) {
        for (AdType t : values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return fallback;
    }
}
