// Stand-in for the host framework's pay result, filled by the pay agent and read by the host.
package com.ly.child.pay;

public class PayResponse {
    public enum Result { NONE, SUCCESS, FAIL, CANCEL }
    public enum Error { NONE, ORDER_PARAM, ORDER_TIMEOUT, ORDER_NET, SDK_INIT, SDK_PAY_TIMEOUT }

    private Result result = Result.NONE;
    private Error error = Error.NONE;
    private String orderNum;
    private Integer sdkCode; // null until the pay SDK answered

    public void setResultSuccess() { result = Result.SUCCESS; }
    public void setResultFail() { result = Result.FAIL; }
    public void setResultCancel() { result = Result.CANCEL; }
    public void setError_OrderNumFail_ParamError() { error = Error.ORDER_PARAM; }
    public void setError_OrderNumTimeout() { error = Error.ORDER_TIMEOUT; }
    public void setError_OrderNumNetError() { error = Error.ORDER_NET; }
    public void setError_SDKInitFail() { error = Error.SDK_INIT; }
    public void setError_SDKPayTimeout() { error = Error.SDK_PAY_TIMEOUT; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public void setSdkCode(int sdkCode) { this.sdkCode = sdkCode; }

    public Result getResult() { return result; }
    public Error getError() { return error; }
    public String getOrderNum() { return orderNum; }
    public Integer getSdkCode() { return sdkCode; }

    @Override
    public String toString() {
        return result + " " + error + " order=" + orderNum + " sdk=" + sdkCode;
    }
}
