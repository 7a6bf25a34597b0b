// Stand-in for the host framework's pay request, built by the host.
package com.ly.child.pay;

public class PayRequest {
    private final String productId, productName, productDesc, userCallbackUrl, userData;
    private final double price;
    private final int count;

    public PayRequest(String productId, String productName, String productDesc, double price, int count,
            String userCallbackUrl, String userData) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.count = count;
        this.userCallbackUrl = userCallbackUrl;
        this.userData = userData;
    }

    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public double getPrice() { return price; }
    public int getCount() { return count; }
    public String getUserCallbackUrl() { return userCallbackUrl; }
    public String getUserData() { return userData; }
    // Price in fen: 6.00 gives 600.
    public int getPriceInt() { return (int) Math.round(price * 100); }
}
