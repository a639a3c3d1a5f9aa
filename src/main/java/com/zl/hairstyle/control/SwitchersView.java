/*
 * Builds a tab switcher with a 60 dp title bar of fixed-width tabs above a frame that stacks one
 * content view per tab, showing only the selected content. The adapter supplies titles and content
 * views and is notified from setSelectedIndex. Set it before setCount, since setCount rebuilds
 * through update, which builds nothing without an adapter. The selected title is enlarged and
 * recoloured rather than marked by a slider, and initViews hides the slider and line of the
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

public class SwitchersView extends BaseView{

    private SwitchersViewAdapter adapter;
    /**
     * Survives update; if it is not below the new count, it becomes 0 on the next refresh.
     */
    private int selectedIndex;
    private int count;

    /**
     * Index i in titles and contents names the same tab, since update adds to both in one loop.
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

    public SwitchersView(Context context, AttributeSet attrs) {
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
        // Tabs are 70 dp wide at the row's full height, so they do not share leftover width.
        newTitle.setLayoutParams(titleParams(UIUtil.dp2px(70) , ViewGroup.LayoutParams.MATCH_PARENT, false));
        return newTitle;
    }

    private LinearLayout.LayoutParams titleParams(int width , int height, boolean hasMargin){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width , height);
        if(hasMargin) {
            params.setMargins(UIUtil.dp2px(15), 0, UIUtil.dp2px(15), 0);
        }
        return params;
    }

    private void updateWithSelectedIndex(){
        // For example, count 4 with selectedIndex 4 becomes 0. A negative index selects nothing,
        // so every title is small and every content view is hidden.
        if(selectedIndex >= count){
            selectedIndex = 0;
        }
        for(int i = 0; i < count;i++){
            if(i == selectedIndex){
                titles.get(i).setTextColor(UIUtil.getColor(R.color.syt_red));
                // The selected title uses the 22 sp dimension and the others use 15 sp, along with
                // the colour change.
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_22_sp));
                contents.get(i).setVisibility(VISIBLE);
            }else{
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c9));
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
        // flTitle fills the width at 60 dp tall with 15 dp left and right margins; titleParams
        // adds no vertical margin here.
        flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp2px(60) , true));
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        // The callback receives the value as passed, not the field after any reset to 0.
        if(adapter != null){
            adapter.onSelectedIndexChanged(selectedIndex);
        }
    }

    public void update(){
        // Clearing happens before the adapter check, so with no adapter or count 0 the switcher
        // ends up empty.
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
        // Rebuilt tabs start with the plain styling from createTitleItemView; this pass applies
        // the selection styling and content visibility.
        updateWithSelectedIndex();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCount() {
        return count;
    }

    public SwitchersViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SwitchersViewAdapter adapter) {
        this.adapter = adapter;
    }

    public interface SwitchersViewAdapter{
        String getTitle(int index);
        View getView(int index);
        void onSelectedIndexChanged(int index);
    }

}
