/*
 * Draws a round check mark whose state changes only through toggle, which flips the flag and
 * redraws; touches alone change nothing. onMeasure asks for a square the size of a dimension
 * resource. onDraw scales the circle, the stroke and the tick from the smaller side.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cylaren.live.R;

/**
 * 圆形勾选框：选中时实心圆加白色对勾，未选中时灰色圆圈。只由调用方 toggle() 切换，点击本身不改变状态
 */
public class CheckBoxSample extends View {
    /**
     * Reused for every draw, so style and color are set again before each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public CheckBoxSample(Context context) {
        this(context, null);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        checked = !checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.widget_check_box_size);
        // resolveSize lets an exact parent size, or a smaller at-most size, win over the resource
        // size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the side; e.g. side 40 gives stroke 4.
        float stroke = size / 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            // The filled circle spans the whole side: radius 20 for side 40.
            canvas.drawCircle(cx, cy, size / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            tick.reset();
            // For side 40 the tick points sit at (-10, 0), (-2, 8) and (10.8, -7.2) from the
            // center; y grows downward, so the middle point is the lowest.
            tick.moveTo(cx - size * 0.25f, cy);
            tick.lineTo(cx - size * 0.05f, cy + size * 0.2f);
            tick.lineTo(cx + size * 0.27f, cy - size * 0.18f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            // The radius shrinks by half a stroke so the ring's outer edge stays inside the view:
            // (40 - 4) / 2 = 18, and 18 plus half the stroke of 4 reaches 20.
            canvas.drawCircle(cx, cy, (size - stroke) / 2, paint);
        }
    }
}
