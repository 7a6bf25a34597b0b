// Stand-in for the splash ad SDK's launcher page (not served here): loads the launch splash.
package sdk.common.core.activity;

import android.os.Bundle;

import sdk.common.ads.AdType;
import sdk.common.ads.SplashAd;
import sdk.common.ads.listener.SplashAdListener;
import sdk.common.ads.model.config.AdConfig;
import sdk.common.core.util.DataHolder;
import sdk.common.core.util.ParamMap;

public class BaseLauncherActivity extends BaseActivity {
    public static DataHolder<AdConfig> adHolder = new DataHolder<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConfig config = adHolder.data;
        if (config == null) {
            finishSplash();
        } else if (this instanceof SplashAdListener) {
            ParamMap params = new ParamMap();
            params.map.put("ad_placement_id", config.getPlacementId());
            params.map.put("adType", AdType.from(config.getType(), AdType.SPLASH));
            SplashAd ad = new SplashAd(this, params);
            ad.adApi.load(ad.adApi.buildLoadConfig().setListener((SplashAdListener) this).build());
        }
    }

    public void finishSplash() {
        finish();
    }
}
