// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

public interface OnPayListener {

    void onPaySuccess(String orderID);

    void onPayFailed(String msg);

    void onPayCancel();
}
