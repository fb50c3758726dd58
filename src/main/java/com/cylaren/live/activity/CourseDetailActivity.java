/*
 * onInit reads the course type, sell type, id and purchase flag from the intent, then asks the
 * presenter for package or normal detail. On success the result is cached and shown in a new
 * fragment in fl_container. On failure the empty layout is marked, and tapping it repeats the same
 * request.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.NetworkUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.fragment.PurchasedCourseDetailFragment;
import com.cylaren.live.mvp.presenter.CourseDetailPresenter;
import com.cylaren.live.mvp.view.CourseDetailView;
import com.cylaren.live.pop.SharePop;
import com.cylaren.live.utils.PermissionUtils;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

/**
 * 课程详情: loads the detail of a package or of a single course, then shows it in
 * PurchasedCourseDetailFragment. The title bar's right icon shares the course.
 */
public class CourseDetailActivity extends BaseMVPActivity<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {

    public static final String COURSE_TYPE = "course_type";
    public static final String SELL_TYPE = "sell_type";
    public static final String COURSE_ID = "course_id";
    public static final String IS_PURCHASED = "is_purchased";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private int courseType;
    private String sellType;
    private int courseId;
    private boolean isPurchased;
    /**
     * Set only by a successful load and null until then; showSharePop does nothing while it is
     * null.
     */
    private CourseDetailBean courseDetail;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Defaults when an extra is absent: course type 1, id -1 and not purchased. sellType stays
        // null, which the success handler treats as unknown.
        courseType = getIntent().getIntExtra(COURSE_TYPE, 1);
        sellType = getIntent().getStringExtra(SELL_TYPE);
        courseId = getIntent().getIntExtra(COURSE_ID, -1);
        isPurchased = getIntent().getBooleanExtra(IS_PURCHASED, false);
        titleBar.setTitleText("课程详情");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCourseDetail();
            }
        });
        loadCourseDetail();
    }

    /**
     * Only the exact string "PACKAGE" selects the package request; null or any other sell type
     * asks for a normal course.
     */
    private void loadCourseDetail() {
        if ("PACKAGE".equals(sellType)) {
            mPresenter.getCoursePackageDetailData(courseId);
        } else {
            mPresenter.getCourseDetaiNormal(courseId);
        }
    }

    private void showSharePop() {
        if (courseDetail != null) {
            new SharePop(mContext, courseDetail.getCourseName(), courseDetail.getTitle(), courseDetail.getShareUrl())
                    .showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void getCourseDetailSuccess(CourseDetailBean courseDetailBean) {
        // Opened without a sell type (by course type alone), a package is loaded again as one.
        if (sellType == null && "PACKAGE".equals(courseDetailBean.getSellType())) {
            // Setting sellType before reloading sends the second answer down the normal path
            // below, so this reload happens at most once.
            sellType = "PACKAGE";
            loadCourseDetail();
            return;
        }
        courseDetail = courseDetailBean;
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Each success builds a new fragment and replaces the one in fl_container, so a retry
        // after an error does not stack fragments.
        PurchasedCourseDetailFragment fragment = PurchasedCourseDetailFragment.newInstance(courseType, isPurchased);
        fragment.setData(courseDetailBean);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment);
        // The answer can arrive after the activity's state is saved, when commit would throw
        // IllegalStateException; this variant allows that, at the risk of the change being lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.checkPermissionResult(mContext, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getCourseDetailFailure(String msg) {
        ToastUtils.showShort(msg);
        // The toast always shows. The layout then shows the network error only when NetworkUtils
        // reports no connection, and the no-data state for every other failure.
        if (NetworkUtils.getNetType(mContext) == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }
}
