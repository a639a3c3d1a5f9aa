/*
 * Checks a remote XML description of the latest release, offers an update dialog, then downloads
 * and installs the APK. checkUpdate starts a thread that fetches and parses the XML into hashMap.
 * It compares the parsed version with the installed versionCode and posts a message to handler,
 * which shows a forced or an optional notice. Choosing to update opens a progress dialog and
 * starts a second thread. That thread streams the file under savePath and posts progress and
 * finish messages, and installApk then hands the file to the package installer. hashMap and
 * savePath are shared across these threads, so each step needs the one before it to have run.
 */
package com.zl.hairstyle.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.AlertDialog;
import com.zl.hairstyle.control.AlertDialogBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateVerHelper {

    /**
     * Type passed to the XML parser; the checkUpate constructor sets it on the caller's thread and
     * run reads it.
     */
    private String mUserType;

    /**
     * Message codes for handler; the handler also acts on the literal 4, while 5 reaches its
     * default branch and does nothing.
     */
    public final int DOWNLOAD = 1;
    public final int DOWNLOAD_FINISH = 2;
    public final int READ_XML = 3;

    public Context context;

    /**
     * When true, a check that finds no newer version shows the 'already latest' dialog; the
     * one-argument constructor leaves it false.
     */
    private boolean isTip;
    /**
     * Fields parsed from the release XML; version, update, updateState, url and name are read from
     * it, and it stays null until a parse succeeds.
     */
    public HashMap<String, String> hashMap;
    // 下载包保存路径
    public String savePath;

    private TextView tvTitle;

    /**
     * Read by the download loop after each chunk is written; setting it true ends the loop before
     * the next read.
     */
    public boolean cancelUpdate = false;

    // 进度条
    private ProgressBar progressBar;
    private Dialog downloadDialog;
    /**
     * Percentage written by the download thread and read by the handler when a DOWNLOAD message
     * arrives.
     */
    public int progress;

    public UpdateVerHelper() {

    }   // 构造方法

    public UpdateVerHelper(Context context, boolean isTip) {
        this.context = context;
        this.isTip = isTip;
    }

    public UpdateVerHelper(Context context) {
        this.context = context;
    }

    /**
     * Built with no looper argument, so it binds to the looper of the constructing thread; the
     * helper must be created on a thread with a looper, normally the main one, because the handler
     * touches views and dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    progressBar.setProgress(progress);
                    tvTitle.setText("正在更新,请稍后 (" + progress + "%)");
                    break;
                case DOWNLOAD_FINISH:
                    installApk();   // 安装文件
                    break;
                case READ_XML:
                    // Uses contains rather than equals, so any value holding 'true' selects the
                    // non-cancellable notice.
                    if (hashMap.get("update").contains("true")) {
                        showNoticeDialogNoCannel();
                    } else {
                        showNoticeDialog();
                    }

                    break;
                case 4:
                    final AlertDialog alertMsg = new AlertDialog(context);
                    alertMsg.setContent("已经是最新版本");
                    alertMsg.setTitle("提示");
                    alertMsg.setSingleMode("确定");
                    alertMsg.show();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 版本号比较
     *
     * @return 是否需要更新
     */
    private boolean isUpdate(InputStream is, String type) {
        // getVersionCode returns 0 when the lookup fails, so then any server version above 0
        // counts as newer.
        int versionCode = getVersionCode(context);
        System.out.println("版本号：" + versionCode);

        ParseXmlService service = new ParseXmlService();
        try {
            // A parse failure leaves hashMap as it was, null on a first check, which the test
            // below treats as no update.
            hashMap = service.parseXml(is, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: server version '12' against installed 11 gives true; a missing or non-numeric
        // version throws NumberFormatException, which run catches and prints.
        return hashMap != null && Integer.valueOf(hashMap.get("version")) > versionCode;
    }

    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Reads the versionCode of this app's own installed package.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取更新文件信息
     */
    public boolean getVersionFromXML(String path, String type) throws Exception {
        // A blocking GET, so it must run off the main thread as checkUpate does; only a 200
        // response is parsed, and any other status returns false without reading the body.
        URL url = new URL(path);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(5 * 1000); // 设置超时间为5秒
        conn.setRequestMethod("GET"); // 设置请求方式

        if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
            InputStream is = conn.getInputStream(); //根据输入 流获取网页内容
            return isUpdate(is, type);
        }

        return false;
    }

    /**
     * 检查更新
     *
     * @param path
     */
    public void checkUpdate(String path, String type) {
        // Returns at once; the outcome arrives later as a handler message.
        new checkUpate(path, type).start();
    }

    private class checkUpate extends Thread {

        private String xmlPath;

        public checkUpate(String path, String type) {
            xmlPath = path;
            mUserType = type;
        }

        public void run() {
            try {
                // Any exception here is printed and no message is sent, so no dialog appears.
                boolean value = getVersionFromXML(xmlPath, mUserType);
                // true gives the notice dialog; false with isTip off sends 5, which the handler
                // ignores; false with isTip on sends 4, the 'already latest' dialog.
                if (value) {
                    handler.sendEmptyMessage(READ_XML);     // 发送消息
                } else if (value == false && isTip == false) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(4);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 不强制更新
     */
    private void showNoticeDialog() {

        //从xml文件中读出更新内容提示
        String stringTemp = hashMap.get("updateState");
        // Lines in updateState are separated by ':' and rejoined with newlines, e.g. 'a:b:c'
        // becomes 'a\nb\nc' with no trailing newline.
        String[] array = stringTemp.split(":");
        stringTemp = "";
        for (int i = 0; i < array.length; i++) {
            if (array.length == i + 1) {
                stringTemp += array[i];
            } else {
                stringTemp += array[i] + "\n";
            }
        }

        AlertDialog alertMsg = new AlertDialog(context);
        alertMsg.setTitle("");
        alertMsg.setContent("更新内容：\n" + stringTemp);
        alertMsg.setLeftRightMode("更新", "暂不更新");

        alertMsg.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public void onDialogCancel() {

            }

            @Override
            public boolean onClick(Dialog dialog, int id) {
                // Only the button reporting id 1 starts the download; any other id does nothing
                // here.
                if (id == 1) {
                    showDownloadDialog();   // 显示下载进度
                }

                return true;
            }
        });

        alertMsg.show();
    }

    /**
     * 强制更新不能取消
     */
    private void showNoticeDialogNoCannel() {

        //从xml文件中读出更新内容提示
        String stringTemp = hashMap.get("updateState");
        String[] array = stringTemp.split(":");
        stringTemp = "";
        for (int i = 0; i < array.length; i++) {
            if (array.length == i + 1) {
                stringTemp += array[i];
            } else {
                stringTemp += array[i] + "\n";
            }
        }

        AlertDialog alertMsg = new AlertDialog(context);
        // Not cancellable and with a single button, so the only way onward is starting the
        // download.
        alertMsg.setCancelable(false);
        alertMsg.setTitle("");
        alertMsg.setContent("更新内容：\n" + stringTemp);
        alertMsg.setSingleMode("更新");

        alertMsg.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public void onDialogCancel() {

            }

            @Override
            public boolean onClick(Dialog dialog, int id) {
                // Every click, whatever its id, starts the download.
                showDownloadDialog();   // 显示下载进度

                return true;
            }
        });

        alertMsg.show();
    }


    /**
     * 下载APK
     */
    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * 下载apk
     */
    @SuppressLint("InflateParams")
    private void showDownloadDialog() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; progressBar and tvTitle are kept so the handler can update
        // them on DOWNLOAD messages.
        View v = inflater.inflate(R.layout.softupdate_progress, null);

        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        builder.setView(v);

        // Not cancellable, so it stays until the download thread dismisses it.
        builder.setCancelable(false);

        downloadDialog = builder.create();
        downloadDialog.show();
        // Started only after the views are bound, so the first DOWNLOAD message finds progressBar
        // and tvTitle set.
        downloadApk();
    }

    private class downloadApkThread extends Thread {
        public void run() {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String str = Environment.getExternalStorageDirectory() + "/";
                    savePath = str + "download";
                    URL url = new URL(hashMap.get("url"));

                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    // Identity encoding asks for an uncompressed body, so the content length
                    // matches the bytes read and progress can reach 100.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    // Denominator for progress; HttpURLConnection returns -1 when the server sends
                    // no length.
                    int length = conn.getContentLength();

                    InputStream is = conn.getInputStream();

                    File file = new File(savePath);

                    // mkdir creates only the last level; if it fails, opening the file below
                    // throws an IOException that the outer catch prints.
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    // Same validated path that installApk resolves later; an invalid name throws
                    // here, so nothing is written.
                    File apkFile = resolveApkFile();
                    FileOutputStream fos = new FileOutputStream(apkFile);

                    int count = 0;
                    byte buf[] = new byte[1024];

                    // Both streams close also when a read or write fails midway.
                    try (is; fos) {
                        do {
                            int numRead = is.read(buf);
                            count += numRead;
                            // Example: 512000 of 1024000 bytes gives 50; every chunk posts
                            // DOWNLOAD, so the handler may show the same value many times.
                            progress = (int) (((float) count / length) * 100);

                            handler.sendEmptyMessage(DOWNLOAD);

                            // read returns -1 at end of stream; the finish message makes the
                            // handler call installApk.
                            if (numRead <= 0) {
                                handler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }

                            fos.write(buf, 0, numRead);
                        } while (!cancelUpdate); // 取消更新时停止下载
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after completion, cancellation or a caught I/O or URL error, but not after an
            // unchecked exception.
            downloadDialog.dismiss(); // 取消下载对话框显示
        }
    }

    private File resolveApkFile() throws IOException {
        // Both paths are canonicalised, so '..' segments and symbolic links are resolved before
        // the prefix test; a name such as '../x.apk' lands beside the download folder and is
        // rejected.
        File base = new File(savePath).getCanonicalFile();
        File apk = new File(base, hashMap.get("name")).getCanonicalFile();
        // The trailing separator stops a sibling such as download2 from passing as being inside
        // download.
        if (!apk.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + hashMap.get("name"));
        }
        return apk;
    }

    // 安装APK
    private void installApk() {
        File apkfile;
        try {
            // Relies on savePath having been set by the download thread before this runs.
            apkfile = resolveApkFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // A missing file ends the install quietly, with nothing shown.
        if (!apkfile.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the activity start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A content URI from FileProvider, together with the read grant below, lets the installer
        // open the file.
        Uri apkUri = FileProvider.getUriForFile(context, "com.renrimex.salaryreport.fileprovider", apkfile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予临时读取权限
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }
}
