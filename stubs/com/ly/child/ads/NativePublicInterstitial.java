// Stand-in for the host framework's native public interstitial (not served here); it shows in the
// activity it was created with.
package com.ly.child.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

public class NativePublicInterstitial extends NativePublicView<NativePublicInterstitialListener> {
    private final Activity mActivity;

    NativePublicInterstitial(Activity activity, NativeAd nativeAd) {
        super(nativeAd, true, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
    }

    public void setTipsVisible(boolean visible) {
        mTipsVisible = visible;
    }

    public void setTipsText(String text) {
        mTipsText = text;
    }

    @Override
    public void show(Activity activity) {
        super.show(mActivity != null ? mActivity : activity);
    }
}
