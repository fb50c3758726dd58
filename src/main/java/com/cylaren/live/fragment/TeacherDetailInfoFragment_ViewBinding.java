/*
 * Binds the views of TeacherDetailInfoFragment. The constructor looks up each bound id in the
 * inflated layout and assigns it to the matching field of the fragment, and unbind clears those
 * fields again.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class TeacherDetailInfoFragment_ViewBinding<T extends TeacherDetailInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeacherDetailInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.ivTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'ivTeacherPhoto'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherEducation = Utils.findRequiredViewAsType(source, R.id.tv_teacher_education, "field 'tvTeacherEducation'", TextView.class);
        target.tvTeacherCareer = Utils.findRequiredViewAsType(source, R.id.tv_teacher_career, "field 'tvTeacherCareer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. It clears target at the end, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the fragment from holding on to views of a layout that has been
        // destroyed.
        target.appBar = null;
        target.ivTeacherPhoto = null;
        target.tvTeacherName = null;
        target.tvTeacherEducation = null;
        target.tvTeacherCareer = null;

        this.target = null;
    }
}
