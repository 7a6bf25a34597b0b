/*
 * Checks VivoMarketAgent's start-up, exit dialog and store jumps on a fresh host activity with a
 * new agent in each test. It reads results from HostLog.events, from the start requests the
 * activity's shadow records and from the toasts shown.
 */
package com.ly.plugins.market;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.ly.child.ActivityRequestCode;
import com.ly.child.HostLog;
import com.ly.plugins.Host;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VivoMarketAgentTest {
    private final Activity a = Host.start();
    private final VivoMarketAgent m = new VivoMarketAgent();

    @Test public void initSucceedsWithShippedSettings() {
        m.applicationOnCreate(a.getApplication());
        m.init(a);
        assertEquals(List.of("vivo onInitSuccess", "vivo pay onInitSuccess"), HostLog.events);
    }

    @Test public void initFailsWithoutAppId() {
        // Removing the key from the live metaData bundle makes the following applicationOnCreate
        // and init report onInitFail only.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName())
                .applicationInfo.metaData.remove("Vivo_appId");
        m.applicationOnCreate(a.getApplication());
        m.init(a);
        assertEquals(List.of("vivo onInitFail"), HostLog.events);
    }

    @Test public void exitDialogReportsConfirmAndCancel() {
        for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            m.openExitInterface(a);
            Host.run(0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(b).performClick();
            Host.run(0);
        }
        assertEquals(List.of("vivo onConfirmExitApp", "vivo onCancelExitApp"), HostLog.events);
    }

    @Test public void jumpToAppStore() {
        Host.install("com.bbk.appstore");
        assertTrue(m.jumpToAppStore(a, "com.example.game", false));
        // A successful jump uses startActivityForResult with request code JumpMarketCenter, and
        // the intent carries the store URI and package.
        started("vivomarket://details?id=com.example.game", "com.bbk.appstore");
    }

    @Test public void jumpToGameCenter() {
        Host.install("com.vivo.game");
        assertTrue(m.jumpToGameCenter(a, "com.example.game", false));
        Intent i = started("vivogame://game.vivo.com/openjump?pkgName=com.example.game&j_type=1", "com.vivo.game");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
    }

    @Test public void jumpsFailWithoutStoreOrWhenItCannotStart() {
        assertFalse(m.jumpToAppStore(a, "g", false));
        assertEquals("您的手机没有安装VIVO应用商店", ShadowToast.getTextOfLatestToast());
        assertFalse(m.jumpToGameCenter(a, "g", false));
        assertEquals("您的手机没有安装VIVO游戏中心", ShadowToast.getTextOfLatestToast());
        // installed, but no activity there takes the intent: false, no crash
        Host.install("com.bbk.appstore");
        Host.install("com.vivo.game");
        // checkActivities(true) makes starting an intent that no activity resolves throw, so both
        // jumps return false. Only the two earlier missing-store calls showed toasts, hence a
        // count of 2.
        shadowOf(a.getApplication()).checkActivities(true);
        assertFalse(m.jumpToAppStore(a, "g", false));
        assertFalse(m.jumpToGameCenter(a, "g", false));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private Intent started(String data, String pkg) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActivityRequestCode.JumpMarketCenter, r.requestCode);
        assertEquals(data, r.intent.getDataString());
        assertEquals(pkg, r.intent.getPackage());
        return r.intent;
    }
}
