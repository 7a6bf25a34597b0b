// The start: the host framework that loads this plug-in can't be had, so this does the host's
// part (Robolectric is the device) and drives every job, printing what reaches the host.
package com.ly.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.child.HostLog;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.pay.PayRequest;
import com.ly.plugins.aa.VivoAdsAgent;
import com.ly.plugins.aa.VivoNativeAdsAgent;
import com.ly.plugins.aa.vivo.VideoAdActivity;
import com.ly.plugins.market.VivoMarketAgent;
import com.ly.plugins.market.VivoPayAgent;
import com.obvavo.ads.component.HotStartSplashAdActivity;
import com.obvavo.ads.component.SplashLauncherAdActivity;
import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import paybackend.PayBackend;
import sdk.common.ads.SplashAd;
import sdk.common.ads.model.config.AdConfig;
import sdk.common.core.activity.BaseLauncherActivity;
import sdk.support.ui.util.UiUtils;

import java.net.InetSocketAddress;

/**
 * Runs as one Robolectric test that walks through sixteen numbered jobs in order and prints what
 * each one yields rather than asserting it. The jobs share the device, the agent singletons and
 * the static splash settings, so a later job sees whatever an earlier one left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The host activity from Host.start(). run() sets it first, and the helpers pay, loadAndShow,
     * jumps and started all use it, so none of them may be called before that.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // Must come first: Host.start() hands the application to AppInfoUtil, clears
        // HostLog.events, grants READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, and only then builds
        // the activity.
        activity = Host.start();
        Application app = RuntimeEnvironment.getApplication();

        say("1. ad agent init and ad source load (without, then with the permissions)");
        VivoAdsAgent ads = VivoAdsAgent.getInstance();
        ads.init(activity);
        // With READ_PHONE_STATE denied, this first load is expected to fail (AdAgentsTest expects
        // onAdSourceLoadFail 1001) and to leave the SDK app id unset.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ads.loadAdSource(activity, new AdSourceParam(Host.APP_ID));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, the load succeeds and sets the SDK app id. The repeat
        // with the same id also succeeds, since loadChecksPermissionsOncePerAppId shows that a
        // known app id skips the permission check.
        ads.loadAdSource(activity, new AdSourceParam(Host.APP_ID));
        ads.loadAdSource(activity, new AdSourceParam(Host.APP_ID));
        System.out.println("ad SDK inited with app id " + VivoAdManager.getInstance().getAppId());

        say("2. native agent, sharing the init record");
        VivoNativeAdsAgent natives = VivoNativeAdsAgent.getInstance();
        natives.init(activity);
        // Host.APP_ID has already been through the ads agent, and per nativeAgentSharesInitRecord
        // the two agents share that record, so this load reports success.
        natives.loadAdSource(activity, new AdSourceParam(Host.APP_ID));

        say("3. splash ad: presented, then dismissed after its time");
        // The splash puts up a Skip view, and running 3000 ms of device time lets it run out and
        // close, as AdItemsTest.splash expects.
        loadAndShow(ads.createSplashAd(new AdParam("my-splash")));
        Host.run(3000);

        say("4. banner ad: shown, tapped, closed; an empty placement id fails");
        loadAndShow(ads.createBannerAd(new AdParam("my-banner")));
        Host.tap(activity, "Ad");
        Host.tap(activity, "Close");
        // With an empty placement id the banner still reports onLoadSuccess at load, but show
        // fails with code 3001, so no "Ad" view appears.
        loadAndShow(ads.createBannerAd(new AdParam("")));

        say("5. interstitial ad: ready, shown, closed");
        loadAndShow(ads.createInterstitialAd(new AdParam("my-interstitial")));
        Host.tap(activity, "Close");

        say("6. rewarded video: show before load fails; played to the end, rewarded, closed");
        // A fresh item shown without load reports onShowFailed with code 3003 and "no ad", and
        // starts no activity.
        ads.createVideoAd(new AdParam("my-video")).show(activity);
        AdItem video = ads.createVideoAd(new AdParam("my-video"));
        video.load(activity);
        // Runs the callbacks that load posted to the main looper, so the ad is ready before show
        // is called.
        Host.run(0);
        video.show(activity);
        // show starts VideoAdActivity through an intent. Robolectric only records that intent, so
        // it is taken from the shadow and the player is built by hand, with setup() doing create,
        // start and resume.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity player = Robolectric.buildActivity(VideoAdActivity.class, intent).setup().get();
        // Five seconds of play reaches the reward point, so tapping Close in the player (not in
        // the host activity) yields onReward and then onClosed.
        Host.run(5000);
        Host.tap(player, "Close");

        say("7. native splash");
        loadAndShow(natives.createSplashAd(new AdParam("my-native-splash")));
        Host.tap(activity, "Close");
        say("8. native banner");
        loadAndShow(natives.createBannerAd(new AdParam("my-native-banner")));
        Host.tap(activity, "Close");
        say("9. native interstitial (an app ad not installed: install tip), rewarded on close");
        loadAndShow(natives.createInterstitialAd(new AdParam("my-native-interstitial")));
        // Host.find walks the decor view tree for a TextView whose text equals the given text
        // exactly, so null means the install tip is not on screen.
        System.out.println("install tip shown: " + (Host.find(activity.getWindow().getDecorView(), "点击安装") != null));
        Host.tap(activity, "Close");

        say("10. store agent start-up: without the Vivo_appId setting init fails, with the shipped one it succeeds");
        // The package manager's live metaData bundle: edits made here are seen the next time the
        // store agent reads its settings.
        Bundle settings = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // If the manifest value was parsed as a number, getString finds no String under the key
        // and returns the fallback, which is the number's text form. Either way, a String is kept
        // to put back later.
        String appId = settings.getString("Vivo_appId", String.valueOf(settings.get("Vivo_appId")));
        // With the key removed, applicationOnCreate plus init reports onInitFail. After it is
        // restored, the same pair reports both onInitSuccess and the pay agent's onInitSuccess.
        settings.remove("Vivo_appId");
        VivoMarketAgent market = VivoMarketAgent.getInstance();
        market.applicationOnCreate(app);
        market.init(activity);
        settings.putString("Vivo_appId", appId);
        market.applicationOnCreate(app);
        market.init(activity);

        say("11. exit dialog: confirm, then cancel");
        // Each pass opens a new exit dialog, runs the looper so it shows, then clicks one button.
        // Positive comes first, then negative, giving onConfirmExitApp and then onCancelExitApp.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            market.openExitInterface(activity);
            Host.run(0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            Host.run(0);
        }

        say("12-13. jumps to the app store and the game center, without then with them installed");
        jumps(market);
        Host.install("com.bbk.appstore");
        Host.install("com.vivo.game");
        jumps(market);

        say("14. pay for two products through the pay backend stand-in; a refused order, a 504, no backend");
        // Host.proxyTo routes the pay agent's fixed-address requests through the JVM proxy to this
        // local server. coins_60 and no_ads each get an order and end CANCEL, while free_gift at
        // price 0 is refused and ends FAIL ORDER_PARAM.
        HttpServer backend = PayBackend.start();
        Host.proxyTo(backend);
        pay("coins_60", 6.00);
        pay("no_ads", 12.00);
        pay("free_gift", 0);
        backend.stop(0);
        // Port 0 picks a free port. The handler answers 504 with no body (length -1), which the
        // pay agent reports as ORDER_TIMEOUT.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", x -> {
            x.sendResponseHeaders(504, -1);
            x.close();
        });
        gateway.start();
        Host.proxyTo(gateway);
        pay("coins_60", 6.00);
        gateway.stop(0);
        // The proxy still points at the stopped gateway's port, so the connection is refused and
        // the payment ends FAIL ORDER_NET.
        pay("coins_60", 6.00);

        say("15. hot-start splash screen: an ad, an empty placement id, an ad that never ends, no config");
        for (String placementId : new String[] {"my-hot-splash", ""}) {
            HotStartSplashAdActivity.adHolder.data = new AdConfig("splash", placementId);
            screen(HotStartSplashAdActivity.class, 3000);
        }
        // 60 s is longer than the hot-start screen allows: it is still open at 9 s and finishing
        // at 10 s.
        SplashAd.showMillis = 60_000;
        HotStartSplashAdActivity.adHolder.data = new AdConfig("splash", "my-hot-splash");
        Activity neverEnding = screen(HotStartSplashAdActivity.class, 9_000);
        Host.run(1_000);
        System.out.println("HotStartSplashAdActivity finishing after 10 s: " + neverEnding.isFinishing());
        HotStartSplashAdActivity.adHolder.data = null;
        // With no config, the screen finishes straight away, so no device time is needed.
        screen(HotStartSplashAdActivity.class, 0);

        say("16. launcher splash screen: tapped and dismissed, an empty placement id, dismiss()");
        // showMillis is static, so it must be set back to 3000, or the launcher would inherit the
        // 60 s from job 15.
        SplashAd.showMillis = 3000;
        BaseLauncherActivity.adHolder.data = new AdConfig("splash", "my-launch-splash");
        Activity launcher = Robolectric.buildActivity(SplashLauncherAdActivity.class).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        View loading = content.getChildAt(0);
        // SplashScreensTest expects a LoadingView whose width and height are twice the base view
        // size, centred.
        FrameLayout.LayoutParams size = (FrameLayout.LayoutParams) loading.getLayoutParams();
        System.out.println(loading.getClass().getSimpleName() + " " + size.width + "x" + size.height
                + " (base view size " + UiUtils.Screen.getBaseViewSize(launcher) + "), gravity " + size.gravity);
        // A click on the tagged ad view records the click without finishing. The 3000 ms run lets
        // the ad end and the launcher finish.
        launcher.getWindow().getDecorView().findViewWithTag("splash_ad").performClick();
        Host.run(3000);
        System.out.println("SplashLauncherAdActivity finishing: " + launcher.isFinishing());
        BaseLauncherActivity.adHolder.data = new AdConfig("splash", "");
        screen(SplashLauncherAdActivity.class, 0);
        BaseLauncherActivity.adHolder.data = new AdConfig("splash", "my-launch-splash");
        SplashLauncherAdActivity dismissed = Robolectric.buildActivity(SplashLauncherAdActivity.class).setup().get();
        // dismiss() finishes the launcher at once, without any looper run.
        dismissed.dismiss();
        System.out.println("SplashLauncherAdActivity finishing after dismiss(): " + dismissed.isFinishing());
    }

    /**
     * Clearing the events first means await can only match this payment's onPayFinish. await polls
     * up to 200 times with 25 ms sleeps, about 5 s, then throws AssertionError.
     */
    private void pay(String productId, double price) throws InterruptedException {
        HostLog.events.clear();
        VivoPayAgent.getInstance().pay(activity, new PayRequest(productId, productId, "A product", price, 1, "", "player-1"));
        Host.await("onPayFinish " + productId);
    }

    /**
     * Running the looper after each step delivers the posted callbacks, so show sees the loaded ad
     * and its own results reach the host before the next job starts.
     */
    private void loadAndShow(AdItem item) {
        item.load(activity);
        Host.run(0);
        item.show(activity);
        Host.run(0);
    }

    private void jumps(VivoMarketAgent market) {
        System.out.println("jump to app store: " + market.jumpToAppStore(activity, "com.example.game", false)
                + ", " + started());
        System.out.println("jump to game center: " + market.jumpToGameCenter(activity, "com.example.game", false)
                + ", " + started());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call after a jump reports only
     * that jump's start, or "nothing started" when it returns null.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "nothing started" : "started " + intent.getData() + " in " + intent.getPackage();
    }

    /**
     * Builds and sets up the activity, advances device time by ms and prints whether it is
     * finishing. It returns the activity so the caller can check it again later.
     */
    private static Activity screen(Class<? extends Activity> type, long ms) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        Host.run(ms);
        System.out.println(type.getSimpleName() + " finishing after " + ms + " ms: " + screen.isFinishing());
        return screen;
    }

    private static void say(String job) {
        System.out.println("\n== " + job);
    }
}
