// Stand-in for the host framework's splash ad item base class (not served here).
package com.ly.child.ads;

import android.app.Activity;

public abstract class BaseSplashAdItem extends AdItem {
    public BaseSplashAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void createSplashActivity(Activity activity, SplashCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.onFail();
            return;
        }
        callback.onShow(new SplashBridge(activity, callback));
    }
}
