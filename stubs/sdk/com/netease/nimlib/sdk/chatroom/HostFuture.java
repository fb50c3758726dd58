// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// answer of the in-memory host to one request: the callback gets it on the main thread.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class HostFuture<T> implements AbortableFuture<T> {

    static final int OK = 200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int code;
    private final T result;
    private volatile boolean aborted;

    HostFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == OK) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
