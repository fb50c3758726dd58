/*
 * Shows a paged list of courses filtered by live status, section, grade and subject, ordered by
 * time or sales, and narrowed by an optional name keyword taken from the arguments. Each filter
 * lives in a field. Choosing in a drop-down updates that field and its label, then calls lazyLoad,
 * which resets to page 1 and has getCourse build the request map for the presenter. Choosing a
 * section rebuilds the grade drop-down and selects a grade; choosing a grade resets the subject to
 * all and asks the presenter for that grade's subjects. Presenter callbacks fill the list, append
 * later pages or show an empty or failure state, and an account event reloads the list when the
 * login state has changed since the last request.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.live.R;
import com.cylaren.live.adapter.CAdapter;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.CoursePresenter;
import com.cylaren.live.mvp.view.CourseView;
import com.cylaren.live.pop.ConditionFilterPop;
import com.cylaren.live.widget.DrawableCenterRadioButton;
import com.cylaren.live.widget.DrawableCenterTextView;
import com.cylaren.live.widget.EmptySchoolLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The school's course list with its filter bar: status, section, grade and subject each open a
 * ConditionFilterPop, sort and sales choose the order. Ten courses a page.
 */
public class CourseFragment extends BaseMVPFragment<CourseView, CoursePresenter> implements CourseView, OnRefreshLoadmoreListener {
    private static final String ARG_KEYWORD = "keyword";
    /**
     * STATUS_NAMES and STATUS_CODES run in parallel by index: position 0 means all and maps to the
     * empty code, which getCourse leaves out of the request.
     */
    private static final String[] STATUS_NAMES = {"全部状态", "未开始", "直播中", "已结束"};
    private static final String[] STATUS_CODES = {"", CourseCons.LiveStatus.LIVE_NOTBEGIN_NEW,
            CourseCons.LiveStatus.LIVE_LIVING_NEW, CourseCons.LiveStatus.LIVE_FINISHED_NEW};
    private static final String ALL_SUBJECTS = "全部学科";

