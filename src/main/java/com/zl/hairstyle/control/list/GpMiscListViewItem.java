/*
 * A list row that shows a subclass-supplied content view and, when editable, lets the user drag
 * that content left to reveal red command buttons behind it. dispatchTouchEvent records the down
 * point, uses isMoving to decide whether the gesture is horizontal, and then drags the content by
 * changing its left margin. On up or cancel, checkShowOrHide uses the speed of the last two
 * samples, or else how far the content was dragged, to animate it through ScrollAnim to fully open
 * or fully closed. Taps, long presses and command presses reach the listener with whatever setData
 * last stored, and the listener can also refuse touches on the content.
 */
package com.zl.hairstyle.control.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.ui.Point;
import com.renrimex.ui.UIMapping;
import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.SytViewManager;
import com.zl.hairstyle.utils.LogUtil;

public abstract class GpMiscListViewItem<T> extends FrameLayout {
    /**
     * Loading dialog created per row in initViews and driven only by showWaiting and hideWaiting.
     */
    public Dialog mLoading;
    protected View rootView;
    private T data;
    private FrameLayout contentContainer;
    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private GpMiscListViewItemListener<T> listener;
    private boolean editable;
    private View viewTopLine;
    private View viewBottomLine;
    //手势计算
    private int downX;
    /**
     * Start of the gesture, moved to the point where a horizontal drag is recognised so the
     * content does not jump by the distance already travelled.
     */
    private Point pointDown;
    /**
     * pointPrev/prevTime and pointCurrent/currentTime are the last two drag samples, used by
     * checkShowOrHide to estimate release speed.
     */
    private Point pointPrev;
    private Point pointCurrent;
    private long prevTime;
    private long currentTime;
    /**
     * True from the moment a horizontal drag is recognised until the gesture's up or cancel event.
     */
    private boolean moving = false;
    /**
     * Cleared as soon as a gesture turns out mostly vertical, so that gesture can no longer become
     * a drag; restored on up or cancel.
     */
    private boolean canMoving = true;
    /**
     * Upper bound in ms for every settle animation, and the duration of a zero-velocity settle
     * over the full button width.
     */
    private static final int ANIM_DURATION = 300;

    private Unbinder unbinder;

    public GpMiscListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        this.setClickable(true); // 屏蔽点击穿透
        this.setFocusableInTouchMode(true);//获取焦点
        mLoading = AlertDialogManager.createLoadingDialog(context);

        // Attaching to this makes the inflated layout part of the row, and the ids looked up below
        // must exist in it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);
        container = (LinearLayout) findViewById(R.id.container);
        cmdBtnContainer = (LinearLayout) findViewById(R.id.cmd_button_container);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        // Inflated without a parent, so the layout_ attributes on the content layout's root are
        // not applied.
        View contentView = View.inflate(BaseApplication.getApp(), getContentView(), null);
        contentContainer.addView(contentView);

        // Fixes the content width to the screen width, whatever the content layout asks for.
        initContentContainer();

        // Binding runs after the content view is added, so views inside the subclass content can
        // be bound too.
        unbinder = ButterKnife.bind(this, rootView);

