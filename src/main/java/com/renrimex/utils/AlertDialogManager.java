/*
 * Shows modal prompts built on one confirm layout inside a full-screen PopupWindow, plus a static
 * factory for a loading Dialog. A caller takes the shared instance from getInstance, calls one
 * create method to inflate a fresh copy of the layout and fill in text, listeners and optional
 * custom content, and then calls show with an Activity. Each create method replaces mView and the
 * window's content, so the most recent call decides what the next show displays. getView exposes
 * that inflated layout to callers.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.renrimex.R;

public class AlertDialogManager extends PopupWindow {
    /**
     * Lazily created shared window; show always displays this instance.
     */
    private static AlertDialogManager sInstance;
    /**
     * Root of the most recently inflated confirm layout; it stays null until a create method runs.
     */
    private View mView;

    /**
     * Builds the loading dialog but does not show it; only the dialog_view LinearLayout from the
     * inflated layout becomes content, sized to wrap its own children.
     */
    public static Dialog createLoadingDialog (Context context){
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.layout_loading_dialog, null);

        LinearLayout layout = v.findViewById(R.id.dialog_view);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        // Back presses and touches outside do not cancel it, so the code that shows it has to
        // dismiss it.
        loadingDialog.setCancelable(false);

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return loadingDialog;
    }


    /**
     * The instance is built with the Context from BaseApplication.getApp() rather than an
     * Activity, and the static field keeps it alive beyond any one screen.
     */
    public static AlertDialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new AlertDialogManager(BaseApplication.getApp());
        }
        return sInstance;
    }

    /**
     * Both shorter constructors chain down to the three-argument one, with null attributes and no
     * default style attribute.
     */
    public AlertDialogManager(Context context) {
        this(context, null);
    }

    public AlertDialogManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertDialogManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One-button alert: it shows strMessage, hides the cancel button and the fg view, and wires
     * okListener to confirm, which keeps its label from the layout.
     */
    public void createAlter(String strMessage, View.OnClickListener okListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Full-screen size and the dark translucent background make the popup cover the window,
        // and setFocusable lets it take input focus.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));


        TextView message = mView.findViewById(R.id.tvMessage);
        message.setText(strMessage);
        mView.findViewById(R.id.cancel).setVisibility(View.GONE);
        mView.findViewById(R.id.fg).setVisibility(View.GONE);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);

    }

    /**
     * Shows the caller's view in place of the message, with only the confirm button left visible.
     */
    public void createAlterView(View view, View.OnClickListener okListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mView.findViewById(R.id.tvMessage).setVisibility(View.GONE);

        mView.findViewById(R.id.cancel).setVisibility(View.GONE);
        mView.findViewById(R.id.fg).setVisibility(View.GONE);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);

        LinearLayout viewContent = mView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        // The view must not already have a parent, since addView throws IllegalStateException for
        // a child attached elsewhere; reusing a view that an earlier call added to its own layout
        // therefore fails.
        viewContent.addView(view);

    }

    /**
     * Same as the two-argument createAlterView, but it also relabels the confirm button with
     * strOk.
     */
    public void createAlterView(View view, String strOk, View.OnClickListener okListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mView.findViewById(R.id.tvMessage).setVisibility(View.GONE);

        mView.findViewById(R.id.cancel).setVisibility(View.GONE);
        mView.findViewById(R.id.fg).setVisibility(View.GONE);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);
        ((TextView) mView.findViewById(R.id.confirm)).setText(strOk);

        LinearLayout viewContent = mView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        viewContent.addView(view);

    }

    /**
     * Two-button confirm with custom labels; unlike the alert variants, cancel and fg stay
     * visible.
     */
    public void createConfirm(String strMessage, String strOk, View.OnClickListener okListener, String strCancel, View.OnClickListener cancelListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));



        TextView message = mView.findViewById(R.id.tvMessage);
        message.setText(strMessage);
        mView.findViewById(R.id.cancel).setOnClickListener(cancelListener);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);
        ((TextView) mView.findViewById(R.id.confirm)).setText(strOk);
        ((TextView) mView.findViewById(R.id.cancel)).setText(strCancel);

    }

    /**
     * Two-button confirm that keeps the layout's own button labels.
     */
    public void createConfirm(String strMessage, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView message = mView.findViewById(R.id.tvMessage);
        message.setText(strMessage);
        mView.findViewById(R.id.cancel).setOnClickListener(cancelListener);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);

    }

    /**
     * Fullest variant: message, both labels and both listeners, plus the caller's view in
     * viewContent, with the same parent rule as createAlterView.
     */
    public void createConfirm(View view, String strMessage, String strOk, View.OnClickListener okListener, String strCancel, View.OnClickListener cancelListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));



        TextView message = mView.findViewById(R.id.tvMessage);
        message.setText(strMessage);
        mView.findViewById(R.id.cancel).setOnClickListener(cancelListener);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);
        ((TextView) mView.findViewById(R.id.confirm)).setText(strOk);
        ((TextView) mView.findViewById(R.id.cancel)).setText(strCancel);

        LinearLayout viewContent = mView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        viewContent.addView(view);
    }

    /**
     * One-button alert like createAlter(String, OnClickListener), with the confirm label set to
     * strOk.
     */
    public void createAlter(String strMessage, String strOk, View.OnClickListener okListener) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.confirm, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView message = mView.findViewById(R.id.tvMessage);
        message.setText(strMessage);
        mView.findViewById(R.id.cancel).setVisibility(View.GONE);
        mView.findViewById(R.id.fg).setVisibility(View.GONE);
        mView.findViewById(R.id.confirm).setOnClickListener(okListener);
        ((TextView) mView.findViewById(R.id.confirm)).setText(strOk);

    }

    /**
     * The context must be an Activity because of the cast; the popup anchors to the first child of
     * the content frame, and nothing is shown while that frame has no child.
     */
    public void show(Context context) {
        ViewGroup container = ((Activity) context).findViewById(android.R.id.content);
        View parent = container.getChildAt(0);
        if (parent == null) return;

        // Always displays the getInstance() window, centred and shifted on y by the status bar
        // height from PhoneState, e.g. a 72 px bar moves it 72 px from centre.
        AlertDialogManager.getInstance().showAtLocation(parent, Gravity.CENTER, 0, PhoneState.getStatusBarHeight(context));
    }

    /**
     * Returns the last inflated layout so callers can reach other views in it; it is null before
     * the first create call.
     */
    public View getView() {
        return mView;
    }
}
