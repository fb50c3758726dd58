package com.cylaren.live.fzx.api.func;

import com.cylaren.live.fzx.api.module.StatusVo;

/**
 * A reply of the 辅助线 server that is not a success; its status holds the server's message.
 */
public class ApiException extends RuntimeException {
    private final StatusVo status;

    public ApiException(StatusVo status) {
        super(status.getMsg());
        this.status = status;
    }

    public StatusVo getStatus() {
        return status;
    }
}
