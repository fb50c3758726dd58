package com.cylaren.core.network.listener;

/**
 * What a request subscriber hands back: the result, or the failure.
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onFail(Throwable e);
}
