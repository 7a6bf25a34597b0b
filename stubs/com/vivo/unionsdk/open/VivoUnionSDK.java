// Stand-in for the vivo pay SDK (billing, not served here): init records the app id, exit asks in a dialog, payV2 answers unpaid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VivoUnionSDK {
    // Tests only: set to another code in a test. Otherwise payV2 answers -1 (the user did not pay).
    public static int payResultCode = -1;
    private static String appId;

    public static void initSdk(Context context, String id, boolean debug) { appId = id; }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
                .setPositiveButton("Exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (d, w) -> callback.onExitCancel())
                .show();
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        boolean ok = appId != null && appId.equals(info.getAppId()) && !TextUtils.isEmpty(info.getCpOrderNo())
                && positive(info.getOrderAmount()) && !TextUtils.isEmpty(info.getVivoSignature());
        int code = ok ? payResultCode : -3; // -3: parameter error
        OrderResultInfo result = new OrderResultInfo(info.getCpOrderNo());
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(code, result));
    }

    private static boolean positive(String amount) {
        try {
            return Integer.parseInt(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
