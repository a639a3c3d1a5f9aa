/*
 * Shows the hair design page: a titled activity holding one HairFragment.
 */
package com.zl.hairstyle.module.home.activity;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;

/**
 * The hair design page, opened from the home screen: its content is HairFragment.
 */
public class HairActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_hair;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.hair_design));
        // commit schedules the add rather than running it at once, so the fragment's view appears
        // after initViews returns.
        getSupportFragmentManager().beginTransaction().add(R.id.view_container, new HairFragment()).commit();
    }
}
