/*
 * Callbacks for a course screen. Subjects, courses and grades each have a success callback with a
 * list. Five separate empty or failure callbacks carry no message at all.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.SubjectBean;

import java.util.List;

public interface CourseView extends BaseView {
    void getSubjectSuccess(List<SubjectBean> subject);

    void getSubjectEmpty();

    void getCourseSuccess(List<CourseList> courseList);

    void getTocFailedEmpty();

    void getToLoginEmpty();

    void onGradeSuccess(List<GradeJson> grade);

    void onGradeEmpty();

    void getTobFailedEmpty();

}
