// Stand-in for the vivo ad SDK's loaded rewarded video.
package com.vivo.ad.video;

import android.app.Activity;

public interface VideoAdResponse {
    void playVideoAD(Activity activity);
}
