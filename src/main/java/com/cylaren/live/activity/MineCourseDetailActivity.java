/*
 * Shows one of the user's courses. The header holds the cover, type, teachers or subjects, lesson
 * count and live date, and two pager tabs show the introduction and the catalogue. onInit
 * registers with the event bus, reads the course id and type from the intent, builds the fragments
 * and listeners, then asks the presenter for the detail. The presenter calls back
 * getCourseDetailSuccess, which fills the header, passes the detail to both fragments and
 * remembers a lesson whose status is LIVING. On failure it calls getCourseDetailFailure, which
 * shows a network or no-data state. The live button requests that lesson's room, and
 * onLiveRoomSuccess enters it.
 */
package com.cylaren.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.utils.NetworkUtils;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.utils.image.ImageLoaderUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.PageAdapterWithIndicator;
import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.bean.LiveRoomBean;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.event.UpdateStudyEvent;
import com.cylaren.live.fragment.CourseIntroduceFragment;
import com.cylaren.live.fragment.MineCourseGroupCatalogueFragment;
import com.cylaren.live.manager.LiveRoomManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.CourseDetailPresenter;
import com.cylaren.live.mvp.view.CourseDetailView;
import com.cylaren.live.pop.SharePop;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.RoundRectImageView;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情界面
 */
