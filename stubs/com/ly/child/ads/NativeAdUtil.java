// Stand-in for the host framework's native ad factory (not served here).
package com.ly.child.ads;

import android.app.Activity;

public final class NativeAdUtil {
    public static NativePublicSplash createNativePublicSplash(AdParam param, NativeAd nativeAd) {
        return new NativePublicSplash(nativeAd);
    }

    public static NativePublicBanner createNativePublicBanner(AdParam param, NativeAd nativeAd) {
        return new NativePublicBanner(nativeAd);
    }

    public static NativePublicInterstitial createNativePublicInterstitial(Activity activity, AdParam param, NativeAd nativeAd) {
        return new NativePublicInterstitial(activity, nativeAd);
    }
}
