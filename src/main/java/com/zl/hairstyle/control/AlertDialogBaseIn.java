/*
 * Base for an image dialog with a close button, reporting to its own DialogListener. initViews
 * inflates dialog_base_investigate and routes clicks on the close button and on the image to
 * onClick. A tap on the image passes DIALOG_BUTTON_LEFT and closes the dialog only if the listener
 * returns true. The close button and cancelling both reach onDialogCancel.
 */
package com.zl.hairstyle.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;

public abstract class AlertDialogBaseIn extends BaseDialog implements View.OnClickListener {
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    private ImageButton btn_cancel;
    private ImageView img_open_ad;

    private DialogListener listener;

    private View viewLine;

    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBaseIn(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_investigate, null));


        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        img_open_ad = rootView.findViewById(R.id.img_open_ad);


        btn_cancel.setOnClickListener(this);
        img_open_ad.setOnClickListener(this);


        // Reports cancellation that does not come through the close button, such as cancel() being
        // called on the dialog.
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
        // Without a listener, every tap only closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.img_open_ad:
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                // dismiss does not fire the cancel listener, so onDialogCancel runs once per tap
                // on the close button.
                listener.onDialogCancel();
                dismiss();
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
