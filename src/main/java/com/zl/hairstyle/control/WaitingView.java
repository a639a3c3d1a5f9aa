/*
 * A view that inflates the waiting layout through BaseView; it adds no behaviour, and initViews
 * only defers to the base class.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class WaitingView extends BaseView {
    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_waiting;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
