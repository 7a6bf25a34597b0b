// Stand-in for the vivo ad SDK's rewarded video: a plain view "playing" 5 s.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.BaseAd;

public class VivoVideoAd extends BaseAd {
    private static final long LENGTH_MS = 5000;
    private final VideoAdListener listener;
    private View view;
    private Runnable timer;
    private long left = LENGTH_MS;
    private long since;
    private boolean playing;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    /**
     * No request is made here: an empty placement id fails, and any other id loads at once, while
     * the vivo SDK fetches the video over the network.
     */
    public void loadAd() {
        post(() -> {
            if (noId) listener.onAdFailed(NO_ID_MSG);
            else listener.onAdLoad(this::play);
        }, 0);
    }

    public ActivityBridge getActivityBridge() { return new ActivityBridge(); }

    private void play(Activity a) {
        view = plainView(a, "Video ad", null, "Close", v -> close());
        showOver(a, view);
        post(listener::onVideoStart, 0);
        go();
    }

    private void go() {
        playing = true;
        since = SystemClock.uptimeMillis();
        timer = post(() -> {
            playing = false;
            left = 0;
            listener.onVideoCompletion();
        }, left);
    }

    private void hold() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(timer);
        left -= SystemClock.uptimeMillis() - since;
    }

    private void close() {
        if (view == null) return;
        hold();
        remove(view);
        view = null;
        int at = (int) ((LENGTH_MS - left) / 1000);
        post(left == 0 ? listener::onVideoCloseAfterComplete : () -> listener.onVideoClose(at), 0);
    }

    // The playing activity's back (stops silently), pause (holds) and resume (goes on).
    public class ActivityBridge {
        public void onBackPressed() {
            stop();
            remove(view);
            view = null;
        }

        public void onPause() { hold(); }

        public void onResume() {
            if (view != null && !playing && left > 0) go();
        }
    }
}
