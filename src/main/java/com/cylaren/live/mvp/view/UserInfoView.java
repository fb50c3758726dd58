/*
 * Callbacks used by UserInfoPresenter: a LoginBean on login success, or a bare failure signal.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.fzx.bean.LoginBean;

public interface UserInfoView extends BaseView {
    void loginSuccess(LoginBean login);
    void onFailed();
}
