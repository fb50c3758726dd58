/*
 * Draws a compound drawable and its text as one centered block. onDraw calls the static helper,
 * which the radio button variant also uses, and then lets the normal drawing run on the shifted
 * canvas.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左（或右）侧图标与文字一起居中的 TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerContent(this, canvas);
        super.onDraw(canvas);
    }

    /**
     * Lays text and the left (else the right) drawable against that side, then shifts the canvas
     * by half the free width so both sit in the middle.
     */
    static void centerContent(TextView view, Canvas canvas) {
        Drawable[] drawables = view.getCompoundDrawables();
        // The left drawable wins when both sides have one. With neither, the canvas is not shifted
        // and the view draws as usual.
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        if (drawable == null) {
            return;
        }
        float bodyWidth = view.getPaint().measureText(view.getText().toString())
                + drawable.getIntrinsicWidth() + view.getCompoundDrawablePadding();
        // E.g. width 300, padding 10 on each side, text 100, icon 24 and gap 8 give a body of 132
        // and free space of 148, so the canvas moves 74 right, or 74 left for a right icon.
        float free = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - bodyWidth;
        boolean left = drawables[0] != null;
        // Gravity pins the block to the drawable's side so that half the free space, added by the
        // translation, centers it.
        int gravity = (left ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        if (view.getGravity() != gravity) {
            view.setGravity(gravity);
        }
        canvas.translate(left ? free / 2 : -free / 2, 0);
    }
}
