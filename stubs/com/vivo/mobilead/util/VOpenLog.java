// Stand-in for the vivo ad SDK's log switch: it only records the flag.
package com.vivo.mobilead.util;

public class VOpenLog {
    private static boolean enabled;

    public static void setEnableLog(boolean enable) { enabled = enable; }

    public static boolean isEnableLog() { return enabled; }
}
