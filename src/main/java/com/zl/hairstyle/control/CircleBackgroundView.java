/*
 * Plain view that draws a filled circle of one colour over its normal drawing. setColor rebuilds
 * the Paint and triggers a redraw, and draw sizes the circle from the view's width alone.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleBackgroundView extends View {
  private int color = Color.WHITE;
  private Paint paint;

  public CircleBackgroundView(Context context) {
    this(context, null);
  }

  public CircleBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.updatePaint();
  }

  private void updatePaint() {
    // A fresh Paint is built on every colour change, and invalidate makes the next draw pick it
    // up.
    this.paint = new Paint();
    this.paint.setColor(this.color);
    this.invalidate();
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // The int division runs before the float conversion, so a width of 101 gives 50, not 50.5.
    // That value is the radius and both centre coordinates, so the circle sits in the top square
    // of the view, e.g. centre (50, 50) and radius 50.
    float cx = this.getWidth() / 2;
    canvas.drawCircle(cx, cx, cx, this.paint);
  }

  public void setColor(int color) {
    this.color = color;
    this.updatePaint();
  }

  public int getColor() {
    return this.color;
  }
}
