/*
 * Holds a picture URL plus a mutable selected flag. The flag starts false and only setSelected
 * changes it, so keeping a single selection is up to the caller.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * One picture of a PicInfoModel on the detail screen, and whether it is the one shown.
 */
public class PicDetailInfoModel extends CanCopyModel {

    private String url;
    private boolean selected;

    public PicDetailInfoModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
