/*
 * Shows one sort option as a text label plus an arrow whose orientation follows the option's
 * sortType, with the label colour marking whether the option is current. setData must run before
 * setIsCurrent or changeSortType, because update reads data.sortType. changeSortType writes into
 * the SortItem object itself, so every holder of that same object sees the new direction.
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
import com.zl.hairstyle.utils.ImageViewUtil;

public class SortItemView extends BaseView {

    private SortView.SortItem data;
    private boolean isCurrent = false;

    /** 箭头显示 */
    @BindView(R.id.img_arrow) ImageView imgArrow;
    @BindView(R.id.tv_content) TextView tvContent;

    public SortItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort_item;
    }

    public void setData(SortView.SortItem data) {
        this.data = data;
        tvContent.setText(data.text);
    }

    public void setIsCurrent(boolean isCurrent){
        this.isCurrent = isCurrent;
        update();
    }

    private void update(){
        tvContent.setTextColor(UIUtil.getColor(isCurrent ? R.color.syt_red : R.color.c3));
        // SORT_TYPE_ASC shows the arrow rotated 180 degrees; DESC or any other value shows it
        // unrotated.
        if(data.sortType == SortView.SORT_TYPE_ASC){
            imgArrow.setImageBitmap(ImageViewUtil.rotateBitmap(R.mipmap.arrow_sort , 180));
        }else{
            imgArrow.setImageResource(R.mipmap.arrow_sort);
        }
    }

    public void changeSortType(){
        // Toggles the stored value: 1 becomes 2, and 2 or any other value becomes 1.
        data.sortType = data.sortType == SortView.SORT_TYPE_ASC ? SortView.SORT_TYPE_DESC : SortView.SORT_TYPE_ASC;
        update();
    }

    public SortView.SortItem getData() {
        return data;
    }
}
