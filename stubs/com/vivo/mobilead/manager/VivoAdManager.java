// Stand-in for the vivo ad SDK's entry point: init only records the app id.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() { return INSTANCE; }

    public void init(Application application, String appId) { this.appId = appId; }

    public String getAppId() { return appId; }
}
