// Stand-in for the vivo ad SDK's splash params: placement id, app title, desc.
package com.vivo.mobilead.splash;

public class SplashAdParams extends com.vivo.mobilead.model.BaseAdParams {
    String appTitle;
    String appDesc;

    private SplashAdParams(String posId) { super(posId); }

    public static class Builder {
        private final SplashAdParams params;

        public Builder(String posId) { params = new SplashAdParams(posId); }

        /**
         * Ignored here; the vivo SDK limits its ad fetch by this timeout.
         */
        public Builder setFetchTimeout(int millis) { return this; }

        public Builder setAppTitle(String title) {
            params.appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            params.appDesc = desc;
            return this;
        }

        public Builder setSplashOrientation(int orientation) { return this; }

        public SplashAdParams build() { return params; }
    }
}
