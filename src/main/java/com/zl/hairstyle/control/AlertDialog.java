/*
 * Plain alert dialog that puts the dialog_alert layout into the frame built by AlertDialogBase and
 * adds no behavior of its own.
 */
package com.zl.hairstyle.control;

import android.content.Context;

import com.zl.hairstyle.R;

public class AlertDialog extends AlertDialogBase {
    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
