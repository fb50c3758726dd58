/*
 * Gson reply of student/login: the status plus data holding the 辅助线 userId and token. data is null
 * if the reply has none.
 */
package com.cylaren.live.fzx.bean;

import com.cylaren.live.fzx.api.module.StatusVo;

/**
 * 辅助线登录.
 */
public class LoginBean extends StatusVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }
}
