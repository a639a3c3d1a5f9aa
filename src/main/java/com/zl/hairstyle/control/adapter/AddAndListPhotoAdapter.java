/*
 * Backs a RecyclerView of picked photos that ends with an add tile, an entry whose imgUrl is
 * "bitmap". addImgUrl inserts each new photo just before that tile and drops the tile once
 * maxCount entries are reached. Deleting a photo removes it, reports its position, and add
 * restores the tile. Tapping the tile calls onAddClick; tapping a photo opens ViewPagerActivity
 * with the list and the index. initAddPhoto, or setData with a list ending in the tile, must run
 * first, since addImgUrl inserts at size minus one.
 */
package com.zl.hairstyle.control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.ViewPagerActivity;
import com.zl.hairstyle.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AddAndListPhotoAdapter extends RecyclerView.Adapter<AddAndListPhotoAdapter.ViewHolder> {

    /**
     * Upper bound on entries, tile included: 9 allows eight photos plus the tile, or nine photos
     * once the tile is dropped.
     */
    private int maxCount = 9;
    private LayoutInflater inflater;
    private List<PhotoInfoModel> list = new ArrayList<>();
    private Context context;
    private AddAndListPhotoAdapter.OnItemClickLitener mOnItemClickLitener;

    public AddAndListPhotoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setMaxSize(int maxCount) {
        this.maxCount = maxCount;
    }

    // Appends the "bitmap" add-photo placeholder again once a slot has become free.
    public void add() {
        // Fires only when exactly one slot is free: with maxCount 9, deleting one of nine photos
        // leaves eight, so the tile comes back as the ninth entry.
        if (list.size() == maxCount - 1) {
            boolean hasPlaceholder = false;
            for (PhotoInfoModel photoInfoModel : list) {
                if (photoInfoModel.imgUrl.equals("bitmap")) {
                    hasPlaceholder = true;
                    break;
                }
            }
            if (!hasPlaceholder) {
                PhotoInfoModel photoInfoModel = new PhotoInfoModel();
                photoInfoModel.imgUrl = "bitmap";
                list.add(photoInfoModel);
            }
        }
    }

    public void addImgUrl(String imgUrl) {
        PhotoInfoModel photoInfoModel = new PhotoInfoModel();
        photoInfoModel.imgUrl = imgUrl;
        // Inserts before the last entry, which is expected to be the tile; on an empty list this
        // index is -1 and the call throws.
        list.add(list.size() - 1, photoInfoModel);
        if (list.size() > maxCount) {
            // An overflow removes the last entry, the tile, so a full grid holds maxCount photos
            // and no add tile.
            list.remove(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    public void initAddPhoto() {
        PhotoInfoModel photoInfoModel = new PhotoInfoModel();
        photoInfoModel.imgUrl = "bitmap";
        list.add(photoInfoModel);
        notifyDataSetChanged();
    }

    public void setData(List<PhotoInfoModel> images) {
        // The previous list is left as it is, so a list got from getAllImage, or passed back, keeps
        // its photos. The adapter then holds images itself, not a copy.
        list = images;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        ImageView mDelete;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tile shows a fixed icon and never offers delete.
        if (list.get(position).imgUrl.equals("bitmap")) {
            holder.mDelete.setVisibility(View.INVISIBLE);
            holder.mPhoto.setImageResource(R.mipmap.icon_picture);
        } else {
            // isEdit decides whether the delete button shows; it starts true in PhotoInfoModel.
            if (list.get(position).isEdit) {
                holder.mDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mDelete.setVisibility(View.INVISIBLE);
            }

            ImageViewUtil.setScaleFXGlide(holder.mPhoto, list.get(position).imgUrl);
        }
        // Click handlers are attached only if a listener was set before this row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).imgUrl.equals("bitmap")) {
                        mOnItemClickLitener.onAddClick();
                    } else {
                        // Hands over the whole list, tile included when present, with the tapped
                        // index.
                        SytActivityManager.startNew(ViewPagerActivity.class, "showData", list, "image_index", position);
                    }
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal comes before add so that its size check sees the shortened list.
                    list.remove(position);
                    mOnItemClickLitener.onRemoveClick(position);
                    add();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public AddAndListPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_add_and_list_photo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mPhoto = view.findViewById(R.id.view_goods_header);
        viewHolder.mDelete = view.findViewById(R.id.iv_delete);
        return viewHolder;
    }

    /**
     * Returns the live list, tile included, so entries with imgUrl "bitmap" are not photos.
     */
    public List<PhotoInfoModel> getAllImage() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(AddAndListPhotoAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * onAddClick fires for the tile; onRemoveClick fires after the photo is already gone from the
     * list.
     */
    public interface OnItemClickLitener {
        void onAddClick();

        void onRemoveClick(int position);
    }
}
