/*
 * Concrete image dialog built on AlertDialogBaseIn. It names dialog_alert as its content layout
 * and declares a tv_content text view, adding no behavior of its own.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.hairstyle.R;

public class AlertDialogIn extends AlertDialogBaseIn {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialogIn(Context context) {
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
