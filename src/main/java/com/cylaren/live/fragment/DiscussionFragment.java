package com.cylaren.live.fragment;

import android.os.Bundle;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.live.R;

public class DiscussionFragment extends BaseFragment {


    /**
     * Builds the fragment with param1 in its arguments bundle. The view comes entirely from
     * fragment_discussion.
     */
    public static DiscussionFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("", param1);
        DiscussionFragment fragment = new DiscussionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discussion;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }

}
