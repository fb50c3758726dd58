/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more and an edit mode for
 * deleting. onInit sets up the views and then asks MessagePresenter for page 1. The presenter
 * answers through listMessage or onListError, and both read the shared pageIndex: onLoadmore
 * increments it, while refresh, the empty-layout tap and a finished delete reset it to 1. The
 * title bar's right text switches edit mode, in which taps mark messages and their ids collect in
 * ids. The delete button sends those ids, and a successful delete reloads page 1.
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
import com.cylaren.live.adapter.MessageAdapter;
import com.cylaren.live.bean.MessageBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.MessagePresenter;
import com.cylaren.live.mvp.view.MessageView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's listener and the adapter's item-click
 * listener.
 */
public class MessageActivity extends BaseMVPActivity<MessageView, MessagePresenter> implements MessageView, OnRefreshLoadmoreListener, BaseRcvAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Not bound by annotation; initView takes it from the title bar.
     */
    TextView edit;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerMessage;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_checkbox)
    ImageView imgCheckbox;
    @BindView(R.id.ll_selectall)
    LinearLayout llSelectall;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.rl_compile)
    RelativeLayout rlCompile;
    private MessageAdapter messageAdapter;
    /**
     * The adapter receives this very list, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<MessageBean.LetterListBean> mData = new ArrayList<>();
    /**
     * Holds the selected message ids as strings; this list is what delMessage is sent.
     */
    private List<String> ids = new ArrayList<>();
    private List<MessageBean.LetterListBean> mDelData = new ArrayList<>();
    private String messageType;
    private boolean isEditing = false;
    /**
     * One-based page number shared by every load path; a page 1 result replaces the list and a
     * later page appends to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // initView creates the adapter and listeners before initData sends the first request, so
        // the result always has somewhere to go.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getMessageList(pageIndex, pageSize);
    }

    private void initTitleRight() {
        // Called again on every non-empty page and replaces the listener. isEditing is a field, so
        // the toggle state carries over.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标识编辑才能删除
                if (!isEditing) {
                    edit.setText("完成");
                    // Entering edit mode starts with nothing selected, and turns off refresh and
                    // load-more so the list cannot change while items are being marked.
                    ids.clear();
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadmore(false);
                    for (MessageBean.LetterListBean letter : mData) {
                        letter.setSelected(false);
                    }
                    rlCompile.setVisibility(View.VISIBLE);
                    messageAdapter.setEdit(true);
                } else {
                    edit.setText("编辑");
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    rlCompile.setVisibility(View.GONE);
                    messageAdapter.setEdit(false);
                    // Leaving edit mode keeps ids as they are; they are cleared the next time edit
                    // mode is entered.
                    imgCheckbox.setSelected(false);
                }
                isEditing = !isEditing;
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        edit = (TextView) titleBar.getView(R.id.tv_right);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends ids as they stand, which may be empty if nothing was marked.
                mPresenter.delMessage(ids);
            }
        });
        recyclerMessage.setLayoutManager(new LinearLayoutManager(mContext));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error layout starts again from page 1.
                pageIndex = 1;
                initData();
            }
        });
        messageAdapter = new MessageAdapter(mContext, mData);
        recyclerMessage.setAdapter(messageAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, after page 3 has loaded this asks for page 4; if that request fails,
        // onListError sets the number back to 3.
        pageIndex++;
        mPresenter.getMessageList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        mPresenter.getMessageList(pageIndex, pageSize);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message;
    }


    @OnClick(R.id.ll_selectall)
    public void onViewClicked() {
        // The icon's selected state serves as the select-all flag, so a second tap clears every
        // mark.
        if (imgCheckbox.isSelected()) {
            ids.clear();
            imgCheckbox.setSelected(false);
            for (MessageBean.LetterListBean letter : mData) {
                letter.setSelected(false);
            }
        } else {
            // Rebuilt from scratch, so ids picked one by one are not added twice.
            ids.clear();
            for (MessageBean.LetterListBean letter : mData) {
                ids.add(String.valueOf(letter.getId()));
            }
            imgCheckbox.setSelected(true);
            for (MessageBean.LetterListBean letter : mData) {
                letter.setSelected(true);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void listMessage(MessageBean data) {
        // Only a non-empty page shows the list and wires the edit toggle, so an empty inbox has no
        // working edit action.
        if (data.getLetterList() != null && data.getLetterList().size() > 0) {
            initTitleRight();
            if (pageIndex == 1) {
                ids.clear();
                mData.clear();
            }
            // With a page size of 20, loading page 2 takes the list from 20 to as many as 40
            // items.
            mData.addAll(data.getLetterList());
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            messageAdapter.notifyDataSetChanged();
        } else if (pageIndex == 1) {
            // An empty page 1 (e.g. after deleting them all) drops the old items and ids too.
            ids.clear();
            mData.clear();
            messageAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            ToastUtils.showShort("没有更多消息了");
        }
        // Ends whichever refresh or load-more indicator is running, reporting success even when
        // the page was empty.
        goneSwipView(true);
        // mDelData is cleared on every list result, which also drops entries marked just before a
        // reload.
        mDelData.clear();
    }

    @Override
    public void onListError(String msg) {
        // Errors on later pages keep the items already loaded, and the next load-more asks for the
        // failed page again.
        if (pageIndex == 1) {
            mData.clear();
            messageAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            pageIndex--;
        }
        goneSwipView(false);
    }

    @Override
    public void delAll() {

    }

    @Override
    public void delAllOnError(String msg) {

    }

    @Override
    public void delMessage() {
        // After a delete, page 1 is fetched again; isEditing stays unchanged, so edit mode and its
        // disabled refresh carry over.
        pageIndex = 1;
        mPresenter.getMessageList(pageIndex, pageSize);
    }

    @Override
    public void delMessageOnError(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Each indicator is ended only if it is active; finishLoadmore(false) marks the load as
     * failed.
     */
    private void goneSwipView(boolean success) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(success);
        }
    }


    @Override
    public void onItemClick(View view, int pos) {
        if (isEditing) {
            // The mark is flipped first, and ids and mDelData are then updated to follow the new
            // state.
            mData.get(pos).setSelected(!mData.get(pos).isSelected());
            messageAdapter.notifyDataSetChanged();
            if (mData.get(pos).isSelected()) {
                ids.add(String.valueOf(mData.get(pos).getId()));
                mDelData.add(mData.get(pos));
            } else {
                // The String argument selects List.remove(Object), which drops the first equal id
                // rather than treating the value as an index.
                ids.remove(String.valueOf(mData.get(pos).getId()));
                mDelData.remove(mData.get(pos));
            }
            // The select-all icon turns on only when every loaded message is marked, and a single
            // unmarked one turns it off.
            boolean allSelected = true;
            for (MessageBean.LetterListBean letter : mData) {
                if (!letter.isSelected()) {
                    allSelected = false;
                }
            }
            imgCheckbox.setSelected(allSelected);
        } else {
            // Status 1 is set here, on the local item only, before the detail screen opens.
            mData.get(pos).setStatus(1);
            // A type other than 1, 2, 5 or 6 leaves messageType as it was, which is null if no
            // earlier message set it.
            switch (mData.get(pos).getType()) {
                case 1:
                    messageType = "系统消息";
                    break;
                case 2:
                    messageType = "站内信";
                    break;
                case 5:
                    messageType = "课程消息";
                    break;
                case 6:
                    messageType = "优惠券过期";
                    break;
            }
            // The detail screen receives the id as a string together with the label chosen above.
            IntentController.toMessageStatic(mContext, String.valueOf(mData.get(pos).getId()), messageType);
            messageAdapter.notifyDataSetChanged();
        }
    }
}
