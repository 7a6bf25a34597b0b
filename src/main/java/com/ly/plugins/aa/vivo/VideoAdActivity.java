/*
 * Full-screen activity that plays the rewarded video of the RewardVideoAdItem found under the
 * intent's show id. onCreate sets the orientation and an empty layout, takes the item, and
 * registers itself in the item's mShowActivity. Playback starts on the first onResume. After
 * playback starts, back, pause and resume are passed to the video ad's activity bridge, and
 * onDestroy reports a close only while this activity is still the item's registered one.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ly.child.ResourcesUtil;
import com.ly.child.ads.AdError;

import java.lang.ref.WeakReference;

public class VideoAdActivity extends Activity {
    public static final String TAG = "VivoAdsAgent";

    private FrameLayout mLayout;
    private RewardVideoAdItem mAdItem;
    /**
     * Read by RewardVideoAdItem.destroy so that an activity already destroyed is not finished
     * again.
     */
    protected boolean mIsDestroyed = false;
    /**
     * Set when play starts, so later onResume calls do not replay the video and lifecycle events
     * are forwarded only after playback began.
     */
    protected boolean mIsPlayed = false;
    /**
     * Set by a pause during playback, so a resume is forwarded only after a matching pause.
     */
    protected boolean mIsOnPause = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 传入 0 表示竖屏，其他值表示横屏
        setRequestedOrientation(intent.getIntExtra("orientation", 0) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setTheme(ResourcesUtil.getStyleId("ly_SplashTheme"));
        mLayout = new FrameLayout(this);
        setContentView(mLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // If the item can't be taken or lacks the ad or the response, the activity finishes, and a
        // failure is reported only when an item was found; mShowActivity was never set, so
        // onDestroy reports no close.
        if (!initParams()) {
            finish();
            if (mAdItem != null) {
                mAdItem.destroy();
                mAdItem.onShowFailed(new AdError(3003, "activity no param"));
            }
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Registering is the last step, so onDestroy reports a close only for an activity that got
        // this far.
        mAdItem.mShowActivity = new WeakReference<>(this);
    }

    private boolean initParams() {
        try {
            Intent intent = getIntent();
            int showId = intent.getIntExtra("id", -1);
            // getShowAdItem removes the entry, so a recreated activity with the same intent finds
            // null and finishes.
            mAdItem = RewardVideoAdItem.getShowAdItem(showId);
            if (mAdItem != null && (mAdItem.mRewardVideoAd != null && mAdItem.mVideoAdResponse != null)) {
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    private void play() {
        if (!mIsPlayed && mAdItem.mVideoAdResponse != null) {
            mIsPlayed = true;
            mAdItem.mVideoAdResponse.playVideoAD(this);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "VideoAdActivity onDestroy");
        mIsDestroyed = true;
        if (mAdItem != null) {
            mAdItem.destroy();
            // Leaving the activity by a route the SDK does not report reports the item as closed. The
            // SDK's close and error callbacks, and a failed onCreate, leave this activity unregistered.
            if (mAdItem.mShowActivity != null && mAdItem.mShowActivity.get() == this) {
                mAdItem.onClosed();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back and home key-downs are consumed and not passed to the base activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "VideoAdActivity onBackPressed");
        super.onBackPressed();
        if (mAdItem.mRewardVideoAd != null && mIsPlayed) {
            mAdItem.mRewardVideoAd.getActivityBridge().onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "VideoAdActivity onPause");
        super.onPause();
        if (mAdItem.mRewardVideoAd != null && mIsPlayed) {
            mIsOnPause = true;
            mAdItem.mRewardVideoAd.getActivityBridge().onPause();
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "VideoAdActivity onResume");
        super.onResume();
        play();
        // Resume is forwarded only after a pause during playback; the first resume starts play
        // instead.
        if (mAdItem.mRewardVideoAd != null && mIsPlayed && mIsOnPause) {
            mAdItem.mRewardVideoAd.getActivityBridge().onResume();
        }
    }
}
