// Stand-in for MPAndroidChart's LineChart, which no registry here serves. A small working line
// chart: it draws its one data set with the colours and sizes set on it, its axes, legend and grid,
// and marks the point nearest a tap. It always shows the whole data range: no drag or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

/** A view that draws a line chart of its LineData. */
public class LineChart extends View {
    private static final float PAD_DP = 8f;
    private static final int AXIS_LINE_COLOR = Color.GRAY;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final DecimalFormat format = new DecimalFormat("0.##");
    private LineData data;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    /** Index of the tapped entry, or -1. */
    private int highlighted = -1;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Whether a tap marks the nearest point. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The whole range is always shown, so there is nothing to drag. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The chart has no zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The chart has no zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The whole x range is always shown, however wide. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || entries().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Every release marks the nearest entry and a repeated tap keeps it marked, whereas
        // MPAndroidChart clears the mark when the same entry is tapped again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlighted = nearest(event.getX());
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> entries = entries();
        findRanges(entries);
        float pad = dp(PAD_DP);
        float legendHeight = data == null ? 0 : Math.max(dp(legend.getFormSize()), dp(legend.getTextSize())) + pad;
        float xLabelHeight = xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) + pad : 0;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // Room above the highest point for its circle and value.
        float headroom = data == null ? 0 : dp(data.getDataSet().getCircleRadius())
                + (data.getDataSet().isDrawValuesEnabled() ? dp(data.getDataSet().getValueTextSize()) + dp(2) : 0);
        content.set(pad + labelWidth(axisLeft),
                pad + Math.max(headroom, xOnTop ? xLabelHeight : 0),
                getWidth() - pad - labelWidth(axisRight),
                getHeight() - pad - legendHeight - (xOnTop ? 0 : xLabelHeight));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            canvas.drawRect(content, fill(gridBackgroundColor));
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas, xOnTop);
        if (drawBorders) {
            canvas.drawRect(content, stroke(AXIS_LINE_COLOR, dp(1)));
        }
        // With no data this stub still draws the grid and axes and never writes a no-data message,
        // and it never draws a description label; MPAndroidChart shows a "No chart data
        // available." text and, by default, a description.
        if (data != null) {
            drawDataSet(canvas, data.getDataSet());
            drawLegend(canvas, data.getDataSet(), pad);
        }
    }

    private List<Entry> entries() {
        return data == null ? Collections.<Entry>emptyList() : data.getDataSet().getEntries();
    }

    /**
     * The y range is fitted exactly to the lowest and highest values, while MPAndroidChart's YAxis
     * adds 10% space above and below by default.
     */
    private void findRanges(List<Entry> entries) {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        if (entries.isEmpty()) {
            xMin = yMin = 0;
            xMax = yMax = 1;
        }
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        if (yMax == yMin) {
            yMin -= 1;
            yMax += 1;
        }
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, boolean left) {
        float x = left ? content.left : content.right;
        float[] values = labelValues(axis, yMin, yMax);
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                canvas.drawLine(content.left, yPx(v), content.right, yPx(v), stroke(axis.getGridColor(), dp(1)));
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, stroke(AXIS_LINE_COLOR, dp(1)));
        }
        if (axis.isDrawLabelsEnabled()) {
            Paint p = text(axis.getTextColor(), axis.getTextSize(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float gap = dp(4) * (left ? -1 : 1);
            for (float v : values) {
                canvas.drawText(format.format(v), x + gap, yPx(v) + p.getTextSize() / 3, p);
            }
        }
    }

    private void drawXAxis(Canvas canvas, boolean onTop) {
        float y = onTop ? content.top : content.bottom;
        float[] values = labelValues(xAxis, xMin, xMax);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                canvas.drawLine(xPx(v), content.top, xPx(v), content.bottom, stroke(xAxis.getGridColor(), dp(1)));
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, stroke(AXIS_LINE_COLOR, dp(1)));
        }
        if (xAxis.isDrawLabelsEnabled()) {
            Paint p = text(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
            float baseline = onTop ? y - dp(4) : y + dp(4) + p.getTextSize();
            for (float v : values) {
                canvas.drawText(format.format(v), xPx(v), baseline, p);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPx(entries.get(i).getX());
            float y = yPx(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path area = new Path(line);
            area.lineTo(xPx(entries.get(entries.size() - 1).getX()), content.bottom);
            area.lineTo(xPx(entries.get(0).getX()), content.bottom);
            area.close();
            Paint p = fill(set.getFillColor());
            p.setAlpha(set.getFillAlpha());
            canvas.drawPath(area, p);
        }
        canvas.drawPath(line, stroke(set.getColor(), dp(set.getLineWidth())));
        float radius = dp(set.getCircleRadius());
        for (Entry e : entries) {
            canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), radius, fill(set.getCircleColor()));
        }
        if (set.isDrawValuesEnabled()) {
            Paint p = text(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
            for (Entry e : entries) {
                canvas.drawText(format.format(e.getY()), xPx(e.getX()), yPx(e.getY()) - radius - dp(2), p);
            }
        }
        // Only a vertical mark is drawn, whereas MPAndroidChart's LineDataSet draws both a
        // vertical and a horizontal highlight line by default.
        if (highlighted >= 0 && highlighted < entries.size()) {
            float x = xPx(entries.get(highlighted).getX());
            canvas.drawLine(x, content.top, x, content.bottom, stroke(set.getHighLightColor(), dp(1)));
        }
    }

    private void drawLegend(Canvas canvas, LineDataSet set, float pad) {
        float size = dp(legend.getFormSize());
        float bottom = getHeight() - pad;
        canvas.drawRect(pad, bottom - size, pad + size, bottom, fill(set.getColor()));
        if (set.getLabel() != null) {
            Paint p = text(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), pad + size + dp(4), bottom, p);
        }
    }

    /** Label values: count spread evenly when forced, else round steps within the range. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = Math.max(2, axis.getLabelCount());
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double step = (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude;
        long first = (long) Math.ceil(min / step);
        long last = (long) Math.floor(max / step);
        float[] values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) ((first + i) * step);
        }
        return values;
    }

    private float labelWidth(AxisBase axis) {
        if (!axis.isDrawLabelsEnabled()) {
            return 0;
        }
        Paint p = text(axis.getTextColor(), axis.getTextSize(), Paint.Align.LEFT);
        float widest = 0;
        for (float v : labelValues(axis, yMin, yMax)) {
            widest = Math.max(widest, p.measureText(format.format(v)));
        }
        return widest + dp(4);
    }

    private int nearest(float touchX) {
        List<Entry> entries = entries();
        int best = 0;
        for (int i = 1; i < entries.size(); i++) {
            if (Math.abs(xPx(entries.get(i).getX()) - touchX) < Math.abs(xPx(entries.get(best).getX()) - touchX)) {
                best = i;
            }
        }
        return best;
    }

    private float xPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yPx(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private Paint fill(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private Paint stroke(int color, float width) {
        fill(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        return paint;
    }

    private Paint text(int color, float sizeDp, Paint.Align align) {
        fill(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(align);
        return paint;
    }
}
