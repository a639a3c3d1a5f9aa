/*
 * Wraps a search EditText with a separate hint label and reports edited text to a listener after a
 * 500 ms pause. While the field is focused, the hint lives in the EditText itself. When it is
 * unfocused, the hint moves to the overlay label, which is shown only if the field is empty. The
 * text watcher, the debounce handler and the focus listener share the text, focus and hint fields.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

/**
 * 带搜索提示的EditText
 */
public class SearchTextView extends BaseView {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.view_style_num)
    TextView viewStyleNum;
    @BindView(R.id.view_bg_search)
    FrameLayout viewBgSearch;

    private SearchTextViewListener listener;
    private String hint = "输入搜索内容";
    /**
     * Holds the last text seen by the watcher. Because it starts as an empty string, an edit that
     * leaves the field empty at first is not reported.
     */
    private String text = "";
    private boolean focus = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void textChanged(final String text) {
        // Clearing every pending message cancels the previous report. For example, typing "a" and
        // then "ab" 300 ms later delivers only "ab", 500 ms after the last edit.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onTextChanged(text);
            }
        }, 500);
    }

    private void updateHint() {
        if (focus) {
            tvHint.setVisibility(View.GONE);
            // The overlay label is hidden while editing, so only the EditText hint shows.
            edtSearch.setHint(hint);
        } else  {
            edtSearch.setHint("");
            tvHint.setVisibility(TextUtils.isEmpty(edtSearch.getText().toString()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips edits that leave the content unchanged, so setting the same string again
                // does not restart the timer.
                if (text.equals(s.toString()))
                    return;
                text = s.toString();
                textChanged(s.toString());
            }
        });
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus = hasFocus;
                updateHint();
                if (hasFocus)
                    UIUtil.showKeyboard(edtSearch);
            }
        });
    }

    public void setHint(String hint) {
        this.hint = hint;
        // The label takes the new hint at once; the EditText only gets it through updateHint while
        // focused.
        tvHint.setText(hint);
        updateHint();
    }

    public void setHintColor(int hintColor) {
        // The argument is a resource id resolved by UIUtil.getColor, which is also given R.color
        // ids elsewhere.
        tvHint.setTextColor(UIUtil.getColor(hintColor));
        edtSearch.setHintTextColor(UIUtil.getColor(hintColor));
    }

    @Override
    protected int getContentView() {
        return R.layout.view_search_text;
    }

    public SearchTextViewListener getListener() {
        return listener;
    }

    public String getText() {
        return edtSearch.getText().toString();
    }

    @Override
    public void setBackgroundColor(int color) {
        viewBgSearch.setBackgroundColor(color);
    }

    public void setBackgroundEdtSearchColor(int resId) {
        edtSearch.setBackgroundResource(resId);
    }

    public void setListener(SearchTextViewListener listener) {
        this.listener = listener;
    }

    //设置style的数字
    public void setStyle(String textStyle) {
        viewStyleNum.setText(textStyle);
    }

    public interface SearchTextViewListener {
        void onTextChanged(String text);
    }
}
