// Stand-in for the host framework's native public interstitial listener (not served here).
package com.ly.child.ads;

public interface NativePublicInterstitialListener extends NativePublicListener {
}
