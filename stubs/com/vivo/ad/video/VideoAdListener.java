// Stand-in for the vivo ad SDK's rewarded video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse response);
    void onAdFailed(String msg);
    void onVideoStart();
    void onVideoCompletion();
    void onVideoClose(int positionSeconds);
    void onVideoCloseAfterComplete();
    void onVideoError(String msg);
    void onFrequency();
    void onNetError(String msg);
    void onRequestLimit();
}
