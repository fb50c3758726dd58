package com.cylaren.core.network.utils;

import com.cylaren.live.bean.ResultBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Scheduler pairs for compose(). defaultSchedulers is typed by the payload of the envelope, as its
 * callers write it: TransformUtils.<IndentResultBean>defaultSchedulers() on an
 * Observable<ResultBean<IndentResultBean>>.
 */
public class TransformUtils {

    /**
     * Requests on an io thread, results on the main thread.
     */
    public static <T> Observable.Transformer<ResultBean<T>, ResultBean<T>> defaultSchedulers() {
        return new Observable.Transformer<ResultBean<T>, ResultBean<T>>() {
            @Override
            public Observable<ResultBean<T>> call(Observable<ResultBean<T>> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Requests and results on io threads.
     */
    public static <T> Observable.Transformer<T, T> allIo() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }
}
