/*
 * RecyclerView adapter that shows one rounded cover image per picture set. Callers fill it with
 * replaceAll or addData, each of which changes the backing list and then tells RecyclerView what
 * changed. onBindViewHolder loads the cover of the set at that position into the cell's image.
 */
package com.zl.hairstyle.module.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of Photo1Fragment's waterfall: the cover of each picture set, from the picture host.
 */
public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {
    /**
     * Owned by the adapter; the lists passed in are copied into it, not kept.
     */
    private final List<PicInfoModel> items = new ArrayList<>();

    /**
     * Shows these picture sets in place of the current ones.
     */
    public void replaceAll(List<PicInfoModel> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the picture sets at the given position.
     */
    public void addData(int position, List<PicInfoModel> data) {
        // position must lie between 0 and the current size, or ArrayList throws
        // IndexOutOfBoundsException.
        items.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cover is only a path, so the host is put in front of it.
        ImageViewUtil.setScaleUrlGlide(holder.cover, "http://app.example" + items.get(position).getCover());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView cover;

        ViewHolder(View itemView) {
            super(itemView);
            cover = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_item_water_fall);
        }
    }
}
