/*
 * Checks whole strings against two precompiled, anchored patterns, so a partial match returns
 * false.
 */
package com.cylaren.live.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class VerifyUtil {

    /** 11 digits, 1 then 3-9 then nine digits. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
