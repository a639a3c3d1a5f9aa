/*
 * Base screen for the app's activities. It inflates a shared shell with a status strip, toolbar,
 * title, left and right buttons and a waiting overlay, then places the subclass layout from
 * getContentView() inside it. Subclasses shape the page through hooks (initViews, onLoad,
 * onLeftBtnClick, onRightBtnClick, needHideViewsWhenKeyboardDisplay) and through setters for the
 * title, buttons, status bar and toolbar. Each instance registers with SytActivityManager and
 * forwards resume, pause and destroy to SytViewManager. Opening and finishing screens use matching
 * slide animations.
 */
package com.zl.hairstyle.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.data.SingletonManager;
import com.renrimex.utils.TimeRangeLogger;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.control.SizeChangedFrameLayout;
import com.zl.hairstyle.control.WaitingView;
import com.zl.hairstyle.utils.StatusBarUtil;

import java.util.Calendar;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgTitle;
    private TextView btnLeft;
    private TextView btnRight;
    private ImageView imgBtnRight;
    private SizeChangedFrameLayout flContainer;
    protected FrameLayout frameLayout;
    protected View viewPageRoot;
    protected View viewToolbar;
    protected View viewStatus;
    private View vvLine;
    private Unbinder mUnbinder;

    /**
     * Full-page overlay toggled by showWaiting and hideWaiting; onCreate sets this activity as its
     * click listener, so a tap on it only hides the keyboard.
     */
    private WaitingView waitingView;

    /**
     * Bound to the main looper so size-change work runs on the UI thread; onSizeChanged clears
     * this queue before each post, so only the latest change is applied.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Layout resource the subclass supplies; onCreate inflates it into fl_container, below the
     * shared toolbar.
     */
    protected abstract int getContentView ();

    /**
     * Called near the end of onCreate, after every shell view is found and bound. The default
     * turns the back button on again because initToolbar hid it, so an override that skips super
     * leaves the button hidden.
     */
    protected void initViews () {
        setCanBack(true);
    }

    /**
     * Posted to the page root at the end of onCreate, so it runs once in a later main-thread turn,
     * after onCreate has returned.
     */
    protected void onLoad(){};

    /**
     * Views to hide while the content area shrinks and to show again when it grows; returning null
     * or an empty array turns this behaviour off.
     */
    protected View[] needHideViewsWhenKeyboardDisplay() {
        return null;
    }

    /**
     * Starting toolbar state: the back button and both right buttons are hidden until the subclass
     * sets its own.
     */
    private void initToolbar() {
        setCanBack(false);
        setRightBtn("");
    }

    /**
     * Makes the page root fit system windows, removes the status spacer view and colours the
     * system status bar black_14 instead.
     */
    public void assistActivity() {
        viewPageRoot.setFitsSystemWindows(true);
        hideStatus();
        StatusBarUtil.setColor(this, UIUtil.getColor(R.color.black_14), 0);//沉浸式状态栏，导航栏
    }

    /**
     * Pairs with startActivity: a closing screen slides out to the right while the previous one
     * slides in from the left.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Re-enables the text right button that showWaiting disabled, which keeps it from being tapped
     * again while work is running.
     */
    public void hideWaiting() {
        if (btnRight != null) {
            btnRight.setEnabled(true);
        }
        waitingView.setVisibility(View.GONE);
    }

    /**
     * Click throttle shared by every caller on this activity. It returns true and records the time
     * only when more than MIN_CLICK_DELAY_TIME ms have passed since the last accepted click. With
     * the last accept at 10,000 ms, a click at 10,600 returns false and keeps the stamp; a click
     * at 11,200 returns true and moves the stamp to 11,200.
     */
    public boolean isNoDoubleClick () {
        long time = Calendar.getInstance().getTimeInMillis();
        if (time - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The simple class name tags the timing range and is the default title until a subclass
        // calls setTitle.
        String className = getClass().getSimpleName();
        TimeRangeLogger.start(className + "_onCreate");
        super.onCreate(savedInstanceState);
        SytActivityManager.addActivity(this);
        // The shell layout must be set before the findViewById calls below; the subclass layout
        // goes inside it.
        setContentView(R.layout.activity_base);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定屏幕为竖屏

        frameLayout = findViewById(R.id.frameLayout);
        viewStatus = findViewById(R.id.view_status);
        vvLine = findViewById(R.id.vv_line);
        viewPageRoot = findViewById(R.id.view_page_root);
        viewToolbar = findViewById(R.id.view_tool_bar);
        tvTitle = findViewById(R.id.tv_title);
        imgTitle = findViewById(R.id.img_title);
        flContainer = findViewById(R.id.fl_container);
        waitingView = findViewById(R.id.waiting_view);
        waitingView.setOnClickListener(this);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        imgBtnRight = findViewById(R.id.img_btn_right);
        initToolbar();
        setTitle(className);
        // Subclass content is added before ButterKnife.bind so its bound fields are found in the
        // view tree; binding any earlier would not see them.
        flContainer.addView(View.inflate(this, getContentView(), null));
        mUnbinder = ButterKnife.bind(this);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBtnClick(view);
            }
        });

        View.OnClickListener rightOnClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both right buttons share this listener. It hides the keyboard on the activity
                // that SytActivityManager returns, then runs the subclass handler.
                UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
                onRightBtnClick(v);
            }
        };

        btnRight.setOnClickListener(rightOnClicklistener);
        imgBtnRight.setOnClickListener(rightOnClicklistener);

        // Any ACTION_DOWN on the page root hides the keyboard; other views can join through
        // addHideKeyboardView.
        viewPageRoot.setOnTouchListener(hideKeyboardTouchListener);
        flContainer.setListener(new SizeChangedFrameLayout.SizeChangedFrameLayoutListener() {
            @Override
            public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
                // Size changes can arrive in bursts, so dropping the queued runnables keeps only
                // the latest height comparison.
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View[] views = needHideViewsWhenKeyboardDisplay();
                        if (views == null || views.length == 0) {
                            return;
                        }

                        // Growing height is treated as the keyboard closing and shows the views;
                        // any other change hides them. For example, h 1200 with oldh 1800 hides
                        // them, and equal heights also hide them.
                        if (h > oldh) {
                            for (View view : views) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            for (View view : views) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
        // The status bar starts white with light-mode styling; subclasses can switch it later with
        // setDarkMode or setLightMode.
        setLightMode();//沉浸式状态栏，导航栏
        showToolbar();
        showStatus();
        // initViews runs after the toolbar and status strip are shown, so subclass calls such as
        // hideToolbar made there take effect.
        initViews();

        viewPageRoot.post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });
        TimeRangeLogger.end(className + "_onCreate");
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters first, so the manager no longer returns it as the last activity
        // during teardown; ButterKnife bindings are released last.
        SytActivityManager.removeActivity(this);
        super.onDestroy();
        SytViewManager.onDestroy(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Default back action: hides the keyboard and finishes with the slide-back animation. Override
     * it to intercept the back button.
     */
    protected void onLeftBtnClick(View view) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        finish();
    }

    /**
     * Empty by default; the shared right listener has already hidden the keyboard before this
     * runs.
     */
    protected void onRightBtnClick(View view) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        SytViewManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SytViewManager.onResume(this);
    }

    protected void setCanBack(boolean isBack) {
        if (isBack){
            btnLeft.setVisibility(View.VISIBLE);
        } else{
            btnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 沉浸式状态栏，导航栏
     */
    public void setDarkMode() {//沉浸式状态栏，导航栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);//设置状态栏背景颜色
        StatusBarUtil.setDarkMode(this);
    }
    /**
     * 沉浸式状态栏，导航栏
     */
    public void setDarkMode(int colorResId) {//沉浸式状态栏，导航栏
        StatusBarUtil.setColor(this, getResources().getColor(colorResId), 0);//设置状态栏背景颜色
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 沉浸式状态栏，导航栏
     */
    public void setLightMode() {//沉浸式状态栏，导航栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);//设置状态栏背景颜色
        StatusBarUtil.setLightMode(this);
    }
    /**
     * 沉浸式状态栏，导航栏
     */
    public void setLightMode(int colorResId) {//沉浸式状态栏，导航栏
        StatusBarUtil.setColor(this, getResources().getColor(colorResId), 0);//设置状态栏背景颜色
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Empty text hides the left button. Otherwise it shows the text with no icon and re-attaches
     * the default click handler.
     */
    public void setLeftBtn(String text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
        }
        else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setCompoundDrawables(null, null, null, null);
            btnLeft.setText(text);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLeftBtnClick(view);
                }
            });
        }
    }

    /**
     * Shows the icon to the left of any existing text with a 4 px gap and leaves the text
     * unchanged.
     */
    public void setLeftBtn(int id) {
        btnLeft.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(id);
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        btnLeft.setCompoundDrawablePadding(4);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBtnClick(view);
            }
        });
    }

    /**
     * Empty text keeps the current label rather than clearing it.
     */
    public void setLeftBtn(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            btnLeft.setText(text);
        }
        btnLeft.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(id);
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        btnLeft.setCompoundDrawablePadding(4);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBtnClick(view);
            }
        });
    }

    /**
     * Same as setLeftBtn(int, String), then sets the text colour from a colour resource.
     */
    public void setLeftBtn(int id,String left,int colorResId) {
        if (!TextUtils.isEmpty(left)) {
            btnLeft.setText(left);
        }
        btnLeft.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(id);
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        btnLeft.setCompoundDrawablePadding(4);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBtnClick(view);
            }
        });
        btnLeft.setTextColor(UIUtil.getColor(colorResId));
    }

    /**
     * The text and image right buttons are exclusive: this method hides the image one, and
     * setRightBtn(int) hides the text one.
     */
    public void setRightBtn(String text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        imgBtnRight.setVisibility(View.GONE);
    }

    public void setRightBtn(int resId) {
        imgBtnRight.setImageResource(resId);
        btnRight.setVisibility(View.GONE);
        imgBtnRight.setVisibility(View.VISIBLE);
    }

    public void setRightColor(int colorResId) {
        btnRight.setTextColor(UIUtil.getColor(colorResId));
    }

    /**
     * Title image and title text are exclusive; this overload treats titleId as an image resource,
     * not a string resource.
     */
    @Override
    public void setTitle(int titleId) {
        imgTitle.setImageResource(titleId);
        tvTitle.setVisibility(View.GONE);
        imgTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        imgTitle.setVisibility(View.GONE);
    }

    /**
     * Clicks routed to the activity itself, including taps on the waiting overlay, only hide the
     * keyboard; subclasses override this to handle their own views.
     */
    @Override
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
    }

    /**
     * Also colours the text right button so that it matches the title.
     */
    @Override
    public void setTitleColor(int colorResId) {
        tvTitle.setTextColor(UIUtil.getColor(colorResId));
        btnRight.setTextColor(UIUtil.getColor(colorResId));
    }

    public void setTransparentForImageView() {
        StatusBarUtil.setTransparentForImageView(this, frameLayout);
    }

    public void setTransparentForImageView(View view) {
        StatusBarUtil.setTransparentForImageView(this, view);
    }

    protected void hideStatus() {
        viewStatus.setVisibility(View.GONE);
    }

    protected void hideToolbar() {
        viewToolbar.setVisibility(View.GONE);
    }

    protected void setCustomStatusColor(int colorResId, boolean isDarkMode) {
        UIUtil.setCustomStatusColor(viewStatus, colorResId, isDarkMode);
    }

    protected void setToolbarColor(int colorResId, boolean isDarkMode) {
        UIUtil.setCustomStatusColor(viewToolbar, colorResId, isDarkMode);
    }

    /**
     * The strip is resized to the system status bar height each time it is shown.
     */
    protected void showStatus() {
        viewStatus.setVisibility(View.VISIBLE);
        UIUtil.setLayoutHeight(viewStatus, UIUtil.getStatusBarHeight(this));
    }

    protected void showToolbar() {
        viewToolbar.setVisibility(View.VISIBLE);
    }

    protected void showvvLine(boolean isShow) {
        vvLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The text argument is not displayed. The overlay covers the page and the text right button
     * stays disabled until hideWaiting.
     */
    public void showWaiting(String text) {
        if (btnRight != null) {
            btnRight.setEnabled(false);
        }
        waitingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Returns whatever SingletonManager holds for BaseActivity.class, cast to this type.
     */
    public static BaseActivity getInstance() {
        return (BaseActivity) SingletonManager.getInstance(BaseActivity.class);
    }

    /**
     * Time of the last click accepted by isNoDoubleClick, in ms; its starting value of 0 lets the
     * first click through.
     */
    private long lastClickTime = 0;
    private final static int MIN_CLICK_DELAY_TIME = 1000;



    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                UIUtil.hideKeyboard(BaseActivity.this);
            }
            // Returning false leaves the event unconsumed, so the touched view still handles it.
            return false;
        }
    };

    protected void addHideKeyboardView(View view) {
        view.setOnTouchListener(hideKeyboardTouchListener);
    }
    static {
        // Runs once when the class loads, before any activity instance exists, and enables vector
        // drawables from resources in AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
