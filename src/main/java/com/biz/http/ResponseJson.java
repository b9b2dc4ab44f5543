package com.biz.http;

/**
 * The reply of every backend call: {"code":0,"msg":"...","data":...}. Transport failures come
 * back as a ResponseJson whose code is the HTTP status (504 for timeout or no network).
 */
public class ResponseJson<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}
