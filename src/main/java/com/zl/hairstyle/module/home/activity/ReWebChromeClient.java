/*
 * Passes a WebView's file-picker requests to an OpenFileChooserCallBack. Both the single-Uri form
 * used by older WebViews and the Uri-array onShowFileChooser form go straight to the callback,
 * which must later answer the ValueCallback it was given.
 */
package com.zl.hairstyle.module.home.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a web page's file input to the screen that shows the page.
 */
public class ReWebChromeClient extends WebChromeClient {

    private final OpenFileChooserCallBack callBack;

    public ReWebChromeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called by the WebView of Android 4.1 to 4.4 (not part of the public API).
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // capture is dropped; only the accept type reaches the callback.
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the callback took the request and will call
        // filePathCallback itself.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
