/*
 * Binds each MineList item's course name, lesson name, start time and live state text, and wires
 * its live button. A tap passes the raw live state, along with the lesson and course ids turned
 * into strings, to the single listener, which decides where to go.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.view.View;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.MineList;
import com.cylaren.live.manager.constant.CourseCons;

import java.util.List;

/**
 * Today's lessons. The button of a lesson shows its live state and hands it on with the lesson
 * (kpoint) and course ids.
 */
public class MineTodyCourseAdapter extends BaseRcvAdapter<MineList> {
    private LivePlayerListener listener;

    public MineTodyCourseAdapter(Context context, List<MineList> list) {
        super(context, R.layout.item_mine_tody_course, list);
    }

    public void setListener(LivePlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, final MineList item) {
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_kpoint_name, item.getKpointName());
        holder.setText(R.id.tv_live_time, item.getLiveBeginTime());
        // upStatus turns the state code into button text; the raw code, not this text, is what
        // reaches the listener.
        holder.setText(R.id.btn_live, CourseCons.LiveStatus.upStatus(item.getLiveStates()));
        holder.getView(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setListener must have run before the
                // first tap.
                listener.ontoDetailLive(item.getLiveStates(), String.valueOf(item.getKpointId()), String.valueOf(item.getCourseId()));
            }
        });
    }

    public interface LivePlayerListener {
        void ontoDetailLive(String liveType, String kpointId, String courseId);
    }
}
