/*
 * Binds LiveCourseFragment's title bar by id from the root view, ButterKnife style. unbind clears
 * that field and the target, and a repeated unbind throws IllegalStateException.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class LiveCourseFragment_ViewBinding<T extends LiveCourseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LiveCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This fails right away if the layout lacks title_bar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;

        this.target = null;
    }
}
