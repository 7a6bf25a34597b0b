/*
 * Connects the host's market layer to the Vivo union SDK. applicationOnCreate reads the Vivo_appId
 * property and starts the SDK with it. init later reports success only if that happened, and only
 * then initialises VivoPayAgent. The class also provides the SDK's exit dialog, forwarding confirm
 * or cancel to the base class callbacks, and fires deep-link intents into the store and game
 * center apps after checking each is installed. mAppId is shared with VivoPayAgent, which reads it
 * when building orders, so applicationOnCreate has to run before init or any payment.
 */
package com.ly.plugins.market;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ly.child.ActivityRequestCode;
import com.ly.child.BaseMarketAgent;
import com.ly.child.BasePayAgent;
import com.ly.child.PluginUtil;
import com.ly.utils.AppInfoUtil;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

public class VivoMarketAgent extends BaseMarketAgent {
    private static VivoMarketAgent mInstance;
    private static final String TAG = "VivoMarketTag";
    /**
     * Set only by applicationOnCreate when an app id is configured; init reads it to choose
     * between success and failure.
     */
    private boolean mIsSdkInited = false;

    /**
     * Read by VivoPayAgent for both the backend order request and the SDK pay info; it is null
     * until applicationOnCreate runs and keeps whatever the property returned, even an empty
     * value.
     */
    public String mAppId;

    /**
     * Lazily creates one shared instance on first call and returns that same instance afterwards.
     */
    public static VivoMarketAgent getInstance() {
        if (mInstance == null) {
            mInstance = new VivoMarketAgent();
        }
        return mInstance;
    }

    @Override
    public BasePayAgent getMarketPay() {
        return VivoPayAgent.getInstance();
    }

    @Override
    public void init(Activity activity) {
        // The pay agent is initialised only on the success path; a missing app id leaves it
        // untouched and reports failure instead.
        if (mIsSdkInited) {
            onInitSuccess();
            VivoPayAgent.getInstance().init(activity);
        } else {
            onInitFail();
        }
    }


    @Override
    public void applicationOnCreate(Application app) {
        mAppId = AppInfoUtil.getProperty("Vivo_appId");
        // An empty or absent app id skips SDK start and leaves mIsSdkInited false, which later
        // makes init fail.
        if (!TextUtils.isEmpty(mAppId)) {
            VivoUnionSDK.initSdk(app, mAppId, AppInfoUtil.isDebug());
            mIsSdkInited = true;
        }
    }

    @Override
    public void openExitInterface(Activity activity) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                onConfirmExitApp();
            }

            @Override
            public void onExitCancel() {
                onCancelExitApp();
            }
        });
    }

    @Override
    public boolean hasExitAppInterface() {
        // Always true, so callers asking whether an exit interface exists are pointed to
        // openExitInterface.
        return true;
    }

    @Override
    public boolean checkJumpToAppStore() {
        return AppInfoUtil.checkAppInstalled("com.bbk.appstore");
    }

    @Override
    public boolean checkJumpToGameCenter() {
        return AppInfoUtil.checkAppInstalled("com.vivo.game");
    }

    @Override
    public boolean jumpToAppStore(Activity activity, String appId, boolean isAutoInstall) {
        // When the store package is absent, a toast is shown and false is returned, so no intent
        // is fired at a missing app.
        if (!checkJumpToAppStore()) {
            PluginUtil.showToast("您的手机没有安装VIVO应用商店");
            return false;
        }
        try {
            Uri uri = new Uri.Builder()
                    .scheme("vivomarket")
                    .authority("details")
                    .appendQueryParameter("id", appId)
                    .build();
            Intent intent = new Intent();
            intent.setPackage("com.bbk.appstore");
            intent.setData(uri);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", AppInfoUtil.getPackageName());
            intent.putExtra("param", params);
            // Any exception from building the URI or starting the activity is caught and reported
            // as false.
            activity.startActivityForResult(intent, ActivityRequestCode.JumpMarketCenter);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public boolean jumpToGameCenter(Activity activity, String packageName, boolean isAutoInstall) {
        if (!checkJumpToGameCenter()) {
            PluginUtil.showToast("您的手机没有安装VIVO游戏中心");
            return false;
        }
        try {
            Uri uri = new Uri.Builder()
                    .scheme("vivogame")
                    .authority("game.vivo.com")
                    .path("openjump")
                    .appendQueryParameter("pkgName", packageName)
                    .appendQueryParameter("j_type", "1")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.vivo.game");
            // Starts the game center in its own task; the request code is the same one the store
            // jump uses, so results from both arrive under one code.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ActivityRequestCode.JumpMarketCenter);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getMarketName() {
        return "vivo";
    }
}
