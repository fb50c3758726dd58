/*
 * Shows one received message. onInit asks the presenter for the message whose id came in the
 * intent, and the presenter answers through getMessageDetailSuccess or onError. Those fill the
 * date and body text, or switch the empty layout to its no-data or network-error state. The
 * intent's type extra, when present, becomes the title, and tapping the empty layout repeats the
 * request with the same id.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.MessageDetailBean;
import com.cylaren.live.mvp.presenter.MessageDetailPresenter;
import com.cylaren.live.mvp.view.MessageDetailView;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

public class MessageDetailActivity extends BaseMVPActivity<MessageDetailView, MessageDetailPresenter> implements MessageDetailView {

    /**
     * Intent extra keys; both are read as strings, and an empty or absent value skips the request
     * or the title change.
     */
    public static final String ID_MESSAGE = "message_id";
    public static final String TYPE_MESSAGE = "message_type";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        // With no id the request is never sent, so the screen keeps whatever state the empty
        // layout starts in.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ID_MESSAGE))) {
            mPresenter.getMessageDetail(getIntent().getStringExtra(ID_MESSAGE));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TYPE_MESSAGE))) {
            titleBar.setTitleText(getIntent().getStringExtra(TYPE_MESSAGE));
        }
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reads the same intent extra as the first request.
                mPresenter.getMessageDetail(getIntent().getStringExtra(ID_MESSAGE));
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_messagestatic;
    }

    @Override
    protected MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getMessageDetailSuccess(MessageDetailBean bean) {
        // Asks the presenter to refresh the unread count on every successful reply, before the
        // bean is checked for null.
        mPresenter.getUnReadMessageCount();
        if (bean != null) {
            // Empty content leaves the body text as the layout set it, while the date below is
            // still filled.
            if (!TextUtils.isEmpty(bean.getMsgReceive().getContent())) {
                tvMessageContent.setText(bean.getMsgReceive().getContent());
            }
            // getAddTime is passed to millis2String as milliseconds and shown in year.month.day
            // hour:minute form.
            String time = TimeUtils.millis2String(bean.getMsgReceive().getAddTime(), "yyyy.MM.dd HH:mm");
            tvDate.setText(time);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        // Switches to the network-error state, whose tap runs the retry listener set in onInit.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
