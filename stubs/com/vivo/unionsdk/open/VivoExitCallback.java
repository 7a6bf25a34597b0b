// Stand-in for the vivo pay SDK (billing, not served here): the exit dialog's answer.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();
    void onExitCancel();
}
