/*
 * Hosts a full-screen WebView that loads a fixed https page and answers the page's file-input
 * requests with a gallery image, a camera photo or any openable file. A chooser request stores the
 * page's ValueCallback in mUploadMsg or mUploadMsgForAndroid5, then either showOptions or a direct
 * GET_CONTENT picker runs, asking for a runtime permission first when one is missing.
 * onRequestPermissionsResult resumes the same launch once the permission is granted, and
 * onActivityResult turns the returned intent into uris for the stored callback. Failure and cancel
 * paths end in restoreUploadMsg, so the page gets null instead of waiting.
 */
package com.zl.hairstyle.module.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.utils.ContentUtil;
import com.zl.hairstyle.utils.ImageUtilTaking;
import com.zl.hairstyle.utils.JSAndroid;
import com.zl.hairstyle.utils.LogUtil;
import com.zl.hairstyle.utils.PermissionUtil;

import java.io.File;

/**
 * Acts as its own file-chooser callback: the ReWebChromeClient built in initViews receives this
 * instance, and the two openFileChooserCallBack methods store the page's callback before any
 * picker starts.
 */
public class TakingActivity extends BaseActivity implements ReWebChromeClient.OpenFileChooserCallBack{


    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Uri the camera writes to; it starts as a file uri, is then replaced by a FileProvider
     * content uri, and is reused by onActivityResultAboveL as the answer when the camera returns
     * no intent.
     */
    private Uri imageUri;
    /**
     * Single-uri callback from the older chooser entry; once it has been answered it is set to
     * null so it is not answered twice.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Array callback from the LOLLIPOP entry; it is answered with an array of uris or with null.
     */
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Start page, loaded once at the end of initViews; because it is https, later https links on
     * it stay inside this WebView.
     */
    private String baseUtl = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1?device=android";
    /**
     * Intent that last started the gallery picker, kept so that ImageUtilTaking.retrievePath can
     * read the picked image against it.
     */
    private Intent mSourceIntent;

