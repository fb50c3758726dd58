/*
 * Binds CourseFragment's views and click handling after its layout is inflated, and releases them
 * again. The constructor finds every required view in the source hierarchy and assigns the typed
 * ones to the fragment's fields. It gives each of the six filter and sort controls a debouncing
 * click listener, all routed to the one onViewClicked method with the clicked view passed as a
 * TextView. Each clicked view is also kept in a private field so unbind can detach its listener;
 * after unbind, both the fragment's view fields and these references are null.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.DrawableCenterRadioButton;
import com.cylaren.live.widget.DrawableCenterTextView;
import com.cylaren.live.widget.EmptySchoolLayout;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other five view fields below follow the same
   * pattern.
   */
  private View tvCourseStatusView;

  private View tvCourseSectionView;

  private View tvCourseGradeView;

  private View tvCourseSugjectView;

  private View rbCourseSortView;

  private View rbCourseSalesView;

  @UiThread
  public CourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent from source or the view is not of the given class, so a layout change fails
    // here rather than leaving a null field.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptySchoolLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvCourseCatalogue = Utils.findRequiredViewAsType(source, R.id.swipe_target_school, "field 'rcvCourseCatalogue'", RecyclerView.class);
    target.masking = Utils.findRequiredView(source, R.id.masking, "field 'masking'");
    target.cutline = Utils.findRequiredView(source, R.id.cutline, "field 'cutline'");
    target.rgCondition = Utils.findRequiredViewAsType(source, R.id.rg_condition, "field 'rgCondition'", LinearLayout.class);
    // One local variable is reused: each control is found once, cast into its field, remembered,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_course_status, "field 'tvCourseStatus' and method 'onViewClicked'");
    target.tvCourseStatus = Utils.castView(view, R.id.tv_course_status, "field 'tvCourseStatus'", DrawableCenterTextView.class);
    tvCourseStatusView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run after the
    // first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to TextView and throws IllegalStateException naming
        // doClick and onViewClicked if it is not one; the handler tells the controls apart by this
        // argument.
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_section, "field 'tvCourseSection' and method 'onViewClicked'");
    target.tvCourseSection = Utils.castView(view, R.id.tv_course_section, "field 'tvCourseSection'", DrawableCenterTextView.class);
    tvCourseSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_grade, "field 'tvCourseGrade' and method 'onViewClicked'");
    target.tvCourseGrade = Utils.castView(view, R.id.tv_course_grade, "field 'tvCourseGrade'", DrawableCenterTextView.class);
    tvCourseGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_sugject, "field 'tvCourseSugject' and method 'onViewClicked'");
    target.tvCourseSugject = Utils.castView(view, R.id.tv_course_sugject, "field 'tvCourseSugject'", DrawableCenterTextView.class);
    tvCourseSugjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_course_sort, "field 'rbCourseSort' and method 'onViewClicked'");
    target.rbCourseSort = Utils.castView(view, R.id.rb_course_sort, "field 'rbCourseSort'", DrawableCenterRadioButton.class);
    rbCourseSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    // Only the click is bound for rb_course_sales; the fragment gets no field for it, so this
    // private reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.rb_course_sales, "method 'onViewClicked'");
    rbCourseSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the old view hierarchy be collected while the fragment
    // object lives on.
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.rcvCourseCatalogue = null;
    target.masking = null;
    target.cutline = null;
    target.rgCondition = null;
    target.tvCourseStatus = null;
    target.tvCourseSection = null;
    target.tvCourseGrade = null;
    target.tvCourseSugject = null;
    target.rbCourseSort = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment as target.
    tvCourseStatusView.setOnClickListener(null);
    tvCourseStatusView = null;
    tvCourseSectionView.setOnClickListener(null);
    tvCourseSectionView = null;
    tvCourseGradeView.setOnClickListener(null);
    tvCourseGradeView = null;
    tvCourseSugjectView.setOnClickListener(null);
    tvCourseSugjectView = null;
    rbCourseSortView.setOnClickListener(null);
    rbCourseSortView = null;
    rbCourseSalesView.setOnClickListener(null);
    rbCourseSalesView = null;

    this.target = null;
  }
}
