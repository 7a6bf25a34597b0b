// Stand-in for the vivo pay SDK (billing, not served here): the pay order handed to payV2.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String appId, cpOrderNo, orderAmount, vivoSignature;

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getOrderAmount() { return orderAmount; }
    public String getVivoSignature() { return vivoSignature; }

    public static class Builder {
        private final VivoPayInfo i = new VivoPayInfo();

        public Builder setAppId(String v) { i.appId = v; return this; }
        public Builder setCpOrderNo(String v) { i.cpOrderNo = v; return this; }
        public Builder setOrderAmount(String v) { i.orderAmount = v; return this; }
        // Shown only by a real pay page.
        public Builder setProductName(String v) { return this; }
        public Builder setProductDesc(String v) { return this; }
        public Builder setVivoSignature(String v) { i.vivoSignature = v; return this; }
        public Builder setExtUid(String v) { return this; }
        public VivoPayInfo build() { return i; }
    }
}
