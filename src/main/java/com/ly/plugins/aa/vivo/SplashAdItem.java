/*
 * Shows a splash ad that is fetched only at show time. load reports success at once, and show
 * calls createSplashActivity. Once that activity is up, its SplashBridge is kept and a
 * VivoSplashAd is built on the bridge's activity and loaded. The ad's listener reports present,
 * click, dismiss and no-ad to this item. destroy closes both the bridge and the ad and runs before
 * each close or failure is reported.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;

import com.ly.child.PluginUtil;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.SplashBridge;
import com.ly.child.ads.SplashCallback;
import com.ly.utils.AppInfoUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAdItem extends BaseSplashAdItem {
    public static final String TAG = "VivoAdsAgent";

    private VivoSplashAd mSplashAd;
    /**
     * Kept from the SplashCallback so the present handler can clear the bridge's timeout and
     * destroy can close the bridge.
     */
    private SplashBridge mSplashBridge;

    public SplashAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(Activity activity) {
        // 广告在 show 时才加载，这里直接回报加载成功
        onLoadSuccess();
    }

    @Override
    public void show(Activity activity) {
        final AdItem adItem = this;
        createSplashActivity(activity, new SplashCallback() {
            @Override
            public void onShow(SplashBridge splashBridge) {
                mSplashBridge = splashBridge;
                // The fetch timeout is 3000 ms, and the splash orientation follows the bridge's
                // activity rather than the activity passed to show.
                SplashAdParams params = new SplashAdParams.Builder(getAdPlacementId())
                        .setFetchTimeout(3000)
                        .setAppTitle(AppInfoUtil.getAppName())
                        .setAppDesc(AppInfoUtil.getVersionName())
                        .setSplashOrientation(PluginUtil.isScreenLandScape(splashBridge.getActivity()) ? 2 : 1)
                        .build();
                mSplashAd = new VivoSplashAd(splashBridge.getActivity(), new SplashAdListener() {
                    @Override
                    public void onADDismissed() {
                        Log.d(TAG, "Splash onAdDismissed");
                        adItem.destroy();
                        adItem.onClosed();
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        Log.d(TAG, "Splash onNoAD, errorCode:" + error.getErrorCode() + ", errorMsg: " + error.getErrorMsg());
                        // Because load already reported success, no ad at this point is a show
                        // failure; the SDK's code and message are carried on error 3001.
                        com.ly.child.ads.AdError adError = new com.ly.child.ads.AdError(3001);
                        adError.setSdkCode(error.getErrorCode());
                        adError.setSdkMsg(error.getErrorMsg());
                        adItem.destroy();
                        adItem.onShowFailed(adError);
                    }

                    @Override
                    public void onADPresent() {
                        Log.d(TAG, "Splash onAdPresent");
                        // The bridge's timeout is cleared only when the ad is presented; on no-ad
                        // or dismiss the bridge is closed instead.
                        if (mSplashBridge != null) {
                            mSplashBridge.clearTimeout();
                        }
                        adItem.onShowSuccess();
                    }

                    @Override
                    public void onADClicked() {
                        Log.d(TAG, "Splash onADClicked");
                        adItem.onClicked();
                    }
                }, params);
                mSplashAd.loadAd();
            }

            @Override
            public void onFail() {
                adItem.destroy();
                // The splash activity could not be shown; this is reported as 3003 with no SDK
                // detail.
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onClose() {
                adItem.destroy();
                adItem.onClosed();
            }
        });
    }

    @Override
    public void destroy() {
        if (mSplashBridge != null) {
            mSplashBridge.close();
        }
        if (mSplashAd != null) {
            // The field is cleared before close so that a destroy re-entered from the splash's
            // callbacks skips this branch.
            VivoSplashAd splashAd = mSplashAd;
            mSplashAd = null;
            splashAd.close();
        }
    }
}
