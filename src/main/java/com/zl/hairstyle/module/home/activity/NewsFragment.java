package com.zl.hairstyle.module.home.activity;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseFragment;

public class NewsFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onLoad() {
    }
}
