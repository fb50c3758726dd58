package com.cylaren.live.fzx.api.func;

import com.cylaren.live.fzx.api.module.StatusVo;

import rx.functions.Func1;

/**
 * Passes a reply on when its code is 0 (success), else fails the call with its status.
 */
public class StatusFunc<T extends StatusVo> implements Func1<T, T> {
    @Override
    public T call(T t) {
        if (t.getCode() != 0) {
            throw new ApiException(t);
        }
        return t;
    }
}
