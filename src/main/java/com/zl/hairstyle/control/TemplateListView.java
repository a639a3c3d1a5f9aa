package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.ClassUtils;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a list of template rows in a LinearLayout by taking each row view from a
 * TemplateListViewAdapter. setAdapter must come before setCount, because setCount rebuilds the
 * container at once. The rebuild asks the adapter for each item, its clickability and its height,
 * and inserts a divider between neighbouring rows. itemViews holds only the rows, so getView can
 * return them by index without counting dividers.
 */
public class TemplateListView extends BaseView {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private TemplateListViewAdapter adapter;
    private int count;
    private List<View> itemViews = new ArrayList<>();

    public TemplateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View addLine() {
        // A divider is a c0-colored view that is one dimen_1_dp high.
        View lineView = new View(getContext());
        lineView.setBackgroundResource(R.color.c0);
        llContainer.addView(lineView);

        UIUtil.setLayoutHeightResource(lineView, R.dimen.dimen_1_dp);

        return lineView;
    }

    private void update() {
        // Each rebuild starts from scratch and drops the old rows and dividers. The adapter must
        // return views that are not attached to another parent, because addView throws for a view
        // that already has one.
        llContainer.removeAllViews();
        itemViews.clear();

        for (int i = 0; i < count; i++) {
            final View view = adapter.getItem(i);
            itemViews.add(view);

            // Copied into a final local so the click listener reports this row's index to
            // adapter.onClick.
            final int index = i;
            boolean isEmpty = ClassUtils.isSubClass(view.getClass(), TemplateEmptyItem.class);

            // Rows that are not clickable get no listener here, but a listener set earlier on a
            // reused view stays in place.
            if (adapter.clickable(i)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onClick(index);
                    }
                });
            }

            llContainer.addView(view);

            int itemHeight = adapter.itemHeight(i);
            // A negative height keeps the row's own layout height. Spacer rows, meaning
            // TemplateEmptyItem or its subclasses as ClassUtils.isSubClass reports, always keep
            // their own height.
            if (itemHeight >= 0 && !isEmpty)
                UIUtil.setLayoutHeight(view, itemHeight);

            // Dividers go only between rows. For example, count 3 gives row, line, row, line, row:
            // five children in all.
            if (i != count - 1)
                addLine();
        }
    }

    public void setCount(int count) {
        this.count = count;

        // A count of 0 just empties the container and the row list.
        update();
    }

    public TemplateListViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_template_list;
    }

    public View getView(int index) {
        // index counts rows only, not dividers. An index out of range throws
        // IndexOutOfBoundsException from the list.
        return itemViews.get(index);
    }

    public void setAdapter(TemplateListViewAdapter adapter) {
        this.adapter = adapter;
    }

    public interface TemplateListViewAdapter {
        View getItem(int index);

        boolean clickable(int index);

        int itemHeight(int index);

        void onClick(int index);
    }
}
