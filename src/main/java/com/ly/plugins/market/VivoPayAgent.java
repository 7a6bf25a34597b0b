/*
 * Runs a two-stage payment. pay first posts the order details as JSON to a backend, which answers
 * with an order number, a Vivo order number and a signature. Those values are then passed to the
 * Vivo union SDK's payV2 screen. Each branch, from JSON building through the HTTP status to the
 * SDK error code, ends by calling onPayFinish with a PayResponse whose result and error fields are
 * set along the way. A progress dialog covers only the backend request. The app id comes from
 * VivoMarketAgent, so that agent's applicationOnCreate must already have run.
 */
package com.ly.plugins.market;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;

import com.ly.child.BasePayAgent;
import com.ly.child.pay.PayRequest;
import com.ly.child.pay.PayResponse;
import com.ly.utils.AppInfoUtil;
import com.ly.utils.HttpClient;
import com.ly.utils.HttpResponse;
import com.ly.utils.JsonModel;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPayAgent extends BasePayAgent {
    public static final int PAYATTR = 2;
    public static final String PAYTYPE = "vivo";

    private static final String TAG = "VivoPayTag";

    private static VivoPayAgent mInstance;

    public static VivoPayAgent getInstance() {
        if (mInstance == null) {
            mInstance = new VivoPayAgent();
        }
        return mInstance;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    @Override
    public String getPayType() {
        return PAYTYPE;
    }

    @Override
    public void init(Activity activity) {
        // No SDK work is done here: VivoMarketAgent.applicationOnCreate starts the SDK, and
        // VivoMarketAgent.init calls this only after that has succeeded.
        onInitSuccess();
    }

    @Override
    public void pay(final Activity activity, final PayRequest payRequest) {
        String payJson = null;
        try {
            // Starts from the request envelope produced by JsonModel and adds product, callback
            // and Vivo fields; vivo_orderAmount is the integer price as a string, for example
            // getPriceInt() of 600 gives "600".
            JSONObject jsonobj = JsonModel.genRequestJsonObject();
            jsonobj.put("productId", payRequest.getProductId());
            jsonobj.put("productName", payRequest.getProductName());
            jsonobj.put("productDesc", payRequest.getProductDesc());
            jsonobj.put("price", payRequest.getPrice());
            jsonobj.put("count", payRequest.getCount());
            jsonobj.put("userCallbackUrl", payRequest.getUserCallbackUrl());
            jsonobj.put("userData", payRequest.getUserData());
            jsonobj.put("vivo_cpId", AppInfoUtil.getProperty("Vivo_cpId"));
            // org.json drops a key whose value is null, so an unset app id leaves the request
            // without a vivo_appId field.
            jsonobj.put("vivo_appId", VivoMarketAgent.getInstance().mAppId);
            jsonobj.put("vivo_orderAmount", payRequest.getPriceInt()+"");
            payJson = jsonobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final PayResponse payResponse = new PayResponse();
        // A JSONException leaves payJson null, which ends the payment as a failure before any
        // dialog is shown or request sent.
        if (TextUtils.isEmpty(payJson)) {
            payResponse.setResultFail();
            onPayFinish(payRequest, payResponse);
            return;
        }
        // The dialog is dismissed first thing in the HTTP callback, whatever status comes back.
        final ProgressDialog dialog = ProgressDialog.show(activity, "提示", "正在获取预支付订单...");

        // Debug builds post to a different backend address than release builds.
        String url = AppInfoUtil.isDebug() ? "http://203.0.113.10:8087/api/pay/vivo" : "https://pay.example/api/pay/vivo";

        HttpClient httpClient = new HttpClient();
        httpClient.postAsync(url, payJson, new HttpClient.HttpCallback() {
            @Override
            public void onRequestFinish(HttpResponse httpResponse) {
                dialog.dismiss();
                // Only status 200 goes on to parsing; 408 and 504 are reported as an order
                // timeout, and any other status as a network error.
                if (httpResponse.getCode() == 200) {
                    try {
                        JsonModel jsonModel = JsonModel.parseJson(httpResponse.getBody());
                        if (jsonModel.isSuccess()) {
                            JSONObject dataObj = jsonModel.getData();//获取返回的参数
                            // orderNum becomes the response's order number, while vivoOrderNum and
                            // vivoAccessKey go to the SDK as the cp order number and the
                            // signature; getString throws on a missing key, which lands in the
                            // catch below as a parameter error.
                            String transNo = dataObj.getString("orderNum");
                            String cpOrderNo = dataObj.getString("vivoOrderNum");
                            String accessKey = dataObj.getString("vivoAccessKey");
                            payResponse.setOrderNum(transNo);

                            VivoPayInfo.Builder b = new VivoPayInfo.Builder();
                            // The amount is again getPriceInt as a string, the same value sent to
                            // the backend as vivo_orderAmount, and the ext uid is left empty.
                            b.setAppId(VivoMarketAgent.getInstance().mAppId).setCpOrderNo(cpOrderNo)
                                    .setOrderAmount(payRequest.getPriceInt()+"")
                                    .setProductDesc(payRequest.getProductDesc())
                                    .setProductName(payRequest.getProductName())
                                    .setVivoSignature(accessKey)
                                    .setExtUid("");
                            VivoPayInfo vivoPayInfo = b.build();
                            VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {

                                /**
                                 * 支付回调。
                                 */
                                @Override
                                public void onVivoPayResult(int errorCode, OrderResultInfo orderResultInfo) {
                                    Log.i(TAG, "onVivoPayResult: transNo = " + orderResultInfo.getTransNo() + " errorCode = " + errorCode);
                                    // SDK codes map as follows: 0 is success; -1 and 6001 are
                                    // cancel; -3 and -6 are parameter errors; -4 is an SDK
                                    // timeout; any other code is reported as an SDK init failure.
                                    // The raw code is stored with setSdkCode in every case.
                                    if (0 == errorCode) {
                                        payResponse.setResultSuccess();
                                    } else if (-1 == errorCode || 6001 == errorCode) {
                                        payResponse.setResultCancel();
                                    }else if (-3 == errorCode) {
                                        payResponse.setResultFail();
                                        payResponse.setError_OrderNumFail_ParamError();
                                    } else if (-4 == errorCode) {
                                        payResponse.setResultFail();
                                        payResponse.setError_SDKPayTimeout();
                                    } else if (-6 == errorCode) {
                                        payResponse.setResultFail();
                                        payResponse.setError_OrderNumFail_ParamError();
                                    } else {
                                        payResponse.setResultFail();
                                        payResponse.setError_SDKInitFail();
                                    }
                                    payResponse.setSdkCode(errorCode);
                                    onPayFinish(payRequest, payResponse);
                                }
                            });
                        } else {
                            // The backend answered 200, but its body flagged the request as
                            // unsuccessful.
                            payResponse.setResultFail();
                            payResponse.setError_OrderNumFail_ParamError();
                            onPayFinish(payRequest, payResponse);
                        }
                    } catch (Throwable e) {
                        // This catch covers body parse errors, missing data fields and exceptions
                        // from the pay info builder or the payV2 call.
                        e.printStackTrace();
                        payResponse.setResultFail();
                        payResponse.setError_OrderNumFail_ParamError();
                        onPayFinish(payRequest, payResponse);
                    }
                } else if (httpResponse.getCode() == 408 || httpResponse.getCode() == 504) {
                    payResponse.setResultFail();
                    payResponse.setError_OrderNumTimeout();
                    onPayFinish(payRequest, payResponse);
                } else {
                    payResponse.setResultFail();
                    payResponse.setError_OrderNumNetError();
                    onPayFinish(payRequest, payResponse);
                }
            }
        });
    }
}
