/*
 * Binds HomeFragment's refresh layout, empty layout, banner and course list by id from the
 * inflated view, and unbind clears them again. Each lookup throws if its view is missing or has
 * another type, so the layout must hold all four ids. unbind nulls the four fields and the target.
 * A second call finds no target and throws IllegalStateException.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.bannerview.MZBannerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.fvBanner = Utils.findRequiredViewAsType(source, R.id.fv_banner, "field 'fvBanner'", MZBannerView.class);
        // The course list field is bound to the view whose id is rv_course.
        target.rvCourseRec = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourseRec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.emptyLayout = null;
        target.fvBanner = null;
        target.rvCourseRec = null;

        this.target = null;
    }
}
