// Stand-in for the host framework's native public banner (not served here).
package com.ly.child.ads;

import android.view.Gravity;
import android.view.ViewGroup;

public class NativePublicBanner extends NativePublicView<NativePublicBannerListener> {
    NativePublicBanner(NativeAd nativeAd) {
        super(nativeAd, false, Gravity.BOTTOM, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
