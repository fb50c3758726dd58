/*
 * Finds the empty-state layout, list and refresh layout in a SpellingContentFragment's view and
 * stores them in its fields. unbind nulls those fields and clears target, so a second unbind
 * throws.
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

public class SpellingContentFragment_ViewBinding<T extends SpellingContentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SpellingContentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'",
                EmptyLayout.class);
        // The list comes from the swipe_target id and is stored as rvCourseRec.
        target.rvCourseRec = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvCourseRec'",
                RecyclerView.class);
        // The lookup fails if refresh_layout is not a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The guard rejects any unbind after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.rvCourseRec = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
