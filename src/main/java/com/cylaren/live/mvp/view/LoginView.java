/*
 * Callbacks for a login screen: the login result, the result of a verification-code request, and a
 * version name and URL for an update.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.UserBean;

public interface LoginView extends BaseView {

    void updateVersion(String versionName, String versionUrl);

    void loginSuccess(UserBean userBean);
    void loginFailure(String msg);

    void getCodeSuccess();
    void getCodeFailure(String msg);
}
