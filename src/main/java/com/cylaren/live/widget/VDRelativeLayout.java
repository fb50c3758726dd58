/*
 * A RelativeLayout whose registered children can be dragged inside its bounds by a ViewDragHelper,
 * and can snap to an edge or corner when released. Children are registered by id. The helper
 * captures only those ids, and each position change is saved per id in mViewsPoint. onLayout then
 * moves those children back to their saved points after RelativeLayout's own layout, so drags
 * survive a relayout. After a rotation the points are snapped again and clamped to the new size.
 * isDrag chooses between helper-driven touch handling and the normal path, and it is also turned
 * off while a snap animation settles.
 */
package com.cylaren.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.R;

import java.util.HashSet;

public class VDRelativeLayout extends RelativeLayout {

    /**
     * Stays null when dragging is disabled at construction, until setDrag(true) creates it.
     */
    private ViewDragHelper mHelper;
    private boolean isDrag = true;
    private boolean isAdsorb;

    /**
     * Starts as portrait, so a first layout in landscape counts as an orientation change and
     * triggers the re-snap in onLayout.
     */
    private int oldOrientation = Configuration.ORIENTATION_PORTRAIT;

    private HashSet<Integer> mDragViewIds = new HashSet<>(4);
    /**
     * Maps a view id to that view's last left/top. The Point objects are changed in place by
     * resetPoint and onLayout.
     */
    private SparseArray<Point> mViewsPoint = new SparseArray<>(4);


    public VDRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VDRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public VDRelativeLayout(Context context) {
        this(context, null);
    }

