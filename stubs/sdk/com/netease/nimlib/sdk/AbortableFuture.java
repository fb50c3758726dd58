// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: a
// request whose callback can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
