/*
 * A template row that pairs a name label with a value shown either in an editable EditText or in a
 * read-only TextView. setValue writes the value to both views, and setEditable switches which one
 * is visible. getValue always reads the EditText, so it returns the last setValue or user edit
 * even while the read-only text is shown. Edits are reported to an optional listener, and setType
 * toggles an extra money label.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.NumberUtil;

public class TemplateEditItem extends BaseView implements ITemplateItemView {
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private TemplateEditItemListener listener;

    public TemplateEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_edit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for user typing and also for setValue, since setValue calls setText on the
                // EditText.
                if (listener != null)
                    listener.onTextChanged(TemplateEditItem.this, s.toString());
            }
        });
    }

    public void setEditable(boolean editable) {
        if (editable) {
            edtContent.setVisibility(VISIBLE);
            tvContent.setVisibility(GONE);
        } else {
            edtContent.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
        }
    }

    public void setInputType(int inputType) {
        edtContent.setInputType(inputType);
        // Only the exact value TYPE_NUMBER_FLAG_DECIMAL also installs a DigitsKeyListener that
        // accepts unsigned digits and a point. A combined value such as TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL fails this equality test.
        if (inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL)
            edtContent.setKeyListener(new DigitsKeyListener(false, true));
    }

    public TemplateEditItemListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        // Always reads the EditText, even when setEditable(false) is showing the TextView.
        return edtContent.getText().toString();
    }

    public void setEdit() {
        NumberUtil.setPricePoint(edtContent);
    }

    public void setHeight(int height) {
        // Applies the height to the inherited rootView rather than to this view itself.
        UIUtil.setLayoutHeight(rootView, height);
    }

    public void setListener(TemplateEditItemListener listener) {
        this.listener = listener;
    }

    public void setProperty(String fieldName, String hint) {
        tvName.setText(fieldName);

        // The same hint goes to both value views, so the placeholder appears in either mode.
        edtContent.setHint(hint);
        tvContent.setHint(hint);
    }

    public void setType(int type) {
        // Only type 1 shows the money label. Every other value hides it.
        if (type == 1) {
            tvMoney.setVisibility(VISIBLE);
        } else {
            tvMoney.setVisibility(GONE);
        }
    }

    @Override
    public void setValue(Object value) {
        // value must be non-null, because toString is called on it. Both views receive the same
        // text.
        edtContent.setText(value.toString());
        tvContent.setText(value.toString());
    }

    public void setValueGravity(int gravity) {
        edtContent.setGravity(gravity);
        tvContent.setGravity(gravity);
    }

    /**
     * 自定义编辑框事件接口
     */
    public interface TemplateEditItemListener {
        void onTextChanged(TemplateEditItem view, String value);
    }
}
