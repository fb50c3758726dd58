// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// result of a request, on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    /** code: 404 no such room, 403 not in the room, 401 not logged in, 400 bad request. */
    void onFailed(int code);

    void onException(Throwable exception);
}
