// Stand-in for the vivo ad SDK's native ad loader: two fixed responses.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.util.BaseAd;

import java.util.Arrays;
import java.util.List;

public class VivoNativeAd extends BaseAd {
    static final String APP = "com.example.adgame";
    private static final List<String> IMG = List.of("https://ads.example.com/image.png");
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    // Posts an app ad for APP (installed or not, as the PackageManager says), then a web ad.
    public void loadAd() {
        post(() -> {
            if (noId) {
                listener.onNoAD(new AdError(NO_ID, NO_ID_MSG));
                return;
            }
            listener.onADLoaded(Arrays.asList(
                    new NativeResponse(listener, "App ad", "Install " + APP, 2, installed() ? 1 : 0, IMG),
                    new NativeResponse(listener, "Web ad", "A web page ad", 1, 0, IMG)));
        }, 0);
    }

    private boolean installed() {
        try {
            activity.getPackageManager().getPackageInfo(APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
