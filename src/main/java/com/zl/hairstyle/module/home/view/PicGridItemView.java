/*
 * A two-column grid cell for a PicInfoModel. On every bind it sizes the cell and its image from
 * the screen width, then loads the cover from the server path.
 */
package com.zl.hairstyle.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UISize;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.control.list.grid.GpMiscGridViewItem;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

public class PicGridItemView extends GpMiscGridViewItem<PicInfoModel> {
    @BindView(R.id.iv_item_water_fall)
    CustomRoundAngleImageView iv_item_water_fall;
    @BindView(R.id.lin_main)
    LinearLayout lin_main;

    public PicGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_pic;
    }

    @Override
    protected void updateData(PicInfoModel data, int position) {
        UISize screenSize = PhoneState.getScreenSize();
        int screenWidth = screenSize.width;
        // The cell is half the screen wide and 1.2 times that tall. Example: on a 1080 px screen
        // the cell is 540 x 648.
        UIUtil.setLayoutSize(lin_main,(int)((screenWidth)/2.0),(int)((screenWidth)/2.0*1.2));
        // The image is 40dp narrower than two cells' share and 20dp shorter than the cell. At 3 px
        // per dp on a 1080 px screen: (1080 - 120) / 2 = 480 wide, 648 - 60 = 588 tall, with casts
        // truncating any fraction.
        UIUtil.setLayoutSize(iv_item_water_fall,(int)((screenWidth-UIUtil.dp2px(40.0F))/2.0),(int)((screenWidth)/2.0*1.2-UIUtil.dp2px(20.0F)));
        ImageViewUtil.setScaleUrlGlide(iv_item_water_fall, "http://app.example" +data.getCover());
    }

}
