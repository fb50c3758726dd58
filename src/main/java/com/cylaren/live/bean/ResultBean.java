package com.cylaren.live.bean;

/**
 * Reply envelope of both APIs: old {success, code, msg, result}, new {success, code, errorCode, message, result}.
 */
public class ResultBean<T> {
    private boolean success;
    private int code;
    private int errorCode;
    private String msg;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
