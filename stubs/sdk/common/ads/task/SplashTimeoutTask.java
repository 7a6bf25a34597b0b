// Stand-in for the splash ad SDK's page timeout (not served here): finishes the activity given.
package sdk.common.ads.task;

import android.app.Activity;

public class SplashTimeoutTask implements Runnable {
    private final Activity activity;

    public SplashTimeoutTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
