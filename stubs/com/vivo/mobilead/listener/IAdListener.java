// Stand-in for the vivo ad SDK's banner / interstitial listener.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdReady();
    void onAdShow();
    void onAdFailed(VivoAdError error);
    void onAdClick();
    void onAdClosed();
}
