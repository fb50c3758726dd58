/*
 * Hosts the live-course tab. Its title bar's left action opens search and its right action opens
 * the shopping cart. A child CourseFragment of the LIVING type sits in fl_live_container. initView
 * runs on each onInit, but the child is added only while the container is empty.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.live.R;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.widget.TitleBar;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initView() {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentController.toSearch(mContext, 1);
            }
        });
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentController.toShoppingCart(mContext);
            }
        });

        //显示Fragment
        CourseFragment courseFragment = CourseFragment.newInstance(CourseCons.Type.LIVING, null);
        // Using the child fragment manager ties the CourseFragment's lifecycle to this fragment.
        // A recreated fragment gets its child back from the saved state, so it adds none.
        if (getChildFragmentManager().findFragmentById(R.id.fl_live_container) == null) {
            // commit schedules the transaction rather than running it at once, so the child
            // appears after this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.fl_live_container, courseFragment).commit();
        }

    }

    private void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }
}
