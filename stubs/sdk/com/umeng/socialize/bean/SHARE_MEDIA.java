// Stand-in for the share SDK (com.umeng.socialize), written from this app's calls: the platforms
// the app offers, with the name the share sheet shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }
}
