// Stand-in for the vivo ad SDK's banner ad: a plain view, no network.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.BaseAd;

public class VivoBannerAd extends BaseAd {
    private final View view;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super(activity, params);
        view = plainView(activity, "Ad", v -> post(listener::onAdClick, 0),
                "Close", v -> post(listener::onAdClosed, 0));
        if (noId) {
            post(() -> listener.onAdFailed(new VivoAdError(NO_ID, NO_ID_MSG)), 0);
        } else {
            // View.post runs once the view is attached to a window.
            view.post(() -> post(() -> {
                listener.onAdReady();
                listener.onAdShow();
            }, 0));
        }
    }

    public View getAdView() { return view; }

    public void destroy() { stop(); }
}
