package com.zl.hairstyle.service.entity;

import com.google.gson.JsonSyntaxException;
import com.zl.hairstyle.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 描述:接口报错提示逻辑的封装类
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    /**
     * 访问开始的时候
     */
    @Override
    public void onStart() {

    }

    /**
     * 请求失败
     *
     * @param e 异常原因
     */
    @Override
    public void onError(Throwable e) {
        // Only the three listed failure types show a toast; any other non-ApiException error
        // reaches callbackError without one.
        if (e instanceof ApiException) {
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {  //没网
            callbackError("网络异常，请检查网络");
            ToastUtil.show("网络异常，请检查网络");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {  //访问超时
            callbackError("网络异常，请稍后再试");
            // The toast text ends with "！" while the callback text does not, so callers comparing
            // messages see the shorter form.
            ToastUtil.show("网络异常，请稍后再试！");
        } else if (e instanceof JsonSyntaxException) { //数据解析异常
            callbackError("数据解析异常");
            ToastUtil.show("数据解析异常");
        } else
            callbackError("服务端错误");
        // Every error type is logged, including ApiException.
        e.printStackTrace();
    }

    /**
     * 请求结束
     */
    @Override
    public void onCompleted() {

    }

    /**
     * 请求成功返回的数据
     *
     * @param baseData 返回的数据
     */
    @Override
    public void onNext(T baseData) {
        // T is expected to be a ResponseDataBody; any other type fails the cast with
        // ClassCastException.
        if (baseData != null && ((ResponseDataBody) baseData).isSuccess()) {
            callback(baseData);
        } else {
            // A failed response sends the same server message both to a toast and to
            // callbackError; a null response counts as a server error.
            String message = baseData == null ? "服务端错误" : ((ResponseDataBody) baseData).getMessage();
            ToastUtil.show(message);
            callbackError(message);
        }
    }


    protected abstract void callback(T baseData);

    protected abstract void callbackError(String message);
}
