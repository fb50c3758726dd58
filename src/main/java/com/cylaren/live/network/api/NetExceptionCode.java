/*
 * Holds server error codes for token failures; the response functions check TOKEN_NONE.
 */
package com.cylaren.live.network.api;

/**
 * 专门存放接口与后台商定的异常代码
 */

public class NetExceptionCode {
    public static final int TOKEN_NONE = 90001;//token过期或未找到
    public static final int TOKEN_NULL = 90003;//token缺失
}
