package com.cylaren.live.fzx.api.subscriber;

/**
 * What a presenter does with a call's reply, failure and end.
 */
public interface SubscriberListener<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();
}
