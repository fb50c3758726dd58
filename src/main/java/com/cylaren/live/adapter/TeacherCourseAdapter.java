/*
 * Shows a teacher's courses in a RecyclerView: the constructor hands BaseRcvAdapter the
 * item_recommend_course layout and the list, and convert, the base adapter's per-row hook, fills
 * that layout's cover, title and price views from each item.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.TeacherCourseBean;
import com.cylaren.live.utils.PriceUtil;

import java.util.List;

/**
 * One row per course of a teacher: cover, name and price.
 */
public class TeacherCourseAdapter extends BaseRcvAdapter<TeacherCourseBean.TeacherCourseList> {

    public TeacherCourseAdapter(Context context, List<TeacherCourseBean.TeacherCourseList> list) {
        super(context, R.layout.item_recommend_course, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, TeacherCourseBean.TeacherCourseList item) {
        holder.setImageView(R.id.iv_cover, item.getLogo());
        holder.setText(R.id.tv_recmd_title, item.getCourseName());
        // The price is passed to PriceUtil with the adapter's context, and PriceUtil writes it
        // into the price view.
        PriceUtil.showPrice(context, holder.getView(R.id.tv_recmd_price), item.getCurrentPrice());
    }
}
