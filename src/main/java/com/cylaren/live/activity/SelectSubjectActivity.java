/*
 * Shows every grade of every section from the presenter's getGrade in a three-column grid, marks
 * the grade already stored in SPManager, and stores the one the user taps. grades and sectionIds
 * are filled together in onInit, so an index names the same grade in both lists. choose marks the
 * tap, then either passes section and grade to setSubAndGrade or, when the user is logged out,
 * saves them locally and goes on at once. Both paths end in setSuccess, which posts the change and
 * leaves the screen.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.fzx.ui.adapter.y_recycleradapter.GeneralRecyclerViewHolder;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.SelectSubjectPresenter;
import com.cylaren.live.mvp.view.SelectSubjectView;
import com.cylaren.live.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择学段和年级: the grades of every section of grade.json; a tap chooses one. The choice is
 * saved locally, or on the server when logged in.
 */
public class SelectSubjectActivity extends BaseMVPActivity<SelectSubjectView, SelectSubjectPresenter> implements SelectSubjectView {
    /**
     * Intent extras; both default to false when absent.
     */
    public static final String CAN_BACK = "canBack";
    public static final String FROM_DETAIL = "fromDetail";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    private boolean canBack;
    private boolean fromDetail;
    private final List<GradeJson.ChildListBean> grades = new ArrayList<>();
    // the section id of each entry of grades
    private final List<String> sectionIds = new ArrayList<>();

    @Override
    protected SelectSubjectPresenter createPresenter() {
        return new SelectSubjectPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_subject;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        canBack = getIntent().getBooleanExtra(CAN_BACK, false);
        fromDetail = getIntent().getBooleanExtra(FROM_DETAIL, false);
        titleBar.setTitleText(getString(R.string.select_grade));
        if (!canBack) {
            titleBar.getView(R.id.iv_left).setVisibility(View.GONE);
            titleBar.getView(R.id.tv_left).setVisibility(View.GONE);
        }
        // Sections and grades are flattened in order. For example, two sections of three grades
        // each give six cells: indexes 0 to 2 belong to the first section and 3 to 5 to the
        // second.
        for (GradeJson section : mPresenter.getGrade()) {
            for (GradeJson.ChildListBean grade : section.getChildList()) {
                // A grade is checked only when both the stored section id and the stored grade id
                // match, compared as strings, so the same grade id under another section stays
                // unchecked.
                grade.setChecked(String.valueOf(SPManager.getSectionId()).equals(section.getSectionId())
                        && String.valueOf(SPManager.getgradeId()).equals(grade.getGradeId()));
                grades.add(grade);
                sectionIds.add(section.getSectionId());
            }
        }
        rvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvGrade.setAdapter(new RecyclerView.Adapter<GeneralRecyclerViewHolder>() {
            @Override
            public GeneralRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final GeneralRecyclerViewHolder holder = new GeneralRecyclerViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_select_grade, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so it follows
                        // the holder if the holder moves.
                        choose(holder.getAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(GeneralRecyclerViewHolder holder, int position) {
                // Drawing the cell is left to the presenter's bindHolder.
                mPresenter.bindHolder(holder, grades.get(position));
            }

            @Override
            public int getItemCount() {
                return grades.size();
            }
        });
    }

    private void choose(int position) {
        // Exactly one grade ends up checked: the one that was tapped.
        for (int i = 0; i < grades.size(); i++) {
            grades.get(i).setChecked(i == position);
        }
        // The whole grid redraws, since the previous choice may be in any cell.
        rvGrade.getAdapter().notifyDataSetChanged();
        GradeJson.ChildListBean grade = grades.get(position);
        if (SPManager.autoLogin(mContext)) {
            Map<String, String> map = new HashMap<>();
            // The section id is sent under the key subjectId.
            map.put("subjectId", sectionIds.get(position));
            map.put("grade", grade.getGradeId());
            mPresenter.setSubAndGrade(map);
        } else {
            // When logged out, the choice goes only to local storage. The section is saved with an
            // empty name and the grade with its name, and both ids must parse as integers.
            SPManager.saveSection(Integer.parseInt(sectionIds.get(position)), "");
            SPManager.saveGrade(Integer.parseInt(grade.getGradeId()), grade.getGradeName());
            setSuccess();
        }
    }

    @Override
    public void setSuccess() {
        EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
        // When opened from a detail screen, it simply closes; otherwise it opens the main screen
        // first.
        if (!fromDetail) {
            IntentController.toMain(mContext, false);
        }
        finish();
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onBackPressed() {
        // without a section chosen (first run, or none valid) there is no way back
        if (canBack) {
            super.onBackPressed();
        }
    }
}
