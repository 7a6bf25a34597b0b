// Stand-in for the host framework's ad source parameters (not served here).
package com.ly.child.ads;

public class AdSourceParam {
    private final String appId;

    public AdSourceParam(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
