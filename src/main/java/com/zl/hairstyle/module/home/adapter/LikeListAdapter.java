/*
 * Paged list adapter for NoticeInfoModel items. createView builds a LikeListItemView with its top
 * and bottom lines hidden, ignoring the data argument. loadData fetches one page of PAGE_SIZE
 * through HomeManager and reports back to the base adapter through onLoadData or onLoadError.
 */
package com.zl.hairstyle.module.home.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.zl.hairstyle.control.list.GpMiscListViewAdapter;
import com.zl.hairstyle.control.list.GpMiscListViewItem;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.view.LikeListItemView;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends GpMiscListViewAdapter<NoticeInfoModel> {

    @Override
    protected GpMiscListViewItem<NoticeInfoModel> createView(NoticeInfoModel data) {
        final GpMiscListViewItem<NoticeInfoModel> itemView = new LikeListItemView(BaseApplication.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

    @Override
    protected void loadData(final int pageIndex) {
        HomeManager.getInstance().getArticleNotTop("", pageIndex, PAGE_SIZE, new Action2<String, List<NoticeInfoModel>>() {
            @Override
            public void run(String errMsg, List<NoticeInfoModel> noticeInfoModels) {
                // A null errMsg marks success, and a null list on success becomes an empty list,
                // so onLoadData always gets a non-null page for pageIndex.
                if (errMsg == null) {
                    if (noticeInfoModels == null) {
                        onLoadData(pageIndex, new ArrayList<NoticeInfoModel>());
                    } else {
                        onLoadData(pageIndex, noticeInfoModels);
                    }
                } else {
                    onLoadError(errMsg);
                }
            }
        });
    }
}
