// Stand-in for the host framework's plug-in helpers (not served here).
package com.ly.child;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.Toast;

import com.ly.utils.AppInfoUtil;

public final class PluginUtil {
    public static boolean isScreenLandScape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void showToast(String msg) {
        HostLog.report("Toast " + msg);
        Toast.makeText(AppInfoUtil.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
