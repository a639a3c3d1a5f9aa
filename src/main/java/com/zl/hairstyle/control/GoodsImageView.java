/*
 * Shows one goods image inside a container view and can open it at full size in ImageViewer on
 * long press. The url setters load the image through ImageViewUtil and remember the url, which
 * onLongClick later passes to the viewer. Each change to the enable flags, or to an outer click or
 * long-click listener, runs updateClickListener. That method decides what the inner ImageView
 * gets: this view as its handler, or no click handling at all.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.ImageViewUtil;

/**
 * 商品图片（长按可以查看大图，如果有自定设置点击事件则不查看大图）
 */
public class GoodsImageView extends BaseView implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.view_container)
    View viewContainer;

    @BindView(R.id.img_view)
    ImageView imgGoods;

    private boolean enableShowBigImg = false;//是否可以点击放大图片
    private boolean enableOnLongClickShowBigImg = false; //是否可以长按点击放大图片
    private View.OnClickListener onClickListener = null;//点击的时候监听
    private View.OnLongClickListener onLongClickListener = null;//长按的时候监听
    private String url;


    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The branches are exclusive and checked in order. When the click case applies, the long-press
     * case is never reached, so with both flags on and no outer listeners only the click handler
     * is installed. If the binding has not filled imgGoods yet, this call only looks it up and
     * installs nothing.
     */
    private void updateClickListener() {
        if (imgGoods != null) {
            if (onClickListener == null && enableShowBigImg) {//所带OnClick已经不存在了
                imgGoods.setOnClickListener(this);
            } else if (onLongClickListener == null && enableOnLongClickShowBigImg) {//所带onLongClickListener已经不存在了
                imgGoods.setOnLongClickListener(this);
            } else {
                imgGoods.setOnClickListener(null);
                imgGoods.setClickable(false);
                imgGoods.setFocusableInTouchMode(false);
            }
        } else {
            imgGoods = findViewById(R.id.img_view);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Resets the click flag so a fresh view starts without the click handler; the long-press
        // flag keeps its value.
        this.enableShowBigImg = false;
        updateClickListener();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_goods_image;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        // An empty or null url opens nothing, but true is still returned, so the long press counts
        // as handled.
        if (!TextUtils.isEmpty(url)) {
            ImageViewer.show(url);
        }
        return true;
    }

    /**
     * Skips reloading when the same non-null url is set again, while a null url always reloads.
     * setUrl and setCircleUrlRound share this url field, so calling setCircleUrlRound with the url
     * already loaded here keeps the image as first loaded.
     */
    public void setCircleUrl(String url) {
        if (this.url != null && this.url.equals(url)) {
            return;
        }
        this.url = url;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    public void setCircleUrlRound(String url) {
        if (this.url != null && this.url.equals(url)) {
            return;
        }
        this.url = url;
        ImageViewUtil.setScaleUrlRound(imgGoods, url);
    }

    /**
     * 设置商品图片，如果该对象有直接设置onClick或者setOnLongClickListener之后就无效了
     *
     * @param enableOnLongClickShowBigImg 是否可以长按时点击放大图片
     */
    public void setEnableOnLongClickShowBigImg(boolean enableOnLongClickShowBigImg) {
        this.enableOnLongClickShowBigImg = enableOnLongClickShowBigImg;
        updateClickListener();
    }

    /**
     * 设置商品图片，如果这个对象设置了onclick则无效了
     */
    public void setEnableShowBigImg(boolean enableShowBigImg) {
        this.enableShowBigImg = enableShowBigImg;
        updateClickListener();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        // The outer view gets the listener itself. Storing it first makes updateClickListener stop
        // installing the big-image click handler on the inner image.
        super.setOnClickListener(listener);
        updateClickListener();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Like setOnClickListener: the outer view gets the caller's listener, and setting it stops
        // the built-in long-press viewer from being installed.
        this.onLongClickListener = l;
        super.setOnLongClickListener(l);
        updateClickListener();
    }

    public void setSize(float size) {
        UIUtil.setLayoutSize(viewContainer, size, size);
        UIUtil.setLayoutSize(imgGoods, size, size);
        invalidate();
    }

    public void setUrl(String url) {
        if (this.url != null && this.url.equals(url)) {
            return;
        }
        this.url = url;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    public String getUrl() {
        return this.url;
    }

    public void setBackground(int id) {
        imgGoods.setBackgroundResource(id);
    }

    /**
     * Does not touch url, so a later setUrl with the previously set url is skipped and this bitmap
     * stays.
     */
    public void setBitmap(Bitmap bitmap) {
        imgGoods.setImageBitmap(bitmap);
    }

    public void setScaleTypexy() {
        imgGoods.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setScaleTypeInside() {
        imgGoods.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
