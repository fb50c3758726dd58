/*
 * Connects an RxJava 1 request to a SubscriberOnNextListener. Each item goes to onNext and a
 * failure goes to onFail. An optional progress dialog is shown from onStart until the stream ends.
 * Cancelling the dialog unsubscribes, which stops any further delivery to the listener.
 */
package com.cylaren.live.network.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.live.R;

import rx.Subscriber;

/**
 * Hands a request's result or failure to the listener, showing a progress dialog meanwhile when
 * asked; cancelling the dialog cancels the request.
 */
public class MProgressSubscriber<T> extends Subscriber<T> {
    private final SubscriberOnNextListener<T> listener;
    private final Context context;
    private final boolean showProgress;
    private final String message;
    private ProgressDialog dialog;

    public MProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showProgress) {
        // Uses the app's R.string.loading text, read at once, so context must be non-null here.
        this(listener, context, showProgress, context.getString(R.string.loading));
    }

    public MProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showProgress, String message) {
        this.listener = listener;
        this.context = context;
        this.showProgress = showProgress;
        this.message = message;
    }

    @Override
    public void onStart() {
        // Only a live Activity can host the dialog. A non-Activity context, a finishing activity
        // or showProgress false leaves dialog null, and dismiss then does nothing.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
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
        listener.onFail(e);
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so that a second terminal call, or a later dismiss, does nothing.
        dialog = null;
    }
}
