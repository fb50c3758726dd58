/*
 * Binds a TeacherCourseFragment's empty-state layout and the swipe_target RecyclerView, which is
 * stored as rcvCourseCatalogue. Each lookup throws if the view is missing, and unbind nulls both
 * fields exactly once.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;

public class TeacherCourseFragment_ViewBinding<T extends TeacherCourseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeacherCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        // The same swipe_target id is used here for a differently named field.
        target.rcvCourseCatalogue = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcvCourseCatalogue'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.rcvCourseCatalogue = null;

        this.target = null;
    }
}
