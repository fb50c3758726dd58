/*
 * Receives the play-log info and the log id from VideoCoursePlayerPresenter. addLogSuccess gets 0
 * whenever a nonzero playLogId was given.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.PlayLogInfoBean;

public interface VideoCoursePlayerView extends BaseView {

    void getPlayLogInfoSuccess(PlayLogInfoBean playLogInfoBean);

    void addLogSuccess(int logId);
}
