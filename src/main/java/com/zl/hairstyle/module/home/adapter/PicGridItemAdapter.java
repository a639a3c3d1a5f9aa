/*
 * Paged grid adapter for PicInfoModel items. createView builds a PicGridItemView with its top and
 * bottom lines hidden, and loadData asks HomeManager for one page of PAGE_SIZE items.
 */
package com.zl.hairstyle.module.home.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.zl.hairstyle.control.list.grid.GpMiscGridViewAdapter;
import com.zl.hairstyle.control.list.grid.GpMiscGridViewItem;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.view.PicGridItemView;

import java.util.List;

public class PicGridItemAdapter extends GpMiscGridViewAdapter<PicInfoModel> {
    @Override
    protected GpMiscGridViewItem<PicInfoModel> createView(PicInfoModel data) {
        final GpMiscGridViewItem<PicInfoModel> itemView = new PicGridItemView(BaseApplication.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }

    @Override
    protected void loadData(final int pageIndex) {
        HomeManager.getInstance().getPictureNotTop("", pageIndex, PAGE_SIZE, new Action2<String, List<PicInfoModel>>() {
            @Override
            public void run(String errMsg, List<PicInfoModel> picInfoModels) {
                // A null errMsg counts as success, and the list goes to onLoadData as received,
                // null included; any other errMsg goes to onLoadError for the same request.
                if (errMsg == null) {
                    onLoadData(pageIndex, picInfoModels);
                } else {
                    onLoadError(errMsg);
                }
            }
        });
    }
}
