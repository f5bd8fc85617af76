// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

public class PayInfo extends RoleInfo {

    public void setMoney(int money) {
        put("money", money);
    }

    public void setBuyNum(int buyNum) {
        put("buyNum", buyNum);
    }

    public void setOrderId(String orderId) {
        put("orderId", orderId);
    }

    public void setExt(String ext) {
        put("ext", ext);
    }
}
