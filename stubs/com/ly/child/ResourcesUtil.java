// Stand-in for the host framework's resource lookup (not served here).
package com.ly.child;

import android.app.Application;

import com.ly.utils.AppInfoUtil;

public final class ResourcesUtil {
    public static int getStyleId(String name) {
        Application app = AppInfoUtil.getApplication();
        return app.getResources().getIdentifier(name, "style", app.getPackageName());
    }
}
