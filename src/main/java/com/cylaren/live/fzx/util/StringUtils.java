package com.cylaren.live.fzx.util;

public class StringUtils {

    /**
     * A 辅助线 password is 6 to 16 letters or digits.
     */
    public static boolean vertifyPsw(String psw) {
        return psw != null && psw.matches("[0-9A-Za-z]{6,16}");
    }
}
