/*
 * Shows a bought course's catalogue and starts live, video or replay playback for a tapped point.
 * `setData` must be called before `onInit`, because `initView` does nothing without the course
 * detail. A package course lists its courses; any other course is flattened into chapters, each
 * followed by its points. For a free course that is not purchased, only points flagged free play
 * at once. Other points first go through an apply request, and `applySuccess` then repeats the
 * original action for the stored point. An apply success posts `ToApplyStatusEvent`, which this
 * fragment also receives, setting `isPurchase` so later taps play directly.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.live.R;
import com.cylaren.live.adapter.MineCourseCataloguAdapter;
import com.cylaren.live.adapter.MineCourseGroupCatalogueAdapter;
import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.event.ToApplyStatusEvent;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.LiveRoomPresenter;
import com.cylaren.live.mvp.view.LiveRoomView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCourseGroupCatalogueFragment extends BaseMVPFragment<LiveRoomView, LiveRoomPresenter> implements LiveRoomView {
    @BindView(R.id.rcv_course_catalogue)
    RecyclerView rcvCourseCatalogue;
    private MineCourseCataloguAdapter courseCataloguAdapter;
    private MineCourseGroupCatalogueAdapter courseGroupCatalogueAdapter;

    /**
     * Stays -1 until `onCreate` reads it from the arguments; it picks which rows
     * `getLiveingSection` searches.
     */
    private int courseType = -1;
    /**
     * Defaults to purchased when no arguments exist; later updated by `ToApplyStatusEvent`.
     */
    private boolean isPurchase = true;//是否购买
    /**
     * Raw list with mixed element types: either the package's courses, or chapter beans
     * interleaved with their point beans.
     */
    private List courseCatalogueBeans;
    private CourseDetailBean courseDetailBean;
    /**
     * Point of the last playback or apply request, kept so `applySuccess` can start the right
     * action once the apply finishes.
     */
    private CourseKpointListBean mKpointBean;
    private boolean isFree;

    public static MineCourseGroupCatalogueFragment newInstance(int courseType, boolean isPurchase) {
        MineCourseGroupCatalogueFragment fragment = new MineCourseGroupCatalogueFragment();
        Bundle args = new Bundle();
        args.putInt("courseType", courseType);
        args.putBoolean("isPurchase", isPurchase);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseType = getArguments().getInt("courseType");
            isPurchase = getArguments().getBoolean("isPurchase");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_catalogue;
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {
        // Recreated on every init, so `initView` always fills a new list.
        courseCatalogueBeans = new ArrayList();
        if (courseType == CourseCons.Type.VIDEO) {//录播
            courseType = CourseCons.Type.VIDEO;
        } else if (courseType == CourseCons.Type.LIVING) {//直播
            courseType = CourseCons.Type.LIVING;
        }

    }

    private void initView() {
        // Without `setData`, the list gets no layout manager, no adapter and no listeners.
        if (courseDetailBean == null) {
            return;
        }
        rcvCourseCatalogue.addItemDecoration(new DividerItemDecoration(mContext, 1, ResourcesCompat.getColor(getResources(), R.color.gray_ea, null), 1));
        rcvCourseCatalogue.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        /**
         * 判断当前是否为免费
         */
        double currPrice = courseDetailBean.getCurrentPrice();
        // Treats any price within ±0.000001 as zero instead of comparing a double exactly: 0.0
        // counts as free, 0.01 does not.
        if (currPrice >= -0.000001d && currPrice <= 0.000001d) {
            isFree = true;
        } else {
            isFree = false;
        }

        if ("PACKAGE".equals(courseDetailBean.getSellType())) {//打包课程
            courseCatalogueBeans.clear();
            courseCatalogueBeans.addAll(courseDetailBean.getCourseList());
            courseGroupCatalogueAdapter = new MineCourseGroupCatalogueAdapter(mContext, courseType, courseCatalogueBeans, courseDetailBean.getIsavaliable(), isFree, courseDetailBean.isRelationLiveCourse());
            // Returns [section index, flat row position]. That section is opened and the list
            // scrolls to the live point's row.
            int[] liveingSection = getLiveingSection();
            courseGroupCatalogueAdapter.setSectionIsOpen(liveingSection[0], true);
            rcvCourseCatalogue.setAdapter(courseGroupCatalogueAdapter);
            rcvCourseCatalogue.smoothScrollToPosition(liveingSection[1]);
            courseGroupCatalogueAdapter.setListener(new MineCourseGroupCatalogueAdapter.LiveCoursePlayerListener() {
                @Override
                public void ontoLiving(CourseKpointListBean bean) {
                    // The gate applies only to a free course not yet purchased. There, a point
                    // with free flag 1 plays, and any other point goes through apply with action
                    // code 1 for live. In every other case the point plays directly.
                    if (isFree && !isPurchase) {
                        if (1 == bean.getFree()) { //查看此节是否是免费试看课程
                            initLiving(bean);
                        } else {
                            toApply(1, bean);
                        }
                    } else {
                        initLiving(bean);
                    }
                }

                @Override
                public void ontoVideo(CourseKpointListBean bean) {
                    if (isFree && !isPurchase) {
                        if (1 == bean.getFree()) {
                            initVideo(bean);
                        } else {
                            toApply(2, bean);
                        }
                    } else {
                        initVideo(bean);
                    }
                }

                @Override
                public void ontoReplay(CourseKpointListBean bean) {
                    if (isFree && !isPurchase) {
                        if (1 == bean.getFree()) {
                            initReplay(bean);
                        } else {
                            toApply(3, bean);
                        }
                    } else {
                        initReplay(bean);
                    }
                }
            });
        } else {
            courseCatalogueBeans.clear();
            // Flattening example: chapter A with points a1 and a2, then chapter B with b1, gives
            // [A, a1, a2, B, b1].
            for (int i = 0; i < courseDetailBean.getCourseKpointList().size(); i++) {
                courseCatalogueBeans.add(courseDetailBean.getCourseKpointList().get(i));
                for (int j = 0; j < courseDetailBean.getCourseKpointList().get(i).getKpointVoList().size(); j++) {
                    courseCatalogueBeans.add(courseDetailBean.getCourseKpointList().get(i).getKpointVoList().get(j));
                }
            }
            courseCataloguAdapter = new MineCourseCataloguAdapter(mContext, courseType, courseCatalogueBeans, courseDetailBean.getIsavaliable(), isFree, courseDetailBean.isRelationLiveCourse());
            rcvCourseCatalogue.setAdapter(courseCataloguAdapter);
            courseCataloguAdapter.setListener(new MineCourseCataloguAdapter.LiveCoursePlayerListener() {
                @Override
                public void ontoLiving(CourseKpointListBean bean) {
                    if (isFree && !isPurchase) {//免费节点
                        if (1 == bean.getFree()) { //查看此节是否是免费试看课程
                            initLiving(bean);
                        } else {
                            toApply(1, bean);
                        }
                    } else {
                        initLiving(bean);
                    }
                }

                @Override
                public void ontoVideo(CourseKpointListBean bean) {
                    if (isFree && !isPurchase) {//免费节点
                        if (1 == bean.getFree()) { //查看此节是否是免费试看课程
                            initVideo(bean);
                        } else {
                            toApply(2, bean);
                        }
                    } else {
                        initVideo(bean);
                    }
                }

                @Override
                public void ontoReplay(CourseKpointListBean bean) {
                    if (isFree && !isPurchase) {//免费节点
                        if (1 == bean.getFree()) { //查看此节是否是免费试看课程
                            initReplay(bean);
                        } else {
                            toApply(3, bean);
                        }
                    } else {
                        initReplay(bean);
                    }
                }
            });
        }
    }


    /**
     * 直播
     */
    private void initLiving(CourseKpointListBean bean) {
        // Records the point, then asks for live-room info by point id; the answer arrives in
        // `getLiveRoomInfoSuccrss` or `liveRoomInfoOnError`.
        mKpointBean = bean;
        mPresenter.getLivingInfo(bean.getKpointId());
    }

    /**
     * 点播
     */
    private void initVideo(CourseKpointListBean bean) {
        mKpointBean = bean;
        mPresenter.getVideoInfo(bean.getKpointId());
    }

    /**
     * 回放
     */
    private void initReplay(CourseKpointListBean bean) {
        mKpointBean = bean;
        // Replay also needs the course id. `courseDetailBean` is set here, because the listeners
        // that call this exist only after `initView` passed its null check.
        mPresenter.getReplayInfo(bean.getKpointId(), courseDetailBean.getCourseId());
    }

    /**
     * 报名
     *
     * @param kpointBean 条目，报名成功后使用
     */
    private void toApply(int kpointIndex, CourseKpointListBean kpointBean) {
        // `kpointIndex` is the action code (1 live, 2 video, 3 replay). It goes to `getIsPurchase`
        // and comes back as the index in `applySuccess`.
        if (courseDetailBean == null) {
            return;
        }
        mKpointBean = kpointBean;
        mPresenter.getIsPurchase(courseDetailBean.getCourseId(), kpointIndex);
    }


    private int[] getLiveingSection() {
        int[] ints = new int[2];
        // Searches only live courses; otherwise returns [0, 0], which opens section 0 and scrolls
        // to the top.
        if (courseType != CourseCons.Type.LIVING){
            return ints;
        }
        for (int i = 0; i < courseCatalogueBeans.size(); i++) {
            // Casts each element to `CourseCatalogueBean`, so this must only run on the package
            // branch's list.
            CourseCatalogueBean bean = (CourseCatalogueBean) courseCatalogueBeans.get(i);
            for (int j = 0; j < bean.getCourseKpointList().size(); j++) {
                String status = bean.getCourseKpointList().get(j).getLiveStates();
                if (CourseCons.LiveStatus.isLiving(status) || CourseCons.LiveStatus.isRest(status)) {
                    ints[0] = i;
                    // Counts one row per earlier section, plus this section's header, plus the
                    // point offset. Example: section 2, point 1 gives row 2 + 1 + 1 = 4. With no
                    // live or resting point, the result stays [0, 0].
                    ints[1] = i + j + 1;
                    return ints;
                }
            }
        }
        return ints;
    }

    /**
     * Must be called before `onInit` runs, since `initView` reads this once and the list is not
     * rebuilt later.
     */
    public void setData(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }

    @Override
    public void getLiveRoomInfoSuccrss(NewLiveInfo liveInfo) {
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";
        LiveSDKWithUI.setShouldShowTechSupport(false);
        // The room id is trimmed and parsed as a long, so a non-numeric id throws
        // `NumberFormatException`. The user enters with the Student role, and the numeric user
        // number is passed as a string.
        LiveSDKWithUI.enterRoom(mContext, Long.valueOf(liveInfo.getRoom_id().trim()), liveInfo.getSign(),
                new LiveSDKWithUI.LiveRoomUserModel(liveInfo.getUser_info().getUserName(),
                        liveInfo.getUser_info().getUserAvatar(),
                        String.valueOf(liveInfo.getUser_info().getUserNumber()),
                        LPConstants.LPUserType.Student),
                // 添加监听
                new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                    @Override
                    public void onError(String s) {

                    }
                });
    }

    @Override
    public void liveRoomInfoOnError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getVideoRoomInfoSuccrss(NewVideoInfo videoInfo) {
        // Parses the video id as a long and passes null as the last argument.
        PBRoomUI.startPlayVideo(mContext, Long.valueOf(videoInfo.getVideoId()), videoInfo.getToken(), null);
    }

    @Override
    public void videoRoomInfoOnError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getReplayInfoSuccess(NewVideoInfo videoInfo) {
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";
        // Enters playback of the recorded room; a failure only shows the SDK's message as a toast.
        PBRoomUI.enterPBRoom(getActivity(), videoInfo.getRoomId(), videoInfo.getToken(), "0",
                new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    @Override
    public void applySuccess(int index) {
        ToastUtils.showShort("报名成功");
        // This fragment's own subscriber also receives this event and sets `isPurchase` to true,
        // so later taps skip the free-point gate.
        EventBus.getDefault().post(new ToApplyStatusEvent(true));
        // Repeats the action that triggered the apply, using `mKpointBean`; an index other than 1,
        // 2 or 3 starts nothing.
        switch (index) {
            case 1:
                initLiving(mKpointBean);
                break;
            case 2:
                initVideo(mKpointBean);
                break;
            case 3:
                initReplay(mKpointBean);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIsPurchase(ToApplyStatusEvent event) {
        // Any status event overwrites the flag, including one with false.
        isPurchase = event.isStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `onInit`.
        EventBus.getDefault().unregister(this);
    }
}
