/*
 * Shows a banner carousel above one list of courses recommended for the section saved in
 * SPManager. lazyLoad sends both requests, the banner one and the course one, and it runs again on
 * pull-to-refresh and on a tap on the empty layout. The presenter answers through the HomeView
 * callbacks. getDataCourse replaces the list, getDataFailure only shows an error when nothing is
 * on screen, and getBannerData rebuilds the carousel. A tap on a banner or on a list row opens the
 * course detail with that item's sell type and course id.
 */
package com.cylaren.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.image.ImageLoaderUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.CAdapter;
import com.cylaren.live.bean.BannerInfoBean;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.HomePresenter;
import com.cylaren.live.mvp.view.HomeView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.bannerview.MZBannerView;
import com.cylaren.live.widget.bannerview.holder.MZHolderCreator;
import com.cylaren.live.widget.bannerview.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 精品课 page of the 选课 tab: banners over the courses recommended for the chosen section; a
 * banner or a course opens the course.
 */
public class HomeFragment extends BaseMVPFragment<HomeView, HomePresenter> implements HomeView, OnRefreshLoadmoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.fv_banner)
    MZBannerView fvBanner;
    @BindView(R.id.rv_course)
    RecyclerView rvCourseRec;

    /**
     * The adapter holds this same list, so each change here must be followed by a notify call on
     * the adapter.
     */
    private List<CourseList> mData = new ArrayList<>();
    private CAdapter adapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        adapter = new CAdapter(mContext, mData);
        // position indexes mData directly, which is right only while the adapter is built on this
        // same list.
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
        // The recommendations come in one piece, so there is nothing to load more.
        refreshLayout.setEnableLoadmore(false);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries both requests from the error or no-data layout.
                lazyLoad();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mPresenter.getBanner();
        Map<String, String> map = new HashMap<>();
        // The section id is read at every load, so a refresh picks up a section the user changed
        // elsewhere.
        map.put("sectionId", String.valueOf(SPManager.getSectionId()));
        mPresenter.getCourse(map);
        // Clears the inherited isFirst flag once the requests are out.
        isFirst = false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        lazyLoad();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void getDataFailure(String msg) {
        refreshLayout.finishRefresh();
        // A failed refresh keeps any courses already shown; the network-error layout replaces the
        // list only when it is empty.
        if (mData.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void getDataCourse(List<CourseList> courseList) {
        refreshLayout.finishRefresh();
        // The whole list is replaced with each response, which matches a single load with no
        // paging.
        mData.clear();
        mData.addAll(courseList);
        adapter.notifyDataSetChanged();
        if (mData.isEmpty()) {
            getCourseEmpty();
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void getCourseEmpty() {
        emptyLayout.setErrorType(EmptyLayout.NODATA);
    }

    @Override
    public void getBannerData(final List<BannerInfoBean> bannerList) {
        // The listener captures this call's bannerList, so a tap at position 2 opens the third
        // banner of the latest response.
        fvBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                BannerInfoBean banner = bannerList.get(position);
                IntentController.toCourseDetail(mContext, banner.getSellType(), banner.getCourseId(), false);
            }
        });
        fvBanner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Starts the carousel only after its pages are set.
        fvBanner.start();
    }

    /**
     * Each holder builds one ImageView in createView and keeps it, so onBind can load the banner
     * image into the view it made itself.
     */
    static class BannerViewHolder implements MZViewHolder<BannerInfoBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the page and trims any image whose aspect ratio differs from the
            // banner's.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, BannerInfoBean data) {
            ImageLoaderUtils.load(context, data.getImageUrl(), imageView);
        }
    }
}
