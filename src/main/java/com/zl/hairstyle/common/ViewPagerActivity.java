/*
 * Displays a swipeable gallery of photos passed in through the launching Intent. initViews reads
 * the photo list under EXTRA_DATA and the start page under EXTRA_IMAGE_INDEX, then drops the first
 * entry whose imgUrl is "bitmap". setAdapter then attaches a SamplePagerAdapter and moves to the
 * start page. The adapter reads list_photogroups directly, so the filtering is done before it is
 * attached.
 */
package com.zl.hairstyle.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.adapter.PhotoInfoModel;
import com.zl.hairstyle.control.photovoew.PhotoView;
import com.zl.hairstyle.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of photos in a ViewPager, one PhotoView per page.
 */
public class ViewPagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_DATA = "showData";


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    List<PhotoInfoModel> list_photogroups = new ArrayList<>();
    SamplePagerAdapter adapter;
    private int startIndex = 0;

    private void setAdapter() {
        adapter = new SamplePagerAdapter();
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the index counts pages of the already filtered list.
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftBtn(R.mipmap.btn_back_black);
        setTitle("");
        // The extra must be a serializable List of PhotoInfoModel. The cast is unchecked.
        list_photogroups = (List<PhotoInfoModel>) getIntent().getSerializableExtra(EXTRA_DATA);
        // Falls back to page 0 when the extra is missing.
        startIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        // Only the first "bitmap" entry is removed. The break right after the removal ends the
        // loop before the iterator moves on over the changed list.
        for (PhotoInfoModel photoInfoModel : list_photogroups) {
            if (photoInfoModel.imgUrl.equals("bitmap")) {
                list_photogroups.remove(photoInfoModel);
                break;
            }
        }
        setAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    /**
     * Creates one zoomable PhotoView per page on demand and removes it when the pager discards
     * that page.
     */
    class SamplePagerAdapter extends PagerAdapter {


        private List<View> list;

        @Override
        public int getCount() {
            return list_photogroups.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each call creates a new PhotoView and loads the page's imgUrl into it. The view
            // itself is returned as the page key.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageViewUtil.setScaleUrlGlideRotate(ViewPagerActivity.this, photoView, list_photogroups.get(position).imgUrl, 0);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
            // keeping the old views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
