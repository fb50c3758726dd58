/*
 * Binds each task to an item_fzx_task row and opens StatisticsActivity for the tapped row. The
 * rows and the click handler both read the base adapter's mList, so a position maps to the same
 * task in both.
 */
package com.cylaren.live.fzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.fzx.bean.TaskListVo;
import com.cylaren.live.fzx.ui.activity.StatisticsActivity;

import java.util.List;

/**
 * Task rows: name and whether the task has wrong answers (status 2); a tap opens the task's
 * statistics.
 */
public class FzxTaskAdapter extends BaseRcvAdapter<TaskListVo.DataBean> {

    public FzxTaskAdapter(final Context context, List<TaskListVo.DataBean> list) {
        super(context, R.layout.item_fzx_task, list);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes mList directly, so it must still match the list the
                // rows were bound from.
                TaskListVo.DataBean task = mList.get(position);
                context.startActivity(new Intent(context, StatisticsActivity.class)
                        .putExtra(StatisticsActivity.TASK_ID, task.getLessonTaskId())
                        .putExtra(StatisticsActivity.STUDENT_ID, task.getLessonTaskStudentId()));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, int position, TaskListVo.DataBean item) {
        // Only status 2 selects the wrong-answer text and colour. Every other status, 0 or 3
        // alike, gets the right-answer ones.
        holder.setText(R.id.tv_task_name, item.getName())
                .setText(R.id.tv_task_status, context.getString(item.getStatus() == 2 ? R.string.fzx_task_wrong : R.string.fzx_task_right))
                .setTextColorRes(R.id.tv_task_status, item.getStatus() == 2 ? R.color.fzx_wrong : R.color.fzx_right);
    }
}
