/*
 * Draws a solid line under every visible row of a vertical RecyclerView. getItemOffsets reserves a
 * gap of height pixels below each item, and onDraw paints that gap across the list's padded width.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：每行下方一条给定颜色、给定像素高度的线
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private SimpleDividerItemDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /**
     * The context is not used; only the color and the pixel height matter.
     */
    public static RecyclerView.ItemDecoration createVertical(Context context, int color, int height) {
        return new SimpleDividerItemDecoration(color, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This applies to every item, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Following the margin and the translation makes the line move with an animating row;
            // e.g. bottom 200, margin 4 and translationY 10.4 give a top of 214.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
