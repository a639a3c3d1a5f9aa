/*
 * Builds a tab switcher: a row of fixed-size title tabs sits above a frame that stacks one content
 * view per tab, and only the selected tab's content is visible. An adapter supplies each title and
 * content view and hears about selection changes. setAdapter must come before setCount, because
 * setCount calls update, which builds nothing while the adapter is null. Selection is shown by
 * swapping text and background colours, and initViews hides the slider and line views of the
 * view_switcher layout.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SwitAccountView extends BaseView{

    private SwitAccountViewAdapter adapter;
    /**
     * Kept across update calls; an index not below count falls back to 0 when the tabs are
     * refreshed.
     */
    private int selectedIndex;
    private int count;

    /**
     * titles and contents are filled together in update, so index i in each list belongs to the
     * same tab.
     */
    private List<TextView> titles = new ArrayList<>();
    private List<View> contents = new ArrayList<>();

    /** 选项卡 */
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;

    @BindView(R.id.view_slider)
    View viewSlider;
    @BindView(R.id.view_line)
    View viewLine;

    /** 内容区 */
    @BindView(R.id.fl_content_container) FrameLayout flContentContainer;

    public SwitAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher;
    }

    /** 创建标题ItemView */
    private TextView createTitleItemView(String title){
        TextView newTitle = new TextView(getContext());
        newTitle.setText(title);
        newTitle.setGravity(Gravity.CENTER);
        newTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
        newTitle.setTextColor(UIUtil.getColor(R.color.c3));
        newTitle.setBackgroundResource(R.drawable.clickable_view_bg);
        // Each tab is 125 dp by 36 dp with no margin, so tabs keep that width rather than sharing
        // the row.
        newTitle.setLayoutParams(titleParams(UIUtil.dp2px(125) , UIUtil.dp2px(36), false));
        return newTitle;
    }

    private LinearLayout.LayoutParams titleParams(int width , int height, boolean hasMargin){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width , height);
        if(hasMargin) {
            params.setMargins(UIUtil.dp2px(15), UIUtil.dp2px(10), 0, UIUtil.dp2px(10));
        }
        return params;
    }

    private void updateWithSelectedIndex(){
        // For example, count 3 with selectedIndex 5 resets to 0. A negative index matches no tab,
        // which leaves every title unselected and every content view hidden.
        if(selectedIndex >= count){
            selectedIndex = 0;
        }
        for(int i = 0; i < count;i++){
            if(i == selectedIndex){
                titles.get(i).setTextColor(UIUtil.getColor(R.color.white));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.syt_red));
                // Both branches use the same text size, so only the text colour and background
                // tell the selected tab apart.
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(VISIBLE);
            }else{
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c7));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.default_bg));
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewSlider.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        // flTitle spans the width, wraps its height, and gets 15 dp left and 10 dp top and bottom
        // margins.
        flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT , true));
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        // The adapter receives the argument as passed, even when updateWithSelectedIndex has just
        // reset the field to 0.
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        if(adapter != null){
            adapter.onSelectedIndexChanged(selectedIndex);
        }
    }

    public void update(){
        // Everything is cleared before the adapter check, so count 0 or a missing adapter leaves
        // an empty switcher.
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        if(adapter == null || count == 0){
            return;
        }
        for(int i = 0;i < count;i++){
            String newTitleString = adapter.getTitle(i);
            View newContentView = adapter.getView(i);
            TextView newTitle = createTitleItemView(newTitleString);
            // The tag carries the tab's index, so the shared click logic can read it back with an
            // int cast.
            newTitle.setTag(i);
            newTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex((int)v.getTag());
                }
            });
            llTitleContainer.addView(newTitle);
            flContentContainer.addView(newContentView);
            titles.add(newTitle);
            contents.add(newContentView);
        }
        runWithLoaded(new Runnable() {
            @Override
            public void run() {

            }
        });
        // update does not call the adapter's onSelectedIndexChanged; only setSelectedIndex does.
        updateWithSelectedIndex();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCount() {
        return count;
    }

    public SwitAccountViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SwitAccountViewAdapter adapter) {
        this.adapter = adapter;
    }

    public interface SwitAccountViewAdapter {
        String getTitle(int index);
        View getView(int index);
        void onSelectedIndexChanged(int index);
    }

}
