// Stand-in for the host framework's banner ad item base class (not served here).
package com.ly.child.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseBannerAdItem extends AdItem {
    private View mBannerView;

    public BaseBannerAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void showBannerAdView(Activity activity, View view) {
        mBannerView = view;
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected void removeBannerAdView() {
        if (mBannerView != null && mBannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }
}
