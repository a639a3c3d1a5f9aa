/*
 * Dialog with a title, an optional message and an EditText capped at 15 characters, which reports
 * the user's choice through AccountingCheckListener. Callers fill it with setContent, which also
 * sets the listener. They can prefill it with setEditStr and read a number with getFloat. The left
 * button dismisses and calls onCannel. The right button accepts only non-empty text, then
 * dismisses and passes that text to onCheckStr.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.utils.NumberUtil;
import com.zl.hairstyle.utils.ToastUtil;

public class EditDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.edit_contant)
    EditText editContant;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_line)
    View viewLine;
    private TextWatcher limitWatcher;

    @Override
    protected int getContentView() {
        return R.layout.view_edit_dialog;
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    @Override
    public void onClick(View v) {
        // Left cancels unconditionally. Right rejects empty input with a toast and keeps the
        // dialog open, so onCheckStr never receives an empty string.
        switch (v.getId()) {
            case R.id.btn_left:
                dismiss();
                if (listener != null) {
                    listener.onCannel();
                }
                break;
            case R.id.btn_right:
                if (StringUtil.isEmpty(editContant.getText().toString())) {
                    ToastUtil.show("请输入内容");
                } else {
                    // The dialog is dismissed before the listener runs, so a listener that reopens
                    // or reconfigures it sees it already closed.
                    dismiss();
                    if (listener != null) {
                        listener.onCheckStr(editContant.getText().toString());
                    }
                }
                break;
        }
    }

    public EditDialog(Context context) {
        super(context);
    }

    /**
     * The title, input type, hint and text are reset on each call. The message view is only ever
     * made visible here and never hidden, so once a call shows it, a later call with an empty
     * content keeps the old message on screen.
     */
    public void setContent(String title, String content, String beforStr, String hint, int inputType, AccountingCheckListener listener) {
        tvTitle.setText(title);
        this.listener = listener;
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(beforStr)) {
            editContant.setText(beforStr);
        } else {
            editContant.setText("");
        }
        editContant.setInputType(inputType);
        editContant.setHint(hint);
        // setFilters replaces every earlier filter with a single 15-character cap, so typing or
        // pasting past 15 characters is cut off.
        editContant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // The watcher of an earlier call is removed first, so the limit toast appears once.
        editContant.removeTextChangedListener(limitWatcher);
        editContant.addTextChangedListener(limitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This fires after every change, including deletions. Because the filter keeps the
                // length at 15 or below, the toast shows each time an edit leaves exactly 15
                // characters, e.g. typing the 15th or deleting back to 15 after a paste. The text
                // set earlier in setContent comes before this watcher is added, so it does not
                // trigger the toast.
                if (charSequence.toString().length() == 15) {
                    ToastUtil.show("最多输入15个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void setEditStr(String str) {
        // "0" counts as no value, so a zero amount leaves the field as it is. Any other text
        // replaces it and puts the cursor at its end.
        if (!StringUtil.isEmpty(str) && !str.equals("0")) {
            editContant.setText(str);
            editContant.setSelection(str.length());
        }
    }

    public float getFloat() {
        // Text that NumberUtil.tryParse cannot read, including an empty field, yields 0f.
        return NumberUtil.tryParse(editContant.getText().toString(), 0f);
    }

    public interface AccountingCheckListener {
        void onCheckStr(String money);

        void onCannel();
    }


    /**
     * Set by setContent or setListener. Each callback checks it for null, so a dialog without a
     * listener still dismisses normally.
     */
    private AccountingCheckListener listener;

    public AccountingCheckListener getListener() {
        return listener;
    }

    public void setListener(AccountingCheckListener listener) {
        this.listener = listener;
    }

}
