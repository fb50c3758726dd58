/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager builds one TextView per adapter
 * page and subscribes pageListener, which sends scroll position and offset to onDraw and selection
 * changes to selectTab. selectTab recolours the tabs and scrolls the strip to centre the chosen
 * one. onDraw paints the underline and slides it between neighbouring tabs as the pager scrolls.
 * setViewPager must run before clearConfigSet, which reads the pager.
 */
package com.cylaren.live.widget.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaren.live.R;

/**
 * 可横向滚动的标签栏：每页一个标签（取 PagerAdapter 的 getPageTitle），点击切页，
 * 当前页标签高亮并有下划线随翻页滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * The tab the underline starts from; during a scroll it is the left page of the pair the pager
     * sits between.
     */
    private int currentPosition;
    /**
     * How far, from 0 to 1, the underline has moved from currentPosition toward the next tab.
     */
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row to the strip's width when the tabs are
        // narrower. setWillNotDraw(false) keeps onDraw running so the underline gets painted.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.widget_tab_indicator_height);
        tabPadding = getResources().getDimensionPixelSize(R.dimen.widget_tab_padding);
    }

    /**
     * Builds one tab per page of the pager's adapter; calling it again rebuilds them.
     */
    public void setViewPager(final ViewPager pager) {
        // The old pager's listener is removed first, so repeated calls don't leave two pagers
        // driving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        // The pager must already have an adapter. Tabs are built from it only here, so a change in
        // page count needs another setViewPager call.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        clearConfigSet();
    }

    /**
     * Drops the strip's scroll state and shows the pager's current page as the selected tab.
     */
    public void clearConfigSet() {
        currentOffset = 0;
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorAccent : R.color.black));
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre lines up with the strip's centre. Example: a strip 400
            // wide and a 100-wide tab at left 500 give 500 - 150 = 350. The scroll view clamps
            // out-of-range targets, such as the negative one for the first tab.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab: a tab spanning 0..100, a next tab spanning
        // 100..260 and an offset of 0.5 give an underline from 50 to 180.
        if (currentOffset > 0 && next != null) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
