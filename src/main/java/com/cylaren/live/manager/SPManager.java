/*
 * Wraps one private SharedPreferences file through two accessors: sp(context) for callers that
 * pass a context, and sp() for the rest through App.mContext. Both resolve to the application
 * context, so every method reads and writes the same file. Each setter applies one edit, and each
 * read supplies a default when the key is absent.
 */
package com.cylaren.live.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylaren.live.application.App;
import com.cylaren.live.bean.UserBean;
import com.google.gson.Gson;

/**
 * The app's saved state: first launch, chosen section and grade, login flag, token, user and last
 * account.
 */
public class SPManager {
    private static final String NAME = "cylaren_live";
    private static final String FIRST_ENTER = "first_enter";
    private static final String LOGIN = "login";
    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String LAST_ACCOUNT = "last_account";
    private static final String PASSWORD = "password";
    private static final String SECTION_ID = "section_id";
    private static final String SECTION_NAME = "section_name";
    private static final String GRADE_ID = "grade_id";
    private static final String GRADE_NAME = "grade_name";
    private static final String SCHOOL_SECTION_ID = "school_section_id";
    private static final String SCHOOL_SECTION_NAME = "school_section_name";
    private static final String SCHOOL_GRADE_ID = "school_grade_id";
    private static final String SCHOOL_GRADE_NAME = "school_grade_name";
    private static final String WIFI_ONLY = "wifi_only";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(App.mContext);
    }

    /**
     * True until the welcome screen has been passed once.
     */
    public static boolean isFirst(Context context) {
        // Defaults to true, so a fresh install reports first launch until setFirstEnterApp writes
        // false.
        return sp(context).getBoolean(FIRST_ENTER, true);
    }

    public static void setFirstEnterApp(Context context) {
        sp(context).edit().putBoolean(FIRST_ENTER, false).apply();
    }

    /**
     * True while no section has been chosen.
     */
    public static boolean isFirstSubjectId(Context context) {
        // A missing key reads as 0, and a saved section id of 0 or less also counts as not chosen.
        return sp(context).getInt(SECTION_ID, 0) <= 0;
    }

    /**
     * The login flag.
     */
    public static boolean autoLogin(Context context) {
        return sp(context).getBoolean(LOGIN, false);
    }

    public static void changeLogin(Context context, boolean login) {
        sp(context).edit().putBoolean(LOGIN, login).apply();
    }

    /**
     * This app's login is the consumer (ToC) login, so a logged-in user is a ToC user.
     */
    public static boolean isToCLogin() {
        // Returns the same LOGIN flag as autoLogin, read through the application context.
        return autoLogin(App.mContext);
    }

    public static void saveToken(String token) {
        sp().edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        // Returns null when no token has been saved.
        return sp().getString(TOKEN, null);
    }

    public static void saveUser(UserBean user) {
        // The user is stored as Gson JSON text under one key, replacing the previous user.
        sp().edit().putString(USER, new Gson().toJson(user)).apply();
    }

    /**
     * @return the saved user, null when none
     */
    public static UserBean getUser() {
        // A missing key gives null JSON, which Gson turns into null. Text that is not valid JSON
        // throws, since nothing here catches it.
        return new Gson().fromJson(sp().getString(USER, null), UserBean.class);
    }

    public static void saveLastLoginAccount(String account) {
        sp().edit().putString(LAST_ACCOUNT, account).apply();
    }

    public static String getLastLoginAccount() {
        // Unlike the token, this returns an empty string rather than null when nothing is saved.
        return sp().getString(LAST_ACCOUNT, "");
    }

    public static void savePwd(String password) {
        sp().edit().putString(PASSWORD, password).apply();
    }

    public static void saveSection(int sectionId, String sectionName) {
        // Id and name go in one edit, so they are written together and apply makes both visible at
        // once.
        sp().edit().putInt(SECTION_ID, sectionId).putString(SECTION_NAME, sectionName).apply();
    }

    public static int getSectionId() {
        return sp().getInt(SECTION_ID, 0);
    }

    public static void saveGrade(int gradeId, String gradeName) {
        sp().edit().putInt(GRADE_ID, gradeId).putString(GRADE_NAME, gradeName).apply();
    }

    public static int getgradeId() {
        // Returns 0 when no grade has been saved.
        return sp().getInt(GRADE_ID, 0);
    }

    public static void saveSchoolSection(int sectionId, String sectionName) {
        // School section and grade use their own keys, separate from the section and grade above.
        sp().edit().putInt(SCHOOL_SECTION_ID, sectionId).putString(SCHOOL_SECTION_NAME, sectionName).apply();
    }

    public static void saveSchoolGrade(int gradeId, String gradeName) {
        sp().edit().putInt(SCHOOL_GRADE_ID, gradeId).putString(SCHOOL_GRADE_NAME, gradeName).apply();
    }

    /**
     * The settings screen's "wifi only" switch.
     */
    public static boolean isWifiOnly() {
        return sp().getBoolean(WIFI_ONLY, false);
    }

    public static void saveWifiOnly(boolean wifiOnly) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after this sees the new value.
        sp().edit().putBoolean(WIFI_ONLY, wifiOnly).apply();
    }
}
