// Stand-in for the host framework's native public ad callbacks, shared by its three listeners.
package com.ly.child.ads;

interface NativePublicListener {
    void onLoadSuccess();

    void onLoadFail(AdError adError);

    void onShowSuccess();

    void onShowFailed(AdError adError);

    void onClosed();

    void onClicked();
}
