// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: a
// request whose result reaches the callback, posted to the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
