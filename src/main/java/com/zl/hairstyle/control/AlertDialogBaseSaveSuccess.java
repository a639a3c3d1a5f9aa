/*
 * Base for a dialog from dialog_base_save_success_show with a close button, a btn_draw_again
 * button and a container filled by AdUtils. initViews wires the buttons, makes the container
 * visible and creates the AdUtils instance. setActiviyty then hands the activity and the container
 * to adUtils.initAd. onDismiss calls adUtils.destroy after the base handling.
 */
package com.zl.hairstyle.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.utils.AdUtils;

public abstract class AlertDialogBaseSaveSuccess extends BaseDialog implements View.OnClickListener {
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    private ImageButton btn_cancel;
    private Button btn_draw_again;

    private DialogListener listener;

    private View viewLine;

    private int mode = MODE_LEFT_RIGHT;

    Activity activity;

    private LinearLayout mExpressContainer;
    AdUtils adUtils;

    public AlertDialogBaseSaveSuccess(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_save_success_show, null));


        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_draw_again = rootView.findViewById(R.id.btn_draw_again);


        btn_draw_again.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);


        // Reports cancellation that does not come through btn_cancel.
        addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }

            }
        });
        mExpressContainer = rootView.findViewById(R.id.express_container);

        adUtils = new AdUtils();
        mExpressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, any button only closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_cancel:
                // dismiss does not fire the cancel listener, so onDialogCancel is called once for
                // this button.
                listener.onDialogCancel();
                dismiss();
                break;
            case R.id.btn_draw_again:
                // btn_draw_again is reported as DIALOG_BUTTON_LEFT, and the dialog closes only
                // when the listener returns true.
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Needs initViews to have run first, since adUtils and mExpressContainer are assigned there.
     */
    public void setActiviyty(Activity activity) {
        this.activity = activity;
        adUtils.initAd(activity, "YOUR_AD_SLOT_ID", mExpressContainer, 250, 140);

    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        boolean onClick(Dialog dialog, int action);

        void onDialogCancel();
    }

    /**
     * Runs the base dismiss handling first, then releases whatever adUtils loaded into the
     * container.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        adUtils.destroy();

    }
}
