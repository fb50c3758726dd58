/*
 * Callbacks through which the presenter delivers a page of recommended rows or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.live.bean.RecommendCourse;

import java.util.List;

public interface RecommendCourseView {

    void getRecommendCourse(List<RecommendCourse.RowsBean> recommendCourseList);

    void getRecommendFail(String msg);
}
