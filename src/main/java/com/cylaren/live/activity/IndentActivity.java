/*
 * Shows the order list as five tabs, one IndentFragment per status filter, in a swipeable pager
 * linked to a TabLayout. All five fragments stay alive. Only the selected page's fragment gets
 * regEventBus, and the page-change listener calls unRegEventBus on the rest whenever the user
 * switches tabs.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.live.R;
import com.cylaren.live.adapter.MineIndentFragmentPagerAdapter;
import com.cylaren.live.fragment.IndentFragment;
import com.cylaren.live.widget.NoScrollViewPager;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单详情
 */
public class IndentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tabl_indent)
    TabLayout tablIndent;
    @BindView(R.id.vp_indent)
    NoScrollViewPager vpIndent;


    MineIndentFragmentPagerAdapter fragmentAdapter;

    /**
     * Each tag is passed to IndentFragment.newInstance; TAG_ALL is the empty string and is used
     * for page 0.
     */
    private final String TAG_SUCCESS = "SUCCESS";
    private final String TAG_INIT = "INIT";
    private final String TAG_CANCEL = "CANCEL";
    private final String TAG_REFUND = "REFUND";
    private final String TAG_ALL = "";
    private List<IndentFragment> list_fragment;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {

        list_fragment = new ArrayList<>();
        // Insertion order fixes the tab order: all, success, init, cancel, refund. onPageSelected
        // relies on these list indices matching page positions.
        list_fragment.add(IndentFragment.newInstance(TAG_ALL));
        list_fragment.add(IndentFragment.newInstance(TAG_SUCCESS));
        list_fragment.add(IndentFragment.newInstance(TAG_INIT));
        list_fragment.add(IndentFragment.newInstance(TAG_CANCEL));
        list_fragment.add(IndentFragment.newInstance(TAG_REFUND));
        
        fragmentAdapter = new MineIndentFragmentPagerAdapter(getSupportFragmentManager(), list_fragment, mContext);

        vpIndent.setAdapter(fragmentAdapter);
        //是否可以左右滑动(是否可以手动切换)
        vpIndent.setNoScroll(false);
        // A limit of 4 with five pages keeps every fragment alive, so switching tabs keeps the
        // unregistered fragments instead of recreating them.
        vpIndent.setOffscreenPageLimit(4);
        //setupWithViewPager内部会给ViewPager添加监听
        tablIndent.setupWithViewPager(vpIndent);
        // The listener below is added after this line and does not report the starting page, so
        // page 0 is registered here by hand.
        list_fragment.get(0).regEventBus();
        vpIndent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: selecting position 2 registers the INIT fragment and unregisters the
                // fragments at positions 0, 1, 3 and 4.
                for (int i = 0; i < list_fragment.size(); i++) {
                    if (i == position) {
                        list_fragment.get(i).regEventBus();
                    } else {
                        list_fragment.get(i).unRegEventBus();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_indent;
    }
}
