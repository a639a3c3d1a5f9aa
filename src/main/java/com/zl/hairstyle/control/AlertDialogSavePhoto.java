/*
 * Alert dialog on AlertDialogBaseSavePhoto that supplies the dialog_alert layout and declares
 * tvContent for binding to tv_content. Its initViews adds nothing to the base setup.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;

public class AlertDialogSavePhoto extends AlertDialogBaseSavePhoto {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialogSavePhoto(Context context) {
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
