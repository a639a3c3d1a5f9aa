/*
 * A template row that shows a name label and an image view. setData changes only the name text.
 * setHeight resizes the inherited rootView, not this view itself.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

/**
 * 自定义图片展示
 * Image row with a name label. getValue always returns null, and setValue does nothing.
 */
public class TemplateImgItem extends BaseView implements ITemplateItemView {

    private TemplateImgItemListener listener;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;

    public TemplateImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_image;
    }

    public TemplateImgItemListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
    }

    public void setData(String name) {
        // Only the name label changes here. ivImg is not modified by this class.
        tvName.setText(name);
    }

    public void setHeight(int height) {
        UIUtil.setLayoutHeight(rootView, height);
    }

    public void setListener(TemplateImgItemListener listener) {
        this.listener = listener;
    }

    public interface TemplateImgItemListener {
        void onTextChanged(TemplateImgItem view, String value);
    }
}
