/*
 * Callbacks delivering live-room info, video-room info, replay info, and an apply result with its
 * id. The video request and the live request each have their own error callback with a message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;

public interface LiveRoomView extends BaseView {
    void getLiveRoomInfoSuccrss(NewLiveInfo liveRoomBean);
    void getVideoRoomInfoSuccrss(NewVideoInfo newVideoInfo);
    void getReplayInfoSuccess(NewVideoInfo newVideoInfo);

    void applySuccess(int applyId);

    void videoRoomInfoOnError(String msg);

    void liveRoomInfoOnError(String msg);
}
