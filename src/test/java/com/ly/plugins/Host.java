// Plays the host framework's part around the plug-in under Robolectric, for the start and the
// tests: hands the application to the host stand-in, grants what the user would, drives the looper.
package com.ly.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.child.HostLog;
import com.ly.utils.AppInfoUtil;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public final class Host {
    public static final String APP_ID = "105000000";

    /** A fresh host activity, with the application handed over and both necessary permissions granted. */
    public static Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfoUtil.init(app);
        HostLog.events.clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper for that much device time, tasks due now included. */
    public static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Idles until an event holding the text reaches the host (work on other threads included). */
    public static String await(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            run(0);
            for (String event : HostLog.events) {
                if (event.contains(text)) {
                    return event;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("never reached the host: " + text + " in " + HostLog.events);
    }

    /** Taps the view showing the text, as a finger would: the first clickable one it lies in. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap with " + text);
        }
        view.performClick();
        run(0);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Points the pay agent's debug URL (a fixed IP) at a server on this machine, through the JVM's proxy setting. */
    public static void proxyTo(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Puts a package on the device, as an installed app. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
