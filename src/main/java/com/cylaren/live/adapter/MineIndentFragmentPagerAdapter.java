package com.cylaren.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cylaren.live.R;
import com.cylaren.live.fragment.IndentFragment;

import java.util.List;

/**
 * The order tabs, titled in IndentActivity's order: 全部, 已完成, 待付款, 已取消, 已退款.
 */
public class MineIndentFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<IndentFragment> fragments;
    private String[] titles;

    public MineIndentFragmentPagerAdapter(FragmentManager fm, List<IndentFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = context.getResources().getStringArray(R.array.indent_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