    /**
     * The plain codes 1 to 3 go to startActivityForResult and are matched in onActivityResult,
     * while the 0x10x codes go to permission requests and are matched in
     * onRequestPermissionsResult, so 2 and 0x102 are never compared.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_PERMISSIONS_CAMERA = 0x102;//6.0相机请求权限的返回码
    private static final int REQUEST_PERMISSIONS_FILE = 0x103;//6.0读写请求权限的返回码
    private static final int REQUEST_PERMISSIONS_ALBUM = 0x101;//6.0读写请求权限的返回码
    private final static int REQUEST_CODE_PICK_IMAGE = 1;
    private final static int REQUEST_CODE_PICK_FILE = 3;

    @Override
    protected int getContentView() {
        return R.layout.activity_taking;
    }


    /**
     * Configures the WebView before the first load: JavaScript with the JSAndroid bridge, DOM
     * storage, zoom and cache-first loading. The WebViewClient is attached before loadUrl so the
     * first navigation already goes through it, while the chrome client is set right after it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        hideToolbar();
        setDarkMode(R.color.blue21);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBlockNetworkImage(false);  // 解决图片不显示 --最后加载图片
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, so a page can
        // show stale content until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Page scripts reach the JSAndroid instance, which holds this activity, as the global
        // object Android.
        webView.addJavascriptInterface(new JSAndroid(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.d("", "onPageFinished");
                if (!TextUtils.isEmpty(webView.getTitle())) {
                } else {
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                LogUtil.d("", "onPageStarted");
                // Uses the outer field rather than the parameter to make the WebView visible as
                // soon as any page starts loading.
                TakingActivity.this.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                LogUtil.d("","onReceivedError: "+error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                LogUtil.d("", "onReceivedSslError");
                // Cancels the load on any certificate error, so a page with an invalid certificate
                // is never shown.
                sslErrorHandler.cancel();
            }

            // Keeps https navigation inside this WebView; any other scheme is handed to the system
            // as an ACTION_VIEW intent, and returning true stops the WebView from loading it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                /* 设置不用系统浏览器打开,直接显示在当前Webview */
                LogUtil.d("","shouldOverrideUrlLoading: "+url);
                if (url.regionMatches(true, 0, "https:", 0, 6)) {
                    webView.loadUrl(url);
                    return false;
                }
                // When no app handles the scheme, startActivity throws ActivityNotFoundException;
                // the catch swallows it and the link does nothing.
                try {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.loadUrl(baseUtl);
        webView.setWebChromeClient(new ReWebChromeClient(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("","onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result answers every pending callback with null before the request
        // code is looked at, which releases the page's file input.
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    // On this path only the array callback is answered.
                    if (mUploadMsgForAndroid5 == null){
                        return;
                    }
                    LogUtil.d("","图片文件地址1: "+data.getData().getPath());
                    // retrievePath turns the picked image into a filesystem path, using the intent
                    // that started the picker; if the path is empty or the file is missing, the
                    // page gets null.
                    String sourcePath = ImageUtilTaking.retrievePath(this, mSourceIntent, data);
                    LogUtil.d("","图片文件地址2: "+sourcePath);
                    if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                        Uri pickedImage = Uri.fromFile(new File(sourcePath));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{pickedImage});
                    } else {
                        restoreUploadMsg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_CODE_PICK_FILE:
                try {
                    // ACTION_GET_CONTENT returns a single uri in getData; when getData is null the
                    // page is answered with null.
                    if (data.getData()!=null){
                        LogUtil.d("","文件地址1: "+data.getData().getPath());
                        // getFilePathFromURI maps the content uri to a path; a null result shows a
                        // toast and answers the page with null.
                        String path = ContentUtil.getFilePathFromURI(this, data.getData());
                        if (path == null) {
                            Toast.makeText(TakingActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            return;
                        }
                        LogUtil.d("","文件地址2: "+path);
                        Uri pickedFile = Uri.fromFile(new File(path));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{pickedFile});
                    } else {
                        restoreUploadMsg();
                    }
                } catch (Exception e) {
                    // Falls back to the uri's own path; with no callback or no uri the page is
                    // told that nothing was picked.
                    if (mUploadMsgForAndroid5 != null && data != null && data.getData() != null) {
                        Uri pickedFile = Uri.fromFile(new File(data.getData().getPath()));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{pickedFile});
                    } else {
                        restoreUploadMsg();
                    }
                    e.printStackTrace();
                }
                break;
            // A camera result is ignored when neither callback is pending.
            case REQUEST_CODE_TAKE_PHOTO:
                if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                    return;
                }
                Uri uri = null;
                if (data != null && resultCode == 2) {
                    uri = data.getData();
                }

                // The array callback takes precedence, and its uris are worked out in
                // onActivityResultAboveL.
                if (mUploadMsgForAndroid5 != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(uri);
                    mUploadMsg = null;
                }
                break;


        }
    }
    //弹窗取消时释放上传回调
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        /**
         * Cancelling the options dialog with back or an outside touch means no picker will run, so
         * the pending callback is answered with null here.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * Builds the array for the LOLLIPOP callback from a camera result. With no returned intent the
     * photo went to imageUri, so that is the answer; otherwise the clip items are collected, and a
     * non-null data string replaces them with one uri. For example, two clip items plus a data
     * string yield a one-element array holding the parsed data string. The callback is then
     * cleared so it is answered only once.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        LogUtil.d("","onActivityResultAboveL");
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && mUploadMsgForAndroid5 != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];

                        for (int i = 0; i < clipData.getItemCount(); ++i) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            mUploadMsgForAndroid5.onReceiveValue(results);
            mUploadMsgForAndroid5 = null;
        }
    }


    /**
     * Answers the pending callback with null and clears it. It handles only one per call: the
     * single-uri callback when set, otherwise the array one.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }


    /**
     * Resumes whatever was waiting on a runtime permission, keyed by the permission request code.
     * Each case counts as granted only when every entry is PERMISSION_GRANTED, and an empty
     * grantResults array leaves granted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.d("","onRequestPermissionsResult: "+requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        switch (requestCode) {
            case REQUEST_PERMISSIONS_ALBUM:
                //判断是否取得SD卡的读写权限
                granted = true;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    try {
                        // Same gallery launch as in showOptions; mSourceIntent is kept for
                        // retrievePath in onActivityResult.
                        mSourceIntent = ImageUtilTaking.choosePicture();
                        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("", e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_PERMISSIONS_CAMERA:
                granted = true;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    try {
                        // The file name is SystemClock.currentThreadTimeMillis, the thread's CPU
                        // time in milliseconds, placed under the external storage root.
                        File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                                SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(imageFile);
                        LogUtil.d("","SDK_INT: "+ Build.VERSION.SDK_INT);
                        LogUtil.d("","使用FileProvider: "+String.valueOf(imageUri));
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths set up for this authority; that lands in the catch, which
                        // answers the page with null.
                        imageUri = FileProvider.getUriForFile(this,"com.example.h5demo.fileprovider",imageFile);
                        ImageUtilTaking.takePicture(this, imageUri, REQUEST_CODE_TAKE_PHOTO);


                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("", e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_PERMISSIONS_FILE:
                granted = true;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    // Same any-type openable picker as the multiple-file branch of
                    // openFileChooserCallBackAndroid5.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    //筛选文件类型为任意类型
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_CODE_PICK_FILE);

                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
        }
    }

    /**
     * 选择列表
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // The accept type is not read, so the same options appear for every kind of input.
        mUploadMsg = uploadFile;
        showOptions();
    }

    /**
     * Stores the array callback and picks a route by chooser mode: single-file mode shows the
     * options dialog, and multiple-file mode goes straight to an any-type picker, asking for
     * READ_EXTERNAL_STORAGE first if it is missing. Returning true tells the WebView that this
     * activity will answer the callback.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
            showOptions();
        } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE){
            boolean havePermission = PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (havePermission) {
                //之前获取到了读写权限
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CODE_PICK_FILE);
            } else {
                //没有读写权限
                PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_FILE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        return true;
    }

    //选择操作的对话框
    public void showOptions() {
        // Builds a cancellable list dialog. Choosing an item checks the permission it needs, then
        // either starts the picker or requests the permission, in which case the launch finishes
        // in onRequestPermissionsResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new TakingActivity.DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 调用系统的相册
                if (which == 0) {
                    // Without READ_EXTERNAL_STORAGE, the gallery launch waits for the
                    // REQUEST_PERMISSIONS_ALBUM case.
                    boolean havePermission = PermissionUtil.isPermissionValid(TakingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (havePermission) {
                        try {
                            mSourceIntent = ImageUtilTaking.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d("", e.getLocalizedMessage());
                            Toast.makeText(TakingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }
                    } else {
                        PermissionUtil.requestPermissions(TakingActivity.this, REQUEST_PERMISSIONS_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE);

                    }
                } else {

                    // Checks only CAMERA before creating the capture file; a missing permission is
                    // requested and then handled in the REQUEST_PERMISSIONS_CAMERA case.
                    boolean havePermission = PermissionUtil.isPermissionValid(TakingActivity.this, Manifest.permission.CAMERA);
                    if (havePermission) {
                        try {
                            File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                            //替换相机解析图片
                            imageUri = Uri.fromFile(imageFile);
                            //关键是这里，这句话之前要添加图片路径来存储图像，不然进入拍照页面后左上角点击X直接返回就没法选择文件
                            //解决方案就是添加uri路径

                            LogUtil.d("","SDK_INT: "+ Build.VERSION.SDK_INT);
                            LogUtil.d("","使用FileProvider: "+String.valueOf(imageUri));
                            // Swaps the file uri for a FileProvider content uri before it is
                            // passed to takePicture.
                            imageUri = FileProvider.getUriForFile(TakingActivity.this,"com.example.h5demo.fileprovider",imageFile);
                            ImageUtilTaking.takePicture(TakingActivity.this, imageUri, REQUEST_CODE_TAKE_PHOTO);

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d("", e.getLocalizedMessage());
                            Toast.makeText(TakingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }
                    } else {
                        PermissionUtil.requestPermissions(TakingActivity.this, REQUEST_PERMISSIONS_CAMERA, Manifest.permission.CAMERA);

                    }
                }
            }
        }).show();
    }

}
