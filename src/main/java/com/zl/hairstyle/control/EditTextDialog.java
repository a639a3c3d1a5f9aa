/*
 * Single-line input dialog on AlertDialogBase that inflates dialog_edit_text. It places given text
 * in edtContent, optionally restricts the allowed characters and maximum length, and opens the
 * keyboard when shown. getContent returns the raw text.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;

public class EditTextDialog extends AlertDialogBase {
    @BindView(R.id.edt_content)
    EditText edtContent;

    @Override
    protected int getContentView() {
        return R.layout.dialog_edit_text;
    }

    public EditTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Runs after the base's own load step and then sets the content area visible.
        this.setContentVisibility(true);
    }

    @Override
    public void setContent(String content) {
        this.edtContent.setText(content);
        // The cursor goes to the trimmed length, not the full one. With "ab  " (length 4, trimmed
        // 2) it lands after "ab". With " ab" (trimmed 2) it lands between 'a' and 'b'.
        this.edtContent.setSelection(this.edtContent.getText().toString().trim().length());
    }

    public void setDigits(String digits) {
        // An empty or null string leaves the current key listener in place. Otherwise only the
        // listed characters can be typed.
        if (!StringUtil.isEmpty(digits)) {
            DigitsKeyListener listener = DigitsKeyListener.getInstance(digits);
            edtContent.setKeyListener(listener);
        }
    }

    public void setProperty(int inputType, String hint) {
        edtContent.setInputType(inputType);
        edtContent.setHint(hint);
    }

    /**
     * @param lenth 自定义的act长度
     */
    public void setEtCoustomLength(final int lenth) {
        // Zero or negative leaves the filters untouched. A positive length replaces all existing
        // filters with one LengthFilter.
        if (lenth > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(lenth)};
            edtContent.setFilters(filters);
        }
    }


    @Override
    public void show() {
        super.show();
        // Posting to rootView delays focus and the keyboard until after show has returned and the
        // UI thread runs the posted task.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                edtContent.requestFocus();
                UIUtil.showKeyboard(edtContent);
            }
        });
    }

    public String getContent() {
        return this.edtContent.getText().toString();
    }
}
