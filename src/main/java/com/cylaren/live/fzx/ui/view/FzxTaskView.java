/*
 * Task list screen callbacks: the fetched tasks, or a network error message.
 */
package com.cylaren.live.fzx.ui.view;

import com.cylaren.live.fzx.bean.TaskListVo;

public interface FzxTaskView {
    void getTaskListSuccess(TaskListVo vo);

    void networkError(String msg);
}
