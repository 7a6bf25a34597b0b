// Stand-in for the host framework's store agent base: hooks to override, callbacks reported to the host.
package com.ly.child;

import android.app.Activity;
import android.app.Application;

public abstract class BaseMarketAgent {
    public abstract BasePayAgent getMarketPay();
    public abstract void init(Activity activity);
    public abstract void applicationOnCreate(Application app);
    public abstract void openExitInterface(Activity activity);
    public abstract boolean hasExitAppInterface();
    public abstract boolean checkJumpToAppStore();
    public abstract boolean checkJumpToGameCenter();
    public abstract boolean jumpToAppStore(Activity activity, String appId, boolean isAutoInstall);
    public abstract boolean jumpToGameCenter(Activity activity, String packageName, boolean isAutoInstall);
    public abstract String getMarketName();

    public void onInitSuccess() { HostLog.report(getMarketName() + " onInitSuccess"); }
    public void onInitFail() { HostLog.report(getMarketName() + " onInitFail"); }
    public void onConfirmExitApp() { HostLog.report(getMarketName() + " onConfirmExitApp"); }
    public void onCancelExitApp() { HostLog.report(getMarketName() + " onCancelExitApp"); }
}
