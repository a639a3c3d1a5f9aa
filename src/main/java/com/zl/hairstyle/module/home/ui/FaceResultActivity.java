/*
 * Shows the result of a face analysis. The photo, age and beauty come from the launching Intent,
 * and a random score and random mouth and nose descriptions are added; score, age, beauty and
 * score again are plotted as a line chart. initViews reads the extras and fills lists before it
 * calls initChart, so the chart draws the values set just before it. The lin_view panel is
 * captured to a bitmap by loadBitmapFromView. The download button saves that bitmap to the gallery
 * on a background thread. Until a share link exists, the share button saves the capture,
 * compresses it with Luban, uploads it and shares the resulting link. The capture and the link are
 * kept in fields and reused by later clicks.
 */
package com.zl.hairstyle.module.home.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.renrimex.actions.Action2;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.FaceResultNewModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.MapUtil;
import com.zl.hairstyle.utils.ToastUtil;
import com.zl.hairstyle.utils.WeiChatUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * AI测脸型
 */
public class FaceResultActivity extends BaseActivity {

    @BindView(R.id.img_headn)
    ImageView img_headh;
    @BindView(R.id.img_hair_1)
    CustomRoundAngleImageView img_hair_1;
    @BindView(R.id.img_hair_2)
    CustomRoundAngleImageView img_hair_2;
    @BindView(R.id.img_hair_3)
    CustomRoundAngleImageView img_hair_3;
    @BindView(R.id.img_color_1)
    CustomRoundAngleImageView img_color_1;
    @BindView(R.id.img_color_2)
    CustomRoundAngleImageView img_color_2;
    @BindView(R.id.img_color_3)
    CustomRoundAngleImageView img_color_3;
    @BindView(R.id.tv_face_shape)
    TextView tv_face_shape;
    @BindView(R.id.tv_face_shape_detail)
    TextView tv_face_shape_detail;
    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.tv_fs)
    TextView tv_fs;
    @BindView(R.id.tv_nl)
    TextView tv_nl;
    @BindView(R.id.tv_yz)
    TextView tv_yz;
    @BindView(R.id.tv_pf)
    TextView tv_pf;
    @BindView(R.id.tv_zclx)
    TextView tv_zclx;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_bzlx)
    TextView tv_bzlx;
    /**
     * Share link built after a successful upload. While it is empty, each share click captures and
     * uploads again; once it is set, shares reuse it without uploading.
     */
    private String imgUrl;

    @BindView(R.id.line_chart)
    public LineChart lineChartSgf;

    /**
     * 数据
     */
    private LineData lineData;
    /**
     * Read from the Intent in initViews and replaced by an empty model when that extra is absent.
     */
    FaceResultNewModel faceResultModel;
    String file;
    /**
     * These defaults are overwritten in initViews by getStringExtra, which yields null for an
     * absent extra. age and beauty must therefore arrive as numeric strings, because they are
     * parsed with Float.valueOf.
     */
    String age = "18";
    String beauty = "100";
    String sex = "male";
    /**
     * Y values for the chart, filled once in initViews before initChart reads them.
     */
    private List<Float> lists = new ArrayList<>();
    /**
     * Last capture of lin_view. saveToGallery captures only when this is null, while a share click
     * always recaptures, so a save after a share writes the share's capture.
     */
    Bitmap bitmap;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Captures lin_view on first use, then writes the bitmap to the system gallery off the main
     * thread. The name is photo_ followed by the current epoch milliseconds, so two saves in
     * different milliseconds get different names. Only a successful save shows a toast; a failure
     * gives no feedback.
     */
    private void saveToGallery() {
        if (bitmap == null) {
            bitmap = loadBitmapFromView(lin_view);
        }

        new Thread() {
            public void run() {
                // Gives this plain thread a Looper of its own before the save runs.
                Looper.prepare();
                final boolean saved = FileUtils.saveToSystemGallery(FaceResultActivity.this, bitmap, "photo_" + System.currentTimeMillis(), 90);
                // The toast is posted back to the main thread, where UI feedback must be shown.
                runOnUiThread(() -> {
                    if (saved) {
                        ToastUtil.show("保存成功！");
                    }
                });
                // The loop below ends once what is already queued on this thread has run, and the
                // thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * 初始化线形图
     */
    @SuppressLint("ResourceType")
    private void initChart() {
        // Builds one data set with one entry per value in lists, each paired with its index, then
        // styles the chart and its axes. With the four values from initViews there are four
        // entries, indices 0 to 3.
        int size = lists.size();
        ArrayList<String> x1 = new ArrayList<String>();

        //对应X轴
        for (int i = 0; i < size; i++) {
            x1.add("第" + i + "人");
        }
        //对应Y轴数据
        ArrayList<Entry> y = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            y.add(new Entry(lists.get(i), i));
        }

        LineDataSet dataSet = new LineDataSet(y, "当月值");
        dataSet.setDrawFilled(true);
        // Fill alpha is on a 0..255 scale, so 50 makes the red area under the line about 20%
        // opaque (50 / 255 ≈ 0.196).
        dataSet.setFillAlpha(50);
        dataSet.setFillColor(Color.RED);
        getResources().getColor(R.color.colorAccent);
        getResources().getColor(android.R.color.white);
        dataSet.setLineWidth(1.75f);
        dataSet.setCircleRadius(2.0f);

        // The same light blue, rgb(89, 194, 230), is used for the line, the point circles and the
        // value labels, so they read as one series.
        dataSet.setColor(Color.rgb(89, 194, 230));

        dataSet.setCircleColor(Color.rgb(89, 194, 230));

        dataSet.setHighLightColor(Color.GREEN);
        // Each point's value is drawn beside it in 8-size text.
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(Color.rgb(89, 194, 230));

        dataSet.setValueTextSize(8.0f);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        // 创建一个线形图数据包
        LineData data = new LineData(dataSet);

        // 设置chart的数据
        lineChartSgf.setData(data);

        lineChartSgf.setDrawBorders(false);
        lineChartSgf.setDrawGridBackground(false);//网格

        lineChartSgf.setGridBackgroundColor(0x70888888);
        lineChartSgf.setTouchEnabled(true); // 设置是否可以触摸


        // Dragging stays on while scaling and pinch zoom are off, so the user can only pan across
        // the visible window set below.
        lineChartSgf.setDragEnabled(true);
        lineChartSgf.setScaleEnabled(false);

        lineChartSgf.setPinchZoom(false);

        lineChartSgf.setBackgroundColor(Color.WHITE);//背景色

        lineChartSgf.setData(data);
        Legend mLegend = lineChartSgf.getLegend(); // 设置比例图标示
        // 模式
        mLegend.setForm(Legend.LegendForm.SQUARE);// SQUARE   CIRCLE
        mLegend.setFormSize(6f);
        // 颜色
        mLegend.setTextColor(Color.GRAY);
        // Limits the visible x span to at most 4 units. It works on the data already set, so it
        // must stay after setData.
        lineChartSgf.setVisibleXRange(0f, 4f);
        XAxis mXAxis = lineChartSgf.getXAxis();

        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标位置

        mXAxis.setTextColor(Color.GRAY);
        mXAxis.setTextSize(10f);
        mXAxis.setGridColor(Color.GRAY);
        mXAxis.setDrawGridLines(false);


        YAxis axisLeft = lineChartSgf.getAxisLeft(); // 得到坐标轴
        AxisBase axisRight = lineChartSgf.getAxisRight(); // 得到坐标轴
        axisLeft.setTextColor(Color.GRAY);
        axisLeft.setTextSize(10f);

        // true forces exactly five evenly spaced labels on the left axis, whatever the data range.
        axisLeft.setLabelCount(5, true);

        axisLeft.setGridColor(Color.GRAY);


        // The right axis is kept but hidden, with no line, grid or labels, so only the left axis
        // shows values.
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);
        lineChartSgf.invalidate();  //刷新


    }

    /**
     * Renders the view as it currently looks into a new ARGB_8888 bitmap of the same size. The
     * view must already be laid out, because a width or height of 0 makes Bitmap.createBitmap
     * throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // A new bitmap starts fully transparent, so painting white first keeps transparent areas
        // of the panel white in the saved image.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Sets up the white status bar and toolbar, reads the analysis inputs, fills the text views
     * and the chart, loads the photo, and then calls cfxinfo.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setLightMode(R.color.white);
        setTitle("");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);
        // All inputs come from the launching Intent: faceResultModel, file (the photo for the
        // header), age, beauty and sex.
        faceResultModel = (FaceResultNewModel) getIntent().getSerializableExtra("faceResultModel");
        file = getIntent().getStringExtra("file");
        age = getIntent().getStringExtra("age");
        beauty = getIntent().getStringExtra("beauty");
        sex = getIntent().getStringExtra("sex");
        if (faceResultModel == null) {
            faceResultModel = new FaceResultNewModel();

        }


        // Age and beauty are the analysed ones passed in; the score is random on every entry,
        // 70..89. Math.random() is in [0, 1), so with 0.99 score = (int)(19.8 + 70) = 89.
        int score = (int) (Math.random() * 20 + 70);
        BigDecimal bigDecimal = new BigDecimal(Math.random() * 25 + 75);
        bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // tv_fs and tv_pf both show the same random score.
        tv_fs.setText(score + "");
        tv_nl.setText(age);
        tv_yz.setText(beauty);
        tv_pf.setText(score + "");
        // The chart plots these four values in their order.
        lists.add((float) score);
        // For example, an age extra of "23" plots as 23.0.
        lists.add(Float.valueOf(age));
        lists.add(Float.valueOf(beauty));
        lists.add((float) score);
        initChart();

        // mouth is 0..4 and nose is 0..2. They are used as the string keys "0".."4" and "0".."2"
        // into the mouth and nose maps, so each map needs entries for every key in its range.
        int mouth = (int) (Math.random() * 5);
        int nose = (int) (Math.random() * 3);

        // The mouth type and its text go to tv_zclx and tv_zc, and the nose type and its text go
        // to tv_bzlx and tv_bz, all looked up with the same drawn key.
        tv_zclx.setText(MapUtil.getInstance().getMouthMap().get(mouth + ""));
        tv_zc.setText(MapUtil.getInstance().getMouthTextMap().get(mouth + ""));
        tv_bzlx.setText(MapUtil.getInstance().getNoseMap().get(nose + ""));
        tv_bz.setText(MapUtil.getInstance().getNoseTextMap().get(nose + ""));
        // Loads the analysed photo named by file into the header image.
        ImageViewUtil.setScaleUrlGlide(img_headh, file);

        cfxinfo();


    }

    @Override
    @OnClick({R.id.iv_back, R.id.lin_down, R.id.lin_share})
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_down:
                saveToGallery();
                break;
            case R.id.lin_share:
                // The first share captures lin_view, saves it under FileUtils.getSmallDir() and
                // uploads it. uploadImage sets imgUrl on success, so later shares call
                // WeiChatUtil.showShare directly with the cached link and the same title and
                // description.
                if (StringUtil.isEmpty(imgUrl)) {
                    bitmap = loadBitmapFromView(lin_view);
                    uploadImage(FileUtils.saveImage(this, bitmap, FileUtils.getSmallDir()));
                } else {
                    WeiChatUtil.showShare(imgUrl,
                            "测发型 - 一款神奇的AI智能测脸型和发型设计工具",
                            "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                }

                break;
        }
    }

    /**
     * Only MY_PERMISSIONS_REQUEST is handled here; other codes go straight to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // Grant leads to the same save path as the download button; denial, or the empty
                // result of an interrupted request, explains why the permission is needed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。",
                            "取消",
                            "去打开",
                            new AlertDialogBase.DialogListener() {

                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    // 2: the "去打开" button opens the app's settings page
                                    if (which == 2) {
                                        Uri packageURI = Uri.parse("package:com.zl.hairstyle");
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        startActivityForResult(intent, 1);
                                    }
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {
                                    // Cancelling the dialog also closes this result screen.
                                    finish();
                                }
                            });
                }
                break;
        }
        // The superclass still receives every result, after the handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends the current account's id as a string, together with the value 1, to
     * HomeManager.cfxinfo. The callback ignores both error and data, so nothing on screen depends
     * on this call.
     */
    private void cfxinfo() {
        HomeManager.getInstance().cfxinfo(LoginManager.getInstance().getAccount().getId() + "", 1, new Action2<String, String>() {
            @Override
            public void run(String error, String data) {

            }
        });
    }

    /**
     * Compresses the saved image with Luban and uploads the result; on success it builds imgUrl
     * from the returned file name and calls WeiChatUtil.showShare. ignoreBy(100) leaves files
     * under 100 KB uncompressed. The waiting indicator shown here is hidden when compression ends,
     * whether it succeeds or fails.
     */
    private void uploadImage(String file) {
        showWaiting(null);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { // 设置回调

                    @Override
                    public void onSuccess(File file) {
                        hideWaiting();
                        HomeManager.getInstance().uploadFile(file, new Action2<String, String>() {
                            @Override
                            public void run(String error, String fileName) {
                                // error == null marks a successful upload. Only then is imgUrl
                                // stored, so a failed upload leaves it empty and the next share
                                // click tries again.
                                if (error == null) {
                                    imgUrl = "http://share.example/share/Analysis?name=" + fileName;
                                    WeiChatUtil.showShare(imgUrl,
                                            "测发型 - 一款神奇的AI智能测脸型和发型设计工具",
                                            "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                                } else {
                                    hideWaiting();
                                }
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only hides the waiting indicator: no message is
                        // shown and imgUrl stays empty.
                        hideWaiting();
                    }
                }).launch();
    }


    /**
     * Layout resource for this screen. It must contain every id that
     * FaceResultActivity_ViewBinding looks up, since each of those lookups is required.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_face_result;
    }
}
