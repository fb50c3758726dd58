/*
 * Centers a left or right compound drawable together with the button text by running
 * DrawableCenterTextView's shared centering step before the normal draw.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 左（或右）侧图标与文字一起居中的 RadioButton（布局中 android:button="@null"）
 */
public class DrawableCenterRadioButton extends AppCompatRadioButton {

    public DrawableCenterRadioButton(Context context) {
        this(context, null);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This must come before super.onDraw so the shifted canvas moves both the text and the
        // drawable.
        DrawableCenterTextView.centerContent(this, canvas);
        super.onDraw(canvas);
    }
}
