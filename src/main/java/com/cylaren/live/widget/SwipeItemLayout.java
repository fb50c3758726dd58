/*
 * Lays out a row whose first child fills the width and whose other children sit past the right
 * edge, then reveals them by scrolling the row left. The nested touch listener, added to the
 * RecyclerView, picks the row under each press. It starts a drag after a mostly horizontal move
 * past the touch slop, keeps the scroll between zero and the menu's total width, and on release
 * snaps the row open or shut. It remembers one open row and closes it when a press lands
 * elsewhere.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是排在右侧的菜单；左滑露出菜单。
 * 滑动由加在 RecyclerView 上的 OnSwipeItemTouchListener 驱动
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first child must exist. Its measured size sets the row's size, and each menu child
        // is given exactly that height.
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight(), heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int menuWidth = menu.getLayoutParams().width;
            // A fixed layout width is used as it is. Match or wrap widths are measured without a
            // bound, so the menu takes its natural width.
            menu.measure(menuWidth >= 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // E.g. row width 360 with menus 80 and 60: the content sits at 0 to 360 and the menus
            // at 360 to 440 and 440 to 500, seen only once scrolled.
            int width = i == 0 ? getWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + width, getHeight());
            x += width;
        }
    }

    /**
     * Sums the laid-out widths of the menu children, 140 in that example, or zero if the row has
     * no menu.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    private void scrollClamped(int x) {
        // Keeps scrollX between 0 and the menu width, so the content never slides right and the
        // menu never overshoots; e.g. 200 becomes 140.
        scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        close();
        super.onDetachedFromWindow();
    }

    /**
     * Drags a row's menu open or shut, leaves it open past half its width, and closes an open row
     * when another row is touched (that touch does nothing else).
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row under the current press, or null when the press is not on a swipe row.
         */
        private SwipeItemLayout touched;
        /**
         * The row left open by the last release; at most one is kept at a time.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        /**
         * The row's scroll at the press, so a drag on an open row continues from the open
         * position.
         */
        private int startScrollX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A press anywhere else, even on empty list space, closes the open row.
                    // Returning true claims the gesture, and because dragging stays false,
                    // onTouchEvent ignores its events, so the press neither clicks nor drags.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        touched = null;
                        return true;
                    }
                    startScrollX = touched == null ? 0 : touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only over a row, and only when the horizontal move passes the
                    // slop and exceeds the vertical one; otherwise the list handles the move. Once
                    // dragging, returning true takes the events away from the row's children.
                    if (touched != null && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Keeps the list's parent from taking over the sideways move.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left grows scrollX: a start of 0 with a press at 300 and
                    // the finger now at 220 gives 80, clamped to the menu width.
                    touched.scrollClamped(startScrollX + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Past half the menu width the row snaps fully open and is remembered; with a
                    // menu of 140, a scroll of 71 opens and 70 closes.
                    if (touched.getScrollX() > touched.menuWidth() / 2) {
                        touched.scrollClamped(touched.menuWidth());
                        opened = touched;
                    } else {
                        touched.close();
                        opened = null;
                    }
                    break;
            }
        }

        /**
         * Nothing to do here; the drag state resets on the next press.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
