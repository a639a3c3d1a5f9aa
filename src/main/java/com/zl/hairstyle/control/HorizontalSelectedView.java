/*
 * Draws a horizontal row of strings with one selected item centred, and lets the user drag
 * sideways to change the selection. onDraw places the selected string in the middle and every
 * other string a whole multiple of itemWidth away from it, all shifted by anOffset. onTouchEvent
 * turns drag distance into anOffset and moves index one step each time the drag passes two thirds
 * of itemWidth. On lift the offset returns to zero and the listener gets the selection. setData
 * replaces the list and picks the starting index.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义基于view实现的item滑动动画
 */
public class HorizontalSelectedView extends View {
    private int seeSize = 5;//显示item的个数
    private int index;//当前选中的文字的位置
    private int width;
    private int height;

    private int textColor;//没有选中文字的颜色
    private float textSize;//没有选中文字的大小

    private int selectedColor;//选中文字的显示
    private float selectedTextSize;//选中文字的大小

    private int itemWidth;//每个item的宽度
    private float anOffset;//动画偏移量

    private float downX;//上一次的down或者那个move的触摸的位置

    private TextPaint textPaint;//没有选中文字的画笔
    private Paint selectedPaint;//选中文字的画笔
    private List<String> strings = new ArrayList<>();
    private Context context;

    private boolean firstVisible = true;

    private OnSelectListener listener;

    private Rect rect = new Rect();
    private int textWidth = 0;
    private int textHeight = 0;
    private int centerTextHeight = 0;

