/*
 * Keeps RadioGroup's single-choice checking but replaces its linear measuring and placing with
 * FlowLayout's static helpers, which wrap the buttons into rows.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.cylaren.live.widget.flowlayout.FlowLayout;

/**
 * 可换行的 RadioGroup：单选规则不变，按钮像 FlowLayout 一样排成多行
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper's array is read as width at index 0 and height at index 1.
        int[] size = FlowLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come only from the helper; the bounds passed in are not used.
        FlowLayout.layoutFlow(this);
    }
}
