/*
 * Returned by createOrder; both fields come only from the back-end, as the class has no setters.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A created order: its number and the amount to pay.
 */
public class OrderInfoModel extends CanCopyModel {

    private String orderId;
    private double payment;

    public String getOrderId() {
        return orderId;
    }

    public double getPayment() {
        return payment;
    }
}
