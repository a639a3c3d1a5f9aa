/*
 * Runs the main screen. initViews records the activity in the static instance and builds a tab
 * host with one tab, "photo", backed by Photo1Fragment. It then styles the toolbar, sends the
 * account, nickname and update requests, and calls AuthService.getAuth on a new thread. Each tab
 * change passes through updateToolsBar, which stores currentTabTag; onActivityResult hands results
 * to the fragment under that tag. When request code 2 is granted, the update check runs again;
 * when it is denied, a dialog offers the app settings page or closes the screen.
 */
package com.zl.hairstyle.module.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.activity.Photo1Fragment;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.UpdateUtil;

/**
 * Home screen with a bottom tab bar. initViews stores this activity in a static field, and
 * getInstance returns it until it is destroyed.
 */
public class FaXinActivity extends BaseActivity {

    /**
     * Request code for the settings page opened from the denial dialog. That result comes back
     * through onActivityResult and is forwarded to the current tab's fragment like any other.
     */
    private static final int MY_PERMISSIONS_LOCAL = 1;
    private static final int MY_PERMISSIONS_REQUEST = 2;

    /**
     * Assigned in initViews and cleared in onDestroy. getInstance returns null until an activity
     * has run initViews, and again once that activity is destroyed.
     */
    private static FaXinActivity instance;

    /**
     * Filled in by FaXinActivity_ViewBinding, which throws if the layout lacks either id.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;//下面tab条

    UserInfoModel userInfoModel;

    /**
     * 再按退出时间
     */
    private long backPressTime = 0;

    /**
     * 当前tab
     */
    private String currentTabTag = "";

    public static boolean isForeground = false;

    private View createTabItemView(String name, int icon) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
        ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        img_icon.setImageResource(icon);
        tv_name.setText(name);

        return view;
    }

    private void initTab() {
        // setup must come before addTab. Fragments are placed in view_container through this
        // activity's support fragment manager.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);
        {
            View view = createTabItemView("图库", R.drawable.app_menu_photo);
            // "photo" is the tag updateToolsBar matches, and Photo1Fragment is made with no
            // arguments.
            tabHost.addTab(tabHost.newTabSpec("photo").setIndicator(view), Photo1Fragment.class, null);
        }
        //底部导航栏切换事件
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                updateToolsBar(tag);
            }
        });
        //更新标题与背景
        updateToolsBar(tabHost.getCurrentTabTag());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Set first so getInstance already returns this activity while the rest of setup runs.
        FaXinActivity.instance = this;
        userInfoModel = LoginManager.getInstance().getAccount();

        initTab();

        update();

        getUserInfo();

        getWxName();

        // These run after initTab, so they override the first tab's styling. setLeftBtn restores
        // the left icon that updateToolsBar cleared for "photo", and it stays until updateToolsBar
        // runs again.
        setLightMode(R.color.white);
        setTitle("发型图库");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);
        // getAuth runs off the main thread, on a new thread for every initViews, and its result is
        // not used here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FragmentTabHost tags each fragment with its tab tag, so this reaches the fragment of the
        // tab last passed to updateToolsBar.
        getSupportFragmentManager().findFragmentByTag(currentTabTag).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 2 is handled here, and other codes go to the base class. When the
        // permission is granted, the update check runs again; an empty result, as after an
        // interrupted request, counts as denied.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                update();
            else {
                // When which is 2, the app's details page opens in system settings, and the
                // listener returns true for any button. Cancelling the dialog finishes this
                // activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if (which == 2) {
                            // 自带系统Intent
                            Uri packageURI = Uri.parse("package:com.zl.hairstyle");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, MY_PERMISSIONS_LOCAL);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        FaXinActivity.this.finish();
                    }
                });
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resets to light mode with the status bar and toolbar shown, then adjusts by tag; a tag that
     * matches none of the branches keeps that default. For "photo", the left button is cleared and
     * the title is set.
     */
    public void updateToolsBar(String tag) {
        currentTabTag = tag;
        setLightMode();
        //默认全白显示不隐藏
        showStatus();
        showToolbar();

        if ("home".equals(tag)) {
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        } else if ("news".equals(tag)) {
            showStatus();
            showToolbar();
            setTitle("头条");
        } else if ("photo".equals(tag)) {
            showStatus();
            showToolbar();
            setLeftBtn(null);
            setTitle("发型图库");
        } else if ("my".equals(tag)) {
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        }
    }


    //返回单例
    public static FaXinActivity getInstance() {
        return FaXinActivity.instance;
    }


    /**
     * 获取账户信息
     */
    private void getUserInfo() {
        // The callback ignores both success and message, so nothing on this screen changes when it
        // returns.
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {

            }
        });
    }

    /**
     * 获取授权昵称
     */
    private void getWxName() {
        // As with getUserInfo, the callback discards errMsg and wxName.
        HomeManager.getInstance().getWxName(new Action2<String, String>() {
            @Override
            public void run(String errMsg, String wxName) {
            }
        });
    }


    /***
     * 查询更新
     */
    private void update() {
        updateCheck();
    }

    private void updateCheck() {
        HomeManager.getInstance().updateAndroid(new Action2<Boolean, UpdataModel>() {
            @Override
            public void run(Boolean success, UpdataModel model) {
                // With & both sides are evaluated. checkUpdate runs only when success is true and
                // a model came back.
                if (success & model != null) {
                    UpdateUtil.checkUpdate(FaXinActivity.this, model);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer FaXinActivity may have set instance before this one is destroyed; the check
        // keeps that newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置整个布局的tab选中
     */
    public void setTab(int index) {
        // The index follows the order in which tabs were added, so 0 is "photo"; TabHost ignores
        // an index outside the tab count.
        tabHost.setCurrentTab(index);
    }
}
