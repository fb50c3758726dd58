/*
 * Lists the user's course notes in pages of fifteen, with pull-to-refresh, load-more and an edit
 * mode for choosing notes to delete. Paging state lives in pageIndex: refresh and retry reset it
 * to 1, load-more increments it before asking the presenter, and listNotes or OnError handle the
 * reply by replacing or appending to mData. In edit mode item taps toggle each note's select flag
 * and keep ids, the list sent to delNotes, in step; outside edit mode a tap opens the note detail.
 * A successful delete reloads from page 1.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.NotesAdapter;
import com.cylaren.live.bean.NoteBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.NotePresenter;
import com.cylaren.live.mvp.view.NoteView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NotesActivity extends BaseMVPActivity<NoteView, NotePresenter> implements NoteView, OnRefreshLoadmoreListener, BaseRcvAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerNote;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.rl_compile)
    RelativeLayout rlCompile;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.img_checkbox)
    ImageView imgCheckbox;
    private NotesAdapter notesAdapter;
    /**
     * Ids of selected notes as strings, the exact list passed to delNotes; filled by selectAllNote
     * and onItemClick, and cleared when edit mode starts and when page 1 reloads.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Selected note objects kept beside ids by onItemClick; selectAllNote does not add to it, and
     * listNotes clears it after each load.
     */
    private List<NoteBean.CourseNoteAllListBean> mDelData = new ArrayList<>();
    /**
     * Shared with notesAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<NoteBean.CourseNoteAllListBean> mData = new ArrayList<>();
    /**
     * The title bar's right-hand text view, used as the edit toggle; its label switches between
     * two texts.
     */
    TextView edit;
    private boolean isEditing = false;
    /**
     * 1-based number of the page last requested; with pageSize 15, page 3 asks for notes 31 to 45.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    @BindView(R.id.view_time_line)
    View viewTimeLine;
    @BindView(R.id.ll_selectall)
    LinearLayout llSelectall;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getNoteList(pageIndex, pageSize);
    }

    private void initView() {
        // Taken from the title bar by id before listeners are attached to it.
        edit = (TextView) titleBar.getView(R.id.tv_right);
        swipeToLoadLayout.setOnRefreshLoadmoreListener(this);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNote();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the ids list exactly as it stands, including when it is empty.
                mPresenter.delNotes(ids);
            }
        });
        notesAdapter = new NotesAdapter(mContext, mData);
        recyclerNote.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerNote.setAdapter(notesAdapter);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from page 1 so the reply replaces the list.
                pageIndex = 1;
                initData();
            }
        });
        notesAdapter.setOnItemClickListener(this);
    }

    private void editNote() {
        // Entering edit mode starts with nothing selected: ids and every select flag are cleared
        // and the select-all box unticked, and refresh and load-more are turned off so paging
        // cannot change mData while notes are being chosen.
        if (!isEditing) {
            edit.setText("取消");
            ids.clear();
            imgCheckbox.setSelected(false);
            for (NoteBean.CourseNoteAllListBean bean : mData){
                bean.setSelect(false);
            }
            notesAdapter.setEdit(true);
            rlCompile.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setEnableRefresh(false);
            swipeToLoadLayout.setEnableLoadmore(false);
        } else {
            edit.setText("编辑");
            notesAdapter.setEdit(false);
            rlCompile.setVisibility(View.GONE);
            swipeToLoadLayout.setEnableRefresh(true);
            swipeToLoadLayout.setEnableLoadmore(true);
        }
        // Flipped last so both branches test the state from before the tap.
        isEditing = !isEditing;

    }


    @OnClick(R.id.ll_selectall)
    public void selectAllNote() {
        ids.clear();
        if (imgCheckbox.isSelected()) {
            imgCheckbox.setSelected(false);
            for (NoteBean.CourseNoteAllListBean bean : mData){
                bean.setSelect(false);
            }

        } else {
            imgCheckbox.setSelected(true);
            for (NoteBean.CourseNoteAllListBean bean : mData){
                bean.setSelect(true);
                ids.add(String.valueOf(bean.getId()));
            }
        }
        // Redraws all rows so each checkbox matches its note's new flag.
        notesAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notes;
    }

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter();
    }


    @Override
    public void listNotes(NoteBean noteBean) {
        // A null list on page 1 shows the no-data state; on a later page it is taken as the end of
        // the notes and only a toast is shown.
        if (noteBean.getCourseNoteAllList() != null) {
            // Page 1 replaces the current list and drops ids chosen against it; later pages
            // append.
            if (pageIndex == 1) {
                ids.clear();
                mData.clear();
            }
            mData.addAll(noteBean.getCourseNoteAllList());
            // An empty first page shows the empty state too.
            emptyLayout.setErrorType(mData.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
            notesAdapter.notifyDataSetChanged();
        } else if (pageIndex == 1) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            ToastUtils.showShort("没有更多笔记了");
        }
        // The time line view is shown only while at least one note is loaded.
        if (mData != null && !mData.isEmpty()) {
            viewTimeLine.setVisibility(View.VISIBLE);
        } else {
            viewTimeLine.setVisibility(View.GONE);
        }
        // Ends whichever refresh or load-more animation started this request.
        goneSwipView();
        mDelData.clear();
    }

    @Override
    public void OnError(String msg) {
        goneSwipView();
        // Only a failed first page clears the list and shows the error state. A failed later page
        // keeps the notes already loaded and is asked for again by the next load-more.
        if (pageIndex == 1) {
            mData.clear();
            notesAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            // For example, if page 3 fails, pageIndex goes back to 2, and the next load-more
            // raises it to 3 and requests that page again.
            pageIndex--;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void delNotes() {
        // Deleted notes shift later pages, so the list is reloaded from page 1; listNotes then
        // also clears ids.
        pageIndex = 1;
        mPresenter.getNoteList(pageIndex, pageSize);
    }

    @Override
    public void delNotesOnError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request; OnError undoes the step if the page fails.
        pageIndex++;
        mPresenter.getNoteList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        mPresenter.getNoteList(pageIndex, pageSize);
    }

    /**
     * Each state is checked before finishing, so a reply that arrives with no animation running
     * changes nothing here.
     */
    private void goneSwipView() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.finishRefresh();
        }
        if (swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (isEditing) {
            // Flips the note's flag, then mirrors the new state in ids and mDelData; the id is
            // removed by its String value, so the remove(Object) form is used, not the index form.
            mData.get(position).setSelect(!mData.get(position).isSelect());
            notesAdapter.notifyDataSetChanged();
            if (mData.get(position).isSelect()) {
                ids.add(String.valueOf(mData.get(position).getId()));
                mDelData.add(mData.get(position));
            } else {
                ids.remove(String.valueOf(mData.get(position).getId()));
                mDelData.remove(mData.get(position));
            }
            //判断是否全选
            boolean isAllSelet = true;
            // The loop keeps scanning after a miss; the box is ticked only when every loaded note,
            // including notes from earlier pages, is selected.
            for (NoteBean.CourseNoteAllListBean bean : mData){
                if (!bean.isSelect()){
                    isAllSelet = false;
                }
            }
            imgCheckbox.setSelected(isAllSelet);
        } else {
            //笔记详情
            IntentController.toNoteStatic(mContext,mData.get(position));
        }
    }
}
