/*
 * Hosts a FragmentTabHost with a single "news" tab backed by NewsFragment, and the tab's tag
 * drives both the toolbar styling and where activity results are sent. initViews publishes the
 * instance, builds the tab, starts an update check, calls getUserInfo and getWxName, styles the
 * toolbar and runs AuthService.getAuth on a background thread. Each tab change goes through
 * updateToolsBar, which records the current tag so onActivityResult can forward results to that
 * tab's fragment. For the permission code it handles, a grant reruns the update check; a denial
 * shows a dialog that either finishes the activity or opens the app's system settings page.
 */
package com.zl.hairstyle.module.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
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
import com.zl.hairstyle.module.home.activity.NewsFragment;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.UpdateUtil;

/**
 * Host screen with a single "news" tab backed by NewsFragment. The latest created instance is kept
 * in a static field for getInstance() until it is destroyed.
 */
public class TouTiaoActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    private long backPressTime = 0;

    // 权限请求code
    private final static int MY_PERMISSIONS_REQUEST = 2;

    /**
     * Written only by updateToolsBar. initTab calls it once, so after initViews this holds "news".
     * onActivityResult reads it to find the fragment.
     */
    private String currentTabTag = "";
    public static boolean isForeground = false;

    /**
     * Set in initViews and cleared in onDestroy, so it refers to the live instance created last.
     */
    private static TouTiaoActivity instance;

    private void initTab() {
        // FragmentTabHost must be set up with its fragment manager and content container before
        // any tab is added.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);
        View tab = createTabItemView("头条", R.drawable.app_menu_news);

        tabHost.addTab(tabHost.newTabSpec("news").setIndicator(tab),
                NewsFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                updateToolsBar(tabId);
            }
        });
        updateToolsBar(tabHost.getCurrentTabTag());
    }
    UserInfoModel userInfoModel;
    @Override
    protected void initViews() {
        super.initViews();
        // Assigned before anything else, so getInstance returns this activity while the calls
        // below are still running.
        instance = this;
        userInfoModel = LoginManager.getInstance().getAccount();

        // initTab runs before the toolbar calls below, so the title and left button set there
        // replace what updateToolsBar chose for the initial tab.
        initTab();
        update();
        getUserInfo();
        getWxName();
        setLightMode(R.color.white);
        setTitle("时尚头条");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);

        // AuthService.getAuth runs on its own thread, off the main thread; its result is not used
        // here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();

    }
    private static final int MY_PERMISSIONS_LOCAL = 1;

    /**
     * The index counts tabs in the order they were added. Only index 0 exists here, and TabHost
     * ignores an index outside the tab count.
     */
    public void setTab(int tab) {
        tabHost.setCurrentTab(tab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FragmentTabHost registers each tab's fragment under that tab's tag, so currentTabTag
        // finds the visible tab's fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTabTag);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {// 通过requestCode判断是哪个申请的回调
            case MY_PERMISSIONS_REQUEST:

                // grantResults数组与权限数组对应; an empty one (an interrupted request) counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    update();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public void onDialogCancel() {
                            TouTiaoActivity.this.finish();
                        }

                        @Override
                        public boolean onClick(Dialog dialog, int button) {
                            // Only button code 2 opens the settings page. Every button returns
                            // true.
                            if (button == 2) {
                                // 设置后返回APP
                                Uri packageURI = Uri.parse("package:com.zl.hairstyle");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // Its result arrives in onActivityResult and is passed to the
                                // current tab's fragment.
                                startActivityForResult(intent, MY_PERMISSIONS_LOCAL);
                            }
                            return true;
                        }
                    });
                }
                // Returning here skips super for the handled code; any other request code falls
                // through to super.
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void update() {
        updateCheck();
    }

    private void updateCheck() {
        // UpdateUtil.checkUpdate runs only when the flag is true and a model is present.
        HomeManager.getInstance().updateAndroid(new Action2<Boolean, UpdataModel>() {
            @Override
            public void run(Boolean aBoolean, UpdataModel updataModel) {
                if (aBoolean & updataModel != null) {
                    UpdateUtil.checkUpdate(TouTiaoActivity.this, updataModel);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    private View createTabItemView(String name, int tagImg) {
        // The inflated view has no parent and is handed to the tab spec as its indicator.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_home_tab_item, null);
        ImageView img = (ImageView) view.findViewById(R.id.img_icon);

        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        img.setImageResource(tagImg);
        tv.setText(name);
        return view;
    }

    /**
     * First resets to light mode with status bar and toolbar shown, then adjusts for the tag. A
     * tag matching none of the four cases keeps that reset state. Example: "news" keeps both bars
     * and sets the title; "home" and "my" hide both bars again.
     */
    public void updateToolsBar(String tag) {
        currentTabTag = tag;
        setLightMode();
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

    /**
     * Returns null before any instance has run initViews, and after that instance is destroyed.
     */
    public static TouTiaoActivity getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance being destroyed from clearing the reference to a newer
        // one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getUserInfo(){
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {

            }
        });
    }

    private void getWxName(){
        HomeManager.getInstance().getWxName(new Action2<String, String>() {
            @Override
            public void run(String errMsg, String wxName) {

            }
        });
    }
}
