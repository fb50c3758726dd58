package com.cylaren.core.base;

import android.app.Activity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base. The subscriptions added here end when the view detaches, so no callback reaches
 * a destroyed view.
 */
public class BasePresenter<V> {
    protected Activity mActivity;
    private V mView;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V view, Activity activity) {
        mView = view;
        mActivity = activity;
    }

    public void detachView() {
        mSubscriptions.unsubscribe();
        mSubscriptions = new CompositeSubscription();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
