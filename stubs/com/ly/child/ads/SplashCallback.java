// Stand-in for the host framework's splash callback (not served here).
package com.ly.child.ads;

public interface SplashCallback {
    void onShow(SplashBridge splashBridge);

    void onFail();

    void onClose();
}
