/*
 * Alert dialog on AlertDialogBaseSaveSuccess that supplies the dialog_alert layout and declares
 * tvContent for binding to tv_content. Its initViews only defers to the base.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;

public class AlertDialogSaveSuccess extends AlertDialogBaseSaveSuccess {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialogSaveSuccess(Context context) {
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
