/*
 * Builds a wheel picker from a scroll view that supplies a scroll offset and a PickerContentView
 * that paints the labels from that offset. The scroll content is stretched by (items - 1) *
 * itemHeight, so each itemHeight of scroll moves the selection by one row. When scrolling stops,
 * the offset is snapped to the nearest row and the listener gets the new index. setData must come
 * before setSelectedIndex or setSelectedValue, because both read listData.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

import java.util.List;

public class PickerView extends BaseView {
    @BindView(R.id.scroll_view)
    ListenedScrollView scrollView;
    @BindView(R.id.view_scroll_content)
    View scrollContentView;
    @BindView(R.id.view_top_mask)
    View viewTopMask;
    @BindView(R.id.view_bottom_mask)
    View viewBottomMask;

    private PickerViewConfig config;
    private PickerContentView contentView;
    private List<Object> listData;
    private int selectedIndex = 0;
    private Object selectedValue = null;
    private int offset = 0;
    private PickerViewListener listener;
    /**
     * Main-looper handler used only to coalesce updateView calls.
     */
    private Handler updateHandler = new Handler(Looper.getMainLooper());

    public PickerView(Context context) {
        super(context);
    }

    private void setScrollHeight(int height) {
        ViewGroup.LayoutParams lp = scrollContentView.getLayoutParams();
        // The content becomes the picker's own height plus the extra amount; for example, 5 items
        // of 100 px add 400 px.
        lp.height = getHeight() + height;
        scrollContentView.setLayoutParams(lp);
    }

    private void updateMaskHeight() {
        for (View view : new View[] { viewTopMask, viewBottomMask }) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Each mask takes half of what is left after one row. A height of 500 and itemHeight
            // of 100 give 200 px each, leaving a 100 px gap in the middle.
            lp.height = (getHeight() - config.itemHeight) / 2;
            view.setLayoutParams(lp);
        }
    }

    private void updateView() {
        // Dropping any pending update means several setData or setSelectedIndex calls in a row
        // lead to one resize and scroll.
        updateHandler.removeCallbacksAndMessages(null);
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                setScrollHeight((listData.size() - 1) * config.itemHeight);
                // Posting again defers the data hand-off and the scroll to a later main-thread
                // message, after the new content height has been set.
                post(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setData(listData);
                        scrollView.scrollTo(0, selectedIndex * config.itemHeight);
                        contentView.invalidate();
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        config = new PickerViewConfig();
        // 初始化内容布局
        contentView = new PickerContentView(getContext());
        contentView.setFocusableInTouchMode(false);
        contentView.setClickable(false);
        contentView.setConfig(config);
        addView(contentView);
        // 监听滚动
        scrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l,int t,int oldl,int oldt) {
                // Kept so the idle handler can snap from the last reported position.
                offset = t;
                contentView.setOffset(t);
                contentView.invalidate();
            }

            @Override
            public void onScrollStateChanged(ListenedScrollView scrollView, int scrollState) {
                // 0: 滚动停止
                if (scrollState == ListenedScrollView.SCROLL_STATE_IDLE) {
                    int offset = PickerView.this.offset / config.itemHeight;
                    // Snapping example with itemHeight 100: offset 260 gives row 2 with fraction
                    // 0.6, so it scrolls to 300 and selects row 3. Offset 240 gives 0.4 and
                    // scrolls back to 200. Exactly 0.5 rounds down.
                    double fraction = PickerView.this.offset * 1.0 / config.itemHeight - PickerView.this.offset / config.itemHeight;
                    if (fraction != 0) {
                        if (fraction > 0.5)
                            offset = offset + 1;
                        PickerView.this.scrollView.smoothScrollTo(0, offset * config.itemHeight);
                    }
                    // The index is committed at once, before the smooth scroll ends. The listener
                    // is called on every idle state, even when the row did not change.
                    selectedIndex = offset;
                    selectedValue = listData.get(selectedIndex);
                    if (listener != null)
                        listener.onSelectedIndexChanged(PickerView.this, selectedIndex);
                }
            }

            @Override
            public void onBottomArrived() {
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        updateMaskHeight();
    }

    public void setData(List<Object> listData) {
        this.listData = listData;
        // Keeps the current selectedIndex. selectedValue is refreshed only for an index that lies
        // inside the new list.
        if (listData.size() > 0 && selectedIndex >= 0) {
            if (selectedIndex < this.listData.size())
                selectedValue = this.listData.get(selectedIndex);
        }
        updateView();
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index is still stored and used for the scroll, while selectedValue keeps
        // its previous value.
        selectedIndex = index;
        if (listData.size() > 0 && index >= 0 && index < listData.size())
            selectedValue = listData.get(index);
        updateView();
    }

    public void setSelectedValue(Object value) {
        // Matching uses equals; a value not in the list leaves the selection untouched.
        int index = listData.indexOf(value);
        if (index >= 0)
            setSelectedIndex(index);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_picker;
    }

    public PickerViewListener getListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    public void setListener(PickerViewListener listener) {
        this.listener = listener;
    }

    static class PickerViewConfig {
        public int textColor;
        public int fontSize;
        public int itemHeight;

        /**
         * Defaults are colour c3, 15 dp text and 35 dp rows; the content view, masks and scroll
         * height are all sized from these.
         */
        public PickerViewConfig() {
            textColor = UIUtil.getColor(R.color.c3);
            fontSize = UIUtil.dp2px(15);
            itemHeight = UIUtil.dp2px(35);
        }
    }

    public interface PickerViewListener {
        void onSelectedIndexChanged(PickerView pickerView, int index);
    }
}
