/*
 * A dialog of scrolling pickers for choosing a date. Year and month are always shown, a day picker
 * is added from MODE_YMD, and hour and minute pickers in MODE_YMDHM. The constructor builds the
 * pickers into the container. show() opens the dialog on the activity given by SytActivityManager
 * and then selects the default date. Year or month changes rebuild the day list to fit the month.
 * OK reads each picker's number, builds a timestamp string and passes the parsed Date to the
 * callback before dismissing.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelector extends BaseDialog implements View.OnClickListener, PickerView.PickerViewListener {

    public static final int MODE_YM = 0;
    public static final int MODE_YMD = 1;
    public static final int MODE_YMDHM = 2;
    /**
     * Each dialog's own, so a callback that opens another picker keeps that picker's. show() sets
     * it, and cancel or dismiss clears it.
     */
    private Action1<Date> callback;

    private DateUtil.DateDetail dateDefault;
    private PickerView yearPickerView;
    private PickerView monthPickerView;
    private PickerView dayPickerView;
    private PickerView hourPickerView;
    private PickerView minutePickerView;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private List<Object> yearData;
    private List<Object> monthData;
    private List<Object> dayData;
    private List<Object> hourData;
    private List<Object> minuteData;
    private int mode;


    /**
     * Picker entry pairing a number with a unit suffix. toString builds the label, padding to two
     * digits for every unit but the year, so month 5 shows as 05 followed by its unit.
     */
    private class TimeValue{
        public int number;
        public String unit;

        public TimeValue(int number, String unit) {
            this.number = number;
            this.unit = unit;
        }

        @Override
        public String toString() {
            if ("年".equals(unit)) return number + unit;
            return  StringUtil.padLeft(String.valueOf(number), 2, '0') + unit;
        }
    }

    public TimeSelector(Context context, int mode) {
        super(context);
        this.initWithMode(mode);
    }

    /**
     * Modes without a day picker use day 1, and those without hour or minute pickers use 0. In
     * MODE_YM, getDate therefore gives the first of the month at 00:00.
     */
    private int getDay() {
        if (dayData == null) return 1;
        return getValue(dayData, dayPickerView);
    }

    private int getHour() {
        if (hourData == null) return 0;
        return getValue(hourData, hourPickerView);
    }

    private int getMinute() {
        if (minuteData == null) return 0;
        return getValue(minuteData, minutePickerView);
    }

    /**
     * Length of the month: February gets 29 in leap years and 28 otherwise. Among months 1 to 7
     * the odd ones get 31, and among 8 to 12 the even ones do, so April (4, even) gives 30, August
     * (8) 31 and September (9) 30.
     */
    private void initDayPickerView(int year, int month) {
        int dayCount = 31;
        if (month == 2) {
            dayCount = DateUtil.isLeapYear(year) ? 29 : 28;
        } else {
            if (month <= 7) {
                dayCount = month % 2 != 0 ? 31 : 30;
            } else {
                dayCount = month % 2 == 0 ? 31 : 30;
            }
        }

        dayData = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            dayData.add(new TimeValue(day, "日"));
        }

        // The view is created on the first call only; later calls give the same view the new list,
        // so its slot in the container is kept.
        if (dayPickerView == null) {
            dayPickerView = new PickerView(getContext());
        }

        dayPickerView.setData(dayData);
    }

    private void initHourPickerView() {
        hourData = new ArrayList<>();
        for (int hour = 0; hour <= 23; hour++) {
            hourData.add(new TimeValue(hour, "时"));
        }
        hourPickerView = new PickerView(this.getContext());
        hourPickerView.setData(hourData);
    }

    private void initMinutePickerView() {
        minuteData = new ArrayList<>();
        for (int minute = 0; minute <= 59; minute++) {
            minuteData.add(new TimeValue(minute, "分"));
        }
        minutePickerView = new PickerView(this.getContext());
        minutePickerView.setData(minuteData);
    }

    private void initMonthPickerView(DateUtil.DateDetail dateDetail) {
        monthData = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            monthData.add(new TimeValue(month, "月"));
        }
        monthPickerView = new PickerView(this.getContext());
        monthPickerView.setData(monthData);
        // The +1 matches the 1-to-12 entries of monthData, as setDate also does. At this point no
        // day picker exists yet, so setMonth does not rebuild days.
        setMonth(dateDetail.month + 1);
    }

    private void initWithMode(int mode) {
        this.mode = mode;
        List<PickerView> pickerViewList = new ArrayList<>();
        DateUtil.DateDetail dateDetail = DateUtil.getDetail(new Date());
        initYearPickerView(dateDetail);
        initMonthPickerView(dateDetail);
        pickerViewList.add(yearPickerView);
        pickerViewList.add(monthPickerView);

        yearPickerView.setListener(this);
        monthPickerView.setListener(this);

        // Relies on the mode values being ordered: above MODE_YM adds days, and above MODE_YMD adds
        // hours and minutes.
        if (mode > MODE_YM) {

            // The first day list is built for the year and month already selected, so its length
            // fits them.
            initDayPickerView(getYear(), getMonth());
            pickerViewList.add(dayPickerView);
            dayPickerView.setListener(this);
        }

        if (mode > MODE_YMD) {
            initHourPickerView();
            initMinutePickerView();
            pickerViewList.add(hourPickerView);
            pickerViewList.add(minutePickerView);
            hourPickerView.setListener(this);
            minutePickerView.setListener(this);
        }

        // The year column is weighted 3 and every other column 2. The year therefore takes 3/5 of
        // the width in MODE_YM, 3/7 in MODE_YMD and 3/11 in MODE_YMDHM.
        LinearLayout.LayoutParams params = null;
        for (PickerView view: pickerViewList) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = view == yearPickerView ? 3 : 2;
            llContainer.addView(view, params);
        }
    }

    private int getMonth() {
        return getValue(monthData, monthPickerView);
    }

    /**
     * The number comes from the picker's selected TimeValue; the list argument is not read.
     */
    private int getValue(List<Object> valueList, PickerView pickerView) {
        TimeValue value = (TimeValue)pickerView.getSelectedValue();
        return value.number;
    }

    private int getYear() {
        return getValue(yearData, yearPickerView);
    }

    private void initYearPickerView(DateUtil.DateDetail dateDetail) {
        yearData = new ArrayList<>();
        int year = dateDetail.year;
        // 91 years, from 60 before to 30 after the current year. The last index is selected, which
        // is the current year plus 30, until setDate moves it.
        for (int y = year-60; y <= year+30; y++) {
            yearData.add(new TimeValue(y, "年"));
        }
        yearPickerView = new PickerView(this.getContext());
        yearPickerView.setData(yearData);
        yearPickerView.setSelectedIndex(yearData.size()-1);
    }

    /**
     * Year and month are set first because setMonth rebuilds the day list for them before setDay
     * picks a day within it. Setters for pickers this mode lacks return early in setValue.
     */
    private void setDate(Date date) {
        dateDefault = DateUtil.getDetail(date);
        setYear(dateDefault.year);
        setMonth(dateDefault.month + 1);
        setDay(dateDefault.day);
        setHour(dateDefault.hour);
        setMinute(dateDefault.minute);
    }

    private void setDay(int day) {
        setValue(dayPickerView, dayData, day);
    }

    private void setHour(int hour) {
        setValue(hourPickerView, hourData, hour);
    }

    private void setMinute(int minute) {
        setValue(minutePickerView, minuteData, minute);
    }

    private void setMonth(int month) {
        setValue(monthPickerView, monthData, month);
        if (dayPickerView != null) initDayPickerView(getYear(), this.getMonth());
    }

    /**
     * Selects the first entry whose number matches. A number outside the list, such as a year
     * beyond the 91-year span, leaves the selection as it was.
     */
    private void setValue(PickerView pickerView, List<Object> data, int number) {
        if (pickerView == null || data == null) return;
        int selectedIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            if (((TimeValue)data.get(i)).number == number) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex >= 0) pickerView.setSelectedIndex(selectedIndex);
    }

    private void setYear(int year) {
        setValue(yearPickerView, yearData, year);
    }

    /* **************** 对外接口 ******************** */

    // 显示时间选取器
    public static void show(int mode, Date defaultDate, Action1<Date> callback) {
        // The callback is stored on the new dialog, and a null default means now, applied after
        // the dialog is shown.
        TimeSelector instance = new TimeSelector(SytActivityManager.lastOrDefault(), mode);
        instance.callback = callback;
        instance.show();
        if (defaultDate == null) defaultDate = new Date();
        instance.setDate(defaultDate);
    }


    /* **************** 生命周期 ******************** */

    @Override
    protected int getContentView() {
        return R.layout.view_time_selector;
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // A click on view_root is handled like Cancel.
        switch (v.getId()) {
            case R.id.view_root:
            case R.id.btn_cancel: {
                this.cancel();
            } break;
            case R.id.btn_ok: {
                // The callback runs before dismiss, because onDismiss clears the field.
                if (callback != null) callback.run(getDate());
                this.dismiss();
            } break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback = null;
    }

    public Date getDate() {
        // Seconds are always 00. For example, month 3, day 9, hour 7 and minute 5 give the year
        // followed by -03-09 07:05:00.
        String s = this.getYear() + "-" + StringUtil.padLeft(String.valueOf(getMonth()), 2, '0')
                + "-" + StringUtil.padLeft(String.valueOf(getDay()), 2, '0')
                + " " + StringUtil.padLeft(String.valueOf(getHour()), 2, '0')
                + ":" + StringUtil.padLeft(String.valueOf(getMinute()), 2, '0') + ":00";
        return DateUtil.parse(s);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onSelectedIndexChanged(PickerView view, int index) {
        // Only modes with a day picker have a day list to rebuild.
        if (dayPickerView == null) return;
        if (view == yearPickerView || view == monthPickerView) {
            int day = this.getDay();
            initDayPickerView(getYear(), this.getMonth());
            // Keeps the day inside the new month: day 31 before a switch to a 30-day month selects
            // the last entry. A day that still fits is not reselected here.
            if (day > dayData.size()) dayPickerView.setSelectedIndex(dayData.size() - 1);
        }
    }
}
