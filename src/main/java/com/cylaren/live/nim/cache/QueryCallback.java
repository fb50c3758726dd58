package com.cylaren.live.nim.cache;

/**
 * The answer of a cache query: success false comes with a null result.
 */
public interface QueryCallback<T> {
    void onResult(boolean success, T result);
}
