// Stand-in for the host framework's native public banner listener (not served here).
package com.ly.child.ads;

public interface NativePublicBannerListener extends NativePublicListener {
}
