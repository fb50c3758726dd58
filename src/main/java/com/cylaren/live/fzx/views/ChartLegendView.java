/*
 * A text view that draws a coloured round dot as its left compound drawable.
 */
package com.cylaren.live.fzx.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One legend entry of a chart: a dot of the entry's colour before its text.
 */
public class ChartLegendView extends AppCompatTextView {

    public ChartLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLegend(int color, String text) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        // Dot size and gap both follow the text size: a 20px text gives a 12px dot and 12px
        // padding.
        int size = (int) (getTextSize() * 0.6f);
        dot.setSize(size, size);
        // This also clears any top, right or bottom drawable the view had.
        setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
        setCompoundDrawablePadding(size);
        setText(text);
    }
}
