/*
 * Loads one teacher's courses through TeacherInfoPresenter and lists them, and a tap on a row
 * opens that course's detail. onInit reads teacherId from the arguments that newInstance set,
 * wires the adapter over mList, and sends the first request. The presenter answers through success
 * or onError, which either refill mList or switch the empty layout to its error state. Tapping the
 * empty layout repeats the same request. mList is shared with the adapter, so it is changed in
 * place and the adapter is then notified.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.TeacherCourseAdapter;
import com.cylaren.live.bean.TeacherCourseBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.TeacherInfoPresenter;
import com.cylaren.live.mvp.view.TeacherInfoView;
import com.cylaren.live.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's courses; a tap opens the course detail.
 */
public class TeacherCourseFragment extends BaseMVPFragment<TeacherInfoView, TeacherInfoPresenter> implements TeacherInfoView, BaseRcvAdapter.OnItemClickListener {
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rcvCourseCatalogue;

    private String teacherId;
    /**
     * The adapter is built over this very list in onInit, so success must clear and refill this
     * instance rather than assign a new one, or the adapter would keep showing the old rows.
     */
    private List<TeacherCourseBean.TeacherCourseList> mList = new ArrayList<>();
    private TeacherCourseAdapter mAdapter;

    /**
     * Putting teacherId in the arguments Bundle lets it survive when the system recreates the
     * fragment, since Android restores the arguments but not other fields.
     */
    public static TeacherCourseFragment newInstance(String teacherId) {
        TeacherCourseFragment fragment = new TeacherCourseFragment();
        Bundle args = new Bundle();
        args.putString("teacherId", teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teacher_course;
    }

    @Override
    protected TeacherInfoPresenter createPresenter() {
        return new TeacherInfoPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // This only works for instances made through newInstance. The key must match the one
        // newInstance writes, or teacherId stays null and is sent to the presenter as null.
        teacherId = getArguments().getString("teacherId");
        rcvCourseCatalogue.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TeacherCourseAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(this);
        rcvCourseCatalogue.setAdapter(mAdapter);
        // The empty layout is shown both for no data and for a network error, so a tap on it
        // reruns the same getTeacherInfo call for either case.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTeacherInfo(teacherId);
            }
        });
        mPresenter.getTeacherInfo(teacherId);
    }

    @Override
    public void success(List<TeacherCourseBean.TeacherCourseList> list) {
        // A null reply is treated like an empty one. For example, null or [] leaves mList empty
        // and shows NODATA, while three courses hide the layout and show three rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        emptyLayout.setErrorType(mList.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // mList and the adapter are left untouched here, so rows from an earlier success stay
        // behind the error layout.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mList directly. That is valid because the adapter displays exactly this
        // list.
        TeacherCourseBean.TeacherCourseList course = mList.get(position);
        IntentController.toCourseDetail(mContext, course.getSellType(), course.getCourseId(), false);
    }
}
