/*
 * Shows a full-screen splash ad over a logo page when a hot-start ad config is present in the
 * static holder, and closes itself otherwise. onCreate builds a parameter map from the AdConfig,
 * creates a SplashAd, loads it with this activity as listener and posts a timeout task. The
 * listener callbacks keep the shared showing flag in step with the ad, log analytics events, and
 * finish the activity on error or dismissal. finish drops the exit animation.
 */
package com.obvavo.ads.component;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvavo.core.R;

import sdk.common.ads.Ad;
import sdk.common.ads.AdType;
import sdk.common.ads.SplashAd;
import sdk.common.ads.task.SplashTimeoutTask;
import sdk.common.ads.model.AdError;
import sdk.common.ads.model.SplashLock;
import sdk.common.ads.model.config.AdConfig;
import sdk.common.ads.listener.SplashAdListener;
import sdk.common.core.activity.BaseActivity;
import sdk.common.core.lifecycle.ActivityCreateListener;
import sdk.common.core.lifecycle.ActivityCreateNotifier;
import sdk.common.core.analytics.Analytics;
import sdk.common.core.util.ParamMap;
import sdk.common.core.util.DataHolder;
import sdk.common.core.util.MainThread;

import java.util.concurrent.atomic.AtomicBoolean;

public class HotStartSplashAdActivity extends BaseActivity implements SplashAdListener {

    /**
     * Shared across instances: set true in onShow and back to false in onError and onDismissed.
     */
    public static final AtomicBoolean showing = new AtomicBoolean(false);
    /**
     * Config read in onCreate; when its data is null the activity finishes at once without loading
     * an ad.
     */
    public static DataHolder<AdConfig> adHolder = new DataHolder<>();
    public static final SplashLock splashLock = new SplashLock();

    /**
     * Holds the SplashAd created in onCreate so its adApi can be reached for the load call.
     */
    public DataHolder<SplashAd> placementHolder = new DataHolder<>();

    @Override
    public void onError(Ad ad, AdError error) {
        // Reset here as well, so the shared flag does not report an ad on screen after a failure.
        showing.set(false);
        finish();
    }

    @Override
    public void onShow(Ad ad) {
        showing.set(true);
        Analytics.getInstance().onEvent("s_Splash");
    }

    @Override
    public void onDismissed(Ad ad) {
        showing.set(false);
        Analytics.getInstance().onEvent("dm_splash");
        finish();
    }

    @Override
    public void onClicked(Ad ad) {
        Analytics.getInstance().onEvent("c_Splash");
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition, so the app appears without
        // an animation after the ad.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets a registered listener see this activity before its window and content are set up;
        // skipped when none is registered.
        ActivityCreateListener listener = ActivityCreateNotifier.INSTANCE.listener;
        if (listener != null) {
            listener.onActivityCreate(this);
        }
        // Hides the status and navigation bars; immersive sticky keeps them hidden after swipes,
        // and the layout flags lay out content as if the bars were absent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        setContentView(R.layout.obvavo_logo_page);

        if (adHolder.data != null) {
            AdConfig spec = adHolder.data;
            AdType splashType = AdType.from(spec.getType(), null);
            ParamMap params = new ParamMap();
            params.map.put("ad_placement_id", spec.getPlacementId());
            params.map.put("adType", splashType);
            // Timeout value handed to the ad under its own key, separate from the page timeout
            // posted below.
            params.map.put("ad_time_out_key", 5000);
            params.map.put("splash_ad_title_key", getResources().getString(R.string.splash_title));
            params.map.put("splash_ad_desc_key", getResources().getString(R.string.splash_desc));
            placementHolder.data = new SplashAd(this, params);
            // The listener is set before load so that the callbacks above receive the result.
            SplashAd.LoadConfig loadConfig = placementHolder.data.adApi.buildLoadConfig().setListener(this).build();
            placementHolder.data.adApi.load(loadConfig);
            // close the page if the ad has not finished within 10 seconds
            MainThread.postDelayed(new SplashTimeoutTask(this), 10 * 1000);
        }
        // Without a config nothing was loaded, so the page closes immediately.
        if (adHolder.data == null) {
            finish();
        }
    }
}
