/*
 * A form row offering up to four choices as radio buttons. setData labels the buttons from a list
 * and keeps that list. The group listener turns the checked button into a position in the list and
 * passes that item on, and getValue and getSelectedItem read the item at the recorded position.
 * setValue works the other way: it finds a value's position in the list and checks the matching
 * button.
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

public class TemplateRadioFourSelectorItem extends BaseView implements ITemplateItemView {

    /**
     * Receives the list item behind the newly checked button, not its position.
     */
    public interface RadioSelectorViewListener{
        public void onSelectedChanged(Object item);
    }

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    private RadioSelectorViewListener listener;
    /**
     * Position of the checked button in data; starts at 0, so both getters return the first item
     * before any check change reaches the group listener.
     */
    private int index = 0;

    /**
     * After setData this is the caller's own list, not a copy, so later changes the caller makes
     * to it show through here.
     */
    private List<Object> data = new ArrayList<>();
    public TemplateRadioFourSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to a list position; any id other than rb1, rb2 or rb3 counts
                // as position 3.
                if (checkedId == R.id.rb1) index = 0;
                else if (checkedId == R.id.rb2) index = 1;
                else if (checkedId == R.id.rb3) index = 2;
                else index = 3;
                if (listener != null) listener.onSelectedChanged(data.get(index));
            }
        });
    }

    /**
     * Labels come from toString of the first four items only. A two-item list sets rb1 and rb2 and
     * leaves rb3 and rb4 with their earlier text, and a fifth item gets no button.
     */
    public void setData(List<Object> objectList) {
        data = objectList;
        if (objectList.size() > 0 ) {
            rb1.setText(objectList.get(0).toString());
        }

        if (objectList.size() > 1 ) {
            rb2.setText(objectList.get(1).toString());
        }

        if (objectList.size() > 2 ) {
            rb3.setText(objectList.get(2).toString());
        }

        if (objectList.size() > 3 ) {
            rb4.setText(objectList.get(3).toString());
        }
    }

    /**
     * Only the four buttons change state; super is not called, so the row view itself keeps its
     * enabled flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
        rb3.setEnabled(enabled);
        rb4.setEnabled(enabled);
    }

    @Override
    public void setValue(Object value) {
        // The local index shadows the field, which is set only by the group listener. A value not
        // found (-1) or at position 4 or later leaves the buttons as they are.
        int index = data.indexOf(value);

        // Each branch checks one button and clears the other three, so at most one is shown
        // checked.
        if (index == 0) {
            rb1.setChecked(true);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(false);
        } else if (index == 1) {
            rb1.setChecked(false);
            rb2.setChecked(true);
            rb3.setChecked(false);
            rb4.setChecked(false);
        } else if (index == 2) {
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(true);
            rb4.setChecked(false);
        } else if (index == 3) {
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiofour_selector;
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    public Object getSelectedItem() {
        return data.get(index);
    }

    /**
     * Same result as getSelectedItem: the item at the position last recorded by the group
     * listener.
     */
    @Override
    public Object getValue() {
        return data.get(index);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    /**
     * Applied to the group, so it positions the buttons inside the row.
     */
    public void setValueGravity(int gravity) {
        radioGroup.setGravity(gravity);
    }
}
