package com.cylaren.live.nim;

import android.content.Context;

import com.cylaren.live.application.App;

/**
 * The context the chat-room helpers work in: the application's.
 */
public class NimConfigProvider {

    public static Context getContext() {
        return App.mContext;
    }
}
