package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.NoteBean;

import java.util.List;

/**
 * Timeline rows of notes: date, course, lesson and content; in edit mode a check mark that follows
 * the note's select flag.
 */
public class NotesAdapter extends BaseRcvAdapter<NoteBean.CourseNoteAllListBean> {

    public NotesAdapter(Context context, List<NoteBean.CourseNoteAllListBean> list) {
        super(context, R.layout.item_note, list);
    }

    /**
     * NotesActivity switches edit mode without notifying, so the rows are redrawn here.
     */
    @Override
    public void setEdit(boolean edit) {
        super.setEdit(edit);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, int position, NoteBean.CourseNoteAllListBean item) {
        holder.setVisible(R.id.iv_check, isEdit);
        holder.getView(R.id.iv_check).setSelected(item.isSelect());
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getUpdateTime(), "yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_note_title, item.getKpointName());
        holder.setText(R.id.tv_note_content, item.getContent());
    }
}
