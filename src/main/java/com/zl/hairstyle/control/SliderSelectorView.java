/*
 * Lists labels in a ListView and turns a finger sliding over it into selections. Every touch the
 * view handles maps its y position to a row of fixed 18 dp height and reports that row to the
 * listener when it changes. The remembered row is cleared when the gesture ends, so the next touch
 * reports again.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

import java.util.ArrayList;
import java.util.List;

//上下移动框滑动选择
public class SliderSelectorView extends BaseView {
    @BindView(R.id.lv_selector_items)
    ListView lvSelectorItems;

    private SliderSelectorViewListener listener;
    private List<Object> data = new ArrayList<>();
    private Adapter adapter = new Adapter();
    /**
     * Row picked in the current gesture; null between gestures.
     */
    private Integer index = null;

    public SliderSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);

        if (result) {
            int itemHeight = UIUtil.dp2px(18);
            // An empty list makes the product zero, so no row is computed and nothing is reported.
            if (data.size() * itemHeight == 0)
                return result;
            // If 18 dp is 54 px, y = 120 gives row 2. A y above the list or past its last row is
            // clamped to 0 or size - 1.
            int newIndex = (int)Math.floor(ev.getY() / itemHeight);
            if (newIndex < 0)
                newIndex = 0;
            if (newIndex >= data.size())
                newIndex = data.size() - 1;
            // The Integer is compared with equals, so sliding within one row reports only once.
            if (index == null || !index.equals(newIndex)) {
                index = newIndex;
                if (listener != null)
                    listener.onSelect(index, data.get(index));
            }
        }
        // Runs after the report, so a lift or cancel can still send a final change before the
        // gesture state resets.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP)
            index = null;
        return result;
    }

    @Override
    protected void initViews() {
        super.initViews();

        lvSelectorItems.setAdapter(adapter);
        lvSelectorItems.setDividerHeight(0);
    }

    public void setData(List<Object> data) {
        this.data = data;
        // A fresh Adapter is installed so the list rebuilds; like the field adapter, it reads the
        // data field.
        lvSelectorItems.setAdapter(new Adapter());
    }

    @Override
    protected int getContentView() {
        return R.layout.view_slider_selector;
    }

    public SliderSelectorViewListener getListener() {
        return listener;
    }

    public void setListener(SliderSelectorViewListener listener) {
        this.listener = listener;
    }

    public interface SliderSelectorViewListener {
        void onSelect(int index, Object value);
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when given one, inflating only otherwise.
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_selector, parent, false);
            ((TextView)convertView.findViewById(R.id.tv_item)).setText(data.get(position).toString());
            return convertView;
        }
    }
}
