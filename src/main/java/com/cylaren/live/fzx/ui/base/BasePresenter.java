package com.cylaren.live.fzx.ui.base;

import android.app.Activity;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a 辅助线 screen: mView is null once the screen is gone, and the calls kept in
 * subscriptions end with it.
 */
public class BasePresenter<V, A extends Activity> {
    protected V mView;
    protected A mActivity;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view, A activity) {
        mView = view;
        mActivity = activity;
    }

    public void detachView() {
        mView = null;
        subscriptions.unsubscribe();
    }
}
