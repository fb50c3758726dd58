/*
 * Shows teachers in a RecyclerView: the constructor hands BaseRcvAdapter the item_teacher_list
 * layout and the list, and convert, the base adapter's per-row hook, puts each teacher's photo,
 * name and education into that layout's views.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.TeacherListBean;

import java.util.List;

/**
 * One row per teacher: photo, name and title.
 */
public class TeacherListAdapter extends BaseRcvAdapter<TeacherListBean> {

    public TeacherListAdapter(Context context, List<TeacherListBean> list) {
        super(context, R.layout.item_teacher_list, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, TeacherListBean item) {
        holder.setImageUrl(R.id.iv_teacher_photo, item.getPicPath(), true);
        // Name and education go to plain text views, and each value is handed to setText as it is.
        holder.setText(R.id.tv_teacher_name, item.getName());
        holder.setText(R.id.tv_teacher_education, item.getEducation());
    }
}
