/*
 * Reads the saved login from SPUtils on every call, with no caching, and yields null for the id or
 * token when no login is saved.
 */
package com.cylaren.live.fzx.util;

import com.cylaren.live.fzx.bean.LoginBean;

/**
 * The 辅助线 student of the saved login.
 */
public class UserController {

    public static String getUserId() {
        LoginBean.DataBean data = getData();
        return data == null ? null : data.getUserId();
    }

    public static String getToken() {
        LoginBean.DataBean data = getData();
        return data == null ? null : data.getToken();
    }

    private static LoginBean.DataBean getData() {
        LoginBean bean = SPUtils.getLoginBean();
        return bean == null ? null : bean.getData();
    }
}
