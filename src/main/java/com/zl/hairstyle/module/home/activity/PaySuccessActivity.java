/*
 * Shows a confirmation screen that displays the account name from App.getWxName() and, when the
 * copy button is tapped, puts that name on the clipboard and opens another app's launcher
 * activity. initViews fills the text view after the layout is bound. onClick reaches btn_copy
 * through the binding class below.
 */
package com.zl.hairstyle.module.home.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.BaseApplication;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.utils.ToastUtil;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_wxid)
    TextView tv_wxid;
    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success;
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("");
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        tv_wxid.setText(App.getWxName());
    }
    @Override
    @OnClick({R.id.btn_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) BaseApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with "" turns a null name into the text "null", so setText never
                // receives null.
                cmb.setText(App.getWxName() + "");
                ToastUtil.show("微信号已复制");
                // The explicit component names a fixed package and activity.
                // FLAG_ACTIVITY_NEW_TASK starts that activity in its own task rather than on top
                // of this screen.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                Intent intent = new Intent();
                intent.setComponent(cmp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
