/*
 * Callbacks for the user's course lists: a full list, today's courses and recent courses, plus
 * live-room and replay info.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.MineList;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;

import java.util.List;

public interface MineCourseView extends BaseView {
    /**
     * Only this list callback carries a total count, passed separately from mineLists; there are
     * also separate error and empty callbacks.
     */
    void listCourseSuccess(List<MineList> mineLists, int total);
    void listCourseError(String msg);
    void listCourseEmpty();

    void listTodyCourseSuccess(List<MineList> mineLists);

    void listRecentlyCourseSuccess(List<MineList> mineCourseBean);

    void getLiveRoomInfoSuccrss(NewLiveInfo liveRoomBean);

    void getReplayInfoSuccess(NewVideoInfo newVideoInfo);
}
