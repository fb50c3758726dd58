// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: told
// of an event, on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
