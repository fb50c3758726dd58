// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), written from this app's calls: a
// container hosting its content, the child with id swipe_target (else its first child). Pulling
// that content down at its top, or setRefreshing(true), starts a refresh and tells the listener;
// setRefreshing(false) ends it. The app offers no load-more here, so none is implemented.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    /** How far the finger must travel for a pull to start a refresh. */
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** No caller listens for a load-more, so none is offered and there is nothing to switch. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull(dy);
                }
                if (dragging && target != null) {
                    target.setTranslationY(Math.max(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (target != null) {
                    target.setTranslationY(0);
                }
                if (released && dy >= triggerDistance) {
                    setRefreshing(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPull(float dy) {
        View target = target();
        return !refreshing && dy >= touchSlop && (target == null || !target.canScrollVertically(-1));
    }

    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id != 0 ? findViewById(id) : null;
        return target != null ? target : getChildAt(0);
    }
}
