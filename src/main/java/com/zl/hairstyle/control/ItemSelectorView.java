/*
 * Shows a modal list of items that slides up from the bottom and reports the user's pick. The
 * picker opened through the static show method is kept in a static field, replacing any earlier
 * one. That method wires the caller's callback as listener, then sets title and items before
 * calling show(), which needs the items. Row taps, background taps and back go through
 * hideWithAnim, which slides the container down, dismisses, then tells the listener the row index
 * and item, or -1 and null. The list is an AutoSizeListView fed by an inner adapter over the same
 * item list.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;

import java.util.List;

@SuppressWarnings("unchecked")
public class ItemSelectorView<T> extends BaseDialog {
    /**
     * Gets each close's outcome; while null, closes report nothing.
     */
    private ItemSelectorViewListener mListener;
    private List<T> mItems;
    @BindView(R.id.view_container)
    View mViewContainer;


    /**
     * The picker opened by the static show method, or null once it is dismissed.
     */
    private static ItemSelectorView instance;
    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.waiting_view)
    ProgressBar waitingView;
    @BindView(R.id.lv_numbers)
    AutoSizeListView mLvNumbers;

    public static boolean isshow() {
        if (instance != null)
            return instance.isShowing();
        return false;
    }

    public static <ItemType> void show(String title, List<ItemType> data, final Action3<ItemSelectorView, Integer, ItemType> callback) {
        // Null or empty data opens nothing and leaves a current picker in place.
        if (data == null || data.size() == 0) return;
        // An open picker is dismissed first, so a new call replaces it.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemSelectorView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorView dialog, int index, ItemType t) {
                if (callback != null)
                    callback.run(dialog, index, t);
            }
        });
        instance.setTitle(title);
        instance.setItems(data);
        instance.show();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // i is captured for the listener, which runs only after the hide animation, and indexes
        // mItems directly.
        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null)
                            mListener.onSelected(ItemSelectorView.this, i, mItems.get(i));
                    }
                });
            }
        });
        // A background tap is a cancel, reported as -1 and null.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null)
                            mListener.onSelected(ItemSelectorView.this, -1, null);
                    }
                });
            }
        });
    }

    public void setItems(List<T> items) {
        mItems = items;
        // Rows are filled by the adapter from mItems, so this must run before show().
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    public void setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // Only a title equal to this exact literal shows the progress spinner.
            if(title.equals("选择打印机")){
                waitingView.setVisibility(View.VISIBLE);
            }else {
                waitingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // An empty list shows nothing.
        if (mItems.size() == 0) return;
        super.show();
        // 30 ms after the window is shown, the container is revealed and slid up from the bottom.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    public ItemSelectorView(Context context) {
        super(context);
    }

    private void hideWithAnim(final Runnable completeRunnable) {
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                // Dismissal comes before completeRunnable, so the caller's callback runs with this
                // picker already closed.
                dismiss();
                if (completeRunnable != null)
                    completeRunnable.run();
            }
        });
    }

    @Override
    protected int getContentView() {
        // Layout id given to the base dialog; it differs from the list-view picker's layout.
        return R.layout.view_item_selector;
    }

    //点击返回键关闭弹窗
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null)
                    mListener.onSelected(ItemSelectorView.this, -1, null);
            }
        });
    }

    /**
     * A closed picker leaves no screen reachable from the static field; one that replaced it keeps
     * it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (instance == this) {
            instance = null;
        }
    }

    public static ItemSelectorView getInstance(){
        return instance;
    }

    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    /**
     * index -1 with a null t means the picker closed without a choice.
     */
    public interface ItemSelectorViewListener<T1> {
        void onSelected(ItemSelectorView dialog, int index, T1 t);
    }

    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(Context context, int resource) {
            super(context, resource, mItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getCount() == 0) return null;
            // Each call inflates a fresh row and shows the item's toString().
            View inflate = getLayoutInflater().inflate(R.layout.item_selector, null);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            tv_title.setText(mItems.get(position).toString());
            return inflate;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if (mItems == null) return 0;
            return mItems.size();
        }
    }
}
