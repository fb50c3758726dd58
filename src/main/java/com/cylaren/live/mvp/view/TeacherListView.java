/*
 * Callbacks delivering a TeacherListBean list, or an error message when loading fails.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.TeacherListBean;

import java.util.List;

public interface TeacherListView extends BaseView {
    void getTeacherListSuccess(List<TeacherListBean> teacherListBeen);
    void onError(String msg);

}
