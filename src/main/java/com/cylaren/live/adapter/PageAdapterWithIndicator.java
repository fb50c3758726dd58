/*
 * Serves a fixed list of fragments to a ViewPager and the matching titles to its tab strip.
 * Position n gives fragments[n] and titles[n], so the array needs at least as many entries as the
 * list.
 */
package com.cylaren.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments whose titles feed a TabLayout set up with the pager.
 */
public class PageAdapterWithIndicator extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public PageAdapterWithIndicator(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragments alone; titles beyond that count are never read.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
