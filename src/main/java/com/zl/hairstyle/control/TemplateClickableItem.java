/*
 * A template row that shows an optional icon, a text and an optional arrow. It serves as a
 * clickable entry rather than a value holder: getValue returns null and setValue ignores its
 * argument. setProperty configures all parts in one call.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class TemplateClickableItem extends BaseView implements ITemplateItemView {
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    public TemplateClickableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_clickable;
    }

    @Override
    public Object getValue() {
        return null;
    }

    public void setPadding(int padding) {
        // Only the horizontal padding is changed. Top and bottom padding are set to 0.
        viewContainer.setPadding(padding, 0, padding, 0);
    }

    public void setProperty(Integer iconResourceId, String content, boolean whiteBackground, boolean showArrow) {
        // A null icon id hides the icon with GONE. Any other id shows the icon with that image
        // resource.
        if (iconResourceId == null)
            ivIcon.setVisibility(GONE);
        else {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(iconResourceId);
        }

        tvContent.setText(content);

        // true selects the clickable_view_white_bg drawable. false sets the plain white color
        // resource as the background.
        if (whiteBackground)
            viewContainer.setBackgroundResource(R.drawable.clickable_view_white_bg);
        else
            viewContainer.setBackgroundResource(R.color.white);

        // The arrow uses GONE when hidden, so it frees its space for the text.
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    @Override
    public void setValue(Object value) {
    }
}
