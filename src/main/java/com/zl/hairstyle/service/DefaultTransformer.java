/*
 * RxJava 1 Transformer applied with compose. Each create call builds a new transformer that keeps
 * no state of its own. A 401 ends in a logout plus an ApiException carrying the back-end's
 * message; every other error passes through untouched.
 */
package com.zl.hairstyle.service;

import com.google.gson.Gson;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.service.entity.ApiException;
import com.zl.hairstyle.service.entity.BaseDataBody;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its outcome to the main thread. An HTTP 401 (the
 * back-end no longer accepts the token) goes to LoginManager.logoutRemove and ends the request
 * as an ApiException.
 */
public class DefaultTransformer<T> implements Observable.Transformer<T, T> {

    public static <T> DefaultTransformer<T> create() {
        return new DefaultTransformer<>();
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // onErrorResumeNext sits after observeOn, so the 401 handling and logoutRemove run on the
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> call(Throwable e) {
                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                            // Fallback message: the HttpException's own text, built from the
                            // status code and reason, e.g. "HTTP 401 Unauthorized".
                            String message = e.getMessage();
                            try {
                                // Prefers the message field of the back-end's envelope found in
                                // the error body.
                                message = new Gson().fromJson(((HttpException) e).response().errorBody().string(), BaseDataBody.class).getMessage();
                            } catch (IOException ignored) {
                                // The body was not readable: keep the HTTP status line.
                            }
                            LoginManager.getInstance().logoutRemove(message);
                            return Observable.error(new ApiException(message));
                        }
                        // Other failures, including network errors, keep their original type.
                        return Observable.error(e);
                    }
                });
    }
}
