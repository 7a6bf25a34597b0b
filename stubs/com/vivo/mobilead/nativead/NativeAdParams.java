// Stand-in for the vivo ad SDK's native ad params.
package com.vivo.mobilead.nativead;

public class NativeAdParams extends com.vivo.mobilead.model.BaseAdParams {
    private NativeAdParams(String posId) { super(posId); }

    public static class Builder {
        private final NativeAdParams params;
        public Builder(String posId) { params = new NativeAdParams(posId); }

        public NativeAdParams build() { return params; }
    }
}
