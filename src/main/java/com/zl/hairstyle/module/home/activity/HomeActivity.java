/*
 * Hosts the main screen's four tabs (home, news, photo, my) in a FragmentTabHost and reshapes the
 * status bar, toolbar and tab strip whenever the tab changes. initViews stores the static
 * instance, reads the saved account, builds the tabs, starts the update check, asks for user info
 * and a name, and runs AuthService.getAuth on a background thread. updateToolsBar records the
 * current tab's tag, and activity results and permission results that this class does not handle
 * itself are forwarded to the fragment with that tag. Leaving by Back needs two presses within two
 * seconds.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.ToastUtil;
import com.zl.hairstyle.utils.UpdateUtil;

public class HomeActivity extends BaseActivity {


    /**
     * Time in milliseconds of the last Back press; starting at 0 makes the first press always show
     * the hint.
     */
    private long backPressTime = 0L;


    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;

    UserInfoModel userInfoModel;

    private static final int MY_PERMISSIONS_LOCAL = 1;
    private static final int MY_PERMISSIONS_REQUEST = 2;

    /**
     * Set in initViews and handed out by getInstance so other code can reach the running home
     * screen.
     */
    private static HomeActivity instance;

    /**
     * Tag of the visible tab, which FragmentTabHost also uses as the fragment tag, so it can look
     * up the fragment that results are forwarded to.
     */
    private String currentTabTag = "";

    private View createTabItemView(String tabName, int iconId) {
        // Inflated without a parent because the tab host attaches the view itself as the tab
        // indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
        ImageView imageView = view.findViewById(R.id.img_icon);
        TextView textView = view.findViewById(R.id.tv_name);
        imageView.setImageResource(iconId);
        textView.setText(tabName);
        return view;
    }

    private void initTab() {
        // setup must run before any addTab; fragments for the tabs are placed in view_container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);

        View itemHome = createTabItemView("首页", R.drawable.app_menu_home);
        // These tag strings must match the ones tested in updateToolsBar, or a tab gets no toolbar
        // setup.
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(itemHome), HomeFragment.class, null);

        View itemNews = createTabItemView("头条", R.drawable.app_menu_news);
        tabHost.addTab(tabHost.newTabSpec("news").setIndicator(itemNews), NewsFragment.class, null);

        View itemPhoto = createTabItemView("图库", R.drawable.app_menu_photo);
        tabHost.addTab(tabHost.newTabSpec("photo").setIndicator(itemPhoto), Photo1Fragment.class, null);

        View itemMy = createTabItemView("我的", R.drawable.app_menu_my);
        tabHost.addTab(tabHost.newTabSpec("my").setIndicator(itemMy), MyFragment.class, null);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateToolsBar(tabId);
            }
        });
        // The change listener does not fire for the tab that is current at start, so this call
        // applies the first tab's bar state.
        updateToolsBar(tabHost.getCurrentTabTag());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        super.initViews();

        instance = this;

        userInfoModel = LoginManager.getInstance().getAccount();
        initTab();

        requestPermission();
        getUserInfo();
        getWxName();
        // getAuth runs on its own thread so it does not block the UI thread; nothing here waits
        // for it.
        new Thread(new Runnable() {
            public void run() {
                AuthService.getAuth();
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the fragment of the visible tab, for example a picture picked from
        // the home tab.
        getSupportFragmentManager().findFragmentByTag(currentTabTag).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 1500 ms close the screen, while presses at 0 ms and 2500 ms
        // only show the hint again, because the time is stored after either branch.
        if (System.currentTimeMillis() - backPressTime > 2000) {
            ToastUtil.show("再按一次退出程序");
        } else {
            super.onBackPressed();
        }
        backPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onLeftBtnClick(View view) {
        // Ignores the tap when BaseActivity reports it as a double click.
        if (!isNoDoubleClick()) {
            return;
        }
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first entry of grantResults is checked, so the request is treated as a single
        // permission.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限
                update();
            } else {
                //拒绝权限
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int btn) {
                        // 2: the "去打开" button
                        if (btn == 2) {
                            // Opens this app's system settings page; its result comes back with
                            // MY_PERMISSIONS_LOCAL and is passed on to the visible tab's fragment
                            // by onActivityResult.
                            Uri packageURI = Uri.parse("package:com.zl.hairstyle");

                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);

                            startActivityForResult(intent, MY_PERMISSIONS_LOCAL);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        // Dismissing the permission dialog closes the home screen.
                        finish();
                    }
                });
            }
        } else {
            // Every other request code belongs to a tab's fragment, so it is passed to the one
            // currently shown.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            getSupportFragmentManager().findFragmentByTag(currentTabTag).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updateToolsBar(String tag) {
        // Status bar and toolbar are first shown, then each tab hides what it does not use, so no
        // tab inherits the previous tab's hidden state.
        this.currentTabTag = tag;
        setLightMode();
        showStatus();
        showToolbar();
        if ("home".equals(tag)) {
            // The home tab hides the tab strip; the other three tabs show it.
            ll_tabs.setVisibility(View.GONE);
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        } else if ("news".equals(tag)) {
            ll_tabs.setVisibility(View.VISIBLE);
            showStatus();
            showToolbar();
            setTitle("头条");
        } else if ("photo".equals(tag)) {
            ll_tabs.setVisibility(View.VISIBLE);
            showStatus();
            showToolbar();
            // The photo tab is the only one that clears the left toolbar button.
            setLeftBtn(null);
            setTitle("发型图库");
        } else if ("my".equals(tag)) {
            ll_tabs.setVisibility(View.VISIBLE);
            hideToolbar();
            hideStatus();
            setTransparentForImageView();
        }
    }

    public static HomeActivity getInstance() {
        return instance;
    }

    private void getUserInfo() {
        // The callback is empty, so the result of this request has no effect in this class.
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String errorMessage) {
            }
        });
    }

    private void getWxName() {
        HomeManager.getInstance().getWxName(new Action2<String, String>() {
            @Override
            public void run(String errorMessage, String wxName) {
            }
        });
    }


    private void requestPermission() {
        // No permission is requested here; this goes straight to the update check.
        update();
    }

    private void update() {
        updateCheck();
    }

    private void updateCheck() {
        HomeManager.getInstance().updateAndroid(new Action2<Boolean, UpdataModel>() {
            @Override
            public void run(Boolean success, UpdataModel updataModel) {
                // The update dialog logic runs only when the request succeeded and returned a
                // model.
                if (success & updataModel != null) {
                    UpdateUtil.checkUpdate(HomeActivity.this, updataModel);
                }
            }
        });
    }

    public void setTab(int i) {
        // Indexes follow the order tabs were added: 0 home, 1 news, 2 photo, 3 my.
        tabHost.setCurrentTab(i);
    }


}
