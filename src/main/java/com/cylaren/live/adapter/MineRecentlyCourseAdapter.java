/*
 * Binds each MineList item's cover, course name and lesson name into the same item_mine_course
 * layout that MineCourseAdapter uses. Unlike that adapter, it always shows the lesson name in the
 * info line.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.MineList;

import java.util.List;

/**
 * Courses studied lately, each with the lesson last studied.
 */
public class MineRecentlyCourseAdapter extends BaseRcvAdapter<MineList> {

    public MineRecentlyCourseAdapter(Context context, List<MineList> list) {
        super(context, R.layout.item_mine_course, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, MineList item) {
        holder.setImageView(R.id.iv_cover, item.getLogo());
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_course_info, item.getKpointName());
    }
}
