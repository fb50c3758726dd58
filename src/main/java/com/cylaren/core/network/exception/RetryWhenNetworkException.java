/*
 * Feeds retryWhen by pairing each error with an attempt number from 1 to 4. A connect or timeout
 * error on attempts 1 to 3 returns a timer, and the timer's tick resubscribes the source. Any
 * other error is re-emitted, which ends the stream with that error.
 */
package com.cylaren.core.network.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * For retryWhen: retries a request that failed to connect or timed out, up to 3 times with a
 * growing delay; any other error ends the stream.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final int COUNT = 3;
    private static final long DELAY_MILLIS = 1000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // The range has COUNT + 1 numbers so the fourth failure still gets paired and reaches the
        // error branch, rather than zipWith completing and ending the retries without an error.
        return errors.zipWith(Observable.range(1, COUNT + 1), new Func2<Throwable, Integer, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable, Integer attempt) {
                boolean network = throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException
                        || throwable instanceof TimeoutException;
                if (network && attempt <= COUNT) {
                    // The delay grows linearly: 1000 ms, then 2000 ms, then 3000 ms.
                    return Observable.timer(DELAY_MILLIS * attempt, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        }).flatMap(new Func1<Observable<?>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<?> next) {
                return next;
            }
        });
    }
}
