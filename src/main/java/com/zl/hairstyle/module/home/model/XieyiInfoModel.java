/*
 * Returned by getByTitle; only the article's id is kept here.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * An agreement article (协议), found by its title.
 */
public class XieyiInfoModel extends CanCopyModel {

    private String id;

    public String getId() {
        return id;
    }
}
