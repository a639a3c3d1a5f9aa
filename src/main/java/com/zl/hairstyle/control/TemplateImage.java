/*
 * A template row with a title and a GoodsImageView. The picture starts with the camera bitmap
 * under setScaleTypeInside. It switches to setScaleTypexy and setUrl once setValue receives a
 * non-null value. getValue returns null, so the shown image is not read back through this view.
 * setEnabled affects only the picture.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class TemplateImage extends BaseView implements ITemplateItemView {
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_pic)
    GoodsImageView ivPic;

    private ImageSelectorViewListener listener;
    private OnItemChildViewClickListener mOnItemChildViewClickListener;

    public TemplateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_img;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivPic.setScaleTypeInside();
        // Decodes the camera mipmap as the picture shown before any image is set.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.camera);
        ivPic.setBitmap(bmp);
    }

    public void setTitle(String title) {
        this.tvName.setText(title);
        // Setting the title also passes the picture view to the child-click listener, if one is
        // already registered. A listener registered later gets no call for an earlier title.
        if (mOnItemChildViewClickListener != null) {
            mOnItemChildViewClickListener.onItemChildeViewClick(ivPic);
        }
    }

    public ImageSelectorViewListener getListener() {
        return listener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener listener) {
        this.mOnItemChildViewClickListener = listener;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the picture is enabled or disabled. The superclass method is not called, so this
        // view's own enabled state does not change.
        ivPic.setEnabled(enabled);
    }

    @Override
    public void setValue(Object value) {
        // null is ignored and leaves the current image and scale type. Otherwise the value's
        // toString is used as the URL.
        if(value!=null) {
            ivPic.setScaleTypexy();
            ivPic.setUrl(value.toString());
        }
    }

    public void setImage(Bitmap bmp) {
        ivPic.setBitmap(bmp);
    }

    public void setListener(ImageSelectorViewListener listener) {
        this.listener = listener;
    }

    public void setScaleTypexy() {
        ivPic.setScaleTypexy();
    }

    /**
     * 自定义图片选择器事件接口
     */
    public interface ImageSelectorViewListener {
        void onSelectedImage(Object value);
    }

    public interface OnItemChildViewClickListener {
        void onItemChildeViewClick(View view);
    }
}
