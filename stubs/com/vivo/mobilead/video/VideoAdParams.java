// Stand-in for the vivo ad SDK's video ad params.
package com.vivo.mobilead.video;

public class VideoAdParams extends com.vivo.mobilead.model.BaseAdParams {
    private VideoAdParams(String posId) { super(posId); }

    public static class Builder {
        private final VideoAdParams params;
        public Builder(String posId) { params = new VideoAdParams(posId); }

        public VideoAdParams build() { return params; }
    }
}
