// Stand-in for the host framework's interstitial ad item base class (not served here).
package com.ly.child.ads;

public abstract class BaseInterstitialAdItem extends AdItem {
    public BaseInterstitialAdItem(AdParam adParam) {
        super(adParam);
    }
}
