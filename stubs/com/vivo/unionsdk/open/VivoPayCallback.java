// Stand-in for the vivo pay SDK (billing, not served here): the pay result.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
