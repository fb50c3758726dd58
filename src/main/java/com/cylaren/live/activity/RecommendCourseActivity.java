/*
 * Shows recommended courses in a two-column grid that pages through presenter results with
 * pull-to-refresh and load-more. onInit builds the row list first, then the adapter on that same
 * list, so the presenter's callbacks fill what the grid displays. The index field tracks the page
 * last asked for. Refresh resets it to 1, load-more bumps it, and a failed later page steps it
 * back. Tapping a card opens the course detail with a type derived from its sell type.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.live.R;
import com.cylaren.live.adapter.RecommendAdapter;
import com.cylaren.live.adapter.WrapAdapter;
import com.cylaren.live.bean.RecommendCourse;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.RecommendCoursePresenter;
import com.cylaren.live.mvp.view.RecommendCourseView;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseActivity extends BaseMVPActivity<RecommendCourseView, RecommendCoursePresenter> implements RecommendCourseView, OnRefreshLoadmoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rcvCourse;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private RecommendAdapter courseAdapter;
    private WrapAdapter<RecommendAdapter> wrapAdapter;
    private List<RecommendCourse.RowsBean> courseBeans;

    /**
     * 1-based page number sent to the presenter; page 1 means the reply replaces the list rather
     * than extending it.
     */
    private int index = 1;
    /**
     * Rows asked for per request; a reply shorter than this marks the end of the list.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recommend_course;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // initData must run first: it allocates courseBeans, which initView hands to the adapter,
        // and it starts the first request.
        initData();
        initView();
    }

    private void initView() {

        // Two columns per row; the WrapAdapter is then given the RecyclerView through
        // adjustSpanSize.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rcvCourse.setLayoutManager(manager);

        courseAdapter = new RecommendAdapter(mContext, courseBeans);
        wrapAdapter = new WrapAdapter<>(courseAdapter);
        wrapAdapter.adjustSpanSize(rcvCourse);
        rcvCourse.setAdapter(wrapAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        courseAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against courseBeans, so a click reported for a position
                // the list doesn't hold opens nothing.
                if (position < courseBeans.size()) {
                    // Sell type COURSE maps to VIDEO and LIVE maps to LIVING. Any other value,
                    // including null, passes the item's own packageType through.
                    int courseType = "COURSE".equals(courseBeans.get(position).getSellType()) ? CourseCons.Type.VIDEO
                            : "LIVE".equals(courseBeans.get(position).getSellType()) ? CourseCons.Type.LIVING
                            : courseBeans.get(position).getPackageType();
                    IntentController.toCourseDetail(mContext, courseType, courseBeans.get(position).getCourseId(), false);
                }
            }
        });

    }

    private void initData() {
        courseBeans = new ArrayList<>();
        getCourse();
    }

    private void getCourse() {
        mPresenter.getCourseList(index, pageSize);
    }

    @Override
    protected RecommendCoursePresenter createPresenter() {
        return new RecommendCoursePresenter();
    }

    @Override
    public void getRecommendCourse(List<RecommendCourse.RowsBean> recommendCourseList) {
        clearLoingState();

        // On page 1 (first load or pull-to-refresh) old rows are dropped. With pageSize 20, a
        // reply of 20 rows leaves load-more open, while a reply of 7 rows closes it.
        if (index == 1) {
            courseBeans.clear();
        }
        //记录是否加载全部
        refreshLayout.setLoadmoreFinished(recommendCourseList.size() >= pageSize ? false : true);
        //添加数据
        courseBeans.addAll(recommendCourseList);

        // Both the wrapper and the inner adapter it wraps are notified of the changed list.
        wrapAdapter.notifyDataSetChanged();
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecommendFail(String msg) {
        // A failed later page is asked for again by the next load-more.
        if (index > 1) {
            index--;
        }
        clearLoingState();
    }

    /**
     * Stops whichever indicator is running, so the same call serves replies to either a refresh or
     * a load-more.
     */
    private void clearLoingState() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the reply's index is already the new
        // page when it arrives.
        index++;
        getCourse();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the reply clears and replaces the current rows.
        index = 1;
        getCourse();
    }
}
