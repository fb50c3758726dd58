/*
 * Binds rows of collected items inside a swipe layout, where a tap on the row body and the
 * revealed cancel button both report the bound position to an OnCollectListener. Each row shows
 * name, cover, price, a type tag and a live or on-demand label. The label comes from sellType,
 * matched case-insensitively, and for PACKAGE items from packageType. Live items also show a start
 * time, packages a list of subject names and single courses a list of teacher names. Availability
 * then decides whether the price or an invalid marker is shown.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.view.View;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CollectBean;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseRcvAdapter<CollectBean.FavoriteListBean> {
    /**
     * This must be set through setOnCollectListener before any row is tapped, because both click
     * handlers call it directly.
     */
    private OnCollectListener onCollectListener;
    private final String TYPE_LIVE = "LIVE";
    private final String TYPE_COURSE = "COURSE";
    private final String TYPE_PACKAGE = "PACKAGE";

    public CollectAdapter(Context context, List<CollectBean.FavoriteListBean> mList) {
        super(context, R.layout.item_collect, mList);
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    @Override
    public void convert(final BaseViewHolder holder, final int position, CollectBean.FavoriteListBean item) {
        holder.getView(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectListener.mainListener(position);
            }
        });

        holder.getView(R.id.bt_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeItemLayout) holder.getView(R.id.swipeItemLayout)).close();
                onCollectListener.cancelListener(position);
            }
        });
        // The start time is hidden by default on each bind, and only the live branches show it
        // again.
        holder.setVisible(R.id.tv_liveing_time, false);
        holder.setText(R.id.tv_class, item.getCourseName());
        holder.setImageView(R.id.img_video, item.getLogo() + "");
        holder.setText(R.id.tv_course_video_number, String.valueOf(item.getLessionNum()));
        // The price is appended in its plain string form, with no formatting.
        holder.setText(R.id.tv_course_video_money, "¥" + String.valueOf(item.getCurrentPrice()));
        // Emptied because holders are reused; subjects or teachers fill it below.
        holder.setText(R.id.tv_course_subject, "");
        if (TYPE_PACKAGE.equalsIgnoreCase(item.getSellType())) {
            holder.setText(R.id.tv_type_tag, "组合");
            switch (item.getPackageType()) {
                // A live package shows its start time, which here is epoch milliseconds formatted
                // to the minute.
                case CourseCons.Type.LIVING: //直播
                    holder.setText(R.id.tv_course_video_type, "「直播」");
                    holder.setVisible(R.id.tv_liveing_time, true);
                    holder.setTextColor(R.id.tv_course_video_type, context.getResources().getColor(R.color.red));
                    holder.setText(R.id.tv_liveing_time, "开课时间：" + TimeUtils.millis2String(item.getLiveBeginTime(), " yyyy-MM-dd HH:mm"));
                    break;
                case CourseCons.Type.VIDEO: //点播
                    holder.setText(R.id.tv_course_video_type, "「点播」");
                    holder.setTextColor(R.id.tv_course_video_type, context.getResources().getColor(R.color.live_text_yellow));
                    break;
            }
            //科目
            if (item.getCourseList().size() > 0) {
                // Subject names are deduplicated and joined with "、", so Math, Math, English gives
                // "Math、English". Empty names are skipped, and the text stays empty when none
                // remain.
                StringBuilder sb = new StringBuilder();
                ArrayList<String> list = new ArrayList<>();
                for (CourseList courseListBean : item.getCourseList()) {
                    if (!courseListBean.getSubjectName().isEmpty() && !list.contains(courseListBean.getSubjectName())) {
                        list.add(courseListBean.getSubjectName());
                        sb.append(courseListBean.getSubjectName());
                        sb.append("、");
                    }
                }
                if (!sb.toString().isEmpty()) {
                    sb.deleteCharAt(sb.lastIndexOf("、"));//去除最后一个、
                    holder.setText(R.id.tv_course_subject, sb.toString());
                }
            }
        } else if (TYPE_COURSE.equalsIgnoreCase(item.getSellType())) {
            holder.setText(R.id.tv_type_tag, "单科");
            holder.setText(R.id.tv_course_video_type, "「点播」");
            holder.setTextColor(R.id.tv_course_video_type, context.getResources().getColor(R.color.live_text_yellow));
            if (item.getTeacherList().size() > 0) {
                // Teacher names are joined with "、" like the subjects but are not deduplicated, so
                // a name listed twice appears twice; empty names are skipped.
                StringBuilder sb = new StringBuilder();
                for (CollectBean.FavoriteListBean.TeacherListBean teacherListBean : item.getTeacherList()) {
                    if (!teacherListBean.getName().isEmpty()) {
                        sb.append(teacherListBean.getName());
                        sb.append("、");
                    }
                }
                if (!sb.toString().isEmpty()) {
                    sb.deleteCharAt(sb.lastIndexOf("、"));//去除最后一个、
                    holder.setText(R.id.tv_course_subject, sb.toString());
                }
            }
        } else if (TYPE_LIVE.equalsIgnoreCase(item.getSellType())) {
            holder.setText(R.id.tv_type_tag, "单科");
            holder.setVisible(R.id.tv_liveing_time, true);
            holder.setText(R.id.tv_liveing_time, "开课时间：" + TimeUtils.millis2String(item.getLiveBeginTime(), "yyyy-MM-dd HH:mm"));
            holder.setText(R.id.tv_course_video_type, "「直播」");
            holder.setTextColor(R.id.tv_course_video_type, context.getResources().getColor(R.color.red));


            // Live items build the same teacher list as COURSE items.
            if (item.getTeacherList().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (CollectBean.FavoriteListBean.TeacherListBean teacherListBean : item.getTeacherList()) {
                    if (!teacherListBean.getName().isEmpty()) {
                        sb.append(teacherListBean.getName());
                        sb.append("、");
                    }
                }
                if (!sb.toString().isEmpty()) {
                    sb.deleteCharAt(sb.lastIndexOf("、"));//去除最后一个、
                    holder.setText(R.id.tv_course_subject, sb.toString());
                }
            }
        }
        //商品是否有效
        if (item.getIsavaliable() == 1) {
            holder.setVisible(R.id.tv_lose_efficacy, false);
            holder.setVisible(R.id.tv_course_video_number, false);
            holder.setVisible(R.id.tv_custom_type, true);
            holder.setVisible(R.id.tv_course_video_money, true);
            holder.setText(R.id.tv_custom_type, "");
        } else {
            holder.setVisible(R.id.tv_lose_efficacy, true);
            holder.setVisible(R.id.tv_course_video_number, false);
            holder.setVisible(R.id.tv_custom_type, false);
            holder.setVisible(R.id.tv_course_video_money, false);
        }

    }

    /**
     * Row callbacks, each of which receives the adapter position the row was bound at.
     */
    public interface OnCollectListener {
        void mainListener(int index);

        void cancelListener(int index);
    }
}
