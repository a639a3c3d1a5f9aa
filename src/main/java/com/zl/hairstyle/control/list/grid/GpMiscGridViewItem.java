/*
 * A generic row whose content, inflated from a subclass layout, can be dragged left while editable
 * to reveal a strip of red command buttons. dispatchTouchEvent recognises a horizontal drag, moves
 * the content through its left margin, and on release checkShowOrHide snaps it open or closed,
 * animated by ScrollAnim. Taps and long presses pass the stored data to the listener. Subclasses
 * supply getContentView and updateData, and setData stores the data before calling updateData.
 */
package com.zl.hairstyle.control.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.SytViewManager;
import com.zl.hairstyle.utils.LogUtil;

public abstract class GpMiscGridViewItem<T> extends FrameLayout {

    public interface GpMiscGridViewItemListener<T1> {
        void onClick(T1 data);

        void onLongClick(T1 data);
    }

    /**
     * Upper bound for every snap animation, and the duration of a full button-width snap when no
     * fling speed is given.
     */
    private final static int ANIM_DURATION = 300;//ms

    protected View rootView;

    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;
    private View viewTopLine;
    private View viewBottomLine;

    private GpMiscGridViewItemListener<T> listener;
    private T data;

    /**
     * moving turns true once a horizontal drag is recognised; canMoving turns false once the
     * gesture is judged vertical, and both are reset on UP or CANCEL.
     */
    private boolean moving = false;
    private boolean canMoving = true;
    /**
     * Content x at the moment the drag was recognised; updateContainerX adds the finger's
     * horizontal offset to it.
     */
    private int downX;
    private Point pointDown;
    private Point pointPrev;
    private Point pointCurrent;
    /**
     * Timestamps of the two latest samples, paired with pointPrev and pointCurrent to estimate
     * fling speed.
     */
    private long prevTime;
    private long currentTime;
    private Unbinder unbinder;
    private boolean editable;

    public GpMiscGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    /**
     * Decides the final state from speed first, then distance: with a button width of 200 and no
     * fast fling, a content x of -120 is past half (100) and opens, while -80 closes.
     */
    private void checkShowOrHide() {
        if (pointCurrent != null && pointPrev != null) {
            // Speed uses the second-to-last MOVE point and the release point; for example 30 px
            // over 20 ms gives 1500 px/s, then converted to dp.
            double velocityX = UIUtil.px2dp((int) ((pointCurrent.x - pointPrev.x) / ((currentTime - prevTime) / 1000.0)));
            LogUtil.d("FLING", "velocityX:" + velocityX);

            // Above 100 dp/s the direction wins: rightward closes and leftward opens, passing the
            // speed on to size the animation.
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
    }

    /**
     * The index and position are accepted but not used when building the button.
     */
    private void createCmdButton(String title, int index, int position) {
        // Each button wraps its text width with 15 dp side padding and fills the strip's height;
        // buttons are appended left to right in call order.
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.RED);
        button.setTextColor(Color.WHITE);
        button.setText(title);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int padding = UIUtil.dp2px(15);
        button.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(button, layoutParams);
    }

    /**
     * Slides content back to x 0; with velocity 0, fromX -100 and width 200 the duration is
     * 100/200*300 = 150 ms.
     */
    private void hideCmdButtons(double velocity) {
        int fromX = (int) contentContainer.getX();
        double btnWidth = cmdBtnContainer.getWidth();
        int toX = 0;
        ScrollAnim scrollAnim = new ScrollAnim(fromX, toX);
        scrollAnim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(fromX) / btnWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            // With a speed, duration is distance over speed per millisecond: 100 / (500/1000) =
            // 200 ms.
            duration = (int) (Math.abs(fromX) / (velocity / 1000.0));
        }

        // Clamped into 60..300 ms so a tiny distance still animates visibly and a slow fling never
        // drags on.
        if (duration > ANIM_DURATION) {
            duration = ANIM_DURATION;
        }
        if (duration <= 60) {
            duration = 60;
        }

