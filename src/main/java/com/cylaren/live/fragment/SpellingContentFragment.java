/*
 * Lists one subject's courses page by page for the section and grade stored in SPManager. Refresh
 * resets to page 1, and load more asks for the next page of pageSize items. getDataCourse replaces
 * the list on page 1 and appends on later pages. It marks loading finished when a page comes back
 * short. onFailed rolls pageIndex back so the same page can be asked for again.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.live.R;
import com.cylaren.live.adapter.CAdapter;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.SpellingContentPresenter;
import com.cylaren.live.mvp.view.SpellingContentView;
import com.cylaren.live.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One subject's page of the 选课 tab: that subject's courses, ten a page, with refresh and load more.
 */
public class SpellingContentFragment extends BaseMVPFragment<SpellingContentView, SpellingContentPresenter> implements SpellingContentView, OnRefreshLoadmoreListener {
    private static final String ARG_SUBJECT_ID = "subjectId";

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvCourseRec;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String subjectId;
    private List<CourseList> mData = new ArrayList<>();
    private CAdapter adapter;
    /**
     * 1-based, and it always names the page most recently asked for.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * The two further strings are passed empty by the only caller and are not kept.
     */
    public static SpellingContentFragment newInstance(String subjectId, String param2, String param3) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SUBJECT_ID, subjectId);
        SpellingContentFragment fragment = new SpellingContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_page;
    }

    @Override
    protected SpellingContentPresenter createPresenter() {
        return new SpellingContentPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The fragment must be made through newInstance, since this reads its arguments without a
        // null check.
        subjectId = getArguments().getString(ARG_SUBJECT_ID);
        adapter = new CAdapter(mContext, mData);
        adapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CourseList course = mData.get(position);
                IntentController.toCourseDetail(mContext, course.getSellType(), course.getCourseId(), false);
            }
        });
        rvCourseRec.setLayoutManager(new LinearLayoutManager(mContext));
        rvCourseRec.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lazyLoad();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Every reload starts again from page 1, which getDataCourse takes as a signal to replace
        // the list.
        pageIndex = 1;
        getCourse();
        isFirst = false;
    }

    private void getCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("sectionId", String.valueOf(SPManager.getSectionId()));
        map.put("gradeId", String.valueOf(SPManager.getgradeId()));
        // Paging goes by page number and size, so page 3 with size 10 asks for items 21 to 30.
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
        // The index moves forward before the request, and onFailed undoes the move.
        pageIndex++;
        getCourse();
    }

    @Override
    public void getDataCourse(List<CourseList> courseList) {
        finishLoading();
        // On page 1 the old list is cleared, and an empty answer shows the no-data layout and
        // stops here.
        if (pageIndex == 1) {
            mData.clear();
            if (courseList.isEmpty()) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // A page shorter than pageSize is the last one.
        refreshLayout.setLoadmoreFinished(courseList.size() < pageSize);
        mData.addAll(courseList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        finishLoading();
        // A failed first page shows the network-error layout. Rows already loaded stay on screen
        // when a later page fails.
        if (pageIndex == 1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            // The failed page is asked for again by the next load more.
            pageIndex--;
        }
    }

    /**
     * Only the running refresh or load more is closed, so one helper serves both kinds of request.
     */
    private void finishLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }
}
