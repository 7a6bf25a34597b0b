// Stand-in for the splash ad SDK's main-thread helper (not served here): posts on the main looper.
package sdk.common.core.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
