/*
 * Wraps the order fragments in a PageAdapterWithIndicator titled from the indent_tabs string
 * array. The list is copied into a List<Fragment> because the parent takes that type. The array
 * must hold a title for each fragment.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cylaren.live.R;
import com.cylaren.live.fragment.IndentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The order tabs, titled in IndentActivity's order: 全部, 已完成, 待付款, 已取消, 已退款.
 */
public class MineIndentFragmentPagerAdapter extends PageAdapterWithIndicator {

    public MineIndentFragmentPagerAdapter(FragmentManager fm, List<IndentFragment> fragments, Context context) {
        super(fm, new ArrayList<Fragment>(fragments), context.getResources().getStringArray(R.array.indent_tabs));
    }
}
