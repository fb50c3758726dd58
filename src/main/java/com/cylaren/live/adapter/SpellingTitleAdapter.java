package com.cylaren.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with titles for a tab strip: titles and fragments are matched by index.
 */
public class SpellingTitleAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    public SpellingTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setmDatas(ArrayList<String> titles, List<Fragment> fragments) {
        mTitles = titles;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * Takes the adapter off the pager, which removes the fragments of its pages.
     */
    public void clear(ViewPager viewPager) {
        viewPager.setAdapter(null);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
