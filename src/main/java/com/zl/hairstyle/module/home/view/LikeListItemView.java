/*
 * A list row for a NoticeInfoModel: cover image from the server path, title, and view count, with
 * the rel_else block shown on every bind.
 */
package com.zl.hairstyle.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.control.list.GpMiscListViewItem;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

public class LikeListItemView extends GpMiscListViewItem<NoticeInfoModel> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.img_cover)
    CustomRoundAngleImageView img_cover;
    @BindView(R.id.rel_else)
    RelativeLayout rel_else;

    public LikeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_like_list;
    }

    @Override
    protected void updateData(NoticeInfoModel data, int position) {
        // The cover is a server-relative path, and the fixed host is put in front of it.
        ImageViewUtil.setScaleUrlGlide(img_cover, "http://app.example" + data.getCover());
        rel_else.setVisibility(View.VISIBLE);
        tv_title.setText(data.getTitle());
        // Appending "" makes a String, so the CharSequence form of setText is used and the count
        // is never read as a resource id.
        tv_count.setText(data.getViewCount() +"");
    }
}
