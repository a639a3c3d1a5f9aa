/*
 * Generic response wrapper that adds result, data and error payloads of type T to BaseDataBody,
 * each with its own getter and setter.
 */
package com.zl.hairstyle.service.entity;

/**
 * 描述:接口返回的类封装类
 * <T>类型为序列化后的封装类
 */
public class ResponseDataBody<T> extends BaseDataBody {

    private T result;


    private T data;

    private T error;

    /**
     * getData and setData work on result, not on the field named data.
     */
    public T getData() {
        return result;
    }

    /**
     * getNetData/setNetData are the accessors for the field data.
     */
    public T getNetData() {
        return data;
    }

    public void setData(T data) {
        this.result = data;
    }

    public void setNetData(T data) {
        this.data = data;
    }

    public T getError() {
        return error;
    }

    public void setError(T error) {
        this.error = error;
    }
}
