/*
 * Checks the hot-start and launcher splash activities: what they put on screen, which Analytics
 * events they record and when they finish. Both read their ad config from static adHolder fields
 * set before the activity is built. reset() runs before and after each test to clear those fields,
 * the showing flag, showMillis and the events, since all of them are static and would otherwise
 * carry over.
 */
package com.obvavo.ads.component;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ly.plugins.Host;
import com.obvavo.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdk.common.ads.SplashAd;
import sdk.common.ads.model.config.AdConfig;
import sdk.common.core.activity.BaseLauncherActivity;
import sdk.common.core.analytics.Analytics;
import sdk.support.ui.util.UiUtils;
import sdk.widget.view.loading.LoadingView;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /**
     * Taken once from the Analytics singleton. reset() clears this same list, so it stays the live
     * record.
     */
    private final List<String> events = Analytics.getInstance().events;

    @Before
    @After
    public void reset() {
        HotStartSplashAdActivity.adHolder.data = null;
        BaseLauncherActivity.adHolder.data = null;
        HotStartSplashAdActivity.showing.set(false);
        SplashAd.showMillis = 3000;
        events.clear();
    }

    private static Activity hot(String id) {
        // A null id leaves no config, which makes the activity finish at once.
        HotStartSplashAdActivity.adHolder.data = id == null ? null : new AdConfig("splash", id);
        return Robolectric.buildActivity(HotStartSplashAdActivity.class).setup().get();
    }

    private static SplashLauncherAdActivity launcher(String id) {
        BaseLauncherActivity.adHolder.data = new AdConfig("splash", id);
        return Robolectric.buildActivity(SplashLauncherAdActivity.class).setup().get();
    }

    private static View ad(Activity a) {
        return a.getWindow().getDecorView().findViewWithTag("splash_ad");
    }

    @Test
    public void hotStartShowsTheAdOnTheLogoPageThenFinishes() {
        Activity a = hot("my-hot-splash");
        View decor = a.getWindow().getDecorView();
        // The decor must carry exactly these immersive fullscreen flags, no more and no fewer.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                decor.getSystemUiVisibility());
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // The ad view is a TextView showing the splash title and description, one per line.
        assertEquals(a.getString(R.string.splash_title) + "\n" + a.getString(R.string.splash_desc),
                ((TextView) ad(a)).getText().toString());
        assertTrue(HotStartSplashAdActivity.showing.get());
        ad(a).performClick();
        assertFalse(a.isFinishing());
        Host.run(3000);
        // The show, the click and the end after 3000 ms record one event each, in that order; the
        // click alone does not finish the activity.
        assertEquals(asList("s_Splash", "c_Splash", "dm_splash"), events);
        assertFalse(HotStartSplashAdActivity.showing.get());
        assertTrue(a.isFinishing());
    }

    @Test
    public void hotStartFinishesOnErrorAndWithoutConfig() {
        Activity failed = hot("");
        Host.run(0);
        assertTrue(failed.isFinishing());
        assertNull(ad(failed));
        assertTrue(hot(null).isFinishing());
        assertEquals(asList(), events);
    }

    @Test
    public void hotStartTimesOutAfterTenSeconds() {
        // The ad would run 60 s, but the screen finishes at 10 s, having recorded only the show.
        SplashAd.showMillis = 60_000;
        Activity a = hot("my-hot-splash");
        Host.run(9_000);
        assertFalse(a.isFinishing());
        Host.run(1_000);
        assertTrue(a.isFinishing());
        assertEquals(asList("s_Splash"), events);
    }

    @Test
    public void launcherShowsCentredLoadingViewThenLeaves() {
        Activity a = launcher("my-launch-splash");
        View loading = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loading.getLayoutParams();
        // The loading view's expected side is twice the base view size, in both width and height.
        int side = 2 * UiUtils.Screen.getBaseViewSize(a);
        assertTrue(loading instanceof LoadingView);
        assertEquals(asList(side, side, Gravity.CENTER), asList(lp.width, lp.height, lp.gravity));
        ad(a).performClick();
        assertFalse(a.isFinishing());
        Host.run(3000);
        assertEquals(asList("s_Splash", "c_Splash", "dm_splash"), events);
        assertTrue(a.isFinishing());
    }

    @Test
    public void launcherLeavesOnErrorAndOnDismiss() {
        SplashLauncherAdActivity failed = launcher("");
        Host.run(0);
        assertTrue(failed.isFinishing());
        assertEquals(asList(), events);
        SplashLauncherAdActivity dismissed = launcher("my-launch-splash");
        assertFalse(dismissed.isFinishing());
        // dismiss() finishes the launcher at once, without a looper run.
        dismissed.dismiss();
        assertTrue(dismissed.isFinishing());
    }
}
