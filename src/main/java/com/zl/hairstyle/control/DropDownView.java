/*
 * Custom BaseView that inflates view_drop_down and writes text into its tv_content TextView, which
 * is bound to tvContent, through setText.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class DropDownView extends BaseView {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_drop_down;
    }

    public void setText(String str) {
        tvContent.setText(str);
    }
}
