// Stand-in for the host framework's ad placement parameters (not served here).
package com.ly.child.ads;

public class AdParam {
    private final String placementId;

    public AdParam(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
