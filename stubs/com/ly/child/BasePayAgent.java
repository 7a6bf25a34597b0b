// Stand-in for the host framework's pay agent base: hooks to override, callbacks reported to the host.
package com.ly.child;

import android.app.Activity;

import com.ly.child.pay.PayRequest;
import com.ly.child.pay.PayResponse;

public abstract class BasePayAgent {
    public abstract int getPayAttribute();
    public abstract String getPayType();
    public abstract void init(Activity activity);
    public abstract void pay(Activity activity, PayRequest payRequest);

    public void onInitSuccess() { HostLog.report(getPayType() + " pay onInitSuccess"); }

    public void onPayFinish(PayRequest request, PayResponse response) {
        HostLog.report(getPayType() + " onPayFinish " + request.getProductId() + " " + response);
    }
}