        scrollAnim.setDuration(duration);
        scrollAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Buttons are hidden only after the slide ends so they stay visible while the
                // content covers them.
                cmdBtnContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Cancels any snap still running so two animations never fight over the margin.
        contentContainer.clearAnimation();
        contentContainer.startAnimation(scrollAnim);
    }

    /**
     * Fixes the content width to the screen width so it keeps its full size while its left margin
     * goes negative.
     */
    private void initContentContainer() {
        LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();
        layoutParams.width = (int) PhoneState.getScreenSize().width;
        contentContainer.setLayoutParams(layoutParams);
    }

    /**
     * A drag counts only when horizontal travel from pointDown beats vertical travel by more than
     * 10 px: dx 15, dy 3 gives 12 and starts it; once vertical travel wins, canMoving blocks
     * dragging until the gesture ends.
     */
    private boolean isMoving(Point currentTouchPoint) {
        if (!canMoving) {
            return false;
        }
        if (Math.abs(currentTouchPoint.y - pointDown.y) > Math.abs(currentTouchPoint.x - pointDown.x)) {
            canMoving = false;
            return false;
        }
        return Math.abs(currentTouchPoint.x - pointDown.x) - Math.abs(currentTouchPoint.y - pointDown.y) > 10;
    }

    /**
     * Position is held in leftMargin, so each call triggers a relayout and getX reads the value
     * back after layout.
     */
    private void setContainerX(int x) {
        LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();
        layoutParams.leftMargin = x;
        contentContainer.setLayoutParams(layoutParams);
    }

    /**
     * During a drag the parent is told not to intercept, so a scrolling container does not steal
     * the rest of the gesture.
     */
    private void setParentDisallowInterceptTouchEvent(boolean disallow) {
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Slides content to minus the button width; with width 200 and fromX -50 the remaining 150 px
     * takes 225 ms at velocity 0, clamped like hideCmdButtons.
     */
    private void showCmdButtons(double velocity) {
        int fromX = (int) contentContainer.getX();
        double btnWidth = cmdBtnContainer.getWidth();
        int toX = (int) -btnWidth;
        ScrollAnim scrollAnim = new ScrollAnim(fromX, toX);
        scrollAnim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(-fromX - btnWidth) / btnWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) (Math.abs(-fromX - btnWidth) / (velocity / 1000.0));
        }
        if (duration > ANIM_DURATION) {
            duration = ANIM_DURATION;
        }
        if (duration <= 60) {
            duration = 60;
        }
        scrollAnim.setDuration(duration);
        contentContainer.clearAnimation();
        contentContainer.startAnimation(scrollAnim);
    }

    /**
     * The strip is shown and given the content's height just as dragging starts, so buttons line
     * up with the row.
     */
    private void showCmdButtonsContainer() {
        cmdBtnContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = cmdBtnContainer.getLayoutParams();
        layoutParams.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(layoutParams);
    }

    /**
     * New x is downX plus finger travel, capped at 0 so content never moves right of its rest
     * place: downX -200 and +50 travel gives -150, while +250 gives 0.
     */
    private void updateContainerX() {
        int currentX = (int) (downX + pointCurrent.x - pointDown.x);
        if (currentX > 0) {
            LogUtil.d("FIX", "FIX X:" + currentX);
            currentX = 0;
        }
        setContainerX(currentX);
    }

    /**
     * Only editable rows take over the stream; in that mode the event still reaches children via
     * super, but true is always returned so this view keeps receiving the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtil.d("MISC", "onTouchEvent:" + event.getAction());
        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            Point currentTouchPoint = new Point(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    pointDown = currentTouchPoint;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!moving && isMoving(currentTouchPoint)) {
                        moving = true;
                        downX = (int) contentContainer.getX();
                        // pointDown and downX are re-taken at recognition, so the content starts
                        // moving from the finger's current spot instead of jumping by the 10 px
                        // threshold.
                        pointDown = currentTouchPoint;

                        showCmdButtonsContainer();
                        setParentDisallowInterceptTouchEvent(true);
                    }

                    if (moving) {
                        // Shifts the previous sample back one slot before recording the new one,
                        // keeping exactly two samples for the speed estimate.
                        pointPrev = pointCurrent;
                        prevTime = currentTime;

                        pointCurrent = currentTouchPoint;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (moving) {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        } else {
                            LogUtil.d("TC", "=====22222222222-------------------------");
                        }
                        // The release point is the last position sample, so the final margin
                        // matches where the finger lifted.
                        pointCurrent = currentTouchPoint;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();

                        checkShowOrHide();
                    }
                    // Resetting here makes every gesture start fresh, including one ended by
                    // CANCEL.
                    moving = false;
                    canMoving = true;
                    setParentDisallowInterceptTouchEvent(false);
                    break;
                }
            }
            super.dispatchTouchEvent(event);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Runs from the constructor, so getContentView is called before subclass fields are
     * initialised and must not depend on them.
     */
    protected void initViews(Context context, AttributeSet attrs) {
        this.setClickable(true);
        this.setFocusableInTouchMode(true);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);

        container = (LinearLayout) findViewById(R.id.container);
        cmdBtnContainer = (LinearLayout) findViewById(R.id.cmd_button_container);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        // Content is inflated with the application context and no parent, then added under the
        // content container.
        View view = View.inflate(BaseApplication.getApp(), getContentView(), null);
        contentContainer.addView(view);
        initContentContainer();

        unbinder = ButterKnife.bind(this, rootView);

        // gesture codes: 0 = click, 1 = double click (ignored), 2 = long press
        UIMapping.attachGesture(this, new Action1<Integer>() {
            @Override
            public void run(Integer value) {
                // The listener gets the data stored by setData, which is null if setData has not
                // been called yet.
                if (value == 0) {
                    if (listener != null) {
                        listener.onClick(data);
                    }
                } else if (value == 1) {

                } else if (value == 2) {
                    if (listener != null) {
                        listener.onLongClick(data);
                    }
                }
            }
        });
    }

    /**
     * Must be called exactly once; ButterKnife's unbind throws if the binding was already
     * released.
     */
    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch this view handles itself first hides the soft keyboard of the current
        // activity.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        return super.onTouchEvent(event);
    }

    /**
     * Closes instantly with no animation, unlike cancelEditing which slides closed.
     */
    public void reset() {
        setContainerX(0);
        cmdBtnContainer.setVisibility(View.GONE);
    }

    public void setData(T data, int position) {
        this.data = data;
        updateData(data, position);
    }

    /**
     * Replaces all existing buttons; an empty array leaves the strip empty.
     */
    public void setEditButtons(String[] titles, int position) {
        clearCmdButtons();
        for (int i = 0; i < titles.length; i++) {
            createCmdButton(titles[i], i, position);
        }
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    /**
     * Animated close whose duration follows the remaining distance.
     */
    public void cancelEditing() {
        hideCmdButtons(0);
    }

    protected abstract int getContentView();

    public T getData() {
        return data;
    }

    public boolean getEditable() {
        return editable;
    }

    public GpMiscGridViewItemListener<T> getListener() {
        return listener;
    }

    /**
     * True only when content rests exactly at minus the strip width and is not being dragged; the
     * non-zero check keeps an empty strip of width 0 from counting as open.
     */
    public boolean isEditing() {
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth() && !moving;
    }

    public void setBottomLineVisibility(boolean visible) {
        viewBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Arguments are in dp and converted to pixels.
     */
    protected void setContainerPadding(int pl, int pt, int pr, int pb) {
        container.setPadding(UIUtil.dp2px(pl), UIUtil.dp2px(pt), UIUtil.dp2px(pr), UIUtil.dp2px(pb));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(GpMiscGridViewItemListener<T> listener) {
        this.listener = listener;
    }

    public void setTopLineVisibility(boolean visible) {
        viewTopLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract void updateData(T data, int position);

    /**
     * Moves the left margin linearly in interpolated time: from -200 to 0, an interpolated time of
     * 0.5 gives -100 on that frame.
     */
    class ScrollAnim extends Animation {
        private int beginX;
        private int endX;

        public ScrollAnim(int beginX, int endX) {
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int nowX = (int) (beginX + (endX - beginX) * interpolatedTime);
            setContainerX(nowX);
        }
    }
}
