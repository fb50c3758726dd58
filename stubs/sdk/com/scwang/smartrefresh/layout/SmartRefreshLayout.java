// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this app's
// calls: a container that hosts its content. Pulling the content down at its top starts a refresh,
// pulling it up at its end starts a load-more (so do autoRefresh() and autoLoadmore()); the
// listener is told, and the layout stays busy until the code's finish calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    /** How far the finger must travel for a pull to start a refresh or a load-more. */
    private final int triggerDistance;
    private OnRefreshLoadmoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** true: there is no further page, so load-more is not offered until this is set back. */
    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh || listener == null) {
            return false;
        }
        state = REFRESHING;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != IDLE || !enableLoadmore || loadmoreFinished || listener == null) {
            return false;
        }
        state = LOADING;
        listener.onLoadmore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull(dy);
                }
                if (dragging) {
                    // The content follows the finger at half speed, only in the pulled direction.
                    setContentOffset(pullingDown ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                setContentOffset(0);
                if (released && pullingDown && dy >= triggerDistance) {
                    autoRefresh();
                } else if (released && !pullingDown && -dy >= triggerDistance) {
                    autoLoadmore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A pull down needs the content at its top, a pull up needs it at its end. */
    private boolean canPull(float dy) {
        if (state != IDLE || Math.abs(dy) < touchSlop) {
            return false;
        }
        pullingDown = dy > 0;
        View target = scrollTarget(this);
        if (pullingDown) {
            return enableRefresh && (target == null || !target.canScrollVertically(-1));
        }
        return enableLoadmore && !loadmoreFinished && (target == null || !target.canScrollVertically(1));
    }

    /** The first list or scroll view inside the content, found depth first. */
    private static View scrollTarget(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = scrollTarget((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
