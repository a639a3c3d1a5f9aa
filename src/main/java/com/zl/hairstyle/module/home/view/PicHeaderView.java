/*
 * A banner header that fetches the top picture each time it loads and fills its title and image
 * from it. A tap on rel_top opens PhotoDetailActivity with the model currently held. A failed or
 * empty fetch leaves the banner as it was, unlike a header that hides itself.
 */
package com.zl.hairstyle.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.activity.PhotoDetailActivity;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.SytStringFormatUtil;

public class PicHeaderView extends BaseView implements View.OnClickListener{
    PicInfoModel picInfoModel;
    @Override
    protected int getContentView() {
        return R.layout.item_view_pic_header;
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Each load fetches the top picture again through refresh.
        refresh();
    }

    public PicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.tv_banner_title)
    TextView tv_banner_title;

    private void getPictureTop() {
        HomeManager.getInstance().getPictureTop(new Action2<String, PicInfoModel>() {
            @Override
            public void run(String errMsg, PicInfoModel picInfoModel) {
                // A null errMsg counts as success. On failure the previous model is kept and the
                // view is redrawn.
                if (errMsg == null) {
                    // Only a successful response replaces the held model, and a success with a
                    // null model clears it.
                    PicHeaderView.this.picInfoModel = picInfoModel;
                }
                initPicture();
            }
        });
    }



    public void refresh() {
        getPictureTop();
    }

    private void initPicture() {
        // With no model, both views keep whatever they last showed.
        if (picInfoModel == null) {
            return;
        }
        SytStringFormatUtil.setTextContent(tv_banner_title,picInfoModel.getTitle());
        ImageViewUtil.setScaleUrlGlide1(img_banner, "http://app.example"+picInfoModel.getCover());
    }
    @Override
    @OnClick({R.id.rel_top})
    public void onClick(View v) {
        if (v.getId() == R.id.rel_top) {
            // The extra key "picInfoModel" is the name the detail screen must use to read the
            // model.
            SytActivityManager.startNew(PhotoDetailActivity.class,"picInfoModel",picInfoModel);
        }
    }
}
