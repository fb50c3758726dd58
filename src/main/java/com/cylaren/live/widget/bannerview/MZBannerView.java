/*
 * Shows a paged banner with dot indicators and timed paging. setPages installs a new adapter over
 * the list and rebuilds one dot per page, and the page-change listener keeps the dots in step with
 * the pager. start posts a runnable on a handler that moves on one page every three seconds and
 * posts itself again. pause removes that runnable, detaching from the window pauses too, and each
 * page's click goes to the listener with its position.
 */
package com.cylaren.live.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cylaren.live.R;
import com.cylaren.live.widget.bannerview.holder.MZHolderCreator;
import com.cylaren.live.widget.bannerview.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setPages 给出数据和页面的 ViewHolder，start 后每 3 秒翻到下一页（末页之后回到第一页），
 * 底部圆点指示当前页，点击页面回调 BannerPageClickListener
 */
public class MZBannerView<T> extends RelativeLayout {
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler();
    private List<T> pages = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> holderCreator;
    private BannerPageClickListener pageClickListener;

    /**
     * Runs until removed. It posts itself again even with one page, where it only waits. E.g. with
     * 4 pages the item goes 0, 1, 2, 3 and then (3 + 1) % 4 = 0.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mz_banner, this);
        viewPager = findViewById(R.id.vp_banner);
        indicator = findViewById(R.id.ll_banner_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Replaces the data and the holder factory and installs a new adapter each call; start must
     * also be called for timed paging.
     */
    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> holderCreator) {
        this.pages = pages;
        this.holderCreator = holderCreator;
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Dots are made only for two or more pages, so a single page shows none.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            int margin = getResources().getDimensionPixelSize(R.dimen.widget_banner_dot_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicator.addView(dot, params);
        }
        // Marks the first dot; with no dots, selectIndicator's loop does nothing.
        selectIndicator(0);
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.ic_banner_dot_selected : R.drawable.ic_banner_dot_normal);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * Removing first means repeated start calls never queue two runnables, which would double the
     * paging speed.
     */
    public void start() {
        pause();
        // The first turn comes one full delay after start.
        handler.postDelayed(turnPage, DELAY_MILLIS);
    }

    public void pause() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable, so a banner taken off the window no longer pages.
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count follows the current list, so it is zero until setPages gives data.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page the pager creates gets a new holder and view, is bound to that page's
            // data, and keeps its position in the click listener.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            // The view itself is the key object, which isViewFromObject and destroyItem both rely
            // on.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
