package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.IndentBean;
import com.cylaren.live.bean.IndentResultBean;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.mvp.view.IndentView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

/**
 * Desc:订单presenter
 */
public class IndentPresenter extends BasePresenter<IndentView> {


    /**
     * 获取订单列表
     */
    public void getIndentList(String states, int page, int rows) {
        // The states, page and rows values are passed through without checks.
        addSubscribe(RestApi.getInstance().create(AccountService.class).listIndent(states, page, rows)
                .compose(TransformUtils.<IndentResultBean>defaultSchedulers())
                .map(new ResponseFunc<IndentResultBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<IndentResultBean>() {
                    // The whole result bean reaches the view without filtering or null checks.
                    @Override
                    public void onNext(IndentResultBean indentResultBean) {
                        getView().listindents(indentResultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Falls back to the string resource when the error is null or has no
                        // message; otherwise the error text goes to onError.
                        String msg = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            msg = e.getMessage();
                        }
                        getView().onError(msg);
                    }
                }, mActivity, false)));
    }

    /**
     * 去购买
     */
    public void toBuyIndent(final IndentBean indentBean) {
        // The order id is converted to a string for getOrderPayInfo, while the pay type from the
        // same bean is passed as it is.
        addSubscribe(RestApi.getInstance().create(CourseService.class).getOrderPayInfo(String.valueOf(indentBean.getOrderId()), indentBean.getPayType())
                .compose(TransformUtils.<PayInfoBean>defaultSchedulers())
                .map(new ResponseFunc<PayInfoBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<PayInfoBean>() {
                    @Override
                    public void onNext(PayInfoBean bean) {
                        // The PayInfoBean goes to the view unchanged.
                        getView().getPayInfoSuccess(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // This failure carries no message, unlike the list and cancel calls, so
                        // the view has to supply its own text.
                        getView().getPayInfoFailure();
                    }
                }, mActivity, false)));
    }

    /**
     * 取消订单
     */
    public void toCancelIndent(final IndentBean indentBean) {
        // Cancelling sends the order id directly, without the string conversion used for payment.
        addSubscribe(RestApi.getInstance().create(AccountService.class).cancelIndent(indentBean.getOrderId())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // The same indentBean the caller passed in is handed back. The parameter
                        // is final because the anonymous listener captures it, and this is how the
                        // view learns which order was cancelled.
                        getView().cancelIndentSuccess(indentBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Same fallback as the list call, but the message goes to cancelError.
                        String msg = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            msg = e.getMessage();
                        }
                        getView().cancelError(msg);
                    }
                }, mActivity, false)));
    }

}
