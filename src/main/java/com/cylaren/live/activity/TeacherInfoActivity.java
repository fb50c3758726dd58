/*
 * Screen that shows a single teacher's profile passed in through the launching intent. initData
 * reads the Serializable bean, and initView then either attaches TeacherDetailInfoFragment into
 * fl_container or shows an empty or no-network state. The fragment reports scroll state back
 * through changeState, which switches the title between the teacher's name and the generic
 * heading.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.NetworkUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.fragment.TeacherDetailInfoFragment;
import com.cylaren.live.utils.PermissionUtils;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

/**
 * 名师介绍
 */
public class TeacherInfoActivity extends BaseActivity implements TeacherDetailInfoFragment.AppBarOffsetChangeListener {

    /**
     * Extra key for the Serializable TeacherListBean this screen reads in initData.
     */
    public static final String INTENT_TEACHER_INFO = "intent_teacher_info";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private TeacherDetailInfoFragment mFragment;
    private TeacherListBean mBean;

    @Override
    protected int getLayoutResource() {
        // The layout must provide title_bar, empty_layout and fl_container, which the bindings and
        // the fragment transaction use.
        return R.layout.activity_course_detail;
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        // initData has to run first, because initView decides what to show from mBean.
        initData();
        initView();
    }


    private void initData() {
        mBean= (TeacherListBean) getIntent().getSerializableExtra(INTENT_TEACHER_INFO);
    }

    private void initView() {
        titleBar.setTitleText("名师介绍");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        // A missing extra is treated as a failed load, so the fragment is never attached.
        if (mBean == null) {
            getInfoFailed();
        } else {
            getInfoSuccess();
        }
    }


    public void getInfoSuccess() {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The activity is handed to the fragment as its offset listener for changeState callbacks.
        mFragment = TeacherDetailInfoFragment.newInstance(this);
        ft.replace(R.id.fl_container, mFragment);
        ft.commit();
    }

    public void getInfoFailed() {
        // With no network the empty layout shows the network-error state; otherwise it shows no
        // data.
        if (NetworkUtils.getNetType(mContext) == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }


    private void showSharePop() {
    }

    public TeacherListBean getTeacherDetailBean() {
        return mBean;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionUtils.checkPermissionResult(mContext, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void changeState(int state) {
        // A state of -1 shows the teacher's name and 1 restores the generic title; any other value
        // leaves the title unchanged. mBean is non-null here, since the fragment is attached only
        // after that check.
        switch (state) {
            case -1:
                titleBar.setTitleText(mBean.getName());
                break;
            case 1:
                titleBar.setTitleText("名师介绍");
                break;
        }
    }

}
