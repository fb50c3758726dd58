/*
 * Shows one course from a CourseDetailBean given through setData: a header, an intro tab and a
 * catalogue tab, plus a bottom bar for favouring, carting, buying or signing up. onCreate reads
 * the course type and the purchased flag from the arguments. onInit then derives the free and
 * favourite state and builds the header, tabs and bottom bar in that order. The header step finds
 * the lesson that is live now, which the bottom bar needs for its live button. Clicks go to the
 * presenter, and its results come back through the PurchasedCourseDetailView callbacks, which
 * update the shared flags and the views.
 */
package com.cylaren.live.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.utils.image.ImageLoaderUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.PageAdapterWithIndicator;
import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.event.ToApplyStatusEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.mvp.presenter.PurchasedCourseDetailPresenter;
import com.cylaren.live.mvp.view.PurchasedCourseDetailView;
import com.cylaren.live.utils.PriceUtil;
import com.cylaren.live.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Course detail: header, tabs 介绍 / 目录 and, until the course is the user's, the bottom bar to
 * favour it, put it in the cart, buy it, or sign up when it is free.
 */
public class PurchasedCourseDetailFragment extends BaseMVPFragment<PurchasedCourseDetailView, PurchasedCourseDetailPresenter> implements PurchasedCourseDetailView {
    @BindView(R.id.iv_cover)
    RoundRectImageView ivCover;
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
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.bt_live)
    Button btLive;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_sign_end_time)
    TextView tvSignEndTime;
    @BindView(R.id.tv_recmd_price)
    TextView tvRecmdPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.ll_recmd_price)
    LinearLayout llRecmdPrice;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.btn_deadline)
    Button btnDeadline;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_free)
    Button btnFree;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.ll_settlement)
    LinearLayout bottomLayout;

    /**
     * This is only passed on to the catalogue fragment.
     */
    private int courseType;
    /**
     * This comes from the arguments and turns true after a successful sign-up. It decides which
     * catalogue is shown and whether the bottom bar appears.
     */
    private boolean isPurchased;
    private boolean isFree;
    /**
     * Mirrors the selected state of ivCollect and chooses whether a tap adds or removes the
     * favourite. It changes only on a success callback.
     */
    private boolean isCollect;
    /**
     * -1 means no lesson is live now. Otherwise it holds the kpoint id sent when the live button
     * is tapped.
     */
    private int liveKpointId = -1;
    private CourseDetailBean courseDetail;

    public static PurchasedCourseDetailFragment newInstance(int courseType, boolean isPurchased) {
        PurchasedCourseDetailFragment fragment = new PurchasedCourseDetailFragment();
        Bundle args = new Bundle();
        args.putInt("courseType", courseType);
        args.putBoolean("isPurchased", isPurchased);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the view is built.
     */
    public void setData(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseType stays 0 and isPurchased stays false.
        if (getArguments() != null) {
            courseType = getArguments().getInt("courseType");
            isPurchased = getArguments().getBoolean("isPurchased");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_purchased_course_detail;
    }

    @Override
    protected PurchasedCourseDetailPresenter createPresenter() {
        return new PurchasedCourseDetailPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // isFree must be set before initHeader, initTabs and updateBottom, since all three read
        // it.
        isFree = PriceUtil.isFree(courseDetail.getCurrentPrice());
        isCollect = courseDetail.isFavorite();
        ivCollect.setSelected(isCollect);
        initHeader();
        initTabs();
        // This must follow initHeader, which sets liveKpointId, the value that decides whether the
        // live button is shown.
        updateBottom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is queried again each time the page resumes, not only when it is first built.
        mPresenter.queryShoppingCart();
    }

    private void initHeader() {
        ImageLoaderUtils.load(mContext, courseDetail.getLogo(), ivCover);
        // A PACKAGE course gets the combined label and a subject prefix. Any other sell type is
        // shown as a single course with a lecturer prefix.
        boolean isPackage = "PACKAGE".equals(courseDetail.getSellType());
        tvCourseType.setText(isPackage ? "组合" : "单科");
        tvRecmdTitle.setText(courseDetail.getCourseName());
        tvCourseCount.setText("共" + courseDetail.getLessionNum() + "节");
        // A null description leaves the line empty instead of showing a bare prefix.
        tvCourseInfo.setText(courseDetail.getCourseDescString() == null ? ""
                : (isPackage ? "科目：" : "讲师：") + courseDetail.getCourseDescString());
        // With no live start time, the time view keeps whatever text the layout gives it.
        if (courseDetail.getLiveBeginTime() != null) {
            tvRecmdTime.setText("直播时间：" + TimeUtils.formatDate(courseDetail.getLiveBeginTime(), "yyyy.MM.dd"));
        }
        PriceUtil.showPrice(mContext, tvRecmdPrice, courseDetail.getCurrentPrice());
        tvOldPrice.setVisibility(isFree ? View.GONE : View.VISIBLE);
        tvOldPrice.setText(PriceUtil.format(courseDetail.getSourcePrice()));
        // The original price is drawn struck through beside the current one.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        liveKpointId = findLivingKpoint();
    }

    /**
     * The first lesson that is live now, or -1.
     */
    private int findLivingKpoint() {
        List<CourseKpointListBean> kpoints = new ArrayList<>();
        if ("PACKAGE".equals(courseDetail.getSellType())) {
            // For a package, the lessons of every sub-course are pooled before the search starts.
            for (CourseCatalogueBean course : courseDetail.getCourseList()) {
                kpoints.addAll(course.getCourseKpointList());
            }
        } else {
            kpoints.addAll(courseDetail.getCourseKpointList());
        }
        // The size is read again on every pass, and child lessons are appended at the end. The
        // loop therefore walks the tree level by level: with top lessons A and B, where A has
        // child A1, the checks run A, B, A1. The first live lesson wins.
        for (int i = 0; i < kpoints.size(); i++) {
            CourseKpointListBean kpoint = kpoints.get(i);
            if (CourseCons.LiveStatus.isLiving(kpoint.getLiveStates())) {
                return kpoint.getKpointId();
            }
            if (kpoint.getKpointVoList() != null) {
                kpoints.addAll(kpoint.getKpointVoList());
            }
        }
        return -1;
    }

    /**
     * A course the user may open shows the playable catalogue (a free one asks for sign-up before a
     * lesson that is no trial); a paid course not bought shows the catalogue only.
     */
    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        CourseIntroduceFragment introduceFragment = CourseIntroduceFragment.newInstance();
        introduceFragment.setData(courseDetail);
        fragments.add(introduceFragment);
        // A purchased or free course gets the catalogue that opens lessons. It is told whether the
        // user owns the course.
        if (isPurchased || isFree) {
            MineCourseGroupCatalogueFragment catalogueFragment = MineCourseGroupCatalogueFragment.newInstance(courseType, isPurchased);
            catalogueFragment.setData(courseDetail);
            fragments.add(catalogueFragment);
        } else {
            CourseGroupCatalogueFragment catalogueFragment = CourseGroupCatalogueFragment.newInstance(courseType);
            catalogueFragment.setData(courseDetail);
            fragments.add(catalogueFragment);
        }
        // The two fixed titles follow the order of the two fragments added above.
        vpDetail.setAdapter(new PageAdapterWithIndicator(getChildFragmentManager(), fragments, new String[]{"介绍", "目录"}));
        tabNaviDetail.setupWithViewPager(vpDetail);
    }

    /**
     * The user's own course has no bottom bar. Otherwise an expired course can no longer be had,
     * a free one is signed up for, and a paid one is put in the cart or bought.
     */
    private void updateBottom() {
        // The live button needs both ownership and a live lesson. The divider line copies its
        // visibility.
        btLive.setVisibility(isPurchased && liveKpointId != -1 ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(btLive.getVisibility());
        // Only the outer bar is hidden for an owned course. The buttons inside are still set
        // below.
        bottomLayout.setVisibility(isPurchased ? View.GONE : View.VISIBLE);
        // Only isavaliable equal to 1 counts as available. For example, an available free course
        // sold as LIVE shows only btnApply, an available free non-LIVE course shows only btnFree,
        // an available paid course shows add-to-cart and buy, and an unavailable course shows only
        // btnDeadline.
        boolean valid = courseDetail.getIsavaliable() == 1;
        boolean live = "LIVE".equals(courseDetail.getSellType());
        btnDeadline.setVisibility(valid ? View.GONE : View.VISIBLE);
        btnAddCart.setVisibility(valid && !isFree ? View.VISIBLE : View.GONE);
        btnBuy.setVisibility(btnAddCart.getVisibility());
        btnApply.setVisibility(valid && isFree && live ? View.VISIBLE : View.GONE);
        btnFree.setVisibility(valid && isFree && !live ? View.VISIBLE : View.GONE);
        rlStartTime.setVisibility(View.GONE);
    }

    @OnClick({R.id.bt_live, R.id.iv_collect, R.id.btn_add_cart, R.id.btn_buy, R.id.btn_free, R.id.btn_apply, R.id.tv_cart})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_live:
                // The button is visible only when liveKpointId is not -1, so this request never
                // carries -1 from a tap.
                mPresenter.getLivingInfo(liveKpointId);
                break;
            case R.id.iv_collect:
                // isCollect changes only on a success callback, so after a failed request the next
                // tap sends the same request again.
                if (isCollect) {
                    mPresenter.delFavorite(courseDetail.getCourseId());
                } else {
                    mPresenter.addFavorite(courseDetail.getCourseId());
                }
                break;
            case R.id.btn_add_cart:
                // The second argument separates plain add-to-cart, false, from buy-now, true.
                mPresenter.addShoppingCart(courseDetail.getCourseId(), false);
                break;
            case R.id.btn_buy:
                mPresenter.addShoppingCart(courseDetail.getCourseId(), true);
                break;
            case R.id.btn_free:
            case R.id.btn_apply:
                // Both sign-up buttons start with the same presenter call, whatever the sell type.
                mPresenter.getIsPurchase(courseDetail.getCourseId());
                break;
            case R.id.tv_cart:
                // The cart screen needs a logged-in user; otherwise the tap leads to login.
                if (SPManager.autoLogin(mContext)) {
                    IntentController.toShoppingCart(mContext);
                } else {
                    IntentController.toLogin(mContext);
                }
                break;
        }
    }

    @Override
    public void addShoppingCartSuccess(boolean alreadyInCart, int number) {
        ToastUtils.showShort(alreadyInCart ? "该课程已在购物车中" : "加入购物车成功");
        // The count returned by the add call drives the same badge update as a cart query.
        getCartNumSuccess(number);
    }

    @Override
    public void addShoppingCartFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void toSettlement(String cartId, int number) {
        // Buy-now continues to order submission with the cart entry created for this course.
        IntentController.toOrderSubmit(mContext, cartId);
    }

    @Override
    public void getCartNumSuccess(int number) {
        // The badge is hidden for 0 or less, but its text is still set.
        tvCartNum.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        tvCartNum.setText(String.valueOf(number));
    }

    @Override
    public void getLiveRoomInfoSuccrss(NewLiveInfo liveInfo) {
        // These are static SDK settings, applied just before entering so they hold for this room.
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";
        LiveSDKWithUI.setShouldShowTechSupport(false);
        // The room id is trimmed and parsed as a decimal long, so any other text throws
        // NumberFormatException before the SDK is called. The user joins with the Student role,
        // and the user number is passed as a string.
        LiveSDKWithUI.enterRoom(mContext, Long.valueOf(liveInfo.getRoom_id().trim()), liveInfo.getSign(),
                new LiveSDKWithUI.LiveRoomUserModel(liveInfo.getUser_info().getUserName(),
                        liveInfo.getUser_info().getUserAvatar(),
                        String.valueOf(liveInfo.getUser_info().getUserNumber()),
                        LPConstants.LPUserType.Student),
                new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                    @Override
                    public void onError(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    @Override
    public void getVideoRoomInfoSuccrss(NewVideoInfo videoInfo) {
        // The video is played directly with the id and token returned for it.
        PBRoomUI.startPlayVideo(mContext, Long.valueOf(videoInfo.getVideoId()), videoInfo.getToken(), null);
    }

    @Override
    public void getReplayInfoSuccess(NewVideoInfo videoInfo) {
        // The replay room is entered from the hosting activity, and a failure to enter shows only
        // a toast.
        PBRoomUI.enterPBRoom(getActivity(), videoInfo.getRoomId(), videoInfo.getToken(), "0",
                new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    @Override
    public void addFavoriteSuccess() {
        // The flag and the icon change together, so the next tap sends the delete request.
        isCollect = true;
        ivCollect.setSelected(true);
        ToastUtils.showShort("收藏成功");
    }

    @Override
    public void addFavoriteFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void delFavoriteSuccess() {
        // Cleared together again, so the next tap adds the favourite.
        isCollect = false;
        ivCollect.setSelected(false);
        ToastUtils.showShort("已取消收藏");
    }

    @Override
    public void delFavoriteFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Signed up: the course is now the user's, and the catalogue opens its lessons.
     */
    @Override
    public void applySuccess() {
        ToastUtils.showShort("报名成功");
        isPurchased = true;
        // Rebuilding the bottom bar with isPurchased true hides the bar and may show the live
        // button.
        updateBottom();
        // Other subscribers on the default bus learn that the sign-up succeeded.
        EventBus.getDefault().post(new ToApplyStatusEvent(true));
    }

    @Override
    public void videoRoomInfoOnError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void liveRoomInfoOnError(String msg) {
        ToastUtils.showShort(msg);
    }
}
