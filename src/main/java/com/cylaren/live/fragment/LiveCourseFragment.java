/*
 * Tab screen for live courses. Its title bar's right button opens the shopping cart, or the login
 * screen when automatic login fails. The screen hosts a single child course list of the live type
 * in `fl_live_container`.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.live.R;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.widget.TitleBar;

public class LiveCourseFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    public static LiveCourseFragment newInstance() {
        return new LiveCourseFragment();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initView() {
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When `autoLogin` returns false, the login screen opens instead of the cart, and
                // the cart is not opened afterwards.
                if (!SPManager.autoLogin(mContext)) {
                    IntentController.toLogin(mContext);
                    return;
                }
                IntentController.toShoppingCart(mContext);
            }
        });
        // The child list of live courses fills fl_live_container in fragment_live. A recreated
        // fragment gets its child back from the saved state.
        if (getChildFragmentManager().findFragmentById(R.id.fl_live_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_live_container, CourseFragment.newInstance(CourseCons.Type.LIVING, null)).commit();
        }
    }

    private void initData() {

    }
}
