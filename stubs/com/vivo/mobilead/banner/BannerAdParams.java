// Stand-in for the vivo ad SDK's banner ad params.
package com.vivo.mobilead.banner;

public class BannerAdParams extends com.vivo.mobilead.model.BaseAdParams {
    private BannerAdParams(String posId) { super(posId); }

    public static class Builder {
        private final BannerAdParams params;
        public Builder(String posId) { params = new BannerAdParams(posId); }

        /**
         * The interval is ignored here, unlike the vivo SDK, which refreshes the banner by it.
         */
        public Builder setRefreshIntervalSeconds(int seconds) { return this; }

        public BannerAdParams build() { return params; }
    }
}
