package com.cylaren.live.manager;

import com.cylaren.live.bean.UserBean;

/**
 * The chat (IM) account of the logged-in user: the account he logged in with.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return null when nobody is logged in
     */
    public String getAccount() {
        UserBean user = SPManager.getUser();
        return user == null ? null : user.getAccount();
    }
}
