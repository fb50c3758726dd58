/*
 * Sends user feedback: a tap on the confirm button reaches onViewClicked, which calls
 * submitFeedback. That method puts the content and phone fields into a map, serialises it with
 * Gson and posts it as a JSON body through CourseService.getOpinion. Success shows a toast and
 * closes the screen; failure shows the error and leaves the screen open for another try.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.StatusBarUtil;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_certain)
    Button button;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }

    @Override
    protected void setStatusBar() {
        // 设置状态栏深色
        StatusBarUtil.statusBarLightMode(this);
    }

    @OnClick(R.id.btn_certain)
    public void onViewClicked(View view) {
        // There is a single case here, so an id added to @OnClick without a matching case is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_certain:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {

        Map<String, Object> params = new HashMap<String, Object>();

        // A blank or spaces-only phone is sent as "0"; any other value goes out untrimmed, so "
        // 123 " keeps its spaces.
        if (etPhone.getText().toString().trim().isEmpty()) {
            params.put("phone", "0");
        } else {
            params.put("phone", etPhone.getText().toString());
        }
        // The content is sent as typed, with no empty check.
        params.put("opinionContent", etContent.getText().toString());


        String dataStr = new Gson().toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataStr);

        // The request starts only on subscribe, and its String result passes through
        // ResponseNewFunc before it reaches the listener below.
        RestApi.getInstance()
                .createNew(CourseService.class)
                .getOpinion(body)
                .compose(TransformUtils.<String>defaultSchedulers())
                .map(new ResponseNewFunc<String>())
                .subscribe(new MProgressSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Adding "" turns a null message into the text "null" rather than passing
                        // null to the toast.
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                }, mContext, false));

    }
}
