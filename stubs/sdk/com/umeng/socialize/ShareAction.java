// Stand-in for the share SDK (com.umeng.socialize), written from this app's calls: share() hands
// the text and link to the framework's send intent (Intent.ACTION_SEND through a chooser titled
// with the platform) and tells the listener: onStart, then onResult once the chooser is open, or
// onError when there is nothing to share or nothing can take it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder body = new StringBuilder();
        String words = !TextUtils.isEmpty(text) ? text : web != null ? web.getDescription() : null;
        if (!TextUtils.isEmpty(words)) {
            body.append(words);
        }
        if (web != null && !TextUtils.isEmpty(web.toUrl())) {
            body.append(body.length() > 0 ? "\n" : "").append(web.toUrl());
        }
        try {
            if (body.length() == 0) {
                throw new IllegalArgumentException("没有可分享的内容");
            }
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, body.toString());
            if (web != null && !TextUtils.isEmpty(web.getTitle())) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
            String name = platform != null ? platform.getShowName() : "";
            activity.startActivity(Intent.createChooser(send, "分享到" + name));
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
