/*
 * assistActivity attaches a layout listener to the first child of the activity's content frame, so
 * call it after setContentView. On each layout pass, resize sets the child's height to the visible
 * bottom edge or back to match_parent.
 */
package com.cylaren.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A full-screen window does not shrink for the soft keyboard (Android issue 5497): this resizes
 * the content to the visible part of the window whenever that changes.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // Acts only on a change, because requestLayout starts another layout pass and with it
        // another call.
        if (usableHeight != usableHeightPrevious) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int fullHeight = child.getRootView().getHeight();
            // Losing more than a quarter of the root height counts as the keyboard. With a 2000 px
            // root and a bottom of 1200, 800 > 500, so the height becomes 1200. A bottom of 1900
            // restores MATCH_PARENT.
            params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
