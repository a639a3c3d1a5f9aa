/*
 * Builds the headline list in onLoad: a NoticeHeaderView as the list header, a LikeListAdapter
 * whose item taps open an article, an empty view with a retry button, and a first refresh. Only
 * the click callback does anything; the other adapter callbacks are empty.
 */
package com.zl.hairstyle.module.home.activity;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.control.EmptyView;
import com.zl.hairstyle.control.list.GpListView;
import com.zl.hairstyle.control.list.GpMiscListViewAdapter;
import com.zl.hairstyle.module.home.adapter.LikeListAdapter;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.view.NoticeHeaderView;

/**
 * Headlines: the pinned article over the list of the others, paged as the list scrolls. A tapped
 * article opens as the header's does.
 */
public class NewsFragment extends BaseFragment {
    @BindView(R.id.gp_list)
    GpListView gp_list;
    NoticeHeaderView noticeHeaderView;
    LikeListAdapter likeListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onLoad() {
        // The header is created with the application context, not the hosting activity.
        noticeHeaderView = new NoticeHeaderView(UIUtil.getAppContext(), null);
        gp_list.setHeaderView(noticeHeaderView);
        likeListAdapter = new LikeListAdapter();
        likeListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<NoticeInfoModel>() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadEnd(boolean error) {
            }

            @Override
            public void onCmd(int cmd, NoticeInfoModel data) {
            }

            @Override
            public void onClick(NoticeInfoModel data) {
                // Uses the same open routine as the header, so list items and the pinned article
                // behave alike.
                NoticeHeaderView.open(data);
            }

            @Override
            public void onLongClick(NoticeInfoModel data) {
            }
        });
        gp_list.setAdapter(likeListAdapter);
        // The empty view's text means no data and its button means refresh; tapping the button
        // reloads the list.
        gp_list.setEmptyViewProperty("暂无数据", "刷新", new EmptyView.EmptyViewListener() {
            @Override
            public void onClick(EmptyView emptyView) {
                gp_list.refresh();
            }
        });
        // Loads the first page once everything is attached.
        gp_list.refresh();
    }
}
