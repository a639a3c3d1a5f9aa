/*
 * A start and end date picker shown as two drop-down fields. A click on either field opens a
 * TimeSelector dialog in the current mode, seeded with that field's date. A picked date is kept
 * only if start stays no later than end; both fields are then redrawn and the listener gets the
 * pair. setRange sets both dates directly, cut to the mode's precision. setMode affects only later
 * calls, because dates already stored are neither cut again nor redrawn.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.DateUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.Date;

public class TimeRangeView extends BaseView implements View.OnClickListener {

    public interface TimeRangeViewListener{
        public void onChanged(Date startDate, Date endDate);
    }

    @BindView(R.id.view_start)
    DropDownView viewStart;
    @BindView(R.id.view_end)
    DropDownView viewEnd;

    private Date startTime = null;
    private Date endTime = null;
    /**
     * Picker precision, shared by the dialog, the field format, setRange and getEndTime; defaults
     * to year and month.
     */
    private int mode = TimeSelector.MODE_YM;
    private TimeRangeViewListener listener;

    public TimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void onChanged() {
        if (listener != null) listener.onChanged(startTime, endTime);
    }

    /**
     * Both fields keep their placeholder until both dates are set. After that, each is written at
     * the mode's precision, and an unknown mode writes nothing.
     */
    private void updateView() {
        if (startTime == null || endTime == null) return;
        switch (mode) {
            case TimeSelector.MODE_YM: {
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM"));
            } break;
            case TimeSelector.MODE_YMD: {
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM-dd"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM-dd"));
            } break;
            case TimeSelector.MODE_YMDHM: {
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM-dd HH:mm"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM-dd HH:mm"));
            } break;
        }
    }

    /**
     * In month and day mode the stored end goes through addMonth or addDay with 1 before it is
     * returned. getStartTime returns the stored start unchanged, and other modes return the end as
     * stored.
     */
    public Date getEndTime() {
        switch (mode) {
            case TimeSelector.MODE_YM:
                return DateUtil.addMonth(endTime, 1);
            case TimeSelector.MODE_YMD:
                return DateUtil.addDay(endTime, 1);
        }
        return  endTime;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewStart.setOnClickListener(this);
        viewEnd.setOnClickListener(this);

        // Placeholder text, replaced only once updateView has both dates.
        viewStart.setText("请选择");
        viewEnd.setText("请选择");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_start: {
                TimeSelector.show(mode, startTime, new Action1<Date>() {
                    @Override
                    public void run(Date t) {
                        // A start later than the current end is refused with a toast, and the old
                        // start stays. With no end yet, any start is accepted.
                        if (endTime != null && t.getTime() > endTime.getTime()) {
                            ToastUtil.show("开始时间不能大于结束时间");
                            return;
                        }
                        startTime = t;
                        // With only one end chosen, updateView returns early, but the listener is
                        // still told, receiving a null for the other end.
                        updateView();
                        onChanged();
                    }
                });
            } break;
            case R.id.view_end: {
                TimeSelector.show(mode, endTime, new Action1<Date>() {
                    @Override
                    public void run(Date t) {
                        // Mirror of the start check: an end earlier than the start is refused and
                        // the old end kept.
                        if (startTime != null && t.getTime() < startTime.getTime()) {
                            ToastUtil.show("结束时间不能小于开始时间");
                            return;
                        }
                        endTime = t;
                        updateView();
                        onChanged();
                    }
                });
            } break;
        }
    }

    /**
     * Month mode stores getMonthFirstDay of each date, day mode stores getDate of each, and other
     * modes store the dates as given. Unlike a pick in the dialog, this neither notifies the
     * listener nor checks that start is no later than end.
     */
    public void setRange(Date startDate, Date endDate) {
        switch (mode) {
            case TimeSelector.MODE_YM: {
                this.startTime = DateUtil.getMonthFirstDay(startDate);
                this.endTime = DateUtil.getMonthFirstDay(endDate);
            } break;
            case TimeSelector.MODE_YMD: {
                this.startTime = DateUtil.getDate(startDate);
                this.endTime = DateUtil.getDate(endDate);
            } break;
            default: {
                this.startTime = startDate;
                this.endTime = endDate;
            }
        }
        updateView();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_range;
    }

    public TimeRangeViewListener getListener() {
        return listener;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setListener(TimeRangeViewListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
