// Stand-in for the host framework's activity request codes.
package com.ly.child;

public final class ActivityRequestCode {
    public static final int JumpMarketCenter = 9001;
}
