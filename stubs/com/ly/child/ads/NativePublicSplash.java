// Stand-in for the host framework's native public splash (not served here).
package com.ly.child.ads;

import android.view.Gravity;
import android.view.ViewGroup;

public class NativePublicSplash extends NativePublicView<NativePublicSplashListener> {
    NativePublicSplash(NativeAd nativeAd) {
        super(nativeAd, true, Gravity.FILL, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
