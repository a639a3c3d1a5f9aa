/*
 * Static helpers that mostly reach resources through the Application held by BaseApplication, so
 * they work only after its onCreate; a few take a Context from the caller instead. Unit
 * conversions round to the nearest pixel, and resource lookups return pixels unless the method
 * name ends in Dp. The layout setters edit the view's existing LayoutParams, or a new WRAP_CONTENT
 * pair, and then set them back so the change triggers a new layout.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renrimex.BaseApplication;

/**
 * Sizes, resources and keyboard helpers. The setLayout* methods take pixels as int and dp as
 * float: callers with a measured or screen size pass int, callers with a dp size pass float.
 */
public class UIUtil {

    private static Context context() {
        return BaseApplication.getApp();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static Context getAppContext() {
        return context();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For 10 dp at
        // density 2.75, 27.5 plus 0.5 gives 28, where a bare cast would give 27.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float px2dp(int px) {
        // The reverse conversion, without rounding: 28 px at density 2.75 gives about 10.18 dp.
        return px / metrics().density;
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system text
        // size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getColor(int colorRes) {
        // Returns the resolved ARGB value, not the id, and throws Resources.NotFoundException when
        // the id is not a colour resource.
        return context().getResources().getColor(colorRes);
    }

    /**
     * The dimension in pixels.
     */
    public static int getDimen(int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and turns any non-zero size into at least 1
        // px.
        return context().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * The dimension in dp.
     */
    public static float getDimenDp(int dimenRes) {
        // Uses the unrounded getDimension, so 13 dp at density 2.75 (35.75 px) comes back as
        // exactly 13.0.
        return context().getResources().getDimension(dimenRes) / metrics().density;
    }

    public static String getString(int res) {
        return context().getString(res);
    }

    public static Bitmap getBitmap(int drawableRes) {
        return BitmapFactory.decodeResource(context().getResources(), drawableRes);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return PhoneState.getStatusBarHeight(context);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null)
            return;
        View focus = activity.getCurrentFocus();
        // Even with no focused view, the decor view's window token identifies the activity window,
        // so the keyboard is still hidden.
        if (focus == null)
            focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows only for the focused view.
        // SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void removeFromParent(View view) {
        // A view with no ViewGroup parent, such as a window's root, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Paints the bar in the colour resource; its text is dark on a light bar and white on a dark
     * one, whatever isDarkMode says (callers pass false for both).
     */
    public static void setCustomStatusColor(View v, int colorRes, boolean isDarkMode) {
        int color = getColor(colorRes);
        v.setBackgroundColor(color);
        // calculateLuminance runs from 0 for black to 1 for white. White gets 0xff333333 text and
        // black gets white text.
        setTextColor(v, ColorUtils.calculateLuminance(color) > 0.5 ? 0xff333333 : Color.WHITE);
    }

    private static void setTextColor(View v, int color) {
        // Recurses through every descendant, so each TextView under the bar gets the colour,
        // Buttons included since Button extends TextView.
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++)
                setTextColor(group.getChildAt(i), color);
        }
    }

    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet gets a new WRAP_CONTENT pair, so the dimension not being set
        // stays WRAP_CONTENT.
        return params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setLayoutHeight(View view, int px) {
        ViewGroup.LayoutParams params = params(view);
        params.height = px;
        // setLayoutParams is called even though the same object was edited, because only that call
        // requests the new layout.
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, float dp) {
        // Converts with dp2px, so 48f at density 2 gives 96 px. An int literal such as 48 selects
        // the pixel overload instead.
        setLayoutHeight(view, dp2px(dp));
    }

    public static void setLayoutWidth(View view, int px) {
        ViewGroup.LayoutParams params = params(view);
        params.width = px;
        view.setLayoutParams(params);
    }

    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = params(view);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setLayoutSize(View view, float widthDp, float heightDp) {
        setLayoutSize(view, dp2px(widthDp), dp2px(heightDp));
    }

    public static void setLayoutHeightResource(View view, int dimenRes) {
        // getDimen rounds the dimension to whole pixels before it is set.
        setLayoutHeight(view, getDimen(dimenRes));
    }

    /**
     * Margins in pixels; a null side is left as it is.
     */
    public static void setLayoutMargin(View view, Integer left, Integer top, Integer right, Integer bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only MarginLayoutParams carry margins, so with plain ViewGroup.LayoutParams, or no
        // params at all, the call has no effect.
        if (!(params instanceof ViewGroup.MarginLayoutParams))
            return;
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        // Example: setLayoutMargin(v, null, 20, null, null) sets the top margin to 20 px and keeps
        // the left, right and bottom margins already set.
        margins.setMargins(left != null ? left : margins.leftMargin, top != null ? top : margins.topMargin,
                right != null ? right : margins.rightMargin, bottom != null ? bottom : margins.bottomMargin);
        view.setLayoutParams(margins);
    }
}
