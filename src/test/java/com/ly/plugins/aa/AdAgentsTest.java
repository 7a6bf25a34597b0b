/*
 * Checks the two ad agents' init and ad-source loading against the callbacks recorded in
 * HostLog.events and the app id VivoAdManager ends up with. Each test instance starts from
 * Host.start(), which clears the events and grants both permissions, and the app field lets a test
 * deny or grant them between loads. is() compares the whole recorded list and then clears it, so
 * each call covers only the callbacks since the previous one.
 */
package com.ly.plugins.aa;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.ly.child.HostLog;
import com.ly.child.ads.AdSourceParam;
import com.ly.plugins.Host;
import com.vivo.mobilead.manager.VivoAdManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AdAgentsTest {
    final Activity a = Host.start();
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * NO carries the error code 1001 that a refused load reports.
     */
    static final String OK = "onAdSourceLoadSuccess", NO = "onAdSourceLoadFail 1001";

    /**
     * Each callback gets the agent prefix, so is("Vivo", OK) expects exactly one event, "Vivo
     * onAdSourceLoadSuccess".
     */
    static void is(String agent, String... cbs) {
        assertEquals(Arrays.stream(cbs).map(c -> agent + " " + c).toList(), HostLog.events);
        HostLog.events.clear();
    }

    static String sdkAppId() {
        return VivoAdManager.getInstance().getAppId();
    }

    @Test
    public void initAndLoadInitSdk() {
        VivoAdsAgent g = new VivoAdsAgent();
        g.init(a);
        g.loadAdSource(a, new AdSourceParam("app-1"));
        is("Vivo", "onInitSuccess", OK);
        assertEquals("app-1", sdkAppId());
    }

    @Test
    public void loadChecksPermissionsOncePerAppId() {
        VivoAdsAgent g = new VivoAdsAgent();
        app.denyPermissions(READ_PHONE_STATE);
        g.loadAdSource(a, new AdSourceParam("app-2"));
        assertNotEquals("app-2", sdkAppId());
        app.grantPermissions(READ_PHONE_STATE);
        g.loadAdSource(a, new AdSourceParam("app-2"));
        assertEquals("app-2", sdkAppId());
        app.denyPermissions(WRITE_EXTERNAL_STORAGE);
        g.loadAdSource(a, new AdSourceParam("app-2"));
        g.loadAdSource(a, new AdSourceParam("app-3"));
        assertEquals("app-2", sdkAppId());
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        g.loadAdSource(a, new AdSourceParam(""));
        is("Vivo", NO, OK, OK, NO, NO);
    }

    @Test
    public void nativeAgentSharesInitRecord() {
        VivoNativeAdsAgent n = VivoNativeAdsAgent.getInstance();
        n.init(a);
        n.loadAdSource(a, new AdSourceParam("app-4"));
        is("VivoNative", "onInitSuccess", OK);
        assertEquals("app-4", sdkAppId());
        app.denyPermissions(READ_PHONE_STATE);
        VivoAdsAgent.getInstance().loadAdSource(a, new AdSourceParam("app-4"));
        is("Vivo", OK);
        n.loadAdSource(a, new AdSourceParam("app-5"));
        is("VivoNative", NO);
    }
}
