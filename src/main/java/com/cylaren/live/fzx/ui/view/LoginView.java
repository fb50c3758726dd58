/*
 * Callback the login screen gets with the bean of a successful login.
 */
package com.cylaren.live.fzx.ui.view;

import com.cylaren.live.fzx.bean.LoginBean;

public interface LoginView {
    void loginSuccess(LoginBean bean);
}
