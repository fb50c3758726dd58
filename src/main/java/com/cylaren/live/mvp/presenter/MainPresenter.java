/*
 * Backs the main screen with two requests subscribed with the false flag and no progress text. One
 * is a version check that may ask MainView to offer an update. The other is an unread message
 * count, which goes out on the default EventBus instead of to the view. Both unwrap replies
 * through ResponseFuncIsLogin rather than the ResponseFunc used by the login screen's version
 * check.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.AppUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.UnReadMsgCountBean;
import com.cylaren.live.bean.VersionInfoBean;
import com.cylaren.live.event.MsgCountEvent;
import com.cylaren.live.mvp.view.MainView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFuncIsLogin;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Follows the same rule as the login screen's check: an update is offered only when the server
     * version number exceeds the installed version code and a target URL is non-empty. Errors are
     * only printed.
     */
    public void checkVerion() {
        addSubscribe(RestApi.getInstance().create(AccountService.class).queryVersion(0)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFuncIsLogin<VersionInfoBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<VersionInfoBean>() {
            @Override
            public void onNext(VersionInfoBean versionInfoBean) {
                int oldVerion = AppUtils.getAppVersionCode(App.getInstance());
                VersionInfoBean.InfoBean versionInfo = versionInfoBean.getVersionInfo();
                if (versionInfo.getVersionNumber() > oldVerion && !TextUtils.isEmpty(versionInfo.getTargetUrl())) {
                    getView().updateVersion(versionInfo.getVersionInfo(), versionInfo.getTargetUrl());
                }
            }

            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
            }
        }, mActivity, false)));
    }

    /**
     * Fetches the count without touching the view, so it can run whether or not a screen that
     * shows the count exists yet.
     */
    public void getUnReadMessageCount() {
        addSubscribe(RestApi.getInstance().create(AccountService.class).queryUnReadMsgCount()
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFuncIsLogin<UnReadMsgCountBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<UnReadMsgCountBean>() {

            @Override
            public void onNext(UnReadMsgCountBean bean) {
                // The count is posted on the default EventBus, not given to the view. Sticky, so
                // that the 我的 tab, added only when first chosen, gets it too.
                EventBus.getDefault().postSticky(new MsgCountEvent(bean.getUnreadMsgCount()));
            }

            // On failure nothing is posted, so sticky subscribers keep whatever count they last
            // received.
            @Override
            public void onFail(Throwable e) {
            }
        }, mActivity, false)));
    }
}
