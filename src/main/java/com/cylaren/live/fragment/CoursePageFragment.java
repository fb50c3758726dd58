/*
 * Shows one of four course lists, chosen by the state argument: today's courses, recent courses,
 * current courses or finished courses. initView builds the list once for that kind. initData then
 * sends the matching paged request to MineCoursePresenter, which answers through the
 * MineCourseView callbacks; these replace or append rows and set the empty layout and the
 * load-more state. pageIndex is shared by every request and callback: reloads reset it to 1,
 * load-more raises it, and a failed later page lowers it again. Payment, account and course events
 * can trigger a reload from page 1, and tapping a lesson in today's list can open a live room or a
 * replay through the live video SDK.
 */
package com.cylaren.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.MineCourseAdapter;
import com.cylaren.live.adapter.MineRecentlyCourseAdapter;
import com.cylaren.live.adapter.MineTodyCourseAdapter;
import com.cylaren.live.bean.MineList;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.event.MineCourseEvent;
import com.cylaren.live.event.OrderPayEvent;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.MineCoursePresenter;
import com.cylaren.live.mvp.view.MineCourseView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePageFragment extends BaseMVPFragment<MineCourseView, MineCoursePresenter> implements MineCourseView, BaseRcvAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * Bundle key under which newInstance stores the page kind; onCreate reads it back into state.
     */
    public static final String ARGS_TYPE = "args_page";

    /**
     * Page kinds passed to newInstance. Each one selects the adapter in initView, the presenter
     * call in initData and the click target in onItemClick.
     */
    public static final String TYPE_TODY = "301";
    public static final String TYPE_RECENTLY = "302";
    public static final String TYPE_COURSE = "303";
    public static final String TYPE_COURSE_OVER = "304";
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row lists backing the adapters; only the list matching state is filled. Current and finished
     * courses both use mDataMyCourse.
     */
    private List<MineList> mDataMyCourse = new ArrayList<>();
    private List<MineList> mDataRecentlyCourse = new ArrayList<>();
    private List<MineList> mDataTodyCourse = new ArrayList<>();


    /**
     * Page kind read from the arguments. The switches in initView, initData and onItemClick need
     * it to be non-null.
     */
    private String state;
    private MineCourseAdapter mineCourseAdapter;
    private MineRecentlyCourseAdapter recentlyCourseAdapter;
    private MineTodyCourseAdapter todyCourseAdapter;
    /**
     * 1-based page number sent as index. pageSize is also the full-page mark: a reply with fewer
     * rows ends load-more. Example: after the first load, three load-mores ask for index 4 with
     * size 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the span from onCreate to onDestroy, so the subscribers below receive
        // events even while the view is not shown.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            state = getArguments().getString(ARGS_TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayEvent(OrderPayEvent event) {
        // Only a successful payment reloads the list, starting again from page 1.
        if (event.isSuccess()) {
            pageIndex = 1;
            initData();
        }
    }

    /**
     * Stores the page kind in the arguments bundle, so it is still there when the system recreates
     * the fragment.
     */
    public static CoursePageFragment newInstance(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TYPE, state);
        CoursePageFragment coursePageFragment = new CoursePageFragment();
        coursePageFragment.setArguments(bundle);
        return coursePageFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_page;
    }

    @Override
    protected MineCoursePresenter createPresenter() {
        return new MineCoursePresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Reloads from page 1 and clears isFirst, which onResume checks to know that the first load
     * has happened. Pull-to-refresh, a tap on the empty layout and the events all reload through
     * here.
     */
    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        initData();
        isFirst = false;
    }

    /**
     * Only the two course kinds add sellType=ALL and a type (2 for current, 1 for finished); every
     * kind sends index and size. Example: TYPE_COURSE on page 1 gives sellType=ALL, type=2,
     * index=1, size=10.
     */
    private Map<String, String> getParms() {
        Map<String, String> map = new HashMap<>();
        if (state.equals(TYPE_COURSE) || state.equals(TYPE_COURSE_OVER)) {
            map.put("sellType", "ALL");
            if (state.equals(TYPE_COURSE)) {
                map.put("type", "2");
            } else if (state.equals(TYPE_COURSE_OVER)) {
                map.put("type", "1");
            }
        }
        map.put("index", String.valueOf(pageIndex));
        map.put("size", String.valueOf(pageSize));
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, coming back to the page asks for today's courses again from page
        // 1 (a later page would be appended twice). Other page kinds keep their data.
        if (!isFirst) {
            if (TYPE_TODY.equalsIgnoreCase(state)) {
                lazyLoad();
            }
        }
    }

    private void initData() {
        // Unless SPManager.autoLogin returns true, nothing is requested and no view callback
        // follows.
        if (SPManager.autoLogin(mContext)) {
            switch (state) {
                case TYPE_TODY:
                    mPresenter.getTodyCourse(getParms());
                    break;
                case TYPE_RECENTLY:
                    mPresenter.getRecentlyCourse(getParms());
                    break;
                case TYPE_COURSE:
                    // The int passed with each course kind matches the type value that getParms
                    // puts in the query.
                    mPresenter.getCourse(getParms(), 2);
                    break;
                case TYPE_COURSE_OVER:
                    mPresenter.getCourse(getParms(), 1);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 初始化列表视图
     */
    private void initView() {
        // Each kind gets its own adapter over its own list, a vertical linear layout and a
        // divider. Only the today adapter also gets the live-player listener.
        switch (state) {
            case TYPE_TODY:
                todyCourseAdapter = new MineTodyCourseAdapter(mContext, mDataTodyCourse);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(SimpleDividerItemDecoration.createVertical(getContext(), Color.parseColor("#e5e5e5"), 1));
                recyclerView.setAdapter(todyCourseAdapter);
                todyCourseAdapter.setListener(new MineTodyCourseAdapter.LivePlayerListener() {
                    @Override
                    public void ontoDetailLive(String liveType, String kpointId, String courseId) {
                        // Only "4" and "6" lead to a request: the first fetches the lesson's room
                        // info, the second its replay info with the course id. Any other value is
                        // ignored.
                        switch (liveType) {
                            case CourseCons.LiveStatus.LIVE_LIVING_NEW:
                                mPresenter.getLivingInfo(kpointId);
                                break;
                            case CourseCons.LiveStatus.LIVE_REPLAY_NEW:
                                mPresenter.getReplayInfo(kpointId, courseId);
                                break;
                        }
                    }
                });
                todyCourseAdapter.setOnItemClickListener(this);
                break;
            case TYPE_RECENTLY:
                recentlyCourseAdapter = new MineRecentlyCourseAdapter(mContext, mDataRecentlyCourse);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(SimpleDividerItemDecoration.createVertical(getContext(), Color.parseColor("#e5e5e5"), 1));
                recyclerView.setAdapter(recentlyCourseAdapter);
                recentlyCourseAdapter.setOnItemClickListener(this);
                break;
            case TYPE_COURSE:
                mineCourseAdapter = new MineCourseAdapter(mContext, mDataMyCourse, 2);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(SimpleDividerItemDecoration.createVertical(getContext(), Color.parseColor("#e5e5e5"), 1));
                recyclerView.setAdapter(mineCourseAdapter);
                mineCourseAdapter.setOnItemClickListener(this);
                break;
            case TYPE_COURSE_OVER:
                mineCourseAdapter = new MineCourseAdapter(mContext, mDataMyCourse, 1);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(SimpleDividerItemDecoration.createVertical(getContext(), Color.parseColor("#e5e5e5"), 1));
                recyclerView.setAdapter(mineCourseAdapter);
                break;
            default:
                break;
        }
        // For every kind, pull-to-refresh goes to onRefresh and load-more goes to onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // A tap on the no-data or error layout retries from page 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lazyLoad();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the list of the current kind. Today's rows always open the detail
        // as "COURSE", while recent and current courses pass the row's own course type.
        switch (state) {
            case TYPE_TODY:
                MineList todayCourse = mDataTodyCourse.get(position);
                IntentController.toCourseDetail(mContext, "COURSE", todayCourse.getCourseId(), true);
                break;
            case TYPE_RECENTLY:
                MineList recentCourse = mDataRecentlyCourse.get(position);
                IntentController.toCourseDetail(mContext, recentCourse.getCourseType(), recentCourse.getCourseId(), true);
                break;
            case TYPE_COURSE:
                MineList mineList = mDataMyCourse.get(position);
                IntentController.toCourseDetail(mContext, mineList.getCourseType(), mineList.getCourseId(), true);
                break;
            case TYPE_COURSE_OVER:

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request is sent. If that page fails, listCourseError
        // lowers it again, so the next load-more asks for the same page.
        pageIndex++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        lazyLoad();
    }

    @Override
    public void listTodyCourseSuccess(List<MineList> mineList) {
        // Page 1 replaces the rows, and an empty page 1 shows the no-data layout and returns
        // before load-more is touched. Any other page is appended. A reply shorter than pageSize
        // ends load-more: 10 rows keep it on, 7 rows turn it off.
        clearLoingState();
        if (pageIndex == 1) {//第一次加载数据
            mDataTodyCourse.clear();
            if (mineList.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                return;
            }
        }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        refreshLayout.setLoadmoreFinished(mineList.size() >= pageSize ? false : true);
        mDataTodyCourse.addAll(mineList);
        todyCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void listRecentlyCourseSuccess(List<MineList> mineList) {
        // Same flow as listTodyCourseSuccess, over the recent list and its adapter.
        clearLoingState();
        if (pageIndex == 1) {//第一次加载数据
            mDataRecentlyCourse.clear();
            if (mineList.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                return;
            }
        }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        refreshLayout.setLoadmoreFinished(mineList.size() >= pageSize ? false : true);
        mDataRecentlyCourse.addAll(mineList);
        recentlyCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void listCourseSuccess(List<MineList> mineList, int type) {
        // Same flow for both course kinds. type is not read, because state already fixes the kind.
        clearLoingState();
        if (pageIndex == 1) {//第一次加载数据
            mDataMyCourse.clear();
            if (mineList.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                return;
            }
        }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        refreshLayout.setLoadmoreFinished(mineList.size() >= pageSize ? false : true);
        mDataMyCourse.addAll(mineList);
        mineCourseAdapter.notifyDataSetChanged();
    }

    /**
     * 列表无课
     */
    @Override
    public void listCourseEmpty() {
        // An empty first page shows the no-data layout. An empty later page keeps the rows already
        // shown and ends load-more.
        if (pageIndex == 1) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setLoadmoreFinished(true);
        }
        clearLoingState();
    }

    /**
     * 获取列表错误
     *
     * @param msg
     */
    @Override
    public void listCourseError(String msg) {
        // Only a failed first page sets error type 2. A failed later page keeps the rows already
        // shown and is asked for again by the next load-more.
        if (pageIndex == 1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            pageIndex--;
        }
        clearLoingState();
    }


    @Override
    public void getLiveRoomInfoSuccrss(NewLiveInfo newLiveInfo) {
        // Sets the SDK's custom environment prefix before entering the room; getReplayInfoSuccess
        // sets the same value.
        LiveSDK.customEnvironmentPrefix = "your_env_prefix";
        LiveSDKWithUI.setShouldShowTechSupport(false);
        // The room id arrives as a string; it is trimmed and parsed, and a non-numeric value
        // throws NumberFormatException.
        Long roomId = Long.valueOf(newLiveInfo.getRoom_id().trim());
        // Enters as a student under the name, avatar and number from the response. Any entry error
        // is shown as a toast.
        LiveSDKWithUI.enterRoom(mContext, roomId, newLiveInfo.getSign(), new LiveSDKWithUI.LiveRoomUserModel(newLiveInfo.getUser_info().getUserName(), newLiveInfo.getUser_info().getUserAvatar(), String.valueOf(newLiveInfo.getUser_info().getUserNumber()), LPConstants.LPUserType.Student), new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    @Override
    public void getReplayInfoSuccess(NewVideoInfo newVideoInfo) {
        LiveSDK.customEnvironmentPrefix = "your_env_prefix";
        // Opens the replay room with the room id and token from the response; a failure to enter
        // is shown as a toast.
        PBRoomUI.enterPBRoom(getActivity(),
                newVideoInfo.getRoomId(), newVideoInfo.getToken(), "0", new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateAccountEvent event) {
        // Reloads only for a change named subjectId, and only for a logged-in user.
        if (event.getName().equals("subjectId")) {
            if (SPManager.autoLogin(mContext)) {
                lazyLoad();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCourse(MineCourseEvent event) {
        // Reloads from page 1 when the event's status is true and the user is logged in.
        if (event.isStatus()) {
            if (SPManager.autoLogin(mContext)) {
                lazyLoad();
            }
        }
    }

    /**
     * 结束刷新和加载更多状态
     */
    private void clearLoingState() {
        // A reply can end either a pull-to-refresh or a load-more, so both states are checked.
        // Every list callback calls this method.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }
}
