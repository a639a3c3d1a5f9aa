/*
 * Base for alert dialogs that have a title, an optional text line, a slot for a subclass layout
 * and one or two buttons. initViews inflates the shared frame, wires both buttons to onClick and
 * inserts the layout returned by getContentView into the content container. Callers then pick a
 * button layout with setLeftRightMode or setSingleMode. Button taps and cancellation go to a
 * DialogListener, whose boolean result decides whether a tap closes the dialog. The setters touch
 * views found in initViews, so they work only after it has run.
 */
package com.zl.hairstyle.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;

public abstract class AlertDialogBase extends BaseDialog implements View.OnClickListener {
    /**
     * MODE values pick the button layout. DIALOG_BUTTON values are the action codes passed to
     * DialogListener.onClick.
     */
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    private Button btnLeft;
    private Button btnRight;
    private FrameLayout flContentContainer;

    private TextView tvTitle;
    private TextView tvContent;

    private DialogListener listener;

    private View viewLine;

    /**
     * Holds the last layout chosen, so onClick can report the right-hand button as RIGHT or
     * BOTTOM.
     */
    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBase(Context context) {
        super(context);
    }

    /**
     * Two-button mode shows both buttons and the divider with left and right backgrounds. Any
     * other value hides the left button and the divider and gives btnRight the bottom background,
     * so single mode reuses btnRight.
     */
    private void showButtonMode(int mode) {
        this.mode = mode;
        if (mode == MODE_LEFT_RIGHT) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            btnLeft.setBackgroundResource(R.drawable.dialog_left_btn_bg);
            btnRight.setBackgroundResource(R.drawable.dialog_right_btn_bg);
        } else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            btnRight.setBackgroundResource(R.drawable.dialog_bottom_btn_bg);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null));

        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        flContentContainer = rootView.findViewById(R.id.fl_content_container);

        btnLeft = rootView.findViewById(R.id.btn_left);
        viewLine = rootView.findViewById(R.id.view_line);
        btnRight = rootView.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // The subclass layout is inflated with the application context rather than the dialog's
        // context.
        View contentView = View.inflate(UIUtil.getAppContext(), getContentView(), null);
        flContentContainer.addView(contentView);

        // Cancelling the dialog reaches the listener's onDialogCancel. The button path below never
        // calls it.
        addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_left:
                // The dialog stays open when the listener returns false.
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_right:
                // After setSingleMode a tap here reports action 0 (DIALOG_BUTTON_BOTTOM). After
                // setLeftRightMode the same tap reports 2 (DIALOG_BUTTON_RIGHT).
                if (listener.onClick(this, mode == MODE_LEFT_RIGHT ? DIALOG_BUTTON_RIGHT : DIALOG_BUTTON_BOTTOM)) {
                    dismiss();
                }
                break;
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty label falls back to a default cancel or confirm text.
     */
    public void setLeftRightMode(String left, String right) {
        showButtonMode(MODE_LEFT_RIGHT);

        if (TextUtils.isEmpty(left)) {
            left = "取消";
        }
        btnLeft.setText(left);

        if (TextUtils.isEmpty(right)) {
            right = "确定";
        }
        btnRight.setText(right);
    }

    public void setSingleMode(String content) {
        showButtonMode(MODE_BOTTOM);
        // A null or empty label falls back to the default confirm text.
        if (TextUtils.isEmpty(content)) {
            content = "确定";
        }
        btnRight.setText(content);
    }

    /**
     * Lets subclasses hide the slot holding their own layout.
     */
    protected void setContentVisibility(boolean visible) {
        flContentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface DialogListener {
        boolean onClick(Dialog dialog, int action);

        void onDialogCancel();
    }
}
