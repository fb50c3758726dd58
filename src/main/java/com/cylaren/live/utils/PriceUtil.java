package com.cylaren.live.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.cylaren.live.R;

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
     * A free price shows 免费 in green, any other its amount in red.
     */
    public static void showPrice(Context context, TextView view, double price) {
        boolean free = isFree(price);
        view.setText(free ? context.getString(R.string.free) : format(price));
        view.setTextColor(ContextCompat.getColor(context, free ? R.color.free_green : R.color.red));
    }

    /**
     * Client type sent with the play log: "PAD" on a large or bigger screen, else "PHONE".
     */
    public static String getClientType() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "PAD" : "PHONE";
    }
}
