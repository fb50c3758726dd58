/*
 * Shows a paged list of tasks for the current user, with pull-to-refresh, load-more and a checkbox
 * filter. The fields pageIndex, status and mData are shared state. Every path that fetches data
 * (create, resume, refresh, load-more and a filter change) first adjusts pageIndex or status and
 * then calls getTasks. getTasks builds the request parameters from that state. The presenter
 * answers through getTaskListSuccess or networkError. Each of these updates the list or the paging
 * state and then stops any running refresh or load animation.
 */
package com.cylaren.live.fzx.ui.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.utils.StatusBarUtil;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.live.R;
import com.cylaren.live.fzx.bean.TaskListVo;
import com.cylaren.live.fzx.ui.adapter.FzxTaskAdapter;
import com.cylaren.live.fzx.ui.base.MBaseActivity;
import com.cylaren.live.fzx.ui.presenter.FzxPresenter;
import com.cylaren.live.fzx.ui.view.FzxTaskView;
import com.cylaren.live.fzx.util.UserController;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FzxTaskActivity extends MBaseActivity<FzxPresenter> implements FzxTaskView, OnRefreshLoadmoreListener {
    @BindView(R.id.quit)
    RelativeLayout quit;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerTask;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.iv_only_show_error)
    CheckBox ivOnlyShowError;
    @BindView(R.id.kong_rl)
    RelativeLayout kong;
    private FzxTaskAdapter fzxTaskAdapter;
    /**
     * The adapter holds this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called, instead of being replaced.
     */
    private List<TaskListVo.DataBean> mData = new ArrayList<>();
    /**
     * The page number starts at 1 and is sent as "page".
     */
    private int pageIndex = 1;
    /**
     * Sent as "rows", so each request asks for at most 10 tasks.
     */
    private int pageSize = 10;
    /**
     * Starts at 0 and becomes 1 or 2 only through the checkbox. Values 0 and 1 both leave the
     * status parameter out.
     */
    private int status = 0;

    @Override
    public void initPresenter() {
        mPresenter = new FzxPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        StatusBarUtil.setColor(this, 0xFF4291FF, 1);
        ButterKnife.bind(this);
        initView();
        initData();
        // Checked: request only tasks with status 2; unchecked: request all tasks
        ivOnlyShowError.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the filter restarts at page 1, so the filtered results replace the list
                // instead of being added to it.
                pageIndex = 1;
                if (isChecked) {
                    status = 2;
                } else {
                    status = 1;
                }
                getTasks();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen comes to the front, including right after
        // onCreate, so pages loaded before are not appended again.
        pageIndex = 1;
        // With pageIndex at 1, a response clears mData before adding rows. So if the onCreate
        // request and this one both return, the list is not doubled.
        getTasks();
    }

    @Override
    protected void initView() {
        // The adapter is built on mData before any response can arrive, so rows added later show
        // up after notifyDataSetChanged.
        fzxTaskAdapter = new FzxTaskAdapter(this, mData);
        recyclerTask.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerTask.setLayoutManager(new LinearLayoutManager(this));
        recyclerTask.addItemDecoration(new DividerItemDecoration(this, 1, ResourcesCompat.getColor(getResources(), R.color.gray_ea, null), 10));
        recyclerTask.setAdapter(fzxTaskAdapter);
        swipeToLoadLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        getTasks();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after page 1 is loaded, a load-more sends page=2 and rows=10.
        pageIndex += 1;
        getTasks();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next success clear the old rows.
        pageIndex = 1;
        getTasks();
    }

    @OnClick(R.id.quit)
    public void onViewClicked() {
        finish();
    }

    //获取数据
    @Override
    public void getTaskListSuccess(TaskListVo vo) {
        // A response without rows counts as no data. Page 1 shows the empty layout; later pages
        // show an end-of-list toast. kong is shown in both cases.
        if (vo != null && !vo.getData().isEmpty()) {
            kong.setVisibility(View.GONE);
            if (pageIndex == 1) {
                // Only the first page replaces the contents. Later pages are appended.
                mData.clear();
            }
            mData.addAll(vo.getData());
            fzxTaskAdapter.notifyDataSetChanged();
        } else {
            kong.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                ToastUtils.showShort("没有更多,到底了");
            }
        }
        // Runs on both branches, so the refresh or load indicator stops whether or not rows
        // arrived.
        goneSwipView();
    }

    @Override
    public void networkError(String msg) {
        // A failed later page is asked for again by the next load-more.
        if (pageIndex > 1) {
            // Example: if loading page 3 fails, pageIndex goes back to 2, so the next load-more
            // asks for page 3 again. Page 1 is never lowered below 1.
            pageIndex--;
        }
        ToastUtils.showShort(msg);
        goneSwipView();
    }

    private void getTasks() {
        HashMap<String, String> param = new HashMap<>();
        // Every request is scoped to the user id held by UserController.
        param.put("userStudentId", UserController.getUserId());
        if (status == 2) {
            param.put("status", "2");
        }
        param.put("page", String.valueOf(pageIndex));
        param.put("rows", String.valueOf(pageSize));
        mPresenter.getTasks(param);
    }

    private void goneSwipView() {
        // Each state is checked on its own, so only the animation that is running gets finished.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.finishRefresh();
        }
        if (swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadmore();
        }
    }
}
