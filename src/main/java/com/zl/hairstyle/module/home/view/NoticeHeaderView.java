package com.zl.hairstyle.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.utils.ImageViewUtil;

/**
 * Header for the top article. It is hidden when no article is loaded, and tapping it opens
 * the article page in WebViewActivity.
 */
public class NoticeHeaderView extends BaseView implements View.OnClickListener{
    NoticeInfoModel noticeInfoModel;
    @Override
    protected int getContentView() {
        return R.layout.view_notice_header;
    }

    @Override
    protected void initViews() {
        super.initViews();


    }

    @Override
    protected void onLoad() {
        super.onLoad();
        refresh();
    }

    public NoticeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.tv_title_top)
    TextView tv_title_top;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    private void getOperateViewInfoList() {
        HomeManager.getInstance().getArticleTop(new Action2<String, NoticeInfoModel>() {
            @Override
            public void run(String errMsg, NoticeInfoModel noticeInfoModel) {
                // A null errMsg counts as success. On failure the previously loaded model is kept,
                // and the view is redrawn either way.
                if (errMsg == null) {
                    NoticeHeaderView.this.noticeInfoModel = noticeInfoModel;
                }
                initNotice();
            }
        });
    }



    public void refresh() {
        getOperateViewInfoList();
    }

    private void initNotice() {
        // With no model the whole rel_top block is hidden.
        if (noticeInfoModel == null) {
            rel_top.setVisibility(GONE);
        }else {
            rel_top.setVisibility(VISIBLE);
            tv_title_top.setText(noticeInfoModel.getTitle());
            ImageViewUtil.setScaleUrlGlide(img_top, "http://app.example"+noticeInfoModel.getCover());
        }
    }
    /**
     * Clicks on rel_top arrive through the binding's debounced listener.
     */
    @Override
    @OnClick({R.id.rel_top})
    public void onClick(View v) {
        if (v.getId() == R.id.rel_top) {
            open(noticeInfoModel);

        }
    }

    /**
     * Opens the article page: the title, an article URL built from the model id, and the model
     * itself go to the web screen.
     */
    public static void open(NoticeInfoModel noticeInfoModel) {
        SytActivityManager.startNew(WebViewActivity.class,"title","头条","url", "http://app.example/Article?id="+noticeInfoModel.getId(),"noticeInfoModel",noticeInfoModel);
    }
}
