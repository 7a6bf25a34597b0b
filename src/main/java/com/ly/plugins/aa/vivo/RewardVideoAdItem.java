/*
 * Loads a rewarded video through VivoVideoAd and plays it in a separate VideoAdActivity. load
 * creates the video ad with a listener that stores the loaded response and maps SDK events to this
 * item's callbacks. show registers the item in a static map under a new show id and starts
 * VideoAdActivity with that id; the activity takes the item back and plays the stored response.
 * The activity sets mShowActivity to itself, and destroy finishes it through that weak reference.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ly.child.PluginUtil;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseVideoAdItem;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdItem extends BaseVideoAdItem {
    public static final String TAG = "VivoAdsAgent";

    protected WeakReference<VideoAdActivity> mShowActivity;
    /**
     * Incremented before each show, so ids start at 1 and never equal -1, the activity's default.
     */
    private static int mShowCount;
    /**
     * Static map shared by all items, holding those waiting for their activity, keyed by show id;
     * getShowAdItem removes an entry when it reads it.
     */
    private static Map<Integer, RewardVideoAdItem> mShowAdItems = new HashMap<>();

    protected VivoVideoAd mRewardVideoAd;
    protected VideoAdResponse mVideoAdResponse;

    public RewardVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    /**
     * Returns and removes the item for a show id, so each id can be claimed only once; an unknown
     * id gives null.
     */
    public static RewardVideoAdItem getShowAdItem(int showId) {
        RewardVideoAdItem adItem = mShowAdItems.get(showId);
        mShowAdItems.remove(showId);
        return adItem;
    }

    @Override
    public void load(final Activity activity) {
        VideoAdParams params = new VideoAdParams.Builder(getAdPlacementId()).build();
        final RewardVideoAdItem adItem = this;
        mRewardVideoAd = new VivoVideoAd(activity, params, new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse response) {
                Log.d(TAG, "RewardedAd onAdLoad");
                // show checks only this field, and VideoAdActivity plays this response.
                mVideoAdResponse = response;
                adItem.onLoadSuccess();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG, "RewardedAd onAdFailed: " + msg);
                AdError adError = new AdError(3001);
                adError.setSdkMsg(msg);
                adItem.onLoadFail(adError);
            }

            @Override
            public void onVideoStart() {
                Log.d(TAG, "RewardedAd onAdShow");
                adItem.onShowSuccess();
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "RewardedAd onVideoCompletion");
            }

            @Override
            public void onVideoClose(int i) {
                Log.d(TAG, "RewardedAd onAdClosed");
                // destroy finishes the activity while mShowActivity is still set; clearing it
                // afterward tells VideoAdActivity.onDestroy not to report a second close.
                adItem.destroy();
                mShowActivity = null;
                adItem.onClosed();
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.d(TAG, "RewardedAd onVideoCloseAfterComplete");
                adItem.destroy();
                mShowActivity = null;
                // Only a close after completion grants the reward, and the reward is reported
                // before the close.
                adItem.onReward();
                adItem.onClosed();
            }

            @Override
            public void onVideoError(String msg) {
                Log.d(TAG, "RewardedAd onVideoError: " + msg);
                adItem.destroy();
                mShowActivity = null;
                adItem.onShowFailed(new AdError(3003, msg));
            }

            @Override
            public void onFrequency() {
                Log.d(TAG, "RewardedAd onFrequency");
                // Schedules another loadAd after 60 * 1000 = 60000 ms, on a Handler bound to the
                // calling thread's looper; no load result is reported before then.
                new Handler().postDelayed(() -> mRewardVideoAd.loadAd(), 60 * 1000);
            }

            @Override
            public void onNetError(String msg) {
                // Network errors are only logged; no callback reaches the item.
                Log.d(TAG, "RewardedAd onNetError: " + msg);
            }

            @Override
            public void onRequestLimit() {
                Log.d(TAG, "RewardedAd onRequestLimit");
                AdError adError = new AdError(3001);
                adError.setSdkMsg("限制视频请求");
                adItem.onLoadFail(adError);
            }
        });
        mRewardVideoAd.loadAd();
    }

    @Override
    public void show(Activity activity) {
        if (mVideoAdResponse != null) {
            // Pre-increment: the first show uses id 1, the second id 2.
            int showId = ++mShowCount;
            mShowAdItems.put(showId, this);
            Intent intent = new Intent(activity, VideoAdActivity.class);
            // 0 表示竖屏，1 表示横屏，由 VideoAdActivity 转换为实际方向
            int orientation = 0;
            if (!PluginUtil.isScreenPortrait(activity)) {
                orientation = 1;
            }
            intent.putExtra("orientation", orientation);
            intent.putExtra("id", showId);
            activity.startActivity(intent);
        } else {
            // Without a loaded response the show fails with 3003 and "no ad"; destroy returns at
            // once unless an activity is registered.
            destroy();
            onShowFailed(new AdError(3003, "no ad"));
        }
    }

    @Override
    public void destroy() {
        // Only closes the showing activity. This is null until VideoAdActivity registers itself, and
        // again once the SDK has reported the close or error.
        // The weak reference does not keep the activity alive.
        if (mShowActivity == null) {
            return;
        }
        VideoAdActivity activity = mShowActivity.get();
        if (activity != null && !activity.mIsDestroyed) {
            activity.finish();
        }
    }
}
