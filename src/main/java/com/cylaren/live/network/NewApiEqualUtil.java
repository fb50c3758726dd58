/*
 * Matches absolute request URLs against endpoints on the port-82 lessons host. isEqual reports
 * whether a URL is one of a fixed set of new-API endpoints, and needsToken decides whether a
 * request should carry the login token. Both rebuild full URLs through getUrl on every call and
 * compare whole strings case-insensitively, so a URL with a query string or on another host never
 * matches.
 */
package com.cylaren.live.network;

import com.cylaren.live.application.App;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.network.api.ApiInterface;

public class NewApiEqualUtil {

    public static boolean isEqual(String url) {
        String[] urls = {getUrl(ApiInterface.ENTER_LIVE_ROOM), getUrl(ApiInterface.VIEW_PLAY_BACK),
                getUrl(ApiInterface.VIEW_ONDEMAND), getUrl(ApiInterface.QUWRY_RECOMMENDED_COURSE),
                getUrl(ApiInterface.COURSE_APPLY), getUrl(ApiInterface.COURSE_PACKAGE_DETAILS),
                getUrl(ApiInterface.COURSE_DETAILS_NORMAL), getUrl(ApiInterface.CHANGE_USER_INFO),
                getUrl(ApiInterface.CHANGE_SCHOOL_CENTER), getUrl(ApiInterface.CHANGE_TODY),
                getUrl(ApiInterface.COURSE_RECENTLY), getUrl(ApiInterface.COURSE_ALL_COURSE),
                getUrl(ApiInterface.APP_RESOURCE), getUrl(ApiInterface.CHANGE_TOC_PASSWORD),
                getUrl(ApiInterface.OPINION), getUrl(ApiInterface.GET_PASSWORD_FZX)};
        for (int i = 0; i < urls.length; i++) {
            // url must be non-null, since it is the receiver of equalsIgnoreCase.
            if (url.equalsIgnoreCase(urls[i])) {
                return true;
            }
        }
        return false;

    }

    private static String getUrl(String path) {
        return "http://www.lessons.example:82/" + path;
    }

    //课程详情接口仅在自动登录时携带token
    public static boolean needsToken(String url) {
        // Public endpoints: a match returns false before the course-detail check is reached.
        String[] urls = {getUrl(ApiInterface.GRADE_JSON), getUrl(ApiInterface.SELECT_SUBJECT_LIST),
                getUrl(ApiInterface.QUERY_APP_RECOMMENDED), getUrl(ApiInterface.COURSE_SELECTION),
                getUrl(ApiInterface.QUERY_BANNER)};
        for (int i = 0; i < urls.length; i++) {
            if (url.equalsIgnoreCase(urls[i])) {
                return false;
            }
        }
        if (url.equalsIgnoreCase(getUrl(ApiInterface.COURSE_PACKAGE_DETAILS)) || url.equalsIgnoreCase(getUrl(ApiInterface.COURSE_DETAILS_NORMAL))) {
            // Course details carry the token only when the auto-login flag is set; any other URL
            // falls through to true.
            return SPManager.autoLogin(App.mContext);
        }

        return true;
    }

}
