/*
 * Hosts a screen with a single "my" tab that shows MyFragment in a FragmentTabHost, and sets the
 * toolbar and status bar whenever the tab changes. initViews reads the stored account, builds the
 * tab, starts an update check, requests user info and a wx name, styles the toolbar, and fetches
 * authorization on a background thread. The static instance field exposes the live activity until
 * onDestroy clears it. Activity results go to the current tab's fragment, and a denied permission
 * for request code 2 leads to a dialog offering the app's settings page.
 */
package com.zl.hairstyle.module.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.zl.hairstyle.module.home.activity.MyFragment;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.UpdateUtil;

public class PersonActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    private long backPressTime = 0;

    public static boolean isForeground = false;

    /**
     * Tag of the visible tab, written by updateToolsBar and read by onActivityResult to find the
     * fragment; empty until initTab runs.
     */
    private String currentTabTag = "";

    UserInfoModel userInfoModel;
    private static PersonActivity instance;

    /**
     * Request code for the app details settings page opened from the permission dialog; that
     * result is forwarded to the tab fragment.
     */
    private static final int MY_PERMISSIONS_LOCAL = 1;


    /**
     * Request code matched in onRequestPermissionsResult; a grant reruns the update check.
     */
    private static final int MY_PERMISSIONS_REQUEST = 2;


    /**
     * Inflates with a null parent so the tab host attaches the view itself; tabTag here is only
     * the visible label, not the tag given to newTabSpec.
     */
    private View createTabItemView(String tabTag, int resNormal) {
        View tabItem = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
        ImageView img_icon = (ImageView) tabItem.findViewById(R.id.img_icon);
        TextView tv_name = (TextView) tabItem.findViewById(R.id.tv_name);
        img_icon.setImageResource(resNormal);
        tv_name.setText(tabTag);
        return tabItem;
    }

    private void initTab() {

        // setup must run before addTab; tab fragments are placed into view_container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);


        View mytab = createTabItemView("我的", R.drawable.app_menu_my);
        // The tag "my" is what updateToolsBar compares against, and MyFragment is created with
        // null arguments.
        tabHost.addTab(tabHost.newTabSpec("my").setIndicator(mytab), MyFragment.class, null);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateToolsBar(tabId);

            }
        });

        // The listener fires only on later changes, so the first tab's bar state, and
        // currentTabTag, are applied directly.
        updateToolsBar(tabHost.getCurrentTabTag());
    }


    @Override
    protected void initViews() {
        super.initViews();

        // Holds this activity for getInstance; onDestroy clears it.
        instance = this;

        userInfoModel = LoginManager.getInstance().getAccount();
        initTab();

        //跟新APK，检查版本号
        update();
        //获取用户信息
        getUserInfo();

        //获取wx昵称
        getWxName();

        setLightMode(R.color.white);

        // These run after initTab, so they undo updateToolsBar("my"), which hid the toolbar and
        // status bar, leaving both shown with this title and left button.
        setTitle("个人中心");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);

        //设置授权
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a plain thread to keep the call off the main thread; nothing waits for
                // it or stops it when the activity finishes.
                AuthService.getAuth();
            }
        }).start();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tab host registers fragments under their tab tags, so with "my" current this finds
        // MyFragment, including for the settings page result.
        Fragment fragment = fragmentManager.findFragmentByTag(currentTabTag);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST:
                // Only the first result is read, so this request is expected to carry a single
                // permission; once granted, the update check runs again. An empty result, as after
                // an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    update();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // Only which equal to 2 opens the settings page for package
                            // com.zl.hairstyle.
                            if (which == 2) {
                                Uri uri = Uri.parse("package:" + "com.zl.hairstyle");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivityForResult(intent, MY_PERMISSIONS_LOCAL);
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                            // Cancelling the dialog closes the activity instead of continuing
                            // without the permission.
                            finish();
                        }
                    });
                }
                return;

        }
        // Request codes other than MY_PERMISSIONS_REQUEST go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void updateToolsBar(String tabTag) {

        currentTabTag = tabTag;

        // Resets to light mode with status bar and toolbar shown; "home" and "my" then hide both,
        // and unknown tags keep this default.
        setLightMode();
        showStatus();
        showToolbar();

        if ("home".equals(tabTag)) {
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        }
        else if ("news".equals(tabTag)) {
            showStatus();
            showToolbar();
            setTitle("头条");

        } else if ("photo".equals(tabTag)) {
            showStatus();
            showToolbar();
            setLeftBtn(null);
            setTitle("发型图库");
        } else if ("my".equals(tabTag))
        {
            hideToolbar();
            hideStatus();
            setTransparentForImageView();

        }
    }


    /**
     * Returns the activity set in initViews, or null before that or after onDestroy.
     */
    public static PersonActivity getInstance() {

        return instance;
    }


    private void getUserInfo() {
        // The callback is empty, so neither success nor the error message is acted on here.
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean val, String errMsg) {
            }
        });
    }

    private void getWxName() {
        HomeManager.getInstance().getWxName(new Action2<String, String>() {
            // Parameter order here is error message first, then the name; the callback ignores
            // both.
            @Override
            public void run(String errMsg, String wxName) {
            }
        });
    }

    //升级版本助手
    private void update() {
        updateCheck();
    }

    //获取更新信息
    private void updateCheck() {
        HomeManager.getInstance().updateAndroid(new Action2<Boolean, UpdataModel>() {
            @Override
            public void run(Boolean val, UpdataModel model) {
                // An update check runs only when the call reports success and returns a model; &
                // evaluates both sides.
                if (val & (model != null)) {
                    UpdateUtil.checkUpdate(PersonActivity.this, model);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the field only if it still points here, so a newer PersonActivity that set
        // instance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 切换到指定标签
     *
     * @param tab 标签索引
     */
    public void setTab(int tab) {
        // Index 0 is the "my" tab, the only tab added in initTab.
        tabHost.setCurrentTab(tab);
    }

}
