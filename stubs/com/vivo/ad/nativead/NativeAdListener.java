// Stand-in for the vivo ad SDK's native ad listener.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);
    void onNoAD(AdError error);
    void onClick(NativeResponse response);
}
