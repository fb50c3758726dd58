/*
 * Connects the views of MineCourseDetailActivity through ButterKnife. The constructor finds each
 * view by its id in the given source view and stores it in the activity's matching field. unbind
 * sets every one of those fields back to null and then drops the activity. The activity's code
 * relies on these fields, so binding must happen before onInit touches them. After unbind, any
 * further use of the views would meet null fields.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.RoundRectImageView;
import com.cylaren.live.widget.TitleBar;

public class MineCourseDetailActivity_ViewBinding<T extends MineCourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view. A missing id, or a view of a class other than the one given,
    // throws an error that names the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundRectImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabNaviDetail = Utils.findRequiredViewAsType(source, R.id.tab_navi_detail, "field 'tabNaviDetail'", TabLayout.class);
    target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
    target.tvRecmdTime = Utils.findRequiredViewAsType(source, R.id.tv_recmd_time, "field 'tvRecmdTime'", TextView.class);
    target.tvRecmdTitle = Utils.findRequiredViewAsType(source, R.id.tv_recmd_title, "field 'tvRecmdTitle'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'tvCourseInfo'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check or cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.btVideo = Utils.findRequiredViewAsType(source, R.id.bt_video, "field 'btVideo'", Button.class);
    target.btLive = Utils.findRequiredViewAsType(source, R.id.bt_live, "field 'btLive'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.emptyLayout = null;
    target.ivCover = null;
    target.collapsingToolbarLayout = null;
    target.tabNaviDetail = null;
    target.vpDetail = null;
    target.tvRecmdTime = null;
    target.tvRecmdTitle = null;
    target.tvCourseCount = null;
    target.tvCourseInfo = null;
    target.tvCourseType = null;
    target.viewLine = null;
    target.tvLastTime = null;
    target.btVideo = null;
    target.btLive = null;

    // Clearing the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
