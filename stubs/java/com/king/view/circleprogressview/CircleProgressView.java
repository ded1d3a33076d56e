// Stands in for the CircleProgressView widget (com.king.view:circleprogressview), which no registry
// here serves: a ring whose arc shows progress out of max, in one colour or a sweep of several.
// Only the members the app calls.
package com.king.view.circleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private int max = 100;
  private int progress;
  private int[] colors = {0xFFFF5631};

  public CircleProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float stroke = 2 * getResources().getDisplayMetrics().density;
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(stroke);
    trackPaint.setColor(Color.LTGRAY);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(stroke);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }

  /** One colour, or several that sweep round the ring. */
  public void setProgressColor(int... colors) {
    this.colors = colors;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float inset = trackPaint.getStrokeWidth() / 2;
    oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
        getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
    canvas.drawArc(oval, 0, 360, false, trackPaint);
    if (colors.length > 1) {
      progressPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), colors, null));
    } else {
      progressPaint.setShader(null);
      progressPaint.setColor(colors.length == 1 ? colors[0] : Color.DKGRAY);
    }
    float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0;
    canvas.drawArc(oval, -90, sweep, false, progressPaint);
  }
}
