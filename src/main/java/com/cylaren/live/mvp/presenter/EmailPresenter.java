/*
 * Checks an email address and asks the server to bind it to the account, reporting the outcome to
 * EmailView.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.mvp.view.EmailView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;
import com.cylaren.live.utils.VerifyUtil;

public class EmailPresenter extends BasePresenter<EmailView> {
    /**
     * Holds the result of the last format check; it is written and read only inside confim.
     */
    private boolean iscorrect;

    public void confim(String email) {
        // An empty or null address shows a fixed toast and sends no request.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort(mActivity, "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // An address rejected by VerifyUtil.isEmail also stops here with a toast, so only
        // addresses passing both checks reach bindEmail.
        iscorrect = VerifyUtil.isEmail(email);
        if(!iscorrect){
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u90ae\u7bb1");
            return;
        }
        addSubscribe(RestApi.getInstance().create(AccountService.class).bindEmail(email)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        getView().bindEmailSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view gets the error's own text when there is one, otherwise the
                        // string resource.
                        String msg = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            msg = e.getMessage();
                        }
                        getView().bindEmailFailure(msg);
                    }
                }, mActivity, true, "\u8bf7\u6c42\u4e2d...")));

    }
}
