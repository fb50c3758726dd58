package com.cylaren.core.network.exception;

/**
 * A failed request: the code of the server or of the failure, and the cause's message, which the
 * screens show as it is.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return getCause().getMessage();
    }
}
