/*
 * The 我的 tab shows login state, grade and unread count. showUser reads login state and grade from
 * SPManager and runs both in onInit and on every onResume. The unread count arrives separately as
 * a sticky MsgCountEvent on the main thread. onViewClicked, wired by the binder, routes each row.
 * Public rows open at once, while the user's own rows first require a login. The 辅助线 row asks the
 * presenter to log in, and the presenter answers with loginSuccess or onFailed.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.live.R;
import com.cylaren.live.event.MsgCountEvent;
import com.cylaren.live.fzx.bean.LoginBean;
import com.cylaren.live.fzx.util.SPUtils;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.UserInfoPresenter;
import com.cylaren.live.mvp.view.UserInfoView;
import com.cylaren.live.utils.GradeIdToNameUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 tab: the user (or a way to log in), and rows to orders, messages with the unread count,
 * notes, teachers, recommended courses, 辅助线 and settings.
 */
public class UserInfoFragment extends BaseMVPFragment<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_grade)
    TextView tvUserGrade;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Registered with the views there: the count, sticky, may have come before.
        EventBus.getDefault().register(this);
        showUser();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in onInit, once per view. EventBus throws if an object
        // is registered twice, so recreating the view without this unregister would fail.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from login, settings or the selection screen the user may have changed.
        showUser();
    }

    /**
     * If logged out, the login text shows and the name and count are hidden. If logged in, the
     * name shows and the count keeps whatever the last event set. The grade line is shown in both
     * cases.
     */
    private void showUser() {
        boolean login = SPManager.autoLogin(mContext);
        tvLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        tvUserName.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            tvUserName.setText(SPManager.getUser().getUserName());
        } else {
            // Without this, a count delivered during an earlier login would stay on screen after
            // logout.
            tvMsgCount.setVisibility(View.GONE);
        }
        tvUserGrade.setText(GradeIdToNameUtils.getGradeName(SPManager.getSectionId(), SPManager.getgradeId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgCount(MsgCountEvent event) {
        // A count of 0 sets the text "0" but hides the view, while a count of 3 shows "3".
        tvMsgCount.setText(String.valueOf(event.getCount()));
        tvMsgCount.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows open to everyone return from the first switch. Any other id falls through to the login
     * check and the second switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                IntentController.toLogin(mContext);
                return;
            case R.id.tv_teacher:
                IntentController.toTeacherList(mContext);
                return;
            case R.id.tv_recommend:
                IntentController.toRecommendCourse(mContext);
                return;
            case R.id.tv_setting:
                IntentController.toSystemSetting(mContext);
                return;
            default:
                break;
        }
        // The rows below are the user's own, so they need a login.
        if (!SPManager.autoLogin(mContext)) {
            IntentController.toLogin(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_indent:
                IntentController.toIndent(mContext);
                break;
            case R.id.ll_message:
                IntentController.toMessage(mContext);
                break;
            case R.id.tv_notes:
                IntentController.toNotes(mContext);
                break;
            case R.id.tv_fzx:
                // There is no navigation here: the result comes back through loginSuccess or
                // onFailed.
                mPresenter.getFzx();
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean login) {
        // The login bean is saved before the task screen opens.
        SPUtils.saveLoginBean(login);
        IntentController.toFzxTask(mContext);
    }

    @Override
    public void onFailed() {
        // When the 辅助线 login fails, this opens the 辅助线 login screen and hands it the app user's
        // name.
        IntentController.toFzxLogin(mContext, SPManager.getUser().getUserName());
    }
}
