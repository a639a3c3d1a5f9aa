/*
 * A labeled text input that pairs an EditText with an optional unit label and is configured from
 * the plain XML attributes hint, unit and inputType, which are read without a namespace.
 * initWithAttribute runs right after the superclass constructor and uses editText and tvUnit, so
 * both must already be bound by then. Every text change is forwarded to an optional listener. The
 * typed getters parse the current text through NumberUtil.tryParse, passing a zero fallback of
 * their own type.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.NumberUtil;

public class SytEditText extends BaseView {
    @BindView(R.id.edt_content)
    EditText editText;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private SytEditTextListener listener;

    public SytEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWithAttribute(attrs);
    }

    private void initWithAttribute(AttributeSet attrs) {
        // A resource reference takes precedence, and the literal string is used only when the
        // attribute holds no resource id (0). For example, hint="@string/x" resolves through
        // UIUtil.getString, while hint="kg" is used as written.
        int hintResId = attrs.getAttributeResourceValue(null, "hint", 0);
        String hint = hintResId != 0 ? UIUtil.getString(hintResId) : attrs.getAttributeValue(null, "hint");

        int unitResId = attrs.getAttributeResourceValue(null, "unit", 0);
        String unit = unitResId != 0 ? UIUtil.getString(unitResId) : attrs.getAttributeValue(null, "unit");

        // Only the exact values "int" and "float" are recognized. Any other value, or a missing
        // attribute, gives plain text input.
        String inputType = attrs.getAttributeValue(null, "inputType");

        if (inputType != null && inputType.equals("int")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Integers are capped at 8 characters. The largest such value, 99999999, stays within
            // int range for getInt.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if (inputType != null && inputType.equals("float")) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // DigitsKeyListener(false, true) accepts unsigned digits with a decimal point.
            editText.setKeyListener(new DigitsKeyListener(false, true));
        } else
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

        editText.setHint(hint);

        // When StringUtil.isEmpty reports the unit as empty, the label is set to GONE and takes no
        // layout space. Otherwise it is shown with the unit text.
        if (StringUtil.isEmpty(unit))
            tvUnit.setVisibility(GONE);
        else {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Starts the field without focus.
        editText.clearFocus();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full current text after each change, including changes made through
                // setText. With no listener set, changes are not reported.
                if (listener != null)
                    listener.onTextChanged(SytEditText.this, getString());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_syt_edit_text;
    }

    public double getDouble() {
        // Passes 0.0 as the fallback value to NumberUtil.tryParse. getFloat, getInt and getLong do
        // the same with a zero of their own type.
        return NumberUtil.tryParse(editText.getText().toString(), 0.0);
    }

    public float getFloat() {
        return NumberUtil.tryParse(editText.getText().toString(), 0f);
    }

    public int getInt() {
        return NumberUtil.tryParse(editText.getText().toString(), 0);
    }

    public SytEditTextListener getListener() {
        return listener;
    }

    public long getLong() {
        return NumberUtil.tryParse(editText.getText().toString(), 0l);
    }

    public String getString() {
        return editText.getText().toString();
    }

    public void setDigits(String digists) {
        // Replaces the key listener, so it overrides the decimal listener installed for inputType
        // "float".
        editText.setKeyListener(DigitsKeyListener.getInstance(digists));
    }

    public void setEdit() {
        NumberUtil.setPricePoint(editText);
    }

    /**
     * Replaces all input filters, including the 8-character cap set for inputType "int".
     */
    public void setEditLenght(int length)
    {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void setListener(SytEditTextListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    /**
     * 自定义编辑框事件接口
     */
    public interface SytEditTextListener {
        void onTextChanged(SytEditText view, String text);
    }
}
