/*
 * Shows a modal list of items that slides up from the bottom and reports the user's pick. The
 * picker opened through the static show method is kept in a static field, replacing any earlier
 * one. That method builds a dialog on the context from SytActivityManager.lastOrDefault, wires the
 * caller's callback as listener, then sets title and items before showing. Row taps, background
 * taps, the dismiss text and back all go through hideWithAnim, which slides the container down,
 * dismisses, then calls the listener with the row index and item, or with -1 and null.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.ui.ViewMapping;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;

import java.util.List;

@ViewMapping
@SuppressWarnings("unchecked")
public class ItemSelectorListView<T> extends BaseDialog {
    /**
     * Stays null until setListener; while null, closes report nothing.
     */
    private ItemSelectorListViewListener mListener;
    /**
     * Read by the adapter and by row taps; show() reads its size, so it must be set first.
     */
    private List<T> mItems;
    @BindView(R.id.view_container)
    View mViewContainer;
    /**
     * Context for row text color, set by the adapter's constructor and cleared when the current
     * picker is dismissed.
     */
    private static Context context;
    /**
     * The picker opened by the static show method, or null once it is dismissed.
     */
    private static ItemSelectorListView instance;

    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.waiting_view)
    ProgressBar waitingView;
    @BindView(R.id.lv_numbers)
    ListView mLvNumbers;
    @BindView(R.id.tv_title_dismiss)
    TextView tvTitleDismiss;

    public static boolean isshow() {
        if (instance != null)
            return instance.isShowing();
        return false;
    }

    public static <ItemType> void show(String title, List<ItemType> data, final Action3<ItemSelectorListView, Integer, ItemType> callback) {
        // Null or empty data opens nothing and leaves a current picker in place.
        if (data == null || data.size() == 0) return;
        // An open picker is dismissed first, so a new call replaces it rather than stacking.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance= new ItemSelectorListView(SytActivityManager.lastOrDefault());
        // A null callback still lets the picker open and close, only without notification.
        instance.setListener(new ItemSelectorListViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorListView dialog, int index, ItemType t) {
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
                            mListener.onSelected(ItemSelectorListView.this, i, mItems.get(i));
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
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                    }
                });
            }
        });
        // The dismiss text cancels the same way.
        tvTitleDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null)
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                    }
                });
            }
        });
    }

    public void setItems(List<T> items) {
        mItems = items;

        ViewGroup.LayoutParams params = mLvNumbers.getLayoutParams();
        // More than five items fix the list at 240 dp so it scrolls; otherwise it wraps its rows.
        // Six items give 240 dp converted by UIUtil.dp2px, while three items take only their own
        // height.
        if(mItems.size() > 5) {
            params.height = UIUtil.dp2px(240);
            mLvNumbers.setLayoutParams(params);
        }else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLvNumbers.setLayoutParams(params);
        }
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    public void setTitle(String title) {
        // A blank title hides the separator line and the whole title bar.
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
        if (mItems.size() == 0) return;
        super.show();
        // 30 ms after the window is shown, the container is revealed and slid up from the bottom,
        // posted on the decor view.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    public ItemSelectorListView(Context context) {
        super(context);
    }

    /**
     * Dismissal comes before completeRunnable, so the caller's callback runs with this picker
     * already closed.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null)
                    completeRunnable.run();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_selectorlist;
    }

    //点击返回键关闭弹窗
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null)
                    mListener.onSelected(ItemSelectorListView.this, -1, null);
            }
        });
    }

    /**
     * A closed picker leaves no screen reachable from the static fields; one that replaced it
     * keeps them.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (instance == this) {
            instance = null;
            context = null;
        }
    }

    public static ItemSelectorListView getInstance(){
        return instance;
    }

    public void setListener(ItemSelectorListViewListener listener) {
        mListener = listener;
    }

    /**
     * index -1 with a null t means the picker closed without a choice.
     */
    public interface ItemSelectorListViewListener<T1> {
        void onSelected(ItemSelectorListView dialog, int index, T1 t);
    }

    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(Context context, int resource) {
            super(context, resource, mItems);
            // Assigns the static context that getView uses to resolve the text color.
            instance.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getCount() == 0) return null;


            // Each call inflates a fresh row and styles it centered, black, with 10 dp left
            // padding, showing the item's toString().
            View inflate = getLayoutInflater().inflate(R.layout.item_selector, null);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setPadding(UIUtil.dp2px(10),0,0,0);
            tv_title.setTextColor(ContextCompat.getColor(instance.context, R.color.black));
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
