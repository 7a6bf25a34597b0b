/*
 * Takes each ad item from the two agents through load and show on the host activity and checks
 * three things: the exact callbacks in HostLog.events, the views found by their text in the
 * window, and, for rewarded video, the VideoAdActivity the item starts. show() runs load, looper,
 * show, looper, and is() prefixes each callback with the item name, such as "SplashAdItem s".
 */
package com.ly.plugins.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ly.child.HostLog;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.plugins.Host;
import com.ly.plugins.aa.vivo.NativeLoadData;
import com.ly.plugins.aa.vivo.VideoAdActivity;
import com.vivo.ad.nativead.NativeResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Jobs 3-9: each item through the SDK stand-in to the host.
@RunWith(RobolectricTestRunner.class)
public class AdItemsTest {
    /**
     * NO_ID is the full error text expected for an empty placement id: code 3001 carrying SDK code
     * 4001 and its message.
     */
    static final String TIP = "点击安装", NO_ID = "AdError{code=3001, msg=null, sdkCode=4001, sdkMsg=empty placement id}";
    final Activity a = Host.start();
    final VivoAdsAgent g = VivoAdsAgent.getInstance();
    final VivoNativeAdsAgent n = VivoNativeAdsAgent.getInstance();

    static void is(String item, String... cbs) {
        assertEquals(Arrays.stream(cbs).map(c -> item + " " + c).toList(), HostLog.events);
        HostLog.events.clear();
    }

    void show(AdItem i) {
        i.load(a);
        Host.run(0);
        i.show(a);
        Host.run(0);
    }

    /**
     * True when any TextView in the window shows exactly this text.
     */
    boolean on(String text) {
        return Host.find(a.getWindow().getDecorView(), text) != null;
    }

    // Shows, checks the ad's view is up, taps Close, checks it is gone.
    void showAndClose(AdItem i, String text) {
        show(i);
        assertTrue(on(text));
        Host.tap(a, "Close");
        assertFalse(on(text));
    }

    /**
     * Robolectric records the intent that show starts rather than launching it, so this checks the
     * intent targets VideoAdActivity, then builds the player from it with setup().
     */
    ActivityController<VideoAdActivity> playVideo(String id) {
        AdItem v = g.createVideoAd(new AdParam(id));
        v.load(a);
        Host.run(0);
        v.show(a);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
    }

    // Android destroys a finishing activity.
    static void leave(ActivityController<VideoAdActivity> c) {
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        Host.run(9000);
    }

    @Test
    public void splash() {
        show(g.createSplashAd(new AdParam("s")));
        assertTrue(on("Skip"));
        // Skip is gone after 3 s. The further 6 s means a late second callback would show up in
        // the exact list.
        Host.run(3000);
        assertFalse(on("Skip"));
        Host.run(6000);
        is("SplashAdItem s", "onLoadSuccess", "onShowSuccess", "onClosed");
    }

    @Test
    public void banner() {
        show(g.createBannerAd(new AdParam("b")));
        Host.tap(a, "Ad");
        Host.tap(a, "Close");
        assertFalse(on("Ad"));
        HostLog.events.removeIf(e -> e.endsWith("onLoadSuccess")); // load() and the SDK's ready both report it
        is("BannerAdItem b", "onShowSuccess", "onClicked", "onClosed");
    }

    @Test
    public void interstitial() {
        showAndClose(g.createInterstitialAd(new AdParam("i")), "Ad");
        is("InterstitialAdItem i", "onLoadSuccess", "onShowSuccess", "onClosed");
    }

    @Test
    public void videoRewardsAfterCompletion() {
        ActivityController<VideoAdActivity> c = playVideo("v");
        Host.run(5000);
        Host.tap(c.get(), "Close");
        leave(c);
        is("RewardVideoAdItem v", "onLoadSuccess", "onShowSuccess", "onReward", "onClosed");
    }

    @Test
    public void videoLeftEarlyClosesWithoutReward() {
        ActivityController<VideoAdActivity> c = playVideo("w"); // 2 s, a 9 s pause, 2 s: short of the 5 s
        Host.run(2000);
        c.pause();
        Host.run(9000);
        c.resume();
        Host.run(2000);
        Host.tap(c.get(), "Close");
        leave(c);
        is("RewardVideoAdItem w", "onLoadSuccess", "onShowSuccess", "onClosed");
        c = playVideo("x");
        // Back pressed before any play also closes the video without onReward.
        c.get().onBackPressed();
        leave(c);
        is("RewardVideoAdItem x", "onLoadSuccess", "onShowSuccess", "onClosed");
    }