        // The listener gets the data last passed to setData, which is null until the first call.
        UIMapping.attachGesture(this, new Action1<Integer>() {
            @Override
            public void run(Integer val) {
                // 0: 单击, 2: 长按, 1: 不处理
                switch (val) {
                    case 1:
                        break;
                    case 0:
                        if (listener != null) {
                            listener.onClick(data);
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onLongClick(data);
                        }
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife's unbind throws if called a second time, so this should run only once per row.
     */
    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    private void initContentContainer() {
        FrameLayout.LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();
        params.width = (int) PhoneState.getScreenSize().width;
        contentContainer.setLayoutParams(params);
    }

    public void setData(T data, int position) {
        // Stored before updateData so subclasses can already call getData inside it.
        this.data = data;
        updateData(data, position);
    }

    public T getData() {
        return this.data;
    }

    /**
     * Snaps the content back without animation and hides the buttons, for example when a row is
     * reused.
     */
    public void reset() {
        this.setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    public void setListener(GpMiscListViewItemListener<T> listener) {
        this.listener = listener;
    }

    public GpMiscListViewItemListener<T> getListener() {
        return this.listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean getEditable() {
        return this.editable;
    }

    protected abstract void updateData(T data, int position);

    /**
     * The index passed to onCmd is the title's index in the array; position is captured now, so
     * the buttons must be rebuilt when the row's position changes.
     */
    public void setEditButtons(String[] titles, int position) {
        clearCmdButtons();


        for (int i = 0; i < titles.length; i++) {
            createCmdButton(titles[i], i, position);
        }
    }

    public void cancelEditing() {
        // A zero velocity gives a duration proportional to the distance still open.
        hideCmdButtons(0);
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    private void createCmdButton(String title, final int index, final int position) {
        Button btn = new Button(getContext());
        btn.setBackgroundColor(Color.RED);
        btn.setTextColor(Color.WHITE);
        btn.setText(title);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCmd(index, data, position);
                }
            }
        });
        int px = UIUtil.dp2px(15);
        btn.setPadding(px, 0, px, 0);
        // Match-parent height lets the buttons fill the container, whose height
        // showCmdButtonsContainer sets to the content's.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(btn, params);
    }

    protected abstract int getContentView();

    protected void setContainerPadding(int left, int top, int right, int bottom) {
        container.setPadding(UIUtil.dp2px(left), UIUtil.dp2px(top), UIUtil.dp2px(right), UIUtil.dp2px(bottom));
    }

    public void setBottomLineVisibility(boolean visible) {
        viewBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopLineVisibility(boolean visible) {
        viewTopLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Once a drag starts, this stops the parent, such as a scrolling list or refresh layout, from
     * taking the rest of the gesture.
     */
    private void setParentDisallowInterceptTouchEvent(boolean disallow) {
        ViewParent parent = this.getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * 计算是否移动
     *
     * @param currentTouchPoint 当前触点
     */
    private boolean isMoving(Point currentTouchPoint) {
        if (canMoving == false) {
            return false;
        }

        //如果纵向移动大于横向移动，认为横向移动无效
        boolean verticalGreater = Math.abs(currentTouchPoint.y - pointDown.y) > Math.abs(currentTouchPoint.x - pointDown.x);
        if (verticalGreater) {
            canMoving = false;
            return false;
        }

        return Math.abs(currentTouchPoint.x - pointDown.x) - Math.abs(currentTouchPoint.y - pointDown.y) > 10;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("MISC", "dispatchTouchEvent");

        // Not consuming the event here means the row also misses the rest of a gesture whose down
        // event was refused.
        if (inContent(ev) && this.listener != null && this.listener.canTouch(this) == false) {
            return false;
        }

        LogUtil.d("MISC", "onTouchEvent:" + ev.getAction());
        if (editable == false) {
            return super.dispatchTouchEvent(ev);
        }

        LogUtil.d("MISC", "onTouchEvent1");

        Point currentTouchPoint = new Point(ev.getX(), ev.getY());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down event only records the point; children still get it through the super
                // call at the end.
                pointDown = currentTouchPoint;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (moving == false && isMoving(currentTouchPoint)) {
                    moving = true;
                    // Starting from the content's current x lets a drag continue from the open
                    // position.
                    this.downX = (int) contentContainer.getX();
                    pointDown = currentTouchPoint;
                    showCmdButtonsContainer();
                    setParentDisallowInterceptTouchEvent(true);
                }

                if (moving == true) {
                    pointPrev = pointCurrent;
                    prevTime = currentTime;
                    pointCurrent = currentTouchPoint;
                    currentTime = System.currentTimeMillis();
                    updateContainerX();
                }

                // The move is consumed even if no child handles it.
                super.dispatchTouchEvent(ev);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (moving == true) {
                    if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        LogUtil.d("TC", "=====11111111111-------------------------");
                    } else {
                        LogUtil.d("TC", "=====22222222222-------------------------");
                    }
                    // The release point becomes the final sample, so the settle decision sees the
                    // last movement.
                    pointCurrent = currentTouchPoint;
                    currentTime = System.currentTimeMillis();
                    updateContainerX();
                    checkShowOrHide();
                }
                // Gesture state is cleared on every up or cancel, whether or not a drag happened.
                moving = false;
                canMoving = true;
                setParentDisallowInterceptTouchEvent(false);
                break;
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }


    private boolean inContent(MotionEvent ev) {
        float x = ev.getX();
        return x >= contentContainer.getX() && x < contentContainer.getX() + contentContainer.getWidth();
    }

    /**
     * 根据当前状况更新内容界面的位置
     */
    private void updateContainerX() {
        // Example: open at downX -200 with pointDown.x 300; a finger at 350 gives -150. A finger
        // at 550 would give 50, which is clamped to 0 so the content never moves right of its
        // resting place.
        int frameX = (int) (downX + pointCurrent.x - pointDown.x);
        if (frameX > 0) {
            LogUtil.d("FIX", "FIX X:" + frameX);
            frameX = 0;
        }

        setContainerX(frameX);
    }

    /**
     * Moving the content by leftMargin causes a relayout, so getX reflects the new position after
     * layout.
     */
    private void setContainerX(int x) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.leftMargin = x;
        contentContainer.setLayoutParams(params);
    }

    private void showCmdButtonsContainer() {
        cmdBtnContainer.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = cmdBtnContainer.getLayoutParams();
        params.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(params);
    }

    /**
     * Moves the content by updating its margin on every frame. For example, begin -50, end -200
     * and interpolated time 0.5 give -125.
     */
    class ScrollAnim extends Animation {
        private int beginX;
        private int endX;

        public ScrollAnim(int begin, int end) {
            this.beginX = begin;
            this.endX = end;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int x = (int) (beginX + (endX - beginX) * interpolatedTime);
            setContainerX(x);
        }
    }

    /**
     * 显示命令按钮
     */
    private void showCmdButtons(double velocity) {
        int begin = (int) contentContainer.getX();
        double totalDist = cmdBtnContainer.getWidth();
        int end = (int) -totalDist;

        Animation anim = new ScrollAnim(begin, end);
        anim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(end - begin) / totalDist * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) (Math.abs(end - begin) / (velocity / 1000));
        }

        if (duration <= 60) {
            duration = 60;
        }
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;
        anim.setDuration(duration);

        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * Same duration rule as showCmdButtons; the buttons are hidden only once the content has fully
     * closed.
     */
    private void hideCmdButtons(double velocity) {
        int begin = (int) contentContainer.getX();
        double totalDist = cmdBtnContainer.getWidth();
        int end = 0;

        Animation anim = new ScrollAnim(begin, end);
        anim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(begin - end) / totalDist * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) (Math.abs(begin - end) / (velocity / 1000));
        }

        if (duration <= 60) {
            duration = 60;
        }
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;
        anim.setDuration(duration);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cmdBtnContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * Needs two drag samples. Example: x 200 at t 1000 and x 230 at t 1050 gives 30/0.05 = 600
     * px/s, which is then converted to dp. Above 100 a rightward speed closes and a leftward one
     * opens. Slower releases open only if more than half the button width is showing, e.g. content
     * at -120 with width 200.
     */
    private void checkShowOrHide() {
        if (pointCurrent == null || pointPrev == null) {
            return;
        }

        double velocityX = (pointCurrent.x - pointPrev.x) / ((currentTime - prevTime) / 1000.0);
        velocityX = UIUtil.px2dp((int) velocityX);
        LogUtil.d("FLING", "velocityX:" + velocityX);

        if (Math.abs(velocityX) > 100) {
            if (velocityX > 0) {
                hideCmdButtons(Math.abs(velocityX));
            } else {
                showCmdButtons(Math.abs(velocityX));
            }
        } else {
            if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
                showCmdButtons(0);
            } else {
                hideCmdButtons(0);
            }
        }
    }

    /**
     * True only when the row is fully open and not being dragged; the non-zero check keeps an
     * empty button container from counting.
     */
    public boolean isEditing() {
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth() && moving == false;
    }

    public static interface GpMiscListViewItemListener<T> {
        /**
         * Receives the tapped button's title index, the row data and the position given to
         * setEditButtons.
         */
        void onCmd(int index, T data, int position);

        /*
            true: 可以touch
            false: 不接收touch
         */
        boolean canTouch(GpMiscListViewItem item);

        void onClick(T data);

        void onLongClick(T data);
    }

    public void showWaiting() {
        mLoading.show();
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }
}
