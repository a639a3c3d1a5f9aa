/*
 * Object handed to a WebView's JavaScript. Its annotated methods read and write one string stored
 * under the key "js" through ConfigManager, and one of them closes the host activity.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JSAndroid {

    private Activity activity;
    private ConfigManager configManager;

    public JSAndroid(Activity activity){
        this.activity = activity;
    }
    /**
     * 由于安全原因，该注解必须出现,JS调用此方法时需要使用到
     * 返回Android上面设置的一些数据给js
     */
    @JavascriptInterface
    public String giveInformation(String str){
        //给js返回一个设置的值
        configManager = ConfigManager.getInstance(activity);
        return configManager.getString("js");//获取键名js对应的值
    }

    @JavascriptInterface
    public void writeData(String content){
        // Uses the same key as giveInformation, so what JavaScript writes here is what
        // giveInformation later returns.
        configManager = ConfigManager.getInstance(activity);
        configManager.setString("js",content);//以js为键名写入content
    }

    @JavascriptInterface//关闭当前Activity
    public void openAndroid(String content){
        // The content argument is ignored; the call only finishes the activity given to the
        // constructor.
        activity.finish();
    }
}
