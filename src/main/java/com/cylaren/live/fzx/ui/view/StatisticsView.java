/*
 * Statistics screen callbacks: score and list data arrive by separate calls, and errors bring a
 * message.
 */
package com.cylaren.live.fzx.ui.view;

import com.cylaren.live.fzx.bean.StatisticsListVo;
import com.cylaren.live.fzx.bean.StatisticsScoreVo;

public interface StatisticsView {
    void getStatisticsScoreSuccess(StatisticsScoreVo vo);

    void getStatisticsListSuccess(StatisticsListVo vo);

    void networkError(String msg);
}
