/*
 * Renders a course catalogue whose rows are CourseKpointListBean objects or other group objects.
 * The row's kind picks the layout: a bean without live states is a chapter, a bean with states is
 * a lesson, anything else is a group. rows() is the single source for count, type and binding, so
 * subclasses reshape the list by overriding it and fill in groups and lessons through bindGroup
 * and bindLesson.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.manager.constant.CourseCons;

import java.util.List;

/**
 * Catalogue of one course: chapters and lessons in one list. A lesson has a state (a live code, or
 * 立即学习 for a recorded one) and shows it as text only; subclasses may turn it into a button.
 */
public class CourseCataloguAdapter extends RecyclerView.Adapter<CourseCataloguAdapter.Holder> {
    protected static final int TYPE_CHAPTER = 0;
    protected static final int TYPE_LESSON = 1;
    protected static final int TYPE_GROUP = 2;

    protected Context context;
    /**
     * A raw list because its elements may be beans or group objects; only rows() reads it here.
     */
    protected List list;

    public CourseCataloguAdapter(Context context, int courseType, List list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The rows shown, in order.
     */
    protected List rows() {
        return list;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean with empty liveStates gives TYPE_CHAPTER (0), the same bean with a
        // non-empty state gives TYPE_LESSON (1), and a non-bean gives TYPE_GROUP (2).
        Object row = rows().get(position);
        if (!(row instanceof CourseKpointListBean)) {
            return TYPE_GROUP;
        }
        return TextUtils.isEmpty(((CourseKpointListBean) row).getLiveStates()) ? TYPE_CHAPTER : TYPE_LESSON;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LESSON ? R.layout.item_course_lesson
                : viewType == TYPE_CHAPTER ? R.layout.item_course_chapter : R.layout.item_course_group;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object row = rows().get(position);
        if (row instanceof CourseKpointListBean) {
            CourseKpointListBean bean = (CourseKpointListBean) row;
            holder.name.setText(bean.getName());
            // findViewById returns null when the inflated layout lacks tv_lesson_status, so rows
            // whose layout has no status view never reach bindLesson.
            if (holder.status != null) {
                bindLesson(holder, bean);
            }
        } else {
            bindGroup(holder, position, row);
        }
    }

    /**
     * Does nothing by default; subclasses that put group objects into rows() override it.
     */
    protected void bindGroup(Holder holder, int position, Object group) {
    }

    protected void bindLesson(Holder holder, CourseKpointListBean bean) {
        // The trial mark is hidden and the state is shown as disabled text, so in this catalogue a
        // lesson cannot be opened.
        holder.free.setVisibility(View.GONE);
        holder.status.setText(CourseCons.LiveStatus.upStatus(bean.getLiveStates()));
        holder.status.setEnabled(false);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView free;
        public TextView status;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_catalogue_name);
            free = itemView.findViewById(R.id.tv_lesson_free);
            status = itemView.findViewById(R.id.tv_lesson_status);
        }
    }
}
