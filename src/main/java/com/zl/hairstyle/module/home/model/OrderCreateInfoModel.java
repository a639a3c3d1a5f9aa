/*
 * Write-only order request. Callers fill it through the setters, with one CartsBean per good, then
 * serialize it to JSON for the order request; nothing here reads the fields back.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

import java.util.List;

/**
 * An order request, sent as JSON: the goods, a remark, the order type (1 a VIP plan, 0 the
 * hair-design fee) and the pay provider (0 WeChat, 1 Alipay).
 */
public class OrderCreateInfoModel extends CanCopyModel {

    private List<CartsBean> carts;
    private String remark;
    /**
     * orderType and provider stay 0 when never set, which the codes above read as the hair-design
     * fee and WeChat.
     */
    private int orderType;
    private int provider;

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    /**
     * One line of the order: a good and how many.
     */
    public static class CartsBean extends CanCopyModel {

        private String goodId;
        private int count;

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
