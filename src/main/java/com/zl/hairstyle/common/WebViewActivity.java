/*
 * Shows a web page whose address either arrives in the launching Intent or, for two fixed document
 * titles, is fetched first. initViews reads the title and url extras and shows the title. For the
 * user-agreement or privacy-policy title it calls getByTitle, which asks LoginManager for the
 * document and builds the url from its id before loadUrl runs. Any other title loads the passed
 * url straight away.
 */
package com.zl.hairstyle.common;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.zl.hairstyle.R;
import com.zl.hairstyle.module.home.model.XieyiInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.LogUtil;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    private String title;
    private String url;


    private void getByTitle() {
        showWaiting(null);
        // The callback hides the waiting indicator in every case. It loads a page only when
        // message is null and a model came back; otherwise nothing is loaded.
        LoginManager.getInstance().getByTitle(title, new Action2<String, XieyiInfoModel>() {
            @Override
            public void run(String message, XieyiInfoModel model) {
                hideWaiting();
                if (message == null && model != null) {
                    url = "http://app.example/article/detail?id=" + model.getId();
                    LogUtil.d("ssssss", url + "");
                    loadUrl();
                }
            }
        });
    }

    private void initParams() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

    }

    /**
     * Turns on DOM storage, JavaScript and zoom, and fits the page to the view's width before
     * loading whatever the url field holds.
     */
    private void loadUrl() {
        webView.getSettings().setDomStorageEnabled(true);//是否保存数据
        webView.getSettings().setJavaScriptEnabled(true);//是否支持js
        webView.getSettings().setSupportZoom(true);//是否可以缩放
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合视图的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局方式
        webView.getSettings().setLoadWithOverviewMode(true);//设置WebView是否适应屏幕
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
        setTitle(title);
        // Requires the title extra. Both fixed titles take the fetch path.
        if (title.equals("用户协议")) {
            getByTitle();
        } else if (title.equals("隐私政策")) {
            getByTitle();
        } else {
            loadUrl();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }
}
