/*
 * Shows a photo feed: a banner filled from one top picture, a two-column GpGridView whose taps
 * open PhotoDetailActivity, and a staggered RecyclerView fed page by page through HomeManager.
 * onLoad sets up the grid and starts its refresh. getPictureNotTop fetches the banner and a page
 * of 10 items. On its first success it calls initAdapter, which builds the RecyclerView and
 * registers the refresh and load-more listeners that call getPictureNotTop again. The shared state
 * is picInfoModels, which holds the latest page, and pageNo, the page to request.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.list.grid.EmptyGridView;
import com.zl.hairstyle.control.list.grid.GpGridView;
import com.zl.hairstyle.control.list.grid.GpMiscGridViewAdapter;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.adapter.DemoAdapter;
import com.zl.hairstyle.module.home.adapter.PicGridItemAdapter;
import com.zl.hairstyle.module.home.adapter.StaggeredDividerItemDecoration;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.view.PicHeaderView;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.SytStringFormatUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Photo1Fragment extends BaseFragment {
    private DemoAdapter adapter;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.lin_top_banner)
    LinearLayout lin_top_banner;
    @BindView(R.id.tv_banner_title)
    TextView tv_banner_title;
    /**
     * isFirst stays true until the first successful page. That page goes through initAdapter,
     * because adapter is still null until then.
     */
    private boolean isFirst = true;
    List<PicInfoModel> picInfoModels = new ArrayList<>();
    @BindView(R.id.gp_list)
    GpGridView gp_list;
    PicHeaderView picHeaderView;
    PicGridItemAdapter picGridItemAdapter;
    PicInfoModel bannerPicInfoModel;
    /**
     * pageNo starts at 0. A refresh resets it to 1, and each load-more adds 1 before its request,
     * so the first load-more after a refresh asks for page 2.
     */
    private int pageNo;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView rv_waterfall;

    @Override
    protected int getContentView() {
        return R.layout.fragment_photo1;
    }

    @Override
    protected void onLoad() {
        picHeaderView = new PicHeaderView(UIUtil.getAppContext(), null);
        gp_list.setHeaderView(picHeaderView);
        gp_list.setNumColumns(2);
        picGridItemAdapter = new PicGridItemAdapter();
        picGridItemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<PicInfoModel>() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLongClick(PicInfoModel item) {

            }

            // The whole PicInfoModel is passed as the "picInfoModel" extra, and
            // PhotoDetailActivity reads it back by that key, so the two strings must match.
            @Override
            public void onClick(PicInfoModel item) {
                //跳转到详情
                SytActivityManager.startNew(PhotoDetailActivity.class, "picInfoModel", item);
            }

            @Override
            public void onLoadEnd(boolean empty) {

            }
        });
        gp_list.setAdapter(picGridItemAdapter);
        gp_list.setEmptyViewProperty("暂无数据", "刷新", new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView emptyView) {
                gp_list.refresh();
            }
        });
        gp_list.refresh();
    }


    void setBanner() {
        // When no banner is available, for example after a failed first fetch, the previous title
        // and image are left unchanged.
        if (bannerPicInfoModel == null) return;
        SytStringFormatUtil.setTextContent(tv_banner_title, bannerPicInfoModel.getTitle());
        ImageViewUtil.setScaleUrlGlide(img_banner, bannerPicInfoModel.getCover());
    }

    /**
     * 查询轮播图
     */
    private void getPictureTop() {
        HomeManager.getInstance().getPictureTop(new Action2<String, PicInfoModel>() {
            @Override
            public void run(String err, PicInfoModel data) {
                // On error the previous bannerPicInfoModel is kept, so setBanner redraws the last
                // good banner, or does nothing if none has arrived yet.
                if (err == null) {
                    bannerPicInfoModel = data;
                }
                setBanner();
            }
        });
    }

    /**
     * 分页查询
     */

    private void getPictureNotTop(final boolean isPull, int current, final RefreshLayout refreshLayout) {
        // Every page request, including each load-more, also fetches the banner again.
        getPictureTop();
        HomeManager.getInstance().getPictureNotTop("", current, 10, new Action2<String, List<PicInfoModel>>() {

            @Override
            public void run(String err, List<PicInfoModel> data) {
                if (err == null) {
                    // picInfoModels holds only the page just received. Items build up in the
                    // adapter through addData, which inserts at getItemCount, after every existing
                    // item.
                    picInfoModels = data;
                    if(isFirst){
                        isFirst = false;
                        initAdapter();
                    }else{
                        // isPull tells the two cases apart. A pull-to-refresh replaces all items
                        // and ends the refresh indicator; a load-more appends items and ends the
                        // load-more indicator.
                        if (isPull) {
                            adapter.replaceAll(picInfoModels);
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.addData(adapter.getItemCount(), picInfoModels);
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else if (isPull) {
                    // A failed page still ends the pull or load-more it answers.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    void initAdapter(){
        // These two views are looked up here rather than bound by the binding class. getView()
        // must be non-null, so this may run only while the fragment's view exists.
        refreshlayout= getView().findViewById(R.id.refreshlayout);
        rv_waterfall= getView().findViewById(R.id.rv_waterfall);
        rv_waterfall.setHasFixedSize(true);
        rv_waterfall.setItemAnimator(null);
        final StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items to close gaps between the two
        // columns; the scroll listener below does that by hand.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setLayoutManager(layoutManager);
        StaggeredDividerItemDecoration decoration=new StaggeredDividerItemDecoration(getActivity(),10f,2);
        rv_waterfall.addItemDecoration(decoration);
        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // There is one slot per span: findFirstCompletelyVisibleItemPositions writes each
                // column's first fully visible position into this array.
                int[] firstVisibleItems=new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with position 1 fully visible at the top of either
                    // column, the list is near its start. invalidateSpanAssignments then makes the
                    // manager assign items to columns again, which closes any gaps left above.
                    if(firstVisibleItems[0] == 1||firstVisibleItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        adapter=new DemoAdapter();
        rv_waterfall.setAdapter(adapter);
        adapter.replaceAll(picInfoModels);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getPictureNotTop(true, pageNo, refreshLayout);
            }

        });
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo += 1;
                getPictureNotTop(false, pageNo, refreshLayout);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
