/*
 * Read-only good from the goods endpoints. artNo is a String, so plan codes are compared as text,
 * and price is a double amount.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A good for sale. artNo names the plan: 10000 month, 10001 year, 10003 forever, 10005 the
 * hair-design fee.
 */
public class GoodsInfoModel extends CanCopyModel {

    private String id;
    private String artNo;
    private String title;
    private double price;

    public String getId() {
        return id;
    }

    public String getArtNo() {
        return artNo;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }
}
