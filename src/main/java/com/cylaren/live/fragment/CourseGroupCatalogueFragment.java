/*
 * Shows a course's catalogue in a vertical RecyclerView, choosing the list shape from the
 * CourseDetailBean given through setData. For a sell type of "PACKAGE" the list holds the
 * package's courses and goes to a group adapter, which opens one group and scrolls to the position
 * that getLiveingSection finds. Otherwise chapters and their points are flattened into one list
 * for a plain adapter. The course type comes from the "courseType" argument set by newInstance and
 * read in onCreate, and is passed to whichever adapter is built. setData must be called before
 * onInit, since initView reads courseDetailBean without a null check.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.live.R;
import com.cylaren.live.adapter.CourseCataloguAdapter;
import com.cylaren.live.adapter.CourseGroupCatalogueAdapter;
import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseKpointListBean;
import com.cylaren.live.manager.constant.CourseCons;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:课程目录
 **/
public class CourseGroupCatalogueFragment extends BaseFragment {
    @BindView(R.id.rcv_course_catalogue)
    RecyclerView rcvCourseCatalogue;


    private CourseCataloguAdapter courseCataloguAdapter;
    private CourseGroupCatalogueAdapter courseGroupCatalogueAdapter;
    /**
     * Stays -1 when the fragment has no arguments bundle.
     */
    private int courseType = -1;
    /**
     * Raw list holding mixed item types: the package's courses in one case, and chapters followed
     * by their points in the other.
     */
    private List courseCatalogueBeans;
    private CourseDetailBean courseDetailBean;

    public static CourseGroupCatalogueFragment newInstance(int type) {
        CourseGroupCatalogueFragment fragment = new CourseGroupCatalogueFragment();
        Bundle args = new Bundle();
        args.putInt("courseType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initData();
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_catalogue;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseType = getArguments().getInt("courseType");
        }

    }

    private void initData() {
        courseCatalogueBeans = new ArrayList();
        if (courseType == CourseCons.Type.VIDEO) {
            courseType = CourseCons.Type.VIDEO;
        } else if (courseType == CourseCons.Type.LIVING) {
            courseType = CourseCons.Type.LIVING;
        }
    }

    private void initView() {
        rcvCourseCatalogue.addItemDecoration(new DividerItemDecoration(mContext, 1, ResourcesCompat.getColor(getResources(), R.color.gray_ea, null), 1));
        rcvCourseCatalogue.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // With the constant first, a null sell type takes the flattened branch instead of
        // throwing.
        if ("PACKAGE".equals(courseDetailBean.getSellType())) {
            courseCatalogueBeans.clear();
            courseCatalogueBeans.addAll(courseDetailBean.getCourseList());
            courseGroupCatalogueAdapter = new CourseGroupCatalogueAdapter(mContext, courseType, courseCatalogueBeans);
            // Called only after the list is filled, because getLiveingSection scans
            // courseCatalogueBeans.
            int[] liveingSection = getLiveingSection();
            courseGroupCatalogueAdapter.setSectionIsOpen(liveingSection[0], true);
            rcvCourseCatalogue.setAdapter(courseGroupCatalogueAdapter);
            rcvCourseCatalogue.smoothScrollToPosition(liveingSection[1]);
        } else {

            courseCatalogueBeans.clear();
            // Each chapter is followed by its own points; for example, chapter A with points a1
            // and a2 and chapter B with b1 gives A, a1, a2, B, b1.
            for (int i = 0; i < courseDetailBean.getCourseKpointList().size(); i++) {
                courseCatalogueBeans.add(courseDetailBean.getCourseKpointList().get(i));
                for (int j = 0; j < courseDetailBean.getCourseKpointList().get(i).getKpointVoList().size(); j++) {
                    courseCatalogueBeans.add(courseDetailBean.getCourseKpointList().get(i).getKpointVoList().get(j));
                }
            }
            courseCataloguAdapter = new CourseCataloguAdapter(mContext, courseType, courseCatalogueBeans);
            rcvCourseCatalogue.setAdapter(courseCataloguAdapter);

        }

    }

    /**
     * 获取直播中或休息中的章节位置
     */
    private int[] getLiveingSection() {
        // Both slots start at 0, so a course that is not live, or has no point living or resting,
        // opens the first group and scrolls to the top.
        int[] ints = new int[2];
        // [0] group index; [1] scroll position
        if (courseType != CourseCons.Type.LIVING) {
            return ints;
        }

        for (int i = 0; i < courseCatalogueBeans.size(); i++) {
            // Expects every item to be a CourseCatalogueBean, as in the package branch that calls
            // this method.
            CourseCatalogueBean courseCatalogueBean = (CourseCatalogueBean) courseCatalogueBeans.get(i);
            for (int j = 0; j < courseCatalogueBean.getCourseKpointList().size(); j++) {
                String status = courseCatalogueBean.getCourseKpointList().get(j).getLiveStates();
                if (CourseCons.LiveStatus.isLiving(status) || CourseCons.LiveStatus.isRest(status)) {
                    ints[0] = i;
                    // Only the first match is used: group 2, point 1 gives [2, 4], counting i rows
                    // for earlier groups, one for this group's row and j for the points before it.
                    ints[1] = i + j + 1;
                    return ints;
                }
            }
        }

        return ints;
    }

    public void setData(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }
}
