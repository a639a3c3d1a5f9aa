/*
 * A spacer row for template lists, with the default_bg background and a full-width height taken
 * from the group_spacing dimension.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

/**
 * 占位标签
 */
public class TemplateEmptyItem extends BaseView {
    public TemplateEmptyItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The value read through UIUtil.getDimenDp is passed through UIUtil.dp2px before it goes
        // into the layout params.
        float height = UIUtil.getDimenDp(R.dimen.group_spacing);

        // These are LinearLayout params. TemplateListView places rows in a LinearLayout and skips
        // adapter heights for this item, so this height is kept there.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp2px(height));
        this.setBackgroundResource(R.color.default_bg);
        this.setLayoutParams(params);
    }

    @Override
    protected int getContentView() {
        // An empty layout: the item shows only the background set in the constructor.
        return R.layout.view_template_empty;
    }

    public void setHeight(float height) {
        UIUtil.setLayoutHeight(this, height);
    }
}
