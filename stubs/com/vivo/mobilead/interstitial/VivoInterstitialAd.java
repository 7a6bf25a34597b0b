// Stand-in for the vivo ad SDK's interstitial ad: a plain view over the activity.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.BaseAd;

public class VivoInterstitialAd extends BaseAd {
    private final IAdListener listener;
    private boolean ready;
    private View view;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            ready = !noId;
            if (ready) listener.onAdReady();
            else listener.onAdFailed(new VivoAdError(NO_ID, NO_ID_MSG));
        }, 0);
    }

    // Shows a loaded ad once; does nothing before onAdReady.
    public void showAd() {
        if (!ready) return;
        ready = false;
        view = plainView(activity, "Ad", v -> post(listener::onAdClick, 0), "Close", v -> {
            remove(view);
            post(listener::onAdClosed, 0);
        });
        showOver(activity, view);
        post(listener::onAdShow, 0);
    }
}
