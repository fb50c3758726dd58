/*
 * Callbacks delivering TeacherCourseList entries from a TeacherCourseBean, or an error message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.TeacherCourseBean;

import java.util.List;

public interface TeacherInfoView extends BaseView {

    void success(List<TeacherCourseBean.TeacherCourseList> list);

    void onError(String msg);

}
