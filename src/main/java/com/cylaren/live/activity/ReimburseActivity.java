/*
 * A submit tap passes the order id from the intent and the trimmed reason to the presenter. On
 * success the screen toasts and finishes; on error it shows the message and stays.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.ReimburseBean;
import com.cylaren.live.mvp.presenter.ReimbursePresenter;
import com.cylaren.live.mvp.view.ReimburseView;

/**
 * 申请退款 for the order EXTRA_ORDER_ID: a reason, then submit; closes once the request is taken.
 */
public class ReimburseActivity extends BaseMVPActivity<ReimburseView, ReimbursePresenter> implements ReimburseView {
    public static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.et_reason)
    EditText etReason;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reimburse;
    }

    @Override
    protected ReimbursePresenter createPresenter() {
        return new ReimbursePresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // The id is read from the intent on every tap and is -1 when EXTRA_ORDER_ID is absent; an
        // empty reason is sent as it is.
        mPresenter.dropOut(getIntent().getIntExtra(EXTRA_ORDER_ID, -1), etReason.getText().toString().trim());
    }

    @Override
    public void dropSuccess(ReimburseBean reimburseBean) {
        ToastUtils.showShort(getString(R.string.reimburse_done));
        finish();
    }

    @Override
    public void dropError(String msg) {
        // The screen stays open with the reason kept, so the user can submit again.
        ToastUtils.showShort(msg);
    }
}
