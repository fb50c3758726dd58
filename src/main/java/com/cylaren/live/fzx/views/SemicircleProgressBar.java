/*
 * Custom view that draws a grey upper half ring with a blue arc over it, redrawn through
 * invalidate whenever max or progress changes.
 */
package com.cylaren.live.fzx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half ring filled by progress/max from its left end, with the progress as "N分" in its middle.
 */
public class SemicircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
        textPaint.setColor(Color.parseColor("#4291FF"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // Subtracting a whole stroke keeps the thick line inside the view: height 120, width 300
        // and stroke 24 give radius 96, cy 108 and an outer top of 108 - 96 - 12 = 0.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(Color.parseColor("#EAEAEA"));
        // Angles run clockwise from 3 o'clock, so 180 to 360 is the upper half. The grey track is
        // drawn first so the blue fill lies over it.
        canvas.drawArc(oval, 180, 180, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#4291FF"));
        // Progress is clamped to max for the sweep only: 75 of 100 sweeps 135 degrees, and 120
        // sweeps the full 180. A max of 0 or less draws no fill, while the text still shows the
        // raw progress.
        canvas.drawArc(oval, 180, max > 0 ? 180f * Math.min(progress, max) / max : 0, false, ringPaint);
        canvas.drawText(progress + "分", cx, cy - stroke, textPaint);
    }
}
