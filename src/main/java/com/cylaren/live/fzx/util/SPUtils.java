/*
 * Stores values in the private preferences file "fzx", apart from the app's main preferences. The
 * login is kept as Gson JSON and read back through GsonUtil.
 */
package com.cylaren.live.fzx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cylaren.live.application.App;
import com.cylaren.live.fzx.bean.LoginBean;

/**
 * The 辅助线 settings file: plain values and the saved login.
 */
public class SPUtils {
    private static final String FILE_NAME = "fzx";
    private static final String LOGIN_BEAN = "login_bean";

    /**
     * Numbers and booleans keep their type; anything else is stored as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Doubles, strings and null fall here; null is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static void saveLoginBean(LoginBean bean) {
        put(App.mContext, LOGIN_BEAN, new Gson().toJson(bean));
    }

    public static LoginBean getLoginBean() {
        String json = App.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(LOGIN_BEAN, null);
        // A missing key gives null json, and Gson returns null for it; malformed json also ends as
        // null here.
        return GsonUtil.fromJson(json, LoginBean.class);
    }
}
