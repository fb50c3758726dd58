/*
 * Makes lessons in the package catalogue playable by the same rules as MineCourseCataloguAdapter,
 * calling its bindPlayable with this adapter's availability, free flag and listener. Opening and
 * closing groups is inherited unchanged.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseKpointListBean;

import java.util.List;

/**
 * Package catalogue whose lessons can be opened, by the rules of MineCourseCataloguAdapter.
 */
public class MineCourseGroupCatalogueAdapter extends CourseGroupCatalogueAdapter {
    private int isavaliable;
    private boolean isFree;
    private LiveCoursePlayerListener listener;

    public MineCourseGroupCatalogueAdapter(Context context, int courseType, List<CourseCatalogueBean> list, int isavaliable, boolean isFree, boolean relationLiveCourse) {
        super(context, courseType, list);
        this.isavaliable = isavaliable;
        this.isFree = isFree;
    }

    public void setListener(LiveCoursePlayerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindLesson(Holder holder, CourseKpointListBean bean) {
        MineCourseCataloguAdapter.bindPlayable(holder, bean, isavaliable, isFree, listener);
    }

    /**
     * An empty subtype, so a listener for this adapter also fits bindPlayable, which takes the
     * parent interface.
     */
    public interface LiveCoursePlayerListener extends MineCourseCataloguAdapter.LiveCoursePlayerListener {
    }
}
