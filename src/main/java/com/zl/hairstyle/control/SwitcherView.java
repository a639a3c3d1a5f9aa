/*
 * Builds a tab switcher whose title tabs share the row equally and whose slider view moves under
 * the selected tab. Below the tabs, a frame stacks one content view per tab and shows only the
 * selected one. An adapter supplies titles and content views and is told of selection changes made
 * through setSelectedIndex. It must be set before setCount, since setCount rebuilds through
 * update, which builds nothing without an adapter. The slider's size and position depend on this
 * view's measured width, so update defers them to a loaded callback.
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

public class SwitcherView extends BaseView{

    private SwitcherViewAdapter adapter;
    /**
     * Can exceed count after the tab count shrinks; updateWithSelectedIndex then resets it to 0.
     */
    private int selectedIndex;
    private int count;

    private List<TextView> titles = new ArrayList<>();
    private List<View> contents = new ArrayList<>();

    /** 选项卡 */
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.view_slider)
    View viewSlider;
    @BindView(R.id.view_line)
    View viewLine;
    /** 内容区 */
    @BindView(R.id.fl_content_container) FrameLayout flContentContainer;

    public SwitcherView(Context context, AttributeSet attrs) {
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
        newTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_14_sp));
        newTitle.setTextColor(UIUtil.getColor(R.color.c3));
        newTitle.setBackgroundResource(R.drawable.clickable_view_bg);
        newTitle.setLayoutParams(titleParams());
        return newTitle;
    }

    private LinearLayout.LayoutParams titleParams(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0 , ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the row evenly among the tabs, which is the same split
        // the slider width getWidth() / count assumes.
        params.weight = 1;
        return params;
    }

    /**
     * 依据count和selectedIndex刷新 slider位置
     */
    private void updateWithSelectedIndex(){
        // For example, count 2 with selectedIndex 4 gives 0. A negative index matches no tab, so
        // all titles stay unselected and all content stays hidden, and the slider margin below
        // comes out negative.
        if(selectedIndex >= count){
            selectedIndex = 0;
        }
        for(int i = 0; i < count;i++){
            if(i == selectedIndex){
                // Here selection changes only the title colour; the slider shows the position.
                titles.get(i).setTextColor(UIUtil.getColor(R.color.syt_red));
                contents.get(i).setVisibility(VISIBLE);
            }else{
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c3));
                contents.get(i).setVisibility(GONE);
            }
        }
        // The slider's left margin is selectedIndex * width / count. It multiplies before dividing
        // to keep integer precision. For example, a width of 1080 with 3 tabs and index 2 gives
        // 720. Before layout, getWidth is 0, so the slider sits at the left edge until update's
        // loaded callback places it again. With no tabs there is no slider to place.
        if(count > 0){
            UIUtil.setLayoutMargin(viewSlider , selectedIndex * getWidth() / count, null, null, null);
        }
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        // The adapter hears the argument as given, even when updateWithSelectedIndex has reset the
        // field to 0.
        if(adapter != null){
            adapter.onSelectedIndexChanged(selectedIndex);
        }
    }

    public void update(){
        // Old tabs and contents are removed before the adapter check, so count 0 or no adapter
        // leaves the switcher empty and the slider is not placed again.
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
            // The tag stores the index, which is read back with an int cast when the tab is
            // clicked.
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
                // Runs after layout, when getWidth is real. For example, 1080 / 4 gives a 270 px
                // slider, which then moves under the selected tab.
                UIUtil.setLayoutWidth(viewSlider , getWidth() / count);
                updateWithSelectedIndex();
            }
        });
        // This immediate pass sets colours and visibility now; the deferred pass above repeats it
        // once the width is known.
        updateWithSelectedIndex();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCount() {
        return count;
    }

    public SwitcherViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SwitcherViewAdapter adapter) {
        this.adapter = adapter;
    }

    public interface SwitcherViewAdapter {
        String getTitle(int index);
        View getView(int index);
        void onSelectedIndexChanged(int index);
    }

}
