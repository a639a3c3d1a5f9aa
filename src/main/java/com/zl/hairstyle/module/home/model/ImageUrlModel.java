/*
 * Keeps one shared CartoonInfoModel in a public static field; each write replaces the last, and it
 * is null until set.
 */
package com.zl.hairstyle.module.home.model;

public class ImageUrlModel {
    public static CartoonInfoModel cartoonInfoModel;

    public static CartoonInfoModel getCartoonInfoModel() {
        return cartoonInfoModel;
    }

    public static void setCartoonInfoModel(CartoonInfoModel cartoonInfoModel) {
        ImageUrlModel.cartoonInfoModel = cartoonInfoModel;
    }

}
