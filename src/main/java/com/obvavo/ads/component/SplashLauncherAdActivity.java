/*
 * Launcher activity that shows a centered loading spinner and routes splash-ad callbacks to the
 * base launcher's finishSplash. Error, dismissal and an explicit dismiss call all end the splash
 * the same way, while show and click only log analytics events. No ad is created here;
 * placementHolder starts empty.
 */
package com.obvavo.ads.component;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import sdk.common.ads.Ad;
import sdk.common.ads.SplashAd;
import sdk.common.ads.model.AdError;
import sdk.common.ads.listener.SplashAdListener;
import sdk.common.core.activity.BaseLauncherActivity;
import sdk.common.core.analytics.Analytics;
import sdk.common.core.util.DataHolder;
import sdk.support.ui.util.UiUtils;
import sdk.widget.view.loading.LoadingView;

public class SplashLauncherAdActivity extends BaseLauncherActivity implements SplashAdListener {

    public static final int defaultFlag = 0;

    public DataHolder<SplashAd> placementHolder = new DataHolder<>();

    @Override
    public void onError(Ad ad, AdError error) {
        // An error ends the splash just as a dismissal does, so startup continues without the ad.
        super.finishSplash();
    }

    @Override
    public void onShow(Ad ad) {
        Analytics.getInstance().onEvent("s_Splash");
    }

    @Override
    public void onDismissed(Ad ad) {
        Analytics.getInstance().onEvent("dm_splash");
        super.finishSplash();
    }

    @Override
    public void onClicked(Ad ad) {
        Analytics.getInstance().onEvent("c_Splash");
    }

    /**
     * Public way to end the splash from outside the ad callbacks.
     */
    public void dismiss() {
        super.finishSplash();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingView appLaunchLoadingView = new LoadingView(this);
        // The spinner is twice the base view size on each side; for example, a base of 40 gives an
        // 80 by 80 square.
        int size = UiUtils.Screen.getBaseViewSize(this) * 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        // addContentView layers the spinner over any content the base activity set instead of
        // replacing it.
        addContentView(appLaunchLoadingView, layoutParams);
    }
}
