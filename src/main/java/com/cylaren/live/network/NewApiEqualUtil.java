package com.cylaren.live.network;

import com.cylaren.live.application.App;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.network.api.ApiInterface;

public class NewApiEqualUtil {

    public static boolean isEqual(String url) {
        String url1 = getUrl(ApiInterface.ENTER_LIVE_ROOM);
        String url2 = getUrl(ApiInterface.VIEW_PLAY_BACK);
        String url3 = getUrl(ApiInterface.VIEW_ONDEMAND);
        String url4 = getUrl(ApiInterface.QUWRY_RECOMMENDED_COURSE);
        String url5 = getUrl(ApiInterface.COURSE_APPLY);
        String url6 = getUrl(ApiInterface.COURSE_PACKAGE_DETAILS);
        String url7 = getUrl(ApiInterface.COURSE_DETAILS_NORMAL);
        String url8 = getUrl(ApiInterface.CHANGE_USER_INFO);
        String url9 = getUrl(ApiInterface.CHANGE_SCHOOL_CENTER);
        String url10 = getUrl(ApiInterface.CHANGE_TODY);
        String url11 = getUrl(ApiInterface.COURSE_RECENTLY);
        String url12 = getUrl(ApiInterface.COURSE_ALL_COURSE);
        String url13 = getUrl(ApiInterface.APP_RESOURCE);
        String url14 = getUrl(ApiInterface.CHANGE_TOC_PASSWORD);
        String url15 = getUrl(ApiInterface.OPINION);
        String url16 = getUrl(ApiInterface.GET_PASSWORD_FZX);

        String[] urls = {url1, url2, url3, url4, url5,
                url6, url7, url8, url9,
                url10, url11, url12, url13,
                url14, url15, url16};
        for (int i = 0; i < urls.length; i++) {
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
    public static boolean isNoToken(String url) {
        String url1 = getUrl(ApiInterface.GRADE_JSON);
        String url2 = getUrl(ApiInterface.SELECT_SUBJECT_LIST);
        String url3 = getUrl(ApiInterface.QUERY_APP_RECOMMENDED);
        String url4 = getUrl(ApiInterface.COURSE_SELECTION);
        String url5 = getUrl(ApiInterface.QUERY_BANNER);

        String[] urls = {url1, url2, url3, url4, url5};
        for (int i = 0; i < urls.length; i++) {
            if (url.equalsIgnoreCase(urls[i])) {
                return false;
            }
        }
        if (url.equalsIgnoreCase(getUrl(ApiInterface.COURSE_PACKAGE_DETAILS)) || url.equalsIgnoreCase(getUrl(ApiInterface.COURSE_DETAILS_NORMAL))) {
            return SPManager.autoLogin(App.mContext);
        }

        return true;
    }

}
