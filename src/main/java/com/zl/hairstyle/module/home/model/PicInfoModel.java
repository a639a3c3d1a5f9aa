/*
 * Read-only picture set. getImgs returns the list itself, so changes made by a caller show in the
 * model; imgs may be null when the answer leaves it out.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

import java.util.List;

/**
 * A hair-style picture set: its title, cover and pictures, given as paths on the picture host.
 */
public class PicInfoModel extends CanCopyModel {

    private String title;
    private String cover;
    private List<String> imgs;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
