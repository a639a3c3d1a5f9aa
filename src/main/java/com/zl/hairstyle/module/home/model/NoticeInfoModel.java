/*
 * Read-only article entry from the article endpoints; cover is the image reference as sent, and
 * viewCount is 0 when absent.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A headline article.
 */
public class NoticeInfoModel extends CanCopyModel {

    private String id;
    private String title;
    private String cover;
    private int viewCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getViewCount() {
        return viewCount;
    }
}
