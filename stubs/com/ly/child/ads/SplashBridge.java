// Stand-in for the host framework's splash bridge (not served here): the activity to show in and
// a timeout that closes the splash unless cleared.
package com.ly.child.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SplashBridge {
    public static final long TIMEOUT_MS = 5000;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout;

    SplashBridge(Activity activity, SplashCallback callback) {
        mActivity = activity;
        mTimeout = callback::onClose;
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void clearTimeout() {
        mHandler.removeCallbacks(mTimeout);
    }

    public void close() {
        clearTimeout();
    }
}
