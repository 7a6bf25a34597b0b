// Stand-in for the host framework's native ad rendering, shared by its public banner, interstitial
// and splash: title and description as text, plain placeholders for icon and image.
package com.ly.child.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class NativePublicView<L extends NativePublicListener> {
    private final NativeAd mNativeAd;
    private final boolean mWithImage;
    private final int mGravity;
    private final int mHeight;
    private L mListener;
    private FrameLayout mRoot;
    String mTipsText;
    boolean mTipsVisible;

    NativePublicView(NativeAd nativeAd, boolean withImage, int gravity, int height) {
        mNativeAd = nativeAd;
        mWithImage = withImage;
        mGravity = gravity;
        mHeight = height;
    }

    public void setAdListener(L listener) {
        mListener = listener;
    }

    public View getView() {
        return mRoot;
    }

    public void load() {
        if (TextUtils.isEmpty(mNativeAd.getTitle())) {
            mListener.onLoadFail(new AdError(3000, "no title"));
        } else {
            mListener.onLoadSuccess();
        }
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            mListener.onShowFailed(new AdError(3003, "no activity"));
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(mNativeAd.getImgUrl()) && mWithImage) {
            content.addView(placeholder(activity, Color.LTGRAY), new LinearLayout.LayoutParams(-1, 240));
        }
        content.addView(placeholder(activity, Color.GRAY), new LinearLayout.LayoutParams(64, 64));
        content.addView(text(activity, mNativeAd.getTitle()));
        content.addView(text(activity, mNativeAd.getDesc()));
        if (mTipsVisible) {
            content.addView(text(activity, mTipsText));
        }
        content.setOnClickListener(v -> {
            mListener.onClicked();
            mNativeAd.onClicked(v);
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            detach();
            mListener.onClosed();
        });
        mRoot = new FrameLayout(activity);
        mRoot.addView(content, new FrameLayout.LayoutParams(-1, -2));
        mRoot.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(mRoot, new FrameLayout.LayoutParams(-1, mHeight, mGravity));
        mNativeAd.onExposured(mRoot);
        mListener.onShowSuccess();
    }

    public void destroy() {
        detach();
        mNativeAd.destroy();
    }

    private void detach() {
        if (mRoot != null && mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    private static View placeholder(Activity activity, int color) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        return view;
    }

    private static TextView text(Activity activity, String s) {
        TextView view = new TextView(activity);
        view.setText(s);
        return view;
    }
}
