/*
 * Holds the view binding for MineCourseGroupCatalogueFragment. The constructor finds the catalogue
 * RecyclerView under the root and assigns it to the target. unbind sets the field back to null and
 * forgets the target, so calling it twice throws IllegalStateException.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class MineCourseGroupCatalogueFragment_ViewBinding<T extends MineCourseGroupCatalogueFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineCourseGroupCatalogueFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This throws when the layout has no view with this id, and the message names the field.
        target.rcvCourseCatalogue = Utils.findRequiredViewAsType(source, R.id.rcv_course_catalogue, "field 'rcvCourseCatalogue'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rcvCourseCatalogue = null;

        this.target = null;
    }
}
