package com.cylaren.live.fzx.api.module;

/**
 * Status of every 辅助线 reply; the reply beans extend it. code 0 is success.
 */
public class StatusVo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
