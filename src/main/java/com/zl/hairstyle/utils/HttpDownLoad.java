/*
 * Fetches one file over HTTP on a new thread and writes it into savePath, sending progress to the
 * caller's handler as it goes. A percent message is sent only when the value rises above the last
 * one sent, starting from the given progress. The finish message follows only a transfer that
 * ended without an exception; a failure is printed and sends nothing.
 */
package com.zl.hairstyle.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread and reports to a handler: what 1 with arg1 the percent
 * done, each time it grows, and what 2 once the file is complete.
 */
public class HttpDownLoad {
    public static final int DOWNLOAD = 1;
    public static final int DOWNLOAD_FINISH = 2;

    /**
     * Starts the download of url into savePath/appName. progress is the percent to count on from.
     */
    public void startDownload(final String savePath, final String appName, final String url,
                           final Handler handler, final int progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(savePath, appName, url, handler, progress);
            }
        }).start();
    }

    private void download(String savePath, String appName, String url, Handler handler, int progress) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Asks for uncompressed data so the content length matches the bytes read and the
            // percent can reach 100.
            conn.setRequestProperty("Accept-Encoding", "identity");
            int length = conn.getContentLength();
            File dir = new File(savePath);
            dir.mkdirs();
            try (InputStream is = conn.getInputStream();
                 OutputStream os = new FileOutputStream(new File(dir, appName))) {
                byte[] buf = new byte[8 * 1024];
                // A long keeps count * 100 from overflowing on files larger than about 21 MB.
                long count = 0;
                int read;
                while ((read = is.read(buf)) > 0) {
                    os.write(buf, 0, read);
                    count += read;
                    // With no known length the percent stays at progress, so only the finish
                    // message is sent. Example: 20000 bytes arriving in full 8192-byte reads give
                    // 40, 81 and 100.
                    int percent = length > 0 ? (int) (count * 100 / length) : progress;
                    if (percent > progress) {
                        progress = percent;
                        handler.obtainMessage(DOWNLOAD, percent, 0).sendToTarget();
                    }
                }
            } finally {
                conn.disconnect();
            }
            handler.sendEmptyMessage(DOWNLOAD_FINISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
