// Stand-in for the host framework's ad item base class (not served here).
package com.ly.child.ads;

import android.app.Activity;

import com.ly.child.HostLog;

public abstract class AdItem {
    private final AdParam mAdParam;

    public AdItem(AdParam adParam) {
        mAdParam = adParam;
    }

    public AdParam getAdParam() {
        return mAdParam;
    }

    public String getAdPlacementId() {
        return mAdParam.getPlacementId();
    }

    public abstract void load(Activity activity);

    public abstract void show(Activity activity);

    public abstract void destroy();

    private void report(String callback) {
        HostLog.report(getClass().getSimpleName() + " " + getAdPlacementId() + " " + callback);
    }

    public void onLoadSuccess() {
        report("onLoadSuccess");
    }

    public void onLoadFail(AdError error) {
        report("onLoadFail " + error);
    }

    public void onShowSuccess() {
        report("onShowSuccess");
    }

    public void onShowFailed(AdError error) {
        report("onShowFailed " + error);
    }

    public void onClicked() {
        report("onClicked");
    }

    public void onClosed() {
        report("onClosed");
    }

    public void onReward() {
        report("onReward");
    }
}
