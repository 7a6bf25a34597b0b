// Stand-in for the splash ad SDK's splash listener (not served here).
package sdk.common.ads.listener;

import sdk.common.ads.Ad;
import sdk.common.ads.model.AdError;

public interface SplashAdListener {
    void onError(Ad ad, AdError error);

    void onShow(Ad ad);

    void onDismissed(Ad ad);

    void onClicked(Ad ad);
}
