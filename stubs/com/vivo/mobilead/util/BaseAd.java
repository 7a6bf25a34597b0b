// Base of the vivo ad SDK stand-in's ads: main-looper callbacks and plain views.
package com.vivo.mobilead.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.*;
import android.widget.*;

import com.vivo.mobilead.model.BaseAdParams;

public abstract class BaseAd {
    protected static final int NO_ID = 4001;
    protected static final String NO_ID_MSG = "empty placement id";
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Activity activity;
    protected final boolean noId;
    private boolean stopped;

    protected BaseAd(Activity activity, BaseAdParams params) {
        this.activity = activity;
        noId = TextUtils.isEmpty(params.getPositionId());
    }

    // Runs r on the main looper after delayMs, unless stop() comes first.
    protected Runnable post(Runnable r, long delayMs) {
        Runnable task = () -> {
            if (!stopped) r.run();
        };
        handler.postDelayed(task, delayMs);
        return task;
    }

    protected void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    // A solid view with a centred text and a labelled button at the top right.
    protected static FrameLayout plainView(Activity a, String text, View.OnClickListener onTap,
            String button, View.OnClickListener onButton) {
        FrameLayout view = new FrameLayout(a);
        view.setBackgroundColor(0xFF2E7D32);
        view.setOnClickListener(onTap);
        TextView label = new TextView(a);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        view.addView(label, -1, -1);
        Button b = new Button(a);
        b.setText(button);
        b.setOnClickListener(onButton);
        view.addView(b, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }

    protected static void showOver(Activity a, View view) {
        a.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    protected static void remove(View view) {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
