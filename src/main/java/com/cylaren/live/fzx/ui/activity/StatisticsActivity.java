/*
 * Shows one student's result for a task. onCreate binds the views, sets up the row adapter over
 * mData, then reads the task and student ids from the Intent and sends two independent presenter
 * requests. The presenter answers through getStatisticsScoreSuccess, which fills the ring, rank
 * and legend, and getStatisticsListSuccess, which fills the rows. The two replies may arrive in
 * either order because they fill separate views. Failures only show a toast.
 */
package com.cylaren.live.fzx.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.fzx.bean.StatisticsListVo;
import com.cylaren.live.fzx.bean.StatisticsScoreVo;
import com.cylaren.live.fzx.ui.base.MBaseActivity;
import com.cylaren.live.fzx.ui.presenter.StatisticsPresenter;
import com.cylaren.live.fzx.ui.view.StatisticsView;
import com.cylaren.live.fzx.views.ChartLegendView;
import com.cylaren.live.fzx.views.SemicircleProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * One student's result of a task: the score on a half ring, the rank, how many answers were right,
 * wrong, half right or missing, and a row per question.
 */
public class StatisticsActivity extends MBaseActivity<StatisticsPresenter> implements StatisticsView {
    /**
     * Intent extra keys that callers must set. A missing extra reads as null and is passed to the
     * presenter as null.
     */
    public static final String TASK_ID = "taskId";
    public static final String STUDENT_ID = "studentId";

    @BindView(R.id.rvStatistics)
    RecyclerView rvStatistics;
    @BindView(R.id.llLegend)
    LinearLayout llLegend;
    @BindView(R.id.spb)
    SemicircleProgressBar spb;
    @BindView(R.id.clv1)
    ChartLegendView clv1;
    @BindView(R.id.clv2)
    ChartLegendView clv2;
    @BindView(R.id.clv3)
    ChartLegendView clv3;
    @BindView(R.id.clv4)
    ChartLegendView clv4;
    @BindView(R.id.tvRank)
    TextView tvRank;
    /**
     * The adapter's backing list, refilled in place by getStatisticsListSuccess.
     */
    private final List<StatisticsListVo.DataBean> mData = new ArrayList<>();
    private BaseRcvAdapter<StatisticsListVo.DataBean> adapter;

    @Override
    public void initPresenter() {
        // initData calls mPresenter, so this must have run first. attachView links the presenter
        // to this activity so its replies reach the StatisticsView methods.
        mPresenter = new StatisticsPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // Binding must follow setContentView, since the views are looked up in that layout, and
        // must precede initView, which uses rvStatistics.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Fills one row from its item. For example, questionNo 3, score 5 and right true give the
        // question-number and score strings formatted with 3 and 5, and the right text in the
        // fzx_right colour.
        adapter = new BaseRcvAdapter<StatisticsListVo.DataBean>(this, R.layout.item_statistics, mData) {
            @Override
            public void convert(BaseViewHolder holder, int position, StatisticsListVo.DataBean item) {
                holder.setText(R.id.tv_question_no, getString(R.string.fzx_question_no, item.getQuestionNo()))
                        .setText(R.id.tv_question_score, getString(R.string.fzx_score, item.getScore()))
                        .setText(R.id.tv_question_right, getString(item.isRight() ? R.string.fzx_right : R.string.fzx_wrong))
                        .setTextColorRes(R.id.tv_question_right, item.isRight() ? R.color.fzx_right : R.color.fzx_wrong);
            }
        };
        rvStatistics.setLayoutManager(new LinearLayoutManager(this));
        rvStatistics.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String taskId = getIntent().getStringExtra(TASK_ID);
        String studentId = getIntent().getStringExtra(STUDENT_ID);
        // Both requests go out back to back, and neither waits for the other.
        mPresenter.getStatisticScore(taskId, studentId);
        mPresenter.getStatisticsList(taskId, studentId);
    }

    @Override
    public void getStatisticsScoreSuccess(StatisticsScoreVo vo) {
        StatisticsScoreVo.DataBean data = vo.getData();
        // The maximum is set before the progress so the score is measured against this task's
        // total, for example 80 of 100.
        spb.setMax(data.getTotalScore());
        spb.setProgress(data.getScore());
        tvRank.setText(getString(R.string.fzx_rank, data.getRank()));
        // Each legend pairs a colour with its count label. The right and wrong colours match those
        // used for the rows.
        clv1.setLegend(ContextCompat.getColor(this, R.color.fzx_right), getString(R.string.fzx_legend_right, data.getRightNum()));
        clv2.setLegend(ContextCompat.getColor(this, R.color.fzx_wrong), getString(R.string.fzx_legend_wrong, data.getWrongNum()));
        clv3.setLegend(ContextCompat.getColor(this, R.color.fzx_half), getString(R.string.fzx_legend_half, data.getHalfNum()));
        clv4.setLegend(ContextCompat.getColor(this, R.color.fzx_none), getString(R.string.fzx_legend_none, data.getNoAnswerNum()));
    }

    @Override
    public void getStatisticsListSuccess(StatisticsListVo vo) {
        mData.clear();
        // The new reply replaces all earlier rows rather than adding to them.
        mData.addAll(vo.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void networkError(String msg) {
        // Views already filled stay as they are; only the message is shown.
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
