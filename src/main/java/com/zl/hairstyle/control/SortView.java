/*
 * Lays out a horizontal row of equal-width SortItemViews separated by thin divider views, and
 * tracks which option is current. setItems rebuilds the row and makes the first item current. A
 * click on the current option flips its sort direction, while a click on another option makes that
 * one current; in both cases the listener gets the clicked item. Items are matched by reference,
 * not by value, so the SortItem objects passed in are the ones read and changed.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SortView extends BaseView {

    /**
     * Values stored in SortItem.sortType; SortItemView treats ASC specially and every other value
     * as descending.
     */
    public static final int SORT_TYPE_ASC = 1;
    public static final int SORT_TYPE_DESC = 2;

    private List<SortItem> items = new ArrayList<>();
    /**
     * Holds only item views, never dividers, so it stays index-aligned with items.
     */
    private List<SortItemView> itemViews = new ArrayList<>();
    private SortItem currentItem;

    private SortViewListener listener;

    @BindView(R.id.ll_container) LinearLayout llContainer;

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort;
    }

    private void initItemViews(){
        // For 3 items this adds item, line, item, line, item, which is 5 children in llContainer.
        for(int i = 0;i < items.size();i++){
            addItemView(items.get(i));
            // divider between items, none after the last one
            if(i < items.size() - 1){
                addLine();
            }
        }
        updateWithCurrent();
    }

    private SortItemView addItemView(SortItem item){
        final SortItemView newItemView = new SortItemView(getContext() , null);
        newItemView.setData(item);
        // Zero width with weight 1 makes the items share the row's width equally, after the
        // fixed-width dividers are subtracted.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0 , ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        llContainer.addView(newItemView , params);
        itemViews.add(newItemView);
        newItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SortItem clickItem = newItemView.getData();
                // Reference comparison: the current item keeps its view and reverses direction,
                // while any other item becomes current with whatever sortType it last had.
                if(clickItem == currentItem){
                    newItemView.changeSortType();
                }else{
                    setCurrentItem(clickItem);
                }
                if(listener != null) {
                    listener.onChanged(clickItem);
                }
            }
        });
        return newItemView;
    }

    private void addLine(){
        View view = new View(getContext());
        view.setBackgroundResource(R.color.cd);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.getDimen(R.dimen.line_size) ,
                ViewGroup.LayoutParams.MATCH_PARENT);
        llContainer.addView(view , params);
    }

    public void setItems(List<SortItem> items) {
        this.items.clear();
        // Both lists and the container are emptied first, so repeated calls do not stack old
        // views.
        this.itemViews.clear();
        llContainer.removeAllViews();
        this.items.addAll(items);
        // An empty list throws here, because get(0) has no element.
        currentItem = this.items.get(0);
        initItemViews();
    }

    private void setCurrentItem(SortItem newCurrentItem){
        currentItem = newCurrentItem;
        LogUtil.d("SORT" , "setCurrentItem");
        updateWithCurrent();
    }

    private void updateWithCurrent(){
        for(SortItemView view : itemViews){
            view.setIsCurrent(view.getData() == currentItem);
        }
    }

    public SortItem getCurrentItem() {
        return currentItem;
    }

    public SortViewListener getListener() {
        return listener;
    }

    public void setListener(SortViewListener listener) {
        this.listener = listener;
    }

    public interface SortViewListener{
        void onChanged(SortItem sortItem);
    }

    public static class SortItem{
        public int value;
        public int sortType;
        public String text;

        public SortItem(int value, int sortType, String text) {
            this.value = value;
            this.sortType = sortType;
            this.text = text;
        }
    }
}
