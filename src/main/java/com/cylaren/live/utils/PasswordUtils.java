package com.cylaren.live.utils;

import java.util.regex.Pattern;

/**
 * 密码规则：6到16位，数字、字母组合
 */
public class PasswordUtils {

    private static final Pattern PWD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");

    /**
     * @return true when the password breaks the rule ("abc123" passes, "123456" and "abc12" do not)
     */
    public static boolean isInvalid(String pwd) {
        return !PWD.matcher(pwd).matches();
    }
}
