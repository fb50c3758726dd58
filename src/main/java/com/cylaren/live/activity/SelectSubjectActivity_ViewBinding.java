/*
 * Binds SelectSubjectActivity's titleBar and rvGrade from the root view and clears them again in
 * unbind. There are no click bindings, because the grid sets its own listeners. A second unbind
 * throws.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class SelectSubjectActivity_ViewBinding<T extends SelectSubjectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectSubjectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind once target has been cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.rvGrade = null;

        this.target = null;
    }
}
