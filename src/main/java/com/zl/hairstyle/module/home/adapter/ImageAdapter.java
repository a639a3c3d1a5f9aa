/*
 * Shows a list of PicDetailInfoModel items as ImageItemView rows and keeps a single item selected
 * after a click. setDate swaps in the list and refreshes. A click on a row goes to the listener
 * set through setOnSingleClickLitener, and then the selection flags are redrawn.
 */
package com.zl.hairstyle.module.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.common.OnClickLitenerManager;
import com.zl.hairstyle.module.home.model.PicDetailInfoModel;
import com.zl.hairstyle.module.home.view.ImageItemView;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    List<PicDetailInfoModel> sizeModelList = new ArrayList<>();
    OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemView imageItemView = (ImageItemView) convertView;
        // A null convertView means there is no view to recycle, so the click listener is attached
        // only to new views; it reads the sizeModelList field at click time, so reused views still
        // act on the current list.
        if (imageItemView == null) {
            imageItemView = new ImageItemView(BaseApplication.getApp(),null);
            imageItemView.setOnSingleClickLitener(
                    new OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel>() {
                        @Override
                        public void onSingleClick(PicDetailInfoModel data) {
                            // The registered listener runs before the flags change, and it must be
                            // set before the first click because it is called directly.
                            onSingleClickLitener.onSingleClick(data);
                            // Clearing every flag before setting the clicked one leaves one
                            // selection: with three items and the second clicked, all three become
                            // false, then the second becomes true.
                            for (int i = 0; i < sizeModelList.size(); i++) {
                                sizeModelList.get(i).setSelected(false);
                            }
                            data.setSelected(true);
                            notifyDataSetChanged();
                        }
                    });
        }

        imageItemView.setData(sizeModelList.get(position));
        return imageItemView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and it must not be null because getCount
     * calls size on it.
     */
    public void setDate(List<PicDetailInfoModel> sizeModelList) {
        this.sizeModelList = sizeModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sizeModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return sizeModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnSingleClickLitener(OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }
}