    @Test
    public void showWithoutAdFails3003() {
        a.finish();
        g.createSplashAd(new AdParam("s")).show(a);
        // A splash shown without a load fails with 3003 and a null message, while interstitial and
        // video give "no ad".
        is("SplashAdItem s", "onShowFailed AdError{code=3003, msg=null, sdkCode=0, sdkMsg=null}");
        g.createInterstitialAd(new AdParam("i")).show(a);
        is("InterstitialAdItem i", "onShowFailed AdError{code=3003, msg=no ad, sdkCode=0, sdkMsg=null}");
        g.createVideoAd(new AdParam("v")).show(a);
        is("RewardVideoAdItem v", "onShowFailed AdError{code=3003, msg=no ad, sdkCode=0, sdkMsg=null}");
        assertNull(shadowOf(a).getNextStartedActivity());
        // An intent whose id matches no loaded ad makes VideoAdActivity finish already in create.
        Intent unknown = new Intent().putExtra("id", 0);
        assertTrue(Robolectric.buildActivity(VideoAdActivity.class, unknown).create().get().isFinishing());
    }

    @Test
    public void emptyPlacementFails3001() {
        g.createSplashAd(new AdParam("")).show(a);
        Host.run(6000); // past the bridge's timeout
        is("SplashAdItem ", "onShowFailed " + NO_ID);
        show(g.createBannerAd(new AdParam("")));
        assertFalse(on("Ad"));
        // Banner load reports success even with an empty id; the 3001 failure only comes at show.
        is("BannerAdItem ", "onLoadSuccess", "onShowFailed " + NO_ID);
        g.createInterstitialAd(new AdParam("")).load(a);
        Host.run(0);
        is("InterstitialAdItem ", "onLoadFail " + NO_ID);
        // Native items fail already at load, each with the same NO_ID error.
        for (AdItem i : new AdItem[] {n.createSplashAd(new AdParam("")), n.createBannerAd(new AdParam("")),
                n.createInterstitialAd(new AdParam(""))}) {
            i.load(a);
            Host.run(0);
            is(i.getClass().getSimpleName() + " ", "onLoadFail " + NO_ID);
        }
    }

    @Test
    public void nativeSplash() {
        showAndClose(n.createSplashAd(new AdParam("ns")), "App ad");
        is("NativeSplashAdItem ns", "onLoadSuccess", "onShowSuccess", "onClosed");
    }

    @Test
    public void nativeBanner() {
        showAndClose(n.createBannerAd(new AdParam("nb")), "App ad");
        is("NativeBannerAdItem nb", "onLoadSuccess", "onShowSuccess", "onClosed");
    }

    @Test
    public void nativeInterstitialTipsAndRewardsOnClose() {
        show(n.createInterstitialAd(new AdParam("ni")));
        assertTrue(on(TIP));
        Host.tap(a, "Close");
        assertFalse(on("App ad"));
        is("NativeInterstitialAdItem ni", "onLoadSuccess", "onShowSuccess", "onReward", "onClosed");
    }

    // A cached response without an image: the splash drops it and requests anew; banner and interstitial show it.
    @Test
    public void nativeResponseWithoutImage() {
        for (String id : new String[] {"np", "nq", "nr"}) {
            // Seeds each id's cached list with one NativeResponse that has no image, so the loads
            // below use it.
            NativeLoadData.m_loadDatas.put(id, new ArrayList<>(List.of(new NativeResponse(null, "Text ad", "No image", 1, 0, List.of()))));
        }
        AdItem s = n.createSplashAd(new AdParam("np"));
        s.load(a);
        s.load(a);
        Host.run(0);
        // The two loads yield a 3000 load failure and then a success, in that order.
        is("NativeSplashAdItem np", "onLoadFail AdError{code=3000, msg=null, sdkCode=0, sdkMsg=null}", "onLoadSuccess");
        showAndClose(n.createBannerAd(new AdParam("nq")), "Text ad");
        showAndClose(n.createInterstitialAd(new AdParam("nr")), "Text ad");
    }

    @Test
    public void installTipOnlyForAppAdNotInstalled() {
        // With the ad's app installed, two shows put both App ad and Web ad on screen, and neither
        // shows the tip.
        Host.install("com.example.adgame");
        show(n.createInterstitialAd(new AdParam("nt")));
        show(n.createInterstitialAd(new AdParam("nt")));
        assertTrue(on("App ad") && on("Web ad"));
        assertFalse(on(TIP));
    }
}
