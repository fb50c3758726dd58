/*
 * Fills the teacher header from the bean that the hosting TeacherInfoActivity holds, then adds
 * TeacherCourseFragment below it as a child. It also watches the AppBarLayout scroll offset and
 * reports -1 when the header is fully collapsed and 1 when it is fully open. Reports go to the
 * listener handed in through newInstance, and only when the state actually changes.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.core.utils.image.ImageLoaderUtils;
import com.cylaren.live.R;
import com.cylaren.live.activity.TeacherInfoActivity;
import com.cylaren.live.bean.TeacherListBean;

/**
 * 名师介绍: the teacher's header above his courses. Tells the host when the header has collapsed
 * (-1) or is fully open again (1).
 */
public class TeacherDetailInfoFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_teacher_photo)
    ImageView ivTeacherPhoto;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_education)
    TextView tvTeacherEducation;
    @BindView(R.id.tv_teacher_career)
    TextView tvTeacherCareer;

    /**
     * The listener is kept in a plain field, not in the arguments, so a fragment recreated by the
     * system has a null listener and reports nothing.
     */
    private AppBarOffsetChangeListener listener;
    /**
     * state starts at 1 (open), so the first report is the first full collapse.
     */
    private int state = 1;

    public static TeacherDetailInfoFragment newInstance(AppBarOffsetChangeListener listener) {
        TeacherDetailInfoFragment fragment = new TeacherDetailInfoFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teacher_detail_info;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The cast requires the host activity to be TeacherInfoActivity, or a ClassCastException
        // is thrown.
        TeacherListBean bean = ((TeacherInfoActivity) getActivity()).getTeacherDetailBean();
        ImageLoaderUtils.load(mContext, bean.getPicPath(), ivTeacherPhoto);
        tvTeacherName.setText(bean.getName());
        tvTeacherEducation.setText(bean.getEducation());
        tvTeacherCareer.setText(bean.getCareer());
        appBar.addOnOffsetChangedListener(this);
        // The child is added only on first creation. After recreation the child fragment manager
        // restores the course list itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_teacher_course, TeacherCourseFragment.newInstance(String.valueOf(bean.getId()))).commit();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets between the two ends keep the current state. For example, with a scroll range of
        // 300, an offset of -300 gives -1, an offset of -150 leaves the state unchanged, and an
        // offset of 0 gives 1.
        int newState = state;
        if (verticalOffset == 0) {
            newState = 1;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = -1;
        }
        // Repeated callbacks at the same end are not reported again. While the listener is null,
        // state is never updated.
        if (newState != state && listener != null) {
            state = newState;
            listener.changeState(state);
        }
    }

    public interface AppBarOffsetChangeListener {
        void changeState(int state);
    }
}
