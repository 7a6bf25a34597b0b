// Stand-in for the splash ad SDK's ad config (not served here): a type name and a placement id.
package sdk.common.ads.model.config;

public class AdConfig {
    private final String type;
    private final String placementId;

    public AdConfig(String type, String placementId) {
        this.type = type;
        this.placementId = placementId;
    }

    public String getType() {
        return type;
    }

    public String getPlacementId() {
        return placementId;
    }
}
