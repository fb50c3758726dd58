/*
 * Builds the my-courses tab: four course pages in a ViewPager with matching tabs, and a login
 * panel in their place when SPManager reports no auto-login. The fragment subscribes to the
 * default EventBus for its whole lifetime. Each UpdateAccountEvent runs showLoginState again, so
 * logging in or out swaps between the tabs and the panel without rebuilding the pages.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.live.R;
import com.cylaren.live.adapter.SpellingTitleAdapter;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My-courses tab: today's lessons, recent ones, my courses and finished ones, each a
 * CoursePageFragment. A logged-out user sees a way to log in instead.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.tab_mine)
    TabLayout tabMine;
    @BindView(R.id.vp_mine)
    ViewPager vpMine;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with onDestroy rather than with the view, so the fragment can get
        // events while it has no bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The titles and pages must have the same length and order, because tab i shows title i
        // over page i.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.main_page_today));
        titles.add(getString(R.string.main_page_recently));
        titles.add(getString(R.string.main_page_course));
        titles.add(getString(R.string.main_page_over));
        List<Fragment> pages = new ArrayList<>();
        pages.add(CoursePageFragment.newInstance(CoursePageFragment.TYPE_TODY));
        pages.add(CoursePageFragment.newInstance(CoursePageFragment.TYPE_RECENTLY));
        pages.add(CoursePageFragment.newInstance(CoursePageFragment.TYPE_COURSE));
        pages.add(CoursePageFragment.newInstance(CoursePageFragment.TYPE_COURSE_OVER));
        SpellingTitleAdapter adapter = new SpellingTitleAdapter(getChildFragmentManager());
        adapter.setmDatas(titles, pages);
        vpMine.setAdapter(adapter);
        // A limit equal to the page count, here four, keeps every page alive, so switching tabs
        // never reloads them.
        vpMine.setOffscreenPageLimit(pages.size());
        tabMine.setupWithViewPager(vpMine);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentController.toLogin(mContext);
            }
        });
        // Shows the correct state on first build, before any account event arrives.
        showLoginState();
    }

    private void showLoginState() {
        // The same flag drives all three views, so the tabs and pager are never visible at the
        // same time as the login panel.
        boolean login = SPManager.autoLogin(mContext);
        tabMine.setVisibility(login ? View.VISIBLE : View.GONE);
        vpMine.setVisibility(login ? View.VISIBLE : View.GONE);
        llLogin.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateAccountEvent event) {
        // A null llLogin means the views are not bound yet, or are already unbound, so the event
        // is ignored until onInit calls showLoginState itself.
        if (llLogin != null) {
            showLoginState();
        }
    }

    /**
     * Implemented by the activity that hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
