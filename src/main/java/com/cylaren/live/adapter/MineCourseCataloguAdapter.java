/*
 * Extends the plain catalogue so that lessons become tappable; bindLesson defers to the static
 * bindPlayable, which the group catalogue also uses. bindPlayable marks trial lessons and disables
 * everything when the course is not available. Otherwise it enables the status only for recorded,
 * live or replay states and routes a tap to the matching listener method.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.view.View;

import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.manager.constant.CourseCons;

import java.util.List;

/**
 * Catalogue of one course whose lessons can be opened: a live lesson while it is live, its replay
 * once there is one, a recorded lesson at any time. An expired course opens nothing.
 */
public class MineCourseCataloguAdapter extends CourseCataloguAdapter {
    /**
     * 1 means the course can be used; any other value shows the INVALID text.
     */
    private int isavaliable;
    private boolean isFree;
    private LiveCoursePlayerListener listener;

    public MineCourseCataloguAdapter(Context context, int courseType, List list, int isavaliable, boolean isFree, boolean relationLiveCourse) {
        super(context, courseType, list);
        this.isavaliable = isavaliable;
        this.isFree = isFree;
    }

    public void setListener(LiveCoursePlayerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindLesson(Holder holder, CourseKpointListBean bean) {
        bindPlayable(holder, bean, isavaliable, isFree, listener);
    }

    /**
     * A trial lesson of a free course is marked, as it opens before signing up.
     */
    static void bindPlayable(Holder holder, final CourseKpointListBean bean, int isavaliable,
                             boolean isFree, final LiveCoursePlayerListener listener) {
        // Both conditions are needed: isFree for the course and free == 1 on the lesson.
        holder.free.setVisibility(isFree && bean.getFree() == 1 ? View.VISIBLE : View.GONE);
        // The early return skips setting a listener, but the status is disabled, and a disabled
        // view does not perform clicks.
        if (isavaliable != 1) {
            holder.status.setText(CourseCons.LiveStatus.INVALID);
            holder.status.setEnabled(false);
            return;
        }
        holder.status.setText(CourseCons.LiveStatus.upStatus(bean.getLiveStates()));
        // The three flags are computed once at bind time and captured, so a tap acts on the state
        // the row had when it was bound; video is tested first.
        final boolean video = CourseCons.LiveStatus.VIDEO_STUDY.equals(bean.getLiveStates());
        final boolean living = CourseCons.LiveStatus.isLiving(bean.getLiveStates());
        final boolean replay = CourseCons.LiveStatus.LIVE_REPLAY_NEW.equals(bean.getLiveStates());
        // A state matching none of the three shows its text but stays disabled.
        holder.status.setEnabled(video || living || replay);
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (listener == null) {
                    return;
                }
                if (video) {
                    listener.ontoVideo(bean);
                } else if (living) {
                    listener.ontoLiving(bean);
                } else if (replay) {
                    listener.ontoReplay(bean);
                }
            }
        });
    }

    public interface LiveCoursePlayerListener {
        void ontoLiving(CourseKpointListBean bean);

        void ontoVideo(CourseKpointListBean bean);

        void ontoReplay(CourseKpointListBean bean);
    }
}
