/*
 * Helpers for turning bitmaps into upload bytes, rotating bitmaps, and loading remote images into
 * ImageViews with Glide. Every loader follows the same shape. If the view is non-null and the
 * address is non-empty, it builds RequestOptions and loads through the application context, so the
 * request follows the application's lifecycle rather than a screen's. If the address is empty, it
 * sets a fallback resource directly. If the view is null, it does nothing. Every Glide loader
 * disables disk caching, so each display fetches from the address unless Glide's memory cache
 * already holds the image.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrimex.BaseApplication;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;

import java.io.ByteArrayOutputStream;

public class ImageViewUtil {

  /**
   * Pixel size cached by getScaleToSize; stays null until that method is first called.
   */
  private static Integer scaleToSize = null;

  /**
   * 得到上传byte
   * @param bitmap 原图
   * @param quality 压缩系数
   * @return byte
   */
  public static byte[] getBmpData(Bitmap bitmap, int quality) {
    // Quality is clamped to 10..100 before JPEG compression. For example, 150 becomes 100 and 0
    // becomes 10, so the compressor never gets a value outside its 0..100 range.
    if (quality > 100) {
      quality = 100;
    }
    if(quality < 10){
      quality = 10;
    }
    // Compresses into memory only. The byte count is passed to LogUtil, whose methods do nothing,
    // so nothing is printed.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
    byte[] bs = bytes.toByteArray();
    LogUtil.d("UPLOAD", "====upload size:" + bs.length);
    return bs;
  }

  public static Integer getScaleToSize() {
    // Converts 90dp to pixels on the first call and returns the stored value on later calls.
    if (scaleToSize == null) {
      scaleToSize = UIUtil.dp2px(90);
    }
    return scaleToSize;
  }

  public static Bitmap rotateBitmap(int resourceId, float angle) {

    // The resource must resolve to a BitmapDrawable, or the cast throws ClassCastException; a null
    // drawable would fail on getBitmap.
    BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(BaseApplication.getApp(), resourceId);
    Bitmap bitmap = drawable.getBitmap();

    Matrix matrix = new Matrix();
    matrix.setRotate(angle);

    // Creates a new bitmap sized to the rotated bounds, with filtering on. For example, a 100x50
    // source rotated by 90 gives a 50x100 result.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Same rotation as the resource overload, but for a bitmap the caller already holds; the source
   * is left for the caller to manage.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
    Matrix matrix = new Matrix();
    matrix.setRotate(angle);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * The px argument is passed through UIUtil.dp2px before becoming the corner radius. Load errors
   * and an empty address both show img_defaul_bg1.
   */
  public static void setCircularGlideRound(ImageView imageView, String url, float px) {
    if(imageView != null && !TextUtils.isEmpty(url)){

      // Rounded corners plus a fixed 300x300 request size; these are merged into the main options
      // by apply below.
      RequestOptions options1 = RequestOptions
              .bitmapTransform(new RoundedCorners(UIUtil.dp2px(px)))
              .override(300,300);

      // Shows loading2 while fetching and img_defaul_bg1 if the fetch fails.
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .placeholder(R.drawable.loading2)
                      .apply(options1)
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;

              Glide.with(BaseApplication.getApp().getApplicationContext())
                      .load(url)
                      .apply(options)
                      .into(imageView);
    }else if(imageView != null){
      // An empty address skips Glide and shows the same image used for load errors.
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }


  /**
   * Center-cropped load with no placeholder; only failures and empty addresses show
   * img_defaul_bg1.
   */
  public static void setScaleFXGlide(ImageView imageView,String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;

      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * The caller's resource is shown only while loading. Failures and empty addresses still use
   * img_defaul_bg1, not the caller's resource.
   */
  public static void setScaleUrlGlide(ImageView imageView, String uri,int defaulResaurce){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .fitCenter()
                      .placeholder(defaulResaurce)
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * Fit-center load that shows the launcher icon while loading.
   */
  public static void setScaleUrlGlide(ImageView imageView, String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .fitCenter()
                      .placeholder(R.mipmap.ic_launcher)
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * Same as the two-argument setScaleUrlGlide, but with no placeholder.
   */
  public static void setScaleUrlGlide1(ImageView imageView, String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .fitCenter()
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * The context argument is used only to build RotateTransformation with the given angle; the load
   * itself uses the application context.
   */
  public static void setScaleUrlGlideRotate (Context context,ImageView imageView, String uri, float angle){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .fitCenter()
                      .transform(new RotateTransformation(context,angle))
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * Unlike the other loaders, both load errors and an empty address fall back to
   * icon_default_head.
   */
  public static void setScaleUrlRound (ImageView imageView,String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .placeholder(R.mipmap.ic_launcher)
                      .error(R.mipmap.icon_default_head)
                      .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡;
                      .transform(new GlideRoundTransform());
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.icon_default_head);
    }
  }

  /**
   * Same GlideRoundTransform as setScaleUrlRound, but with no placeholder and img_defaul_bg1 as
   * its fallback.
   */
  public static void setScaleUrlGlideRound (ImageView imageView,String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .error(R.mipmap.img_defaul_bg1)
                      .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡;
                      .transform(new GlideRoundTransform());

      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg1);
    }
  }

  /**
   * Circular crop with a fixed border of 3 in white. Errors and an empty address use
   * img_defaul_bg, not img_defaul_bg1.
   */
  public static void setScaleUrlGlideRoundCircle (ImageView imageView,String uri){
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .error(R.mipmap.img_defaul_bg)
                      .centerCrop()
                      .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡;
                      .transform(new GlideCircleWithBorder(BaseApplication.getApp().getApplicationContext(),3, Color.WHITE));

      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);

    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg);
    }
  }

  /**
   * borderWidth and color are forwarded to GlideCircleWithBorder unchanged.
   */
  public static void setScaleUrlGlideRoundCircle (ImageView imageView,String uri,int borderWidth,int color){
    // Same flow as the fixed-border overload, with img_defaul_bg as its fallback.
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .error(R.mipmap.img_defaul_bg)
                      .centerCrop()
                      .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡;
                      .transform(new GlideCircleWithBorder(BaseApplication.getApp().getApplicationContext(),borderWidth, color));

      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);

    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg);
    }
  }

  /**
   * Rounded load whose fallback for both errors and an empty address is img_defaul_bg.
   */
  public static void setScaleUrlGlideRoundHead(ImageView imageView, String uri) {
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .error(R.mipmap.img_defaul_bg)
                      .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡;
                      .transform(new GlideRoundTransform());
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg);
    }
  }

  /**
   * Plain center-cropped load with img_defaul_bg as its fallback and no transformation.
   */
  public static void setScaleUrlGlideHeader(ImageView imageView, String uri) {
    if(imageView != null && !TextUtils.isEmpty(uri)){
      RequestOptions options =
              new RequestOptions()
                      .centerCrop()
                      .error(R.mipmap.img_defaul_bg)
                      .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡;
      Glide.with(BaseApplication.getApp().getApplicationContext())
              .load(uri)
              .apply(options)
              .into(imageView);
    }else if(imageView != null){
      imageView.setImageResource(R.mipmap.img_defaul_bg);
    }
  }

}
