// Base of the vivo ad SDK stand-in's ad params.
package com.vivo.mobilead.model;

public class BaseAdParams {
    private final String posId;

    protected BaseAdParams(String posId) { this.posId = posId; }

    public String getPositionId() { return posId; }
}
