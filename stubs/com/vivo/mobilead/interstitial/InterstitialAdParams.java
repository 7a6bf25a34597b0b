// Stand-in for the vivo ad SDK's interstitial ad params.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams extends com.vivo.mobilead.model.BaseAdParams {
    private InterstitialAdParams(String posId) { super(posId); }

    public static class Builder {
        private final InterstitialAdParams params;
        public Builder(String posId) { params = new InterstitialAdParams(posId); }

        public InterstitialAdParams build() { return params; }
    }
}
