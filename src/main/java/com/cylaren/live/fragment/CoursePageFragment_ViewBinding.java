/*
 * Binds CoursePageFragment's empty layout, list and refresh layout by id from the inflated view,
 * and unbind clears them again. Each lookup throws if its view is missing or has another type, so
 * the layout must hold all three ids. unbind may run only once: a second call finds no target and
 * throws IllegalStateException.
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

public class CoursePageFragment_ViewBinding<T extends CoursePageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CoursePageFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