    public VDRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 按 R.styleable.VDRelativeLayout 中的下标读取
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VDRelativeLayout);
            isDrag = typedArray.getBoolean(R.styleable.VDRelativeLayout_vdIsDrag, true);
            isAdsorb = typedArray.getBoolean(R.styleable.VDRelativeLayout_vdIsAdsorb, false);
            typedArray.recycle();
        }

        // When dragging is off, no helper is created. The touch methods check isDrag before using
        // mHelper, and computeScroll checks it for null.
        if (!isDrag) {
            return;
        }
        initViewDragHelper();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDrag) {
            // The helper decides interception, so a gesture that starts on a registered child is
            // taken from that child once the helper captures it.
            return mHelper.shouldInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        boolean isClick = false;
        // This hit test only logs and does not affect the return value. Its strict comparisons
        // mean a touch exactly on a child's edge is not counted as a hit.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getLeft() < x
                    && view.getRight() > x
                    && view.getTop() < y
                    && view.getBottom() > y) {
                LogUtils.w("Click View ID = " + view.getId() + " View instanceof " + view.getClass());
                isClick = true;
            }
        }

        if (!isClick) {
            LogUtils.w("No View....");
        }

        if (isDrag) {
            mHelper.processTouchEvent(event);
            // Consumed, so the moves of a press on a child that is not clickable arrive here too.
            return true;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void computeScroll() {
        // continueSettling(true) moves a settling view one step. Posting another invalidation
        // brings computeScroll back until the settle finishes.
        if (mHelper != null && mHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout first places every child by its rules. The loop below then moves each
        // dragged child to its saved point; without it, any relayout would send dragged views back
        // to their rule-based positions.
        super.onLayout(changed, l, t, r, b);

        int orientation = getResources().getConfiguration().orientation;
        boolean orientationChanged = false;  // 是否横竖屏切换
        if (getResources().getConfiguration().orientation != oldOrientation) {
            orientationChanged = true;
            oldOrientation = orientation;
        }

        // The outer loop runs over registered ids and the inner one over children. The break only
        // leaves the inner loop, so a registered child that has never moved keeps its
        // RelativeLayout position.
        for (Integer dragViewId : mDragViewIds) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i); // 每次获取子view后，应先判断,是否是属于拖动界面
                if (childView.getId() == dragViewId) {
                    Point point = mViewsPoint.get(dragViewId);
                    if (point == null) {
                        break; // 没有对位置进行操作
                    }

                    // After a rotation the saved point is snapped again through adsorb (when
                    // snapping is on), using the new size, and kept inside the new bounds before
                    // layout. adsorb reads the child's position, so the child is moved to the
                    // saved point first.
                    if (orientationChanged) {
                        childView.offsetLeftAndRight(point.x - childView.getLeft());
                        childView.offsetTopAndBottom(point.y - childView.getTop());
                        Point adsorbPoint = isAdsorb ? adsorb(childView) : null;
                        if (adsorbPoint != null) {
                            point.set(adsorbPoint.x, adsorbPoint.y);
                        }
                        // This clamps into [0, parent size - child size]. For example, with a
                        // parent 1080 wide and a child 200 wide, x 1500 becomes 880 and x -40
                        // becomes 0. If the child is wider than the parent, x is 0.
                        point.set(Math.max(0, Math.min(point.x, getMeasuredWidth() - childView.getMeasuredWidth())),
                                Math.max(0, Math.min(point.y, getMeasuredHeight() - childView.getMeasuredHeight())));
                        childView.bringToFront();
                    }
                    // The child is placed at its saved point at its measured size, replacing the
                    // position super.onLayout gave it.
                    childView.layout(point.x, point.y, point.x + childView.getMeasuredWidth(), point.y + childView.getMeasuredHeight());

                }
            }

        }

    }

    /************************** 私有方法 **************************/

    private void initViewDragHelper() {
        // A sensitivity of 1.0f keeps the helper's standard touch slop.
        mHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only views whose id is in mDragViewIds can be captured; bringToFront makes the dragged
                // view draw over its siblings.
                for (Integer dragId : mDragViewIds) {
                    if (child.getId() == dragId) {
                        child.bringToFront();
                        return true;
                    }
                }
                LogUtils.w("click Other View");
                return false;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // This keeps left in [0, parent width - child width]; with a parent 1080 wide and
                // a child 200 wide, left 950 becomes 880 and -30 becomes 0.
                if (left + child.getMeasuredWidth() >= getMeasuredWidth()) {
                    return getMeasuredWidth() - child.getMeasuredWidth();
                }
                return Math.max(left, 0);
            }


            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // This works the same as the horizontal clamp, keeping top in [0, parent height -
                // child height].
                if (top + child.getMeasuredHeight() > getMeasuredHeight()) {
                    return getMeasuredHeight() - child.getMeasuredHeight();
                }
                return Math.max(top, 0);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper only starts a drag past touch slop on an axis whose range is above
                // zero, so non-registered children return 0 and cannot be dragged even if
                // clickable.
                for (Integer dragId : mDragViewIds) {
                    if (child.getId() == dragId) {
                        return getMeasuredWidth() - child.getMeasuredWidth();
                    }
                }
                return 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                for (Integer dragId : mDragViewIds) {
                    if (child.getId() == dragId) {
                        return getMeasuredHeight() - child.getMeasuredHeight();
                    }
                }
                return 0;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The release position is saved before any snap, so onLayout has a point even when
                // snapping is off or adsorb returns null.
                resetPoint(releasedChild.getId(), releasedChild.getLeft(), releasedChild.getTop());

                if (!isAdsorb) {
                    return;
                }
                Point point = adsorb(releasedChild);
                if (point == null) {
                    return;
                }

                // settleCapturedViewAt returns true when the view still has to travel. isDrag then
                // goes false so new touches take the normal path while computeScroll runs the
                // animation.
                if (mHelper.settleCapturedViewAt(point.x, point.y)) {
                    isDrag = false;
                    LogUtils.w("开始移动, isDrag = false");
                    ViewCompat.postInvalidateOnAnimation(VDRelativeLayout.this);
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Saving every step keeps mViewsPoint current during both finger drags and settle
                // animations, so a layout pass in between does not jump the view.
                resetPoint(changedView.getId(), left, top);

                // isDrag becomes true again once the position reaches one of these bounds (child
                // coordinates, so the layout's own edges are 0 and its size).
                if (left <= 0 || top <= 0 || (left + changedView.getWidth()) >= getWidth() || (top + changedView.getHeight()) >= getHeight()) {
                    isDrag = true;
                    LogUtils.w("移动结束, isDrag= true");
                }
            }

            private void resetPoint(int viewId, int x, int y) {
                // The first move of a view creates its Point; later moves reuse that same object.
                Point point = mViewsPoint.get(viewId);
                if (point == null) {
                    mViewsPoint.put(viewId, new Point(x, y));
                } else {
                    point.set(x, y);
                }
            }

        });
        /*
        设置 View 可以被拖动的边界， EDGE_LEFT : 左， EDGE_TOP : 顶部,
             EDGE_RIGHT : 右，   EDGE_BOTTOM ： 底部
         */
        mHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT
                | ViewDragHelper.EDGE_TOP
                | ViewDragHelper.EDGE_RIGHT
                | ViewDragHelper.EDGE_BOTTOM);
    }

    /**
     * 吸附逻辑实现
     *
     * @return 坐标不为空，则需要重新定位
     */
    private Point adsorb(View child) {
        // The snap zones are the outer quarters of the free travel. With a parent 1080 wide and a
        // child 200 wide, maxHorizontal is 880 and 880>>2 is 220, so left < 220 is near left and
        // left > 660 is near right. A view in the middle band on both axes returns null and stays
        // where it was dropped.
        int maxHorizontal = getMeasuredWidth() - child.getMeasuredWidth();
        int maxVertical = getMeasuredHeight() - child.getMeasuredHeight();
        boolean nearTop = child.getTop() < (maxVertical >> 2);
        boolean nearBottom = child.getTop() > (maxVertical - (maxVertical >> 2));
        boolean nearLeft = child.getLeft() < (maxHorizontal >> 2);
        boolean nearRight = child.getLeft() > (maxHorizontal - (maxHorizontal >> 2));
        if (!nearTop && !nearBottom && !nearLeft && !nearRight) {
            return null;  // 不在边缘区域，无需吸附
        }

        // Corners are checked before single edges, so a view in both a horizontal and a vertical
        // zone goes to the corner.
        if (nearTop && nearLeft) { // 左上
            return new Point();

        } else if (nearTop && nearRight) { // 右上
            return new Point(maxHorizontal, 0);

        } else if (nearBottom && nearLeft) { // 左下
            return new Point(0, maxVertical);

        } else if (nearBottom && nearRight) { // 右下
            return new Point(maxHorizontal, maxVertical);

        } else if (nearTop) {// 上
            // Snapping to one edge keeps the other coordinate, so the view slides straight to that
            // edge.
            return new Point(child.getLeft(), 0);

        } else if (nearBottom) { // 下
            return new Point(child.getLeft(), maxVertical);

        } else if (nearLeft) { // 左
            return new Point(0, child.getTop());

        } else { // 右
            return new Point(maxHorizontal, child.getTop());
        }

    }
    /************************** 公共方法 **************************/

    /**
     * 设置 View 是否可以拖动
     */
    public void setDrag(boolean isDrag) {
        // The helper is created lazily, so dragging can be enabled on a layout inflated with
        // vdIsDrag false. Disabling keeps the existing helper.
        if (isDrag && mHelper == null) {
            initViewDragHelper();
        }
        this.isDrag = isDrag;
    }

    /**
     * View 是否可以拖动
     */
    public boolean isDrag() {
        return isDrag;
    }

    /**
     * 设置是否需要吸附
     */
    public void setAdsorb(boolean isAdsorb) {
        this.isAdsorb = isAdsorb;
    }

    /**
     * 是否需要吸附
     */
    public boolean isAdsorb() {
        return isAdsorb;
    }

    /**
     * 添加可拖动的 View
     */
    public void addDragView(@IdRes int viewId) {
        // Children are matched by getId. The set ignores an id that is already present, and an id
        // added after a drag takes effect on the next touch.
        mDragViewIds.add(viewId);
    }

    /**
     * 移出可拖动的 View
     */
    public boolean removeDragView(@IdRes int viewId) {
        // The saved point stays in mViewsPoint, but onLayout only walks registered ids, so the
        // removed view goes back to its RelativeLayout position on the next layout.
        return mDragViewIds.remove(viewId);
    }

    /**
     * 获取可拖动的 View
     */
    public HashSet<Integer> getDragViews() {
        // This returns the live set, so changes a caller makes to it directly change which
        // children can be captured and restored.
        return mDragViewIds;
    }
}
