// Stand-in for the splash ad SDK's splash ad (not served here): shows one plain full-screen splash.
package sdk.common.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import sdk.common.ads.listener.SplashAdListener;
import sdk.common.ads.model.AdError;
import sdk.common.core.util.MainThread;
import sdk.common.core.util.ParamMap;

public class SplashAd implements Ad {
    // How long the splash stays up; a test may raise it to reach a page's own timeout.
    public static long showMillis = 3000;

    private final Activity activity;
    private final ParamMap params;
    public final AdApi adApi = new AdApi();

    public SplashAd(Activity activity, ParamMap params) {
        this.activity = activity;
        this.params = params;
    }

    public String getPlacementId() {
        Object id = params.map.get("ad_placement_id");
        return id == null ? null : id.toString();
    }

    public static class LoadConfig {
        SplashAdListener listener;
    }

    public static class Builder {
        private final LoadConfig config = new LoadConfig();

        public Builder setListener(SplashAdListener listener) {
            config.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return config;
        }
    }

    public class AdApi {
        public Builder buildLoadConfig() {
            return new Builder();
        }

        public void load(LoadConfig config) {
            if (config.listener == null) {
                throw new IllegalArgumentException("no SplashAdListener");
            }
            MainThread.postDelayed(() -> show(config.listener), 0);
        }
    }

    private void show(SplashAdListener listener) {
        String id = getPlacementId();
        if (id == null || id.isEmpty()) {
            listener.onError(this, new AdError(1, "empty placement id"));
            return;
        }
        TextView view = new TextView(activity);
        view.setTag("splash_ad");
        view.setBackgroundColor(Color.rgb(32, 40, 64));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(text("splash_ad_title_key") + "\n" + text("splash_ad_desc_key"));
        view.setOnClickListener(v -> listener.onClicked(this));
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onShow(this);
        MainThread.postDelayed(() -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onDismissed(this);
        }, showMillis);
    }

    private String text(String key) {
        Object value = params.map.get(key);
        return value == null ? "" : value.toString();
    }
}
