/*
 * Paged teacher list built on an MVP presenter with pull-to-refresh and load-more. pageIndex is
 * the shared cursor: refresh and the empty-layout retry reset it to 1, load-more raises it before
 * asking the presenter, and onError lowers it again for later pages. Results either replace the
 * list on page 1 or are appended to it, and goneSwipView ends whichever refresh or load animation
 * is running. Tapping a row opens that teacher's detail screen.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.TeacherListAdapter;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.TeacherListPresenter;
import com.cylaren.live.mvp.view.TeacherListView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师列表
 */
public class TeacherListActivity extends BaseMVPActivity<TeacherListView, TeacherListPresenter> implements TeacherListView, OnRefreshLoadmoreListener, BaseRcvAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Not bound by Butter Knife; initView takes it from the title bar's right-hand icon.
     */
    ImageView ivSearch;

    private TeacherListAdapter mAdapter;
    private List<TeacherListBean> mList = new ArrayList<>();


    /**
     * One-based page number of the latest request, read by the success and error callbacks to
     * decide between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // initView has to come first so the adapter and listeners exist before the first results
        // arrive.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getTeacherList(null, pageIndex);
    }

    private void initView() {
        ivSearch = (ImageView) mTitleBar.getView(R.id.iv_right);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentController.toSearch(mContext);
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty layout starts over at page 1, which also makes a success
                // clear the old items.
                pageIndex = 1;
                initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TeacherListAdapter(mContext, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected TeacherListPresenter createPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request; if it fails, onError sets it back, so going from page 2 to a
        // failed page 3 leaves pageIndex at 2.
        pageIndex++;
        mPresenter.getTeacherList(null, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        mPresenter.getTeacherList(null, pageIndex);
    }

    @Override
    public void getTeacherListSuccess(List<TeacherListBean> list) {
        // An empty page 1 shows the no-data state; an empty later page leaves the list and the
        // layout as they were.
        if (list == null || list.isEmpty()) {
            if (pageIndex == 1) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            // Page 1 replaces the contents and later pages append, so mList stays the adapter's
            // only data source.
            if (pageIndex == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            mAdapter.notifyDataSetChanged();
        }
        goneSwipView(true);
    }

    @Override
    public void onError(String message) {
        // Errors on later pages keep the items already loaded and the next load-more asks for the
        // failed page again; only page 1 clears and shows state 2.
        if (pageIndex == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            pageIndex--;
        }
        goneSwipView(false);
        ToastUtils.showShort(message);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mList, the same list the adapter was built with.
        IntentController.toTeacherInfo(mContext, mList.get(position));
    }

    /**
     * result is passed only to finishLoadmore, so a failed load-more is shown as failed while a
     * refresh just stops.
     */
    private void goneSwipView(boolean result) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(result);
        }
    }
}
