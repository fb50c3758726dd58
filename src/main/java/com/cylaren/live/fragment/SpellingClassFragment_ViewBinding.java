/*
 * Finds the tab strip, pager, grade label, search icon and shop icon in the layout and stores them
 * in a SpellingClassFragment's fields. unbind later nulls those fields. Click handling is not
 * bound here, because the fragment sets its own listeners in initView.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.pager.PagerSlidingTabStrip;

public class SpellingClassFragment_ViewBinding<T extends SpellingClassFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SpellingClassFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type.
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'",
                PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        target.tvBarGrade = Utils.findRequiredViewAsType(source, R.id.tv_bar_grade, "field 'tvBarGrade'", TextView.class);
        target.icBarSearch = Utils.findRequiredViewAsType(source, R.id.ic_bar_search, "field 'icBarSearch'",
                ImageView.class);
        // The iv_bar_right id is stored in the field named ivBarShop.
        target.ivBarShop = Utils.findRequiredViewAsType(source, R.id.iv_bar_right, "field 'ivBarShop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPagerSlidingTabStrip = null;
        target.viewPager = null;
        target.tvBarGrade = null;
        target.icBarSearch = null;
        target.ivBarShop = null;

        this.target = null;
    }
}
