// Stand-in for the vivo ad SDK's native ad: fixed icon url, nothing fetched.
package com.vivo.ad.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeResponse {
    private final NativeAdListener listener;
    private final String title;
    private final String desc;
    private final int adType;
    private final int appStatus;
    private final List<String> imgUrl;

    // adType: 2 app ad, 1 web ad; appStatus: 1 installed, 0 not.
    public NativeResponse(NativeAdListener listener, String title, String desc, int adType, int appStatus,
            List<String> imgUrl) {
        this.listener = listener;
        this.title = title;
        this.desc = desc;
        this.adType = adType;
        this.appStatus = appStatus;
        this.imgUrl = imgUrl;
    }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getIconUrl() { return "https://ads.example.com/icon.png"; }

    public List<String> getImgUrl() { return imgUrl; }

    public int getAdType() { return adType; }

    public int getAPPStatus() { return appStatus; }

    // A tap on clickView reports onClick(this), posted on the main looper.
    public void registerView(View container, View clickView) {
        clickView.setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(() -> listener.onClick(this)));
    }
}