    public HorizontalSelectedView(Context context) {
        this(context, null);
    }

    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);//需要调用onDraw绘制
        // A clickable view's default onTouchEvent returns true, which keeps MOVE and UP events
        // coming after DOWN; onTouchEvent below returns that result.
        setClickable(true);
        initAttrs(attrs);
        initPaint();
    }

    //初始话属性
    private void initAttrs(AttributeSet attrs) {
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.HorizontalselectedView);
        // Defaults are 5 items, 45 and 40 for the sizes, and the blue21 and white colours.
        seeSize = tintTypedArray.getInteger(R.styleable.HorizontalselectedView_hsv_seeSize, 5);
        selectedTextSize = tintTypedArray.getFloat(R.styleable.HorizontalselectedView_hsv_selectedTextSize, 45);
        selectedColor = tintTypedArray.getColor(R.styleable.HorizontalselectedView_hsv_selectedTextColor, context.getResources().getColor(R.color.blue21));
        textSize = tintTypedArray.getFloat(R.styleable.HorizontalselectedView_hsv_textSize, 40);
        textColor = tintTypedArray.getColor(R.styleable.HorizontalselectedView_hsv_textColor, context.getResources().getColor(R.color.white));
    }

    //初始画笔
    private void initPaint() {
        //画普通文字的画笔
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(UIUtil.sp2px(BaseApplication.getApp(), 14));
        textPaint.setColor(textColor);

        //画选中文字的画笔
        selectedPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextSize(UIUtil.sp2px(BaseApplication.getApp(), 15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // itemWidth is measured only once, from the width and seeSize at the first draw. For
        // example, a 1000 px wide view with seeSize 5 gives slots of 200 px.
        if (firstVisible) {
            width = getWidth();
            height = getHeight();
            itemWidth = width / seeSize;
            firstVisible = false;
        }
        // An empty list, or an index outside the list, draws nothing.
        if (index >= 0 && index <= strings.size() - 1) {
            //画选中的文字
            String selectText = strings.get(index);
            selectedPaint.getTextBounds(selectText, 0, selectText.length(), rect);
            int selectedWith = rect.width();
            centerTextHeight = rect.height();
            int centerX = getWidth() / 2;
            int halfSelectedWidth = selectedWith / 2;
            String logX = "x" + (float) (centerX - halfSelectedWidth) + anOffset;
            String logY = "y" + ((float) (getHeight() + centerTextHeight / 2));
            LogUtil.d("aaaaaaa", logX + logY);
            // The baseline sits 1.4 text heights above the bottom: a 100 px tall view with a 20 px
            // high selected string draws at y 72.
            canvas.drawText(strings.get(index), ((float) (getWidth() / 2 - selectedWith / 2) + anOffset), (float) (getHeight() - centerTextHeight * 1.4), selectedPaint);

            //根据position画文字
            for (int i = 0; i < strings.size(); i++) {
                // textWidth is the mean width of the two neighbours of the selection and is
                // applied to every other item. At either end of the list it keeps its last value.
                if (index > 0 && index < strings.size() - 1) {
                    textPaint.getTextBounds(strings.get(index - 1), 0, strings.get(index - 1).length(), rect);
                    int textWidth1 = rect.width();
                    textPaint.getTextBounds(strings.get(index + 1), 0, strings.get(index + 1).length(), rect);
                    int textWidth2 = rect.width();
                    textWidth = (textWidth1 + textWidth2) / 2;
                }
                if (i == 0) {
                    textPaint.getTextBounds(strings.get(0), 0, strings.get(0).length(), rect);
                    textHeight = rect.height();
                }
                if (i != index) {
                    // Example: index 2, itemWidth 200, view width 1000, textWidth 40 and no offset
                    // put item 0 at x 80 and item 3 at x 680.
                    canvas.drawText(strings.get(i), ((i - index) * itemWidth + getWidth() / 2 - textWidth / 2 + anOffset), (float) (getHeight() - textHeight * 1.5), textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("action", "onTouchEvent: " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                // At either end of the list the offset follows the finger at two thirds of its
                // distance.
                if (index == 0 || index == strings.size() - 1) {
                    LogUtil.d("ccccccc111", anOffset + "");
                    anOffset = (float) ((moveX - downX) / 1.5);
                } else {
                    anOffset = moveX - downX;
                }
                LogUtil.d("ccccccc", itemWidth + "  " + anOffset);
                // A finger moving right selects the previous item, and one moving left selects the
                // next. With itemWidth 200 the step threshold is about 133 px. After a step the
                // offset resets and downX moves to the finger, so a longer drag steps again from
                // there.
                if (moveX > downX) {
                    if (moveX - downX >= (float) (itemWidth / 1.5)) {
                        if (index > 0) {
                            anOffset = 0;
                            index--;
                            downX = moveX;
                        }
                    }
                } else {
                    if (downX - moveX >= (float) (itemWidth / 1.5)) {
                        if (index < strings.size() - 1) {
                            anOffset = 0;
                            index++;
                            downX = moveX;
                        }
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only the lift notifies the listener; the steps taken during the drag do not.
                anOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(getSelectedString(), index);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 想右滑动
     */
    public void setAnLeftOffset() {
        // Advances to the next item and redraws without calling the listener, as setAnRightOffset
        // does when going back.
        if (index < strings.size() - 1) {
            index++;
            invalidate();//自动重画
        }
    }

    /**
     * 向左滑动
     */
    public void setAnRightOffset() {
        if (index > 0) {
            index--;
            invalidate();//自动重画
        }
    }

    public String getSelectedString() {
        // Returns null only for an empty list; otherwise it relies on index being inside the list.
        if (strings.size() != 0) {
            return strings.get(index);
        }
        return null;
    }

    public void setData(List<String> strings, String defaultStr) {
        // defaultStr must not be null. Two labels are renamed before matching and the rest pass
        // through unchanged. The first equal entry wins, and with no match the middle is chosen,
        // e.g. index 2 for both 4 and 5 items.
        index = -1;//如果没有选中，默认中间text
        if (defaultStr.equals("名片")) {
            defaultStr = "扫名片";
        } else if (defaultStr.equals("扫描")) {
            defaultStr = "扫描";
        } else if (defaultStr.equals("相机")) {
            defaultStr = "照片";
        }  else if (defaultStr.equals("视频")) {
            defaultStr = "视频";
        } else if (defaultStr.equals("扫码")) {
            defaultStr = "扫码";
        }
        // The given list is kept by reference, so later changes to it show on the next draw.
        this.strings = strings;
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(defaultStr)) {
                index = i;
                break;
            }
        }
        if (index == -1) index = strings.size() / 2;

        // Fires at once, so set the listener before setData to receive the initial selection. With
        // an empty list it receives null and index 0.
        if (listener != null) {
            listener.onSelect(getSelectedString(), index);
        }
        invalidate();
    }

    //设置一次显示多少个
    public void setSeeSize(int seeSize) {
        // Zero and negative sizes are ignored. A new size affects itemWidth only if it is set
        // before the first draw.
        if (seeSize > 0) {
            this.seeSize = seeSize;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        /**
         * 被选中的条目
         **/
        public void onSelect(String value, int index);
    }
}
