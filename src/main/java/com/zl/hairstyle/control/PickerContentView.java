/*
 * Draws the picker's item labels as a wheel. Each item's centre is placed from the scroll offset,
 * then pulled toward the vertical middle, and its row is shrunk, faded and given a smaller font in
 * proportion to its distance from the middle. The owner supplies the data, the current offset and
 * a config, then calls invalidate. setConfig also creates the paint, so nothing is drawn until it
 * has been called.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.renrimex.utils.UIUtil;

import java.util.List;

public class PickerContentView extends View {
    private List<Object> listData;
    /**
     * Vertical scroll position in pixels; 0 puts item 0 at the centre.
     */
    private int offset;
    private PickerView.PickerViewConfig config;
    private Paint textPaint;

    public PickerContentView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (config == null)
            return;
        if (listData == null || listData.size() == 0)
            return;

        for (int i = 0; i < listData.size(); i++) {
            // 当前item中心点纵坐标
            int width = getWidth();
            int totalHeight = getHeight();
            // When itemHeight is even this reduces to height/2 - offset + i * itemHeight. For
            // example, height 500, itemHeight 100 and offset 0 give 250 for item 0 and 350 for
            // item 1.
            int y = totalHeight / 2 - (offset + config.itemHeight / 2) + i * config.itemHeight + config.itemHeight / 2;
            float distance = Math.abs(getHeight() / 2.0F - y);
            int zoom = (int) (UIUtil.dp2px(20) * (distance / (getHeight() / 2.0F)));
            // 向中心收拢
            if (y < getHeight() / 2)
                y += zoom;
            else if (y > getHeight() / 2)
                y -= zoom;
            // The row height shrinks linearly with distance. Item 1 is 100 of 250 px from the
            // middle, so it gets 0.6 * 100 = 60 px. Rows farther than half the view height get a
            // zero or negative height.
            int height = (int) ((1 - (distance / (getHeight() / 2.0F))) * config.itemHeight);
            int top = y - height / 2;
            int bottom = top + height;
            // 过滤不在布局内的项
            if (bottom <= 0)
                continue;
            if (top > getHeight())
                break;
            // 改变透明度
            int alpha = (int) (247 * ((1 - (distance / (getHeight() / 2.0F)))) + 8);
            if (alpha < 8)
                alpha = 8;
            textPaint.setColor((config.textColor << 8 >> 8) | (alpha << 24));
            // 改变字体大小
            int textSizeMin = UIUtil.dp2px(10);
            int textSizeMax = config.fontSize;
            if (textSizeMin > textSizeMax)
                textSizeMin = textSizeMax;
            float textSize = textSizeMin + (textSizeMax - textSizeMin) * ((1 - (distance / (getHeight() / 2.0F))));
            textPaint.setTextSize(textSize);
            // 获取文字大小，用于居中
            Rect rect = new Rect();
            String str = listData.get(i).toString();
            textPaint.getTextBounds(str, 0, str.length(), rect);
            // The paint is left-aligned, so subtracting the text width centres the label
            // horizontally. The baseline sits half the spare row height above the row bottom.
            canvas.drawText(str, (width - rect.width()) / 2, bottom - (height - rect.height()) / 2, textPaint);
        }
    }

    public void setData(List<Object> listData) {
        this.listData = listData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setConfig(PickerView.PickerViewConfig config) {
        this.config = config;
        // 初始化画笔
        textPaint = new Paint();
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(config.fontSize);
        textPaint.setColor(config.textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }
}
