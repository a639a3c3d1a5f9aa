/*
 * Runs the in-app upgrade flow. A caller passes an update model, and a short-lived thread only
 * posts READ_XML to the handler, which shows the "new version" dialog. Choosing update opens a
 * non-cancelable progress dialog and starts HttpDownLoad, which reports back through the same
 * handler with DOWNLOAD progress and DOWNLOAD_FINISH. On finish the dialog closes and the saved
 * APK goes to the system installer through a FileProvider URI. The handler, dialog, progress bar
 * and title view are shared state, so showDownloadDialog must bind the views before any DOWNLOAD
 * message arrives.
 */
package com.zl.hairstyle.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.zl.hairstyle.module.login.model.UpdataModel;

import java.io.File;

public class NewUpdateVerHelper {
  /* 下载中 */
  public static final int DOWNLOAD = 1;
  /* 下载结束 */
  public static final int DOWNLOAD_FINISH = 2;
  /**
   * 更新版本要用到的一些信息
   */
  public UpdataModel updateModels;
  /*
   * 显示更新提示的消息
   */
  public final int READ_XML = 3;
  // 下载安装包的网络路径
  public String downLoadPath;
  // 2：强制更新
  public int downLoadStatus = -1;
  // 保存到本地的路径
  public String savePath;

  public int progress;
  public String appName = "cefaxing.apk";
  public boolean cancelUpdate = false;
  private String mUserType;
  public Context context;
  private boolean isTip;
  private TextView tvTitle;
  /* 下载对话框 */
  private Dialog downloadDialog;
  /* 进度条 */
  private ProgressBar progressBar;

  public NewUpdateVerHelper() {
  }

  public NewUpdateVerHelper(Context context, boolean isTip) {
    this.context = context;
    this.isTip = isTip;
  }

  public NewUpdateVerHelper(Context context) {
    this.context = context;
  }

  /**
   * 检查更新
   */
  public void checkUpdate(UpdataModel des) {
    new checkUpate(des).start();
  }

  /**
   * 记录更新信息并通知显示更新提示的线程
   */
  private class checkUpate extends Thread {
    /**
     * Runs on the caller's thread, before start(), so the model, URL and status are stored before
     * READ_XML can be handled; a null des throws here.
     */
    public checkUpate(UpdataModel des) {
      updateModels = des;
      downLoadPath = updateModels.getUrl();
      downLoadStatus = 2;
    }

    @Override
    public void run() {
      try {
        // The worker does no UI work itself; the dialog is built in handleMessage, on the thread
        // the handler is bound to.
        handler.sendEmptyMessage(READ_XML);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void downloadApk() {
    HttpDownLoad httpDownLoad = new HttpDownLoad();
    // The file lands in "download" under external storage, and installApk rebuilds the same path
    // from savePath and appName, so neither may change between the download and its finish
    // message.
    String sdpath = Environment.getExternalStorageDirectory() + "/";
    savePath = sdpath + "download";
    httpDownLoad.startDownload(savePath, appName, downLoadPath, handler,
            progress);
  }

  /**
   * 安装APK文件
   */
  private void installApk() {
    File apkfile = new File(savePath, appName);
    // If the file is absent, for example because the download failed, installation is skipped
    // without any message.
    if (!apkfile.exists()) {
      return;
    }
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri data;
    // 清单文件中配置的authorities
    try {
      // The authority must match a provider declared in the manifest; if it does not,
      // getUriForFile throws and installation is abandoned after logging.
      data = FileProvider.getUriForFile(context, "com.zl.hairstyle.fileprovider", apkfile);
      // 给目标应用一个临时授权
      i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    i.setDataAndType(data, "application/vnd.android.package-archive");
    context.startActivity(i);
  }

  /**
   * A Handler built with no arguments binds to the Looper of the thread that constructs this
   * helper, so the helper must be created on the main thread for the dialogs and progress updates
   * to run there.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case DOWNLOAD:
          // 设置进度条
          progressBar.setProgress(msg.arg1);
          tvTitle.setText("正在更新,请稍后 (" + msg.arg1 + "%)");
          break;
        case DOWNLOAD_FINISH:
          // 隐藏当前下载对话框
          downloadDialog.dismiss();
          // 安装 APK 文件
          installApk();
          break;
        case READ_XML:
          if (downLoadStatus == 2)
            showNoticeDialogNoCannel();
          else
            showNoticeDialog();
          break;
        // Message code 4 shows a single-button "已经是最新版本" notice.
        case 4:
          final AlertDialog warningDialog = new AlertDialog(context);
          warningDialog.setContent("已经是最新版本");
          warningDialog.setTitle("提示");
          warningDialog.setSingleMode("确定");
          warningDialog.show();
          break;
        default:
          break;
      }
    }

    ;
  };

  /**
   * 显示下载对话框
   */
  @SuppressLint("InflateParams")
  private void showDownloadDialog() {
    // 构造软件下载对话框
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
    // 给下载对话框增加进度条
    final LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.softupdate_progress, null);
    progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
    tvTitle = (TextView) v.findViewById(R.id.tvTitle);
    builder.setView(v);
    // 显示对话框
    builder.setCancelable(false);
    downloadDialog = builder.create();
    downloadDialog.show();

    // 开始下载文件
    downloadApk();
  }

  /**
   * 对话框
   */
  private void showNoticeDialog() {
    AlertDialog alertDialog = new AlertDialog(context);
    alertDialog.setTitle("发现新版本");
    alertDialog.setLeftRightMode("更新", "暂不更新");
    alertDialog.setListener(new AlertDialogBase.DialogListener() {

      @Override
      public void onDialogCancel() {
      }

      @Override
      public boolean onClick(Dialog dialog, int index) {
        // Only index 1 is treated as the update button; any other index starts nothing.
        if (index == 1) {
          showDownloadDialog();
        }
        return true;
      }
    });
    alertDialog.show();
  }

  /**
   * 强制升级对话框
   */
  private void showNoticeDialogNoCannel() {
    final AlertDialog alertDialog = new AlertDialog(context);
    // The forced variant is non-cancelable and has one button, so the only way out of it is
    // starting the download.
    alertDialog.setCancelable(false);
    alertDialog.setTitle("发现新版本");
    alertDialog.setSingleMode("更新");
    alertDialog.setListener(new AlertDialogBase.DialogListener() {

      @Override
      public void onDialogCancel() {

      }

      @Override
      public boolean onClick(Dialog dialog, int index) {
        // 显示下载对话框
        showDownloadDialog();
        return true;
      }
    });
    alertDialog.show();
  }

}
