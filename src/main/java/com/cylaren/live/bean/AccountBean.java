package com.cylaren.live.bean;

/**
 * 辅助线账号: the fzx password of the logged-in user.
 */
public class AccountBean {
    private String password;

    public String getPassword() {
        return password;
    }
}
