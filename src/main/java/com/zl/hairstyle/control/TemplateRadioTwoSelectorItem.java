/*
 * A two-choice form row. setData labels two radio buttons from a list and keeps that list. The
 * group listener maps the checked button to position 0 or 1, then passes the item at that position
 * to the listener, and getValue reads the same item. setValue checks the button whose position
 * matches the given value.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TemplateRadioTwoSelectorItem extends BaseView implements ITemplateItemView {

    public interface RadioSelectorViewListener{
        public void onSelectedChanged(Object item);
    }

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    private RadioSelectorViewListener listener;
    /**
     * Starts at 0, so the getters return the first item until the group reports a check.
     */
    private int index = 0;

    private List<Object> data = new ArrayList<>();
    public TemplateRadioTwoSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb1 and rb2 change the position; any other id keeps the previous position
                // but still notifies.
                if (checkedId == R.id.rb1) index = 0;
                else if (checkedId == R.id.rb2) index = 1;
                if (listener != null) listener.onSelectedChanged(data.get(index));
            }
        });
    }

    public void setData(List<Object> objectList) {
        data = objectList;
        // The list needs at least two items, since both are read without a size check; a shorter
        // list makes get throw.
        rb1.setText(objectList.get(0).toString());
        rb2.setText(objectList.get(1).toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
    }

    @Override
    public void setValue(Object value) {
        int index = data.indexOf(value);

        // Position 0 or 1 checks its button. Any other result, including -1 for a value not in the
        // list, clears both buttons.
        if (index == 0) {
            rb1.setChecked(true);
            rb2.setChecked(false);
        } else if (index == 1) {
            rb1.setChecked(false);
            rb2.setChecked(true);
        } else if (index == 2) {
            rb1.setChecked(false);
            rb2.setChecked(false);
        } else {
            rb1.setChecked(false);
            rb2.setChecked(false);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiotwo_selector;
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    /**
     * The item at the position recorded by the group listener; getValue returns the same.
     */
    public Object getSelectedItem() {
        return data.get(index);
    }

    @Override
    public Object getValue() {
        return data.get(index);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    public void setValueGravity(int gravity) {
        radioGroup.setGravity(gravity);
    }
}
