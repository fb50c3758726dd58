package com.cylaren.live.fzx.api.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.live.R;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

/**
 * The app's request subscriber for the 辅助线 calls: hands the reply, failure and end to the
 * listener; with showProgress a dialog shows message (the loading text when empty) until the call
 * ends. cancelable and isLogin are the callers' flags; nothing here treats those calls otherwise.
 */
public class ProgressSubscriber<T> extends MProgressSubscriber<T> {
    private final SubscriberListener<T> listener;

    public ProgressSubscriber(final SubscriberListener<T> listener, Context context, boolean showProgress,
                              boolean cancelable, boolean isLogin, String message) {
        super(new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                listener.onNext(t);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onError(e);
            }
        }, context, showProgress, TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        listener.onCompleted();
    }
}
