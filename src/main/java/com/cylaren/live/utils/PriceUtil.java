package com.cylaren.live.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.math.BigDecimal;

/**
 * 价格、终端类型
 */
public class PriceUtil {

    /**
     * A price within a millionth of zero counts as free, as the catalogue does.
     */
    public static boolean isFree(double price) {
        return Math.abs(price) <= 1e-6;
    }

    /**
     * A price as shown: "¥" and the amount without trailing zeros, e.g. ¥99, ¥12.5.
     */
    public static String format(double price) {
        return "¥" + new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    /**
     * Client type sent with the play log: "PAD" on a large or bigger screen, else "PHONE".
     */
    public static String isPad() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "PAD" : "PHONE";
    }
}
