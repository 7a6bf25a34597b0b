// Stand-in for the vivo pay SDK (billing, not served here): the order a pay result is about.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) { this.transNo = transNo; }

    public String getTransNo() { return transNo; }
}
