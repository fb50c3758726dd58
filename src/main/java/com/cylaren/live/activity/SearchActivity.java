/*
 * Searches one kind of content by a typed keyword, chosen once from the SEARCH_TYPE extra. type
 * decides the presenter, the adapter, the hint and which list the results land in. search reads
 * the keyword and calls the presenter that type picked; the presenter answers through the view
 * callback that belongs to it, and each success or failure path ends in showResult or showFailure.
 * The subject and grade callbacks have empty bodies.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.CAdapter;
import com.cylaren.live.adapter.TeacherListAdapter;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.CoursePresenter;
import com.cylaren.live.mvp.presenter.SpellingContentPresenter;
import com.cylaren.live.mvp.presenter.TeacherListPresenter;
import com.cylaren.live.mvp.view.CourseView;
import com.cylaren.live.mvp.view.SpellingContentView;
import com.cylaren.live.mvp.view.TeacherListView;
import com.cylaren.live.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索 by name: courses of the course centre (type 0), live courses of the school centre (type 1)
 * or teachers (any other type).
 */
public class SearchActivity extends BaseActivity implements SpellingContentView, CourseView, TeacherListView, BaseRcvAdapter.OnItemClickListener {
    public static final String SEARCH_TYPE = "search_type";
    public static final int TYPE_COURSE = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_TEACHER = 2;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView rvResult;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private int type;
    /**
     * Typed only as BasePresenter; search casts it back according to type, so type and presenter
     * must stay in step.
     */
    private BasePresenter presenter;
    /**
     * The adapter holds one of these two lists by reference, so showResult refills it in place
     * rather than replacing it.
     */
    private List<CourseList> courses = new ArrayList<>();
    private List<TeacherListBean> teachers = new ArrayList<>();
    private BaseRcvAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A missing extra falls back to the teacher search, and any value other than 0 or 1 also
        // searches teachers.
        type = getIntent().getIntExtra(SEARCH_TYPE, TYPE_TEACHER);
        if (type == TYPE_COURSE) {
            presenter = new SpellingContentPresenter();
        } else if (type == TYPE_LIVE) {
            presenter = new CoursePresenter();
        } else {
            presenter = new TeacherListPresenter();
        }
        presenter.attachView(this, this);
        etSearch.setHint(type == TYPE_TEACHER ? "请输入老师姓名" : "请输入课程名称");
        adapter = type == TYPE_TEACHER ? new TeacherListAdapter(mContext, teachers) : new CAdapter(mContext, courses);
        adapter.setOnItemClickListener(this);
        rvResult.setLayoutManager(new LinearLayoutManager(mContext));
        rvResult.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Hidden until the first search answers.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        search();
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword shows the field's own hint as the message, so the teacher prompt
            // and the course prompt are each set in one place.
            ToastUtils.showShort(etSearch.getHint().toString());
            return;
        }
        if (type == TYPE_TEACHER) {
            ((TeacherListPresenter) presenter).getTeacherList(keyword, 1);
            return;
        }
        // Both course presenters take the same query: courseName plus the first page of 20 rows.
        // No later page is ever requested.
        Map<String, String> map = new HashMap<>();
        map.put("courseName", keyword);
        map.put("index", "1");
        map.put("size", "20");
        if (type == TYPE_COURSE) {
            ((SpellingContentPresenter) presenter).getCourse(map);
        } else {
            ((CoursePresenter) presenter).getCourse(map);
        }
    }

    /**
     * Shows the rows found, or says that nothing matched.
     */
    private <T> void showResult(List<T> shown, List<T> found) {
        // Clearing before adding means each answer replaces the previous results, and a null list
        // counts as no match. For example, 3 rows found after 5 were shown leaves 3 rows, while
        // null leaves 0 rows and shows the no-data layout plus a toast.
        shown.clear();
        if (found != null) {
            shown.addAll(found);
        }
        adapter.notifyDataSetChanged();
        emptyLayout.setErrorType(shown.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        if (shown.isEmpty()) {
            ToastUtils.showShort("没有找到相关内容");
        }
    }

    private void showFailure(String msg) {
        // The list is not cleared here; only the empty layout changes state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (type == TYPE_TEACHER) {
            // position indexes the list the adapter was built on, which type picked in onInit.
            IntentController.toTeacherInfo(mContext, teachers.get(position));
        } else {
            CourseList course = courses.get(position);
            IntentController.toCourseDetail(mContext, course.getSellType(), course.getCourseId(), false);
        }
    }

    @Override
    public void getDataCourse(List<CourseList> courseList) {
        showResult(courses, courseList);
    }

    @Override
    public void onFailed(String msg) {
        showFailure(msg);
    }

    @Override
    public void getCourseSuccess(List<CourseList> courseList) {
        showResult(courses, courseList);
    }

    @Override
    public void getTocFailedEmpty() {
        showFailure(getString(R.string.request_failure_try_again));
    }

    @Override
    public void getTobFailedEmpty() {
        // Handled the same way as getTocFailedEmpty.
        getTocFailedEmpty();
    }

    @Override
    public void getToLoginEmpty() {
        // Opens login without finishing this screen.
        IntentController.toLogin(mContext);
    }

    @Override
    public void getTeacherListSuccess(List<TeacherListBean> teacherListBeen) {
        showResult(teachers, teacherListBeen);
    }

    @Override
    public void onError(String msg) {
        showFailure(msg);
    }

    @Override
    public void getSubjectSuccess(List<SubjectBean> subject) {
    }

    @Override
    public void getSubjectEmpty() {
    }

    @Override
    public void onGradeSuccess(List<GradeJson> grade) {
    }

    @Override
    public void onGradeEmpty() {
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter attached in onInit, before the base class tears the activity
        // down.
        presenter.detachView();
        super.onDestroy();
    }
}
