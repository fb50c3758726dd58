package com.cylaren.live.fzx.api.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cylaren.live.R;

import rx.Subscriber;

/**
 * Hands a 辅助线 call's reply, failure and end to the listener. With showProgress a dialog shows
 * message (the loading text when empty) until the call ends; a cancelable dialog cancels the call
 * when dismissed with back. isLogin marks the login calls; nothing here treats them otherwise.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final SubscriberListener<T> listener;
    private final Context context;
    private final boolean showProgress;
    private final boolean cancelable;
    private final String message;
    private ProgressDialog dialog;

    public ProgressSubscriber(SubscriberListener<T> listener, Context context, boolean showProgress,
                              boolean cancelable, boolean isLogin, String message) {
        this.listener = listener;
        this.context = context;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.message = TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message;
    }

    @Override
    public void onStart() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    unsubscribe();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        listener.onError(e);
    }

    @Override
    public void onCompleted() {
        dismiss();
        listener.onCompleted();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
