/*
 * Carries the picImg value returned by an avatar upload, read through its getter.
 */
package com.cylaren.live.bean;

/**
 * 上传头像的结果.
 */
public class AvatarBean {
    private String picImg;

    public String getPicImg() {
        return picImg;
    }
}
