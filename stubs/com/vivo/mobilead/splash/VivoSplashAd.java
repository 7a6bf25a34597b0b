// Stand-in for the vivo ad SDK's splash ad: a plain full-screen view for 3 s.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.BaseAd;

public class VivoSplashAd extends BaseAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private View view;
    private Runnable timer;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        super(activity, params);
        this.listener = listener;
        this.params = params;
    }

    /**
     * No fetch is made here: an empty placement id fails, and any other id shows the splash at
     * once, while the vivo SDK fetches the ad over the network.
     */
    public void loadAd() {
        post(() -> {
            if (noId) {
                listener.onNoAD(new AdError(NO_ID, NO_ID_MSG));
                return;
            }
            view = plainView(activity, params.appTitle + "\n" + params.appDesc,
                    v -> post(listener::onADClicked, 0), "Skip", v -> dismiss());
            showOver(activity, view);
            listener.onADPresent();
            timer = post(this::dismiss, 3000);
        }, 0);
    }

    private void dismiss() {
        if (view == null) return;
        handler.removeCallbacks(timer);
        remove(view);
        view = null;
        post(listener::onADDismissed, 0);
    }

    // Removes the ad and drops its timer and pending callbacks.
    public void close() {
        stop();
        remove(view);
        view = null;
    }
}
