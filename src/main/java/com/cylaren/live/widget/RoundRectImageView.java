/*
 * Clips an image view's drawing to a rounded rectangle. onDraw rebuilds the path for the current
 * size, clips to it, lets the image draw, and then restores the canvas.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cylaren.live.R;

/**
 * 圆角图片
 */
public class RoundRectImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at construction from a dimension resource and is the same for all
        // four corners.
        radius = getResources().getDimension(R.dimen.widget_round_rect_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving first limits the clip to this draw; restoreToCount undoes it.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
