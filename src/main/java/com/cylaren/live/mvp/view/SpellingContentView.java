/*
 * Callbacks delivering a list of CourseList items, or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.CourseList;

import java.util.List;

public interface SpellingContentView extends BaseView {

    void getDataCourse(List<CourseList> courseList);

    void onFailed(String msg);
}
