/*
 * Ties a RadioGroup to fragments that share one container. The constructor registers itself as the
 * group's listener and shows fragment 0. Each checked change maps the button's child index to the
 * fragment at that index. A fragment is added the first time its tab shows and is only shown or
 * hidden after that, so it keeps its view and state.
 */
package com.cylaren.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Bottom tabs: the i-th button of the RadioGroup shows the i-th fragment in the container and
 * hides the others. The first fragment shows at the start.
 */
public class FragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final int containerId;
    /**
     * Read each time a transaction is built, so setting it after construction never animates the
     * first tab.
     */
    private boolean needAnimation;

    public FragmentTabUtils(Context context, FragmentManager fragmentManager, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        radioGroup.setOnCheckedChangeListener(this);
        showTab(0);
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uses the button's position among all children of the group, so a non-button child placed
        // before it shifts the index. An index with no fragment is ignored.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0 && index < fragments.size()) {
            showTab(index);
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (needAnimation) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Each fragment is added only once, because adding an already added fragment
                // throws.
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Allows a switch after the state was saved, though such a switch can be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
