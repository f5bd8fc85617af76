/*
 * Holds one purchase for a plugin's pay call: a price, an order id and an extra string, set once
 * in the constructor with no checks, so null or empty values pass straight through.
 */
package com.brivivia.supersdk.common.bean;

public class PayInfoBean {

    private int price;
    private String orderId;
    private String ext1;

    public PayInfoBean(int price, String orderId, String ext1) {
        this.price = price;
        this.orderId = orderId;
        this.ext1 = ext1;
    }

    public int getPrice() {
        return price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt1() {
        return ext1;
    }
}