public class MineCourseDetailActivity extends BaseMVPActivity implements CourseDetailView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_navi_detail)
    TabLayout tabNaviDetail;
    @BindView(R.id.vp_detail)
    ViewPager vpDetail;
    @BindView(R.id.tv_recmd_time)
    TextView tvRecmdTime;
    @BindView(R.id.tv_recmd_title)
    TextView tvRecmdTitle;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_course_info)
    TextView tvCourseInfo;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.bt_video)
    Button btVideo;
    @BindView(R.id.bt_live)
    Button btLive;
    @BindView(R.id.iv_cover)
    RoundRectImageView ivCover;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * The last lesson found with status LIVING in the loaded detail, used for the room request and
     * for study-history updates. The id stays 0 and the name null until such a lesson is found.
     */
    private int liveKpointId;
    private String liveKpointName;

    /**
     * Tab labels, in the same order as the fragments list: introduction first, catalogue second.
     */
    private String[] tabTitles = new String[]{"介绍", "目录"};
    private List<Fragment> fragments;
    private CourseIntroduceFragment introduceFragment;
    private MineCourseGroupCatalogueFragment catalogueFragment;
    private PageAdapterWithIndicator pagerAdapter;

    private SharePop sharePop;
    private int courseId;
    private int courseType;
    private boolean hasLiveKpoint;
    private boolean isFirstLoad;
    /**
     * Most recently loaded detail. It stays null until the first success, which showSharePop
     * checks for.
     */
    private CourseDetailBean courseDetail;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mine_course_detail;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initFragments();
        initListeners();
        loadCourseDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCourseDetail() {
        // Only the live and video types send a request. Any other type value leaves the page
        // without one.
        if (courseType == CourseCons.Type.LIVING) { //直播课程
            ((CourseDetailPresenter) mPresenter).getCourseDetaiNormal(courseId);
        } else if (courseType == CourseCons.Type.VIDEO) { //录播课程
            ((CourseDetailPresenter) mPresenter).getCourseDetaiNormal(courseId);
        }
    }

    private void initFragments() {
        // The type defaults to live and the id to -1 when the intent lacks them. They are read
        // here because loadCourseDetail, which runs right after initFragments, needs both.
        courseType = getIntent().getIntExtra("COURSE_TYPE", CourseCons.Type.LIVING);
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        fragments = new ArrayList<>();
        introduceFragment = CourseIntroduceFragment.newInstance();
        fragments.add(introduceFragment);
        catalogueFragment = MineCourseGroupCatalogueFragment.newInstance(courseType, true);
        fragments.add(catalogueFragment);

        // Tapping the empty or error layout sends the detail request again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCourseDetail();
            }
        });
    }

    private void initListeners() {
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePop();
            }
        });

        //播放直播
        btLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CourseDetailPresenter) mPresenter).getLiveRoom(liveKpointId);
            }
        });
        btVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The adapter takes the fragments list and titles built in initFragments, so that method
        // must run first. setupWithViewPager then makes one tab per page, labelled with those
        // titles.
        pagerAdapter = new PageAdapterWithIndicator(getSupportFragmentManager(), fragments, tabTitles);
        vpDetail.setAdapter(pagerAdapter);
        tabNaviDetail.setupWithViewPager(vpDetail);
    }

    /**
     * The popup is built once from the course detail loaded at that moment and then reused, so
     * later reloads do not change its content. It is only shown when not already visible, and
     * not before the detail has loaded.
     */
    private void showSharePop() {
        if (courseDetail == null) {
            return;
        }
        if (sharePop == null) {
            sharePop = new SharePop(mContext, courseDetail.getCourseName(), courseDetail.getTitle(), courseDetail.getShareUrl());
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void getCourseDetailSuccess(CourseDetailBean courseDetail) {
        // Stored first because updateTypeView, called just below, reads this field, and the share
        // popup reads it later.
        this.courseDetail = courseDetail;
        // The cover path from the detail is appended to a fixed server base to form the image URL.
        ImageLoaderUtils.load(mContext, "http://203.0.113.10:36431/" + courseDetail.getLogo(), ivCover);
        // Builds the info line. A package gets the subject label followed by each course's subject
        // name. Any other course gets the teacher label followed by each teacher's name. Names are
        // separated by '、'.
        StringBuilder buffer = new StringBuilder();     //课程标签
        // In a package, a live page gets the live layout, which hides the last-watched line, and
        // any other page gets the video layout.
        if ("PACKAGE".equals(courseDetail.getSellType())) {
            if (courseType == CourseCons.Type.LIVING) {
                updateTypeView("live_package");
            } else {
                updateTypeView("video");
            }
            tvCourseType.setText("组合");
            buffer.append("科目：");
            for (CourseCatalogueBean catalogueBean : courseDetail.getCourseList()) {
                buffer.append(catalogueBean.getSubjectName()).append("、");
            }
            if (!courseDetail.getCourseList().isEmpty()) {
                // Removes the trailing separator. For example, subjects A and B build '科目：A、B、',
                // which becomes '科目：A、B'. It is skipped for an empty list, where lastIndexOf would
                // find no separator.
                buffer.deleteCharAt(buffer.lastIndexOf("、"));
            }
        } else {
            // A sell type other than COURSE or LIVE leaves the buttons and the last-watched line
            // as they were.
            if ("COURSE".equals(courseDetail.getSellType())) {
                updateTypeView("video");
            } else if ("LIVE".equals(courseDetail.getSellType())) {
                updateTypeView("live");
            }
            tvCourseType.setText("单科");
            buffer.append("讲师：");
            for (TeacherListBean teacherBean : courseDetail.getTeacherList()) {
                buffer.append(teacherBean.getName()).append("、");
            }
            if (!courseDetail.getTeacherList().isEmpty()) {
                buffer.deleteCharAt(buffer.lastIndexOf("、"));
            }
        }
        tvCourseInfo.setText(buffer.toString());
        //课程名称和推荐时间
        tvRecmdTitle.setText(courseDetail.getCourseName());
        tvCourseCount.setText(String.valueOf(courseDetail.getLessionNum()));
        // Only a live course sets the date line, formatted like 2020.01.31. For a video course
        // tvRecmdTime is left unchanged.
        if (courseType == CourseCons.Type.LIVING) {
            String theDate = TimeUtils.formatDate(courseDetail.getLiveBeginTime(), "yyyy.MM.dd");
            tvRecmdTime.setText("直播时间：" + theDate);
        }
        //介绍
        introduceFragment.setData(courseDetail);
        //目录
        catalogueFragment.setData(courseDetail);

        // Checks every lesson of every course in the package. Each LIVING lesson shows the live
        // button and overwrites the id and name, so the last one found in list order wins.
        if ("PACKAGE".equals(courseDetail.getSellType())) { //组合课程
            if (courseType == CourseCons.Type.LIVING) {
                for (int i = 0; i < courseDetail.getCourseList().size(); i++) {
                    for (int j = 0; j < courseDetail.getCourseList().get(i).getCourseKpointList().size(); j++) {
                        CourseKpointListBean courseKpoint = courseDetail.getCourseList().get(i).getCourseKpointList().get(j);
                        if ("LIVING".equalsIgnoreCase(courseKpoint.getKpointStatus())) {
                            btLive.setVisibility(View.VISIBLE);
                            liveKpointId = courseKpoint.getKpointId();
                            liveKpointName = courseKpoint.getName();
                        }
                    }
                }
            }
        } else { //单科课程
            if (courseType == CourseCons.Type.LIVING) {
                // The chapters and each chapter's lessons, as the catalogue lists them.
                List<CourseKpointListBean> kpoints = new ArrayList<>(courseDetail.getCourseKpointList());
                for (CourseKpointListBean chapter : courseDetail.getCourseKpointList()) kpoints.addAll(chapter.getKpointVoList());
                // Chapters come first in the list, followed by each chapter's lessons in chapter
                // order. A LIVING lesson therefore overrides a LIVING chapter found before it.
                for (int i = 0; i < kpoints.size(); i++) {
                    CourseKpointListBean courseKpoint = kpoints.get(i);
                    if ("LIVING".equalsIgnoreCase(courseKpoint.getKpointStatus())) {
                        btLive.setVisibility(View.VISIBLE);
                        liveKpointId = courseKpoint.getKpointId();
                        liveKpointName = courseKpoint.getName();
                    }
                }
            }
        }
        // The empty layout is hidden last, so the content appears only after every view has been
        // filled.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getCourseDetailFailure(String msg) {
        // With no network at all, the layout shows the network error. With a network, the failure
        // is shown as no data whatever msg says.
        if (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    public void showEmptyView(boolean isVisible, int errorId) {

    }

    public void onRequestFailed(String msg) {

    }

    public void onRequestSuccess() {

    }

    public void onProcessChanged(String processName) {

    }

    public void onComplete() {
    }

    public void onResult(String result) {

    }

    public void onCourseSelected(int courseId) {

    }

    public void showErrorView(boolean isVisible, int errorId) {

    }

    @Override
    public void onLiveRoomSuccess(LiveRoomBean room) {
        // Falls back to a default title when no LIVING lesson supplied a name. The fallback then
        // stays in the field.
        if (liveKpointName == null) {
            liveKpointName = "在线直播";
        }
        // The room id comes from the response's chat room and is converted to text. The lesson id
        // is taken from the channel, not from liveKpointId.
        LiveRoomManager.enterLiveRoom(mContext, room.getChannel().getKpointId(), String.valueOf(room.getChatroom().getRoomId()),
                room.getChannel().getRtmpPullUrl(), liveKpointName, room.getShareUrl());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Factory used by createPresenter. Being protected, it lets a subclass supply another
     * CourseDetailPresenter.
     */
    protected CourseDetailPresenter newPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * 根据课程的类型来跟新界面
     */
    private void updateTypeView(String currentType) {
        // Both known types hide the live and video buttons and the divider. Only the video type
        // shows the last-watched line, and only when the detail names a lesson. Any other type
        // changes nothing. The method reads the courseDetail field, so that field must be set
        // first.
        if ("video".equalsIgnoreCase(currentType)) {
            btLive.setVisibility(View.GONE);
            btVideo.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            if (courseDetail.getLeastKpointName() != null) {
                tvLastTime.setVisibility(View.VISIBLE);
                tvLastTime.setText("上次观看" + courseDetail.getLeastKpointName());
            }
        } else if ("live".equalsIgnoreCase(currentType) || "live_package".equalsIgnoreCase(currentType)) {
            btLive.setVisibility(View.GONE);
            btVideo.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvLastTime.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread, and only while the activity is registered, which
     * is between onInit and onDestroy.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUpStudyEvent(UpdateStudyEvent historyEvent) {
        // Records study history against liveKpointId, which is 0 until a LIVING lesson has been
        // found. A null event is ignored.
        if (historyEvent != null) {
            ((CourseDetailPresenter) mPresenter).updateStudyHistory(liveKpointId, historyEvent.getData());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result reloads the detail, whatever its request or result code.
        loadCourseDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit; without it the bus would keep a reference to
        // this activity.
        EventBus.getDefault().unregister(this);
    }
}
