/*
 * Footer row for a paged list that shows one of three panels: a loading spinner, an error panel
 * with a retry button, or a no-more-items message. Each show method hides the other two panels, so
 * one call switches the state. The retry button forwards to the listener passed to setListener,
 * and clicks do nothing until one is set.
 */
package com.zl.hairstyle.control.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class GpListFooterView extends BaseView {
    public interface GpListFooterViewListener {
        public void onRetry();
    }

    private GpListFooterViewListener listener;

    public GpListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list_footer;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The click is checked against listener at click time, so a listener set or replaced after
        // initViews still receives retries.
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public void setListener(GpListFooterViewListener listener) {
        this.listener = listener;
    }

    /**
     * These fields are assigned by GpListFooterView_ViewBinding and set back to null by its
     * unbind, so the show methods need a bound view.
     */
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.view_no_more)
    View viewNoMore;

    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    public void showLoadingMore() {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        viewNoMore.setVisibility(View.GONE);
    }

    public void showNoMore(String tips) {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.VISIBLE);

        // A null or empty tips keeps the text tvNoMore already shows, so GpListView's
        // showNoMore(null) leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tips)) {
            tvNoMore.setText(tips);
        }
    }

    public void showRetryMore() {
        viewError.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.GONE);
    }
}
