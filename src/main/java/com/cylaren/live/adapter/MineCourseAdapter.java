/*
 * Lists the user's courses with cover and name. The info line shows the course-over text when the
 * adapter was built with type 1, and the item's lesson name otherwise.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.MineList;

import java.util.List;

/**
 * The user's courses: type 2 those going on, type 1 those finished (shown as such).
 */
public class MineCourseAdapter extends BaseRcvAdapter<MineList> {
    /**
     * Fixed for the adapter's life, so one instance serves one list; any value other than 1 shows
     * lesson names.
     */
    private final int type;

    public MineCourseAdapter(Context context, List<MineList> list, int type) {
        super(context, R.layout.item_mine_course, list);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, MineList item) {
        holder.setImageView(R.id.iv_cover, item.getLogo());
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_course_info, type == 1 ? context.getString(R.string.main_course_over) : item.getKpointName());
    }
}
