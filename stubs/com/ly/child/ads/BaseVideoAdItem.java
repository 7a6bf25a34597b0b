// Stand-in for the host framework's video ad item base class (not served here).
package com.ly.child.ads;

public abstract class BaseVideoAdItem extends AdItem {
    public BaseVideoAdItem(AdParam adParam) {
        super(adParam);
    }
}
