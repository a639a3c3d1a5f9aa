/*
 * A picture tile that loads its image from the server path of a PicDetailInfoModel and shows a red
 * or gray frame depending on whether the model is selected. A tap on the image passes that model
 * to the listener set through setOnSingleClickLitener.
 */
package com.zl.hairstyle.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrimex.common.OnClickLitenerManager;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.module.home.model.PicDetailInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

public class ImageItemView extends BaseView {
    @BindView(R.id.img)
    CustomRoundAngleImageView img_banner;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;
    @Override
    protected int getContentView() {
        return R.layout.view_item_image_view;
    }

    @Override
    protected void initViews() {

    }

    public void setData(PicDetailInfoModel picDetailInfoModel) {
        // The model's URL is a server-relative path, and the fixed host is put in front of it.
        ImageViewUtil.setScaleUrlGlide(img_banner, "http://app.example" + picDetailInfoModel.getUrl());
        // Both branches set a background, so a reused view never keeps the frame of the model it
        // showed before.
        if (picDetailInfoModel.isSelected()) {
            rel_main.setBackgroundResource(R.drawable.red_photo_boder2_round5);
        }else {
            rel_main.setBackgroundResource(R.drawable.gray_photo_boder2_round5);
        }
        // A new listener is attached on every setData, so a tap always reports the model bound
        // most recently. Taps do nothing while no listener has been set.
        img_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSingleClickLitener != null) {
                    onSingleClickLitener.onSingleClick(picDetailInfoModel);
                }
            }
        });
    }

    OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener;

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleClickLitener(
            OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }
}
