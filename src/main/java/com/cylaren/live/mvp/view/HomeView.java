/*
 * Callbacks for a home screen delivering a course list, an empty course result, banner data, or a
 * load failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.BannerInfoBean;
import com.cylaren.live.bean.CourseList;

import java.util.List;

public interface HomeView extends BaseView {
    void getDataFailure(String msg);
    void getDataCourse(List<CourseList> courseList);
    void getCourseEmpty();
    void getBannerData(List<BannerInfoBean> bannerBeen);
}
