// Stand-in for the host framework's native public splash listener (not served here).
package com.ly.child.ads;

public interface NativePublicSplashListener extends NativePublicListener {
}
