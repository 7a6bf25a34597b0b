// Stand-in for the host framework's ad error (not served here).
package com.ly.child.ads;

public class AdError {
    private final int code;
    private final String msg;
    private int sdkCode;
    private String sdkMsg;

    public AdError(int code) {
        this(code, null);
    }

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(int sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getSdkMsg() {
        return sdkMsg;
    }

    public void setSdkMsg(String sdkMsg) {
        this.sdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg=" + msg + ", sdkCode=" + sdkCode + ", sdkMsg=" + sdkMsg + "}";
    }
}
