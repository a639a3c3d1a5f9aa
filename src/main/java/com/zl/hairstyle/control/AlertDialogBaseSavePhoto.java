/*
 * Base for a three-button dialog built from dialog_base_save_photo_show, with btn_cancel,
 * btn_show_ad and btn_share. onClick maps btn_show_ad to DIALOG_BUTTON_LEFT and btn_share to
 * DIALOG_BUTTON_RIGHT, and closes the dialog only when the listener returns true. btn_cancel and
 * cancelling the dialog both end in the listener's onDialogCancel.
 */
package com.zl.hairstyle.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;

public abstract class AlertDialogBaseSavePhoto extends BaseDialog implements View.OnClickListener {
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    private ImageButton btn_cancel;
    private Button btn_share;
    private Button btn_show_ad;

    private DialogListener listener;

    private View viewLine;

    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBaseSavePhoto(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_save_photo_show, null));


        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_show_ad = rootView.findViewById(R.id.btn_show_ad);
        btn_share = rootView.findViewById(R.id.btn_share);


        btn_show_ad.setOnClickListener(this);
        btn_share.setOnClickListener(this);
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
            case R.id.btn_show_ad:
                // If the listener returns false, the dialog stays open after either action button.
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_share:
                if (listener.onClick(this, DIALOG_BUTTON_RIGHT)) {
                    dismiss();
                }
                break;
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        boolean onClick(Dialog dialog, int action);

        void onDialogCancel();
    }
}
