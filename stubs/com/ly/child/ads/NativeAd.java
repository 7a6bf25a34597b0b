// Stand-in for the host framework's native ad data (not served here).
package com.ly.child.ads;

import android.view.View;

public interface NativeAd {
    boolean isApp();

    boolean isAppInstalled();

    String getTitle();

    String getDesc();

    String getLogoUrl();

    String getIconUrl();

    String getImgUrl();

    void onClicked(View view);

    void onExposured(View view);

    void destroy();
}
