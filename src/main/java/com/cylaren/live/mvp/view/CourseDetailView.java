package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.LiveRoomBean;

public interface CourseDetailView extends BaseView {

    void getCourseDetailSuccess(CourseDetailBean courseDetailBean);

    void getCourseDetailFailure(String msg);

    /**
     * The live room of a lesson, for a detail that opens one.
     */
    default void onLiveRoomSuccess(LiveRoomBean room) {
    }

    default void showMessage(String msg) {
    }
}
