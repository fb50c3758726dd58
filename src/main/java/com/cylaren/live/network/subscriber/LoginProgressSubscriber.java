/*
 * Behaves exactly as MProgressSubscriber: its constructor passes the listener, context, progress
 * flag and dialog message straight through.
 */
package com.cylaren.live.network.subscriber;

import android.content.Context;

import com.cylaren.core.network.listener.SubscriberOnNextListener;

/**
 * The subscriber of the login requests ("正在登录...").
 */
public class LoginProgressSubscriber<T> extends MProgressSubscriber<T> {

    public LoginProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showProgress, String message) {
        super(listener, context, showProgress, message);
    }
}