    @BindView(R.id.empty_layout)
    EmptySchoolLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target_school)
    RecyclerView rcvCourseCatalogue;
    @BindView(R.id.masking)
    View masking;
    @BindView(R.id.cutline)
    View cutline;
    @BindView(R.id.rg_condition)
    LinearLayout rgCondition;
    @BindView(R.id.tv_course_status)
    DrawableCenterTextView tvCourseStatus;
    @BindView(R.id.tv_course_section)
    DrawableCenterTextView tvCourseSection;
    @BindView(R.id.tv_course_grade)
    DrawableCenterTextView tvCourseGrade;
    @BindView(R.id.tv_course_sugject)
    DrawableCenterTextView tvCourseSugject;
    @BindView(R.id.rb_course_sort)
    DrawableCenterRadioButton rbCourseSort;

    /**
     * Null when no search was given, and then no courseName is sent.
     */
    private String keyword;
    private List<GradeJson> grades = new ArrayList<>();
    private List<SubjectBean> subjects = new ArrayList<>();
    /**
     * Each filter value is empty for all, and empty ones are not sent; the ids are held as strings
     * because GradeJson returns them that way.
     */
    private String status = "";
    private String sectionId = "";
    private String gradeId = "";
    private String subjectId = "";
    /**
     * Either "time" or "sales", and only onViewClicked changes it.
     */
    private String sort = "time";
    private ConditionFilterPop statusPop;
    private ConditionFilterPop sectionPop;
    private ConditionFilterPop gradePop;
    private ConditionFilterPop subjectPop;
    /**
     * Backs the adapter directly, so every change to it is followed by notifyDataSetChanged.
     */
    private List<CourseList> mData = new ArrayList<>();
    private CAdapter adapter;
    /**
     * A 1-based page number: load more raises it, and a failed later page lowers it back.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    /**
     * Whether the user was logged in when the list was last asked for.
     */
    private boolean loadedLoggedIn;

    /**
     * @param type    the kind of course, CourseCons.Type; the school centre lists live courses
     * @param keyword a part of the course name to search for, or null for the whole list
     */
    public static CourseFragment newInstance(int type, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEYWORD, keyword);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here and unregisters in onDestroy, so account events reach updateUserInfo for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets; the keyword itself may be null.
        keyword = getArguments().getString(ARG_KEYWORD);
        adapter = new CAdapter(mContext, mData);
        adapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mData, which is the same list the adapter shows.
                CourseList course = mData.get(position);
                IntentController.toCourseDetail(mContext, course.getSellType(), course.getCourseId(), false);
            }
        });
        rcvCourseCatalogue.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCourseCatalogue.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty state retries when SPManager.autoLogin returns true, and
                // otherwise opens the login screen.
                if (SPManager.autoLogin(mContext)) {
                    lazyLoad();
                } else {
                    IntentController.toLogin(mContext);
                }
            }
        });

        // Wrapping in an ArrayList gives the drop-down a resizable list instead of the fixed-size
        // one from Arrays.asList.
        statusPop = createPop(new ArrayList<>(Arrays.asList(STATUS_NAMES)), new ConditionFilterPop.ConditionCallback() {
            @Override
            public void selectCondition(int position) {
                // The position picks the code and the label at the same index, e.g. 2 gives
                // LIVE_LIVING_NEW and 直播中.
                status = STATUS_CODES[position];
                tvCourseStatus.setText(STATUS_NAMES[position]);
                lazyLoad();
            }
        });
        sectionPop = createPop(new ArrayList<String>(), new ConditionFilterPop.ConditionCallback() {
            @Override
            public void selectCondition(int position) {
                // With -1 the grade match fails unless some grade's id is "-1", so the section's
                // first grade is selected.
                selectSection(position, -1);
                lazyLoad();
            }
        });
        gradePop = createPop(new ArrayList<String>(), new ConditionFilterPop.ConditionCallback() {
            @Override
            public void selectCondition(int position) {
                selectGrade(position);
                lazyLoad();
            }
        });
        subjectPop = createPop(new ArrayList<>(Arrays.asList(ALL_SUBJECTS)), new ConditionFilterPop.ConditionCallback() {
            @Override
            public void selectCondition(int position) {
                // Position 0 is the added all entry, so real subjects are offset by one; for
                // example, position 3 reads subjects.get(2).
                subjectId = position == 0 ? "" : String.valueOf(subjects.get(position - 1).getSubjectId());
                tvCourseSugject.setText(position == 0 ? ALL_SUBJECTS : subjects.get(position - 1).getSubjectName());
                lazyLoad();
            }
        });
        // Checks the time button by default, matching the initial sort = "time".
        rbCourseSort.setChecked(true);

        // getGrade returns the list directly, so the grade callbacks are called by hand here to
        // set the section and grade defaults.
        grades = mPresenter.getGrade();
        if (grades.isEmpty()) {
            onGradeEmpty();
        } else {
            onGradeSuccess(grades);
        }
    }

    /**
     * Builds one filter drop-down from the given labels and selection callback, and hides the
     * shade when it closes.
     */
    private ConditionFilterPop createPop(List<String> names, ConditionFilterPop.ConditionCallback callback) {
        ConditionFilterPop pop = new ConditionFilterPop(mContext, names);
        pop.setConditionCallback(callback);
        // The masking shades the list while a drop-down is open.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                masking.setVisibility(View.GONE);
            }
        });
        return pop;
    }

    /**
     * Handles taps on the filter bar: the four filters open their drop-downs, and the two order
     * buttons set sort and reload.
     */
    public void onViewClicked(TextView view) {
        switch (view.getId()) {
            case R.id.tv_course_status:
                showPop(statusPop);
                break;
            case R.id.tv_course_section:
                showPop(sectionPop);
                break;
            case R.id.tv_course_grade:
                showPop(gradePop);
                break;
            case R.id.tv_course_sugject:
                showPop(subjectPop);
                break;
            case R.id.rb_course_sort:
            case R.id.rb_course_sales:
                // Sort by time and by sales exclude each other.
                sort = view.getId() == R.id.rb_course_sort ? "time" : "sales";
                // Sets both buttons by hand so exactly one is checked, because rgCondition is a
                // LinearLayout and does not enforce this itself.
                rbCourseSort.setChecked(view.getId() == R.id.rb_course_sort);
                ((CompoundButton) rgCondition.findViewById(R.id.rb_course_sales)).setChecked(view.getId() == R.id.rb_course_sales);
                lazyLoad();
                break;
            default:
                break;
        }
    }

    private void showPop(ConditionFilterPop pop) {
        // Shows the shade first and then the drop-down below the cutline; the dismiss listener
        // from createPop hides the shade again.
        masking.setVisibility(View.VISIBLE);
        pop.showAsDropDown(cutline);
    }

    /**
     * Chooses the section at index and, in it, the grade with gradeId, else its first grade.
     */
    private void selectSection(int index, int gradeIdToSelect) {
        // The index must lie within grades.
        GradeJson section = grades.get(index);
        // This must be set before selectGrade, which finds the section through
        // sectionPop.getSelectPos().
        sectionPop.setSelectPos(index);
        sectionId = section.getSectionId();
        tvCourseSection.setText(section.getSectionName());
        List<String> gradeNames = new ArrayList<>();
        int gradeIndex = 0;
        for (int i = 0; i < section.getChildList().size(); i++) {
            GradeJson.ChildListBean grade = section.getChildList().get(i);
            gradeNames.add(grade.getGradeName());
            // Grade ids are strings, so the int is turned to text before comparing; if several
            // grades match, the last one wins, and if none match, gradeIndex stays 0.
            if (String.valueOf(gradeIdToSelect).equals(grade.getGradeId())) {
                gradeIndex = i;
            }
        }
        // The grade drop-down is rebuilt for this section before selecting, so gradeIndex points
        // into the new list.
        gradePop.setData(gradeNames);
        selectGrade(gradeIndex);
    }

    private void selectGrade(int index) {
        // The index is relative to the chosen section's child list, e.g. index 1 in section 0
        // reads grades.get(0).getChildList().get(1).
        GradeJson.ChildListBean grade = grades.get(sectionPop.getSelectPos()).getChildList().get(index);
        gradePop.setSelectPos(index);
        gradeId = grade.getGradeId();
        tvCourseGrade.setText(grade.getGradeName());
        // The subjects depend on the grade, so the subject filter starts again from all.
        subjectId = "";
        tvCourseSugject.setText(ALL_SUBJECTS);
        subjectPop.setSelectPos(0);
        // Integer.parseInt throws if the grade id is not a whole number, for example when it is
        // empty.
        mPresenter.getSubject(Integer.parseInt(gradeId));
    }

    @Override
    public void onGradeSuccess(List<GradeJson> grade) {
        List<String> sectionNames = new ArrayList<>();
        int sectionIndex = 0;
        for (int i = 0; i < grade.size(); i++) {
            sectionNames.add(grade.get(i).getSectionName());
            // Picks the section saved in SPManager and otherwise falls back to the first; for
            // example, a saved id of 2 matches the entry whose getSectionId() is "2".
            if (String.valueOf(SPManager.getSectionId()).equals(grade.get(i).getSectionId())) {
                sectionIndex = i;
            }
        }
        sectionPop.setData(sectionNames);
        // Passes the saved grade id, so that grade is preselected when it belongs to the chosen
        // section.
        selectSection(sectionIndex, SPManager.getgradeId());
    }

    @Override
    public void onGradeEmpty() {
        // With no grades, the section and grade filters stay empty and are therefore not sent.
        sectionId = "";
        gradeId = "";
    }

    @Override
    public void getSubjectSuccess(List<SubjectBean> subject) {
        // Kept so the subject callback can map a position back to an id.
        subjects = subject;
        List<String> names = new ArrayList<>();
        // Index 0 is the all entry, which the subject callback offsets for.
        names.add(ALL_SUBJECTS);
        for (SubjectBean bean : subject) {
            names.add(bean.getSubjectName());
        }
        subjectPop.setData(names);
    }

    @Override
    public void getSubjectEmpty() {
        // Cleared so the drop-down offers only all, and the subject callback never reads a stale
        // list.
        subjects = new ArrayList<>();
        subjectPop.setData(new ArrayList<>(Arrays.asList(ALL_SUBJECTS)));
    }

    @Override
    protected void lazyLoad() {
        // Any filter or sort change restarts at page 1, which getCourseSuccess treats as replacing
        // the whole list.
        pageIndex = 1;
        getCourse();
        // Clears the inherited isFirst flag once a load has started.
        isFirst = false;
    }

    private void getCourse() {
        // Records the login state at request time, so updateUserInfo can tell whether it has
        // changed since.
        loadedLoggedIn = SPManager.autoLogin(mContext);
        Map<String, String> map = new HashMap<>();
        if (keyword != null) {
            map.put("courseName", keyword);
        }
        // A filter left at "all" is not sent.
        String[][] filters = {{"status", status}, {"sectionId", sectionId}, {"gradeId", gradeId}, {"subjectId", subjectId}};
        for (String[] filter : filters) {
            if (!filter[1].isEmpty()) {
                map.put(filter[0], filter[1]);
            }
        }
        map.put("sort", sort);
        // index is the 1-based page number and size is the page length of 10.
        map.put("index", String.valueOf(pageIndex));
        map.put("size", String.valueOf(pageSize));
        mPresenter.getCourse(map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        lazyLoad();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page, and showFailed steps back if that request fails.
        pageIndex++;
        getCourse();
    }

    @Override
    public void getCourseSuccess(List<CourseList> courseList) {
        finishLoading();
        // Page 1 replaces the list; an empty first page shows the no-data state and returns before
        // the load-more state is touched.
        if (pageIndex == 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
            if (courseList.isEmpty()) {
                emptyLayout.setErrorType(EmptySchoolLayout.NODATA);
                return;
            }
        }
        emptyLayout.setErrorType(EmptySchoolLayout.HIDE_LAYOUT);
        // A short page ends load more, e.g. 7 of 10; a full page of 10 keeps it on, so an exactly
        // full last page takes one more load that comes back empty.
        refreshLayout.setLoadmoreFinished(courseList.size() < pageSize);
        mData.addAll(courseList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTocFailedEmpty() {
        showFailed(EmptySchoolLayout.TOC_FAILED);
    }

    @Override
    public void getTobFailedEmpty() {
        showFailed(EmptySchoolLayout.TOB_FAILED);
    }

    @Override
    public void getToLoginEmpty() {
        showFailed(EmptySchoolLayout.NEED_LOGIN);
    }

    /**
     * Shared by the three failure callbacks: on page 1 it clears the list and shows the given
     * state, and on later pages it keeps the list shown.
     */
    private void showFailed(int errorType) {
        finishLoading();
        if (pageIndex == 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setErrorType(errorType);
        } else {
            // The failed page is asked for again by the next load more.
            pageIndex--;
        }
    }

    private void finishLoading() {
        // Finishes only the gesture that is running, whether a refresh or a load more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Runs on the main thread, so it can reload the list and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateAccountEvent event) {
        // A login or logout since the last request changes what the school list answers.
        if (loadedLoggedIn != SPManager.autoLogin(mContext)) {
            lazyLoad();
        }
    }
}
