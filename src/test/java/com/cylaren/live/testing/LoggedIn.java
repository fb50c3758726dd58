package com.cylaren.live.testing;

import com.cylaren.live.application.App;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.manager.SPManager;
import com.google.gson.Gson;

/**
 * Test support: {@code LoggedIn.as(userName)} logs a seed user (password abc123) in at the stub
 * server and saves him as LoginActivity does after a password login: token, user (its account the
 * name typed) and the login flag. Returns the user.
 */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static UserBean as(String userName) {
        UserBean user = new Gson().fromJson(Backend.login(userName, "abc123"), UserBean.class);
        user.setAccount(userName);
        SPManager.saveToken(user.getToken());
        SPManager.saveUser(user);
        SPManager.changeLogin(App.mContext, true);
        return user;
    }
}
