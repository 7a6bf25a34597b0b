// Stand-in for the host framework's ad agent base class (not served here).
package com.ly.child;

import android.app.Activity;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;

public abstract class BaseAdAgent {
    public abstract void init(Activity activity);

    public abstract void loadAdSource(Activity activity, AdSourceParam param);

    public abstract BaseSplashAdItem createSplashAd(AdParam param);

    public abstract BaseBannerAdItem createBannerAd(AdParam param);

    public abstract BaseInterstitialAdItem createInterstitialAd(AdParam param);

    public BaseVideoAdItem createVideoAd(AdParam param) {
        return null;
    }

    public abstract String getAdAgentName();

    public void onInitSuccess() {
        HostLog.report(getAdAgentName() + " onInitSuccess");
    }

    public void onAdSourceLoadSuccess() {
        HostLog.report(getAdAgentName() + " onAdSourceLoadSuccess");
    }

    public void onAdSourceLoadFail(AdError error) {
        HostLog.report(getAdAgentName() + " onAdSourceLoadFail " + error.getCode());
    }
}
