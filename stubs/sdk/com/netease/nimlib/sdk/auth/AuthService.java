// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls:
// logging the app's account in and out. The in-memory host keeps no passwords: any non-empty account
// is let in, and it is the one that enters rooms and sends messages.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Leaves every room too. */
    void logout();
}
