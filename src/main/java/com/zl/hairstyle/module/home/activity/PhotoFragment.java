/*
 * Shows a two-column staggered grid of picture covers fetched from the home module. When the
 * fragment loads, getAllPic asks HomeManager for the list of pictures. A successful callback
 * stores that list in picInfoModels and only then builds the layout manager and adapter. The inner
 * adapter reads that same field for its item count and for each cell's cover URL. If the request
 * fails, no adapter is set and the grid stays empty.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.rv_one)
    RecyclerView recyclerView;

    private static final Integer[] CATS = {R.mipmap.home_photo, R.mipmap.home_photo, R.mipmap.icon_china, R.mipmap.home_photo, R.mipmap.icon_contact, R.mipmap.home_photo, R.mipmap.icon_menu_photo_s, R.mipmap.home_photo, R.mipmap.home_photo,
            R.mipmap.home_photo, R.mipmap.home_photo, R.mipmap.home_photo};
    /**
     * Starts empty and is replaced wholesale by the fetched list. getItemCount calls size() on it
     * directly, so a null list arriving in the callback would fail there.
     */
    List<PicInfoModel> picInfoModels = new ArrayList<>();
    /**
     * Runs after each successful fetch and builds a fresh layout manager and adapter each time,
     * rather than notifying an existing adapter of the change.
     */
    private void initAdapter() {
        // 设置他的呈现方式
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        recyclerView.setAdapter(new MyAdapter());
    }

    private void getAllPic() {
        // Asks for page 1 with a page size of 1000 in a single request. The callback treats a null
        // error as success.
        HomeManager.getInstance().getPictureNotTop("", 1, 1000, new Action2<String, List<PicInfoModel>>() {
            @Override
            public void run(String error, List<PicInfoModel> picInfoModels) {
                if (error == null) {
                    // The qualified this is needed because the callback's parameter has the same
                    // name and shadows the field.
                    PhotoFragment.this.picInfoModels = picInfoModels;
                    initAdapter();
                }
            }
        });
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_photo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoad() {
        getAllPic();
    }

    /**
     * A non-static inner class, so it reads the fragment's current picInfoModels and getActivity()
     * whenever it binds.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the item its layout params while
            // leaving the attaching to RecyclerView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_itme_rvone, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The adapter position indexes straight into picInfoModels, and the cover URL is
            // handed to the Glide scaling helper.
            ImageViewUtil.setScaleUrlGlide(holder.ivIcon, picInfoModels.get(position).getCover());
        }

        @Override
        public int getItemCount() {
            return picInfoModels.size();
        }

        /**
         * Looks up the image view once per holder, so rebinding does not repeat the findViewById
         * search.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CustomRoundAngleImageView ivIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_item_icon);
            }
        }
    }
}
