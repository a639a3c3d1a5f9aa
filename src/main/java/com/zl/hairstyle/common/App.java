/*
 * Application class that stores itself in a static field on create and starts the ad SDK through
 * TTAdManagerHolder (init, then start), but only when privacy consent is recorded and this is the
 * main process. It also holds two static values, payWhere and wxName, which other code sets and
 * reads through the static accessors.
 */
package com.zl.hairstyle.common;

import com.renrimex.BaseApplication;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.login.LoginManager;

public class App extends BaseApplication {

    private static App app;
    private static int payWhere;

    private static String wxName = "";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String TX_APP_ID = "YOUR_TX_APP_ID";

    public void initSDK () {
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The SDK starts only in the main process and only when isPrivacyAgreed() is true. Other
        // processes skip it.
        if (LoginManager.getInstance().isPrivacyAgreed() && isMainProcess()){
            initSDK();
        }
    }

    public static int getPayWhere() {
        return payWhere;
    }

    public static String getWxName() {
        return wxName;
    }

    public static App getinst (){
        return app;
    }

    public static void setPayWhere(int payWhere) {
        App.payWhere = payWhere;
    }

    public static void setWxName(String wxName) {
        App.wxName = wxName;
    }
}
