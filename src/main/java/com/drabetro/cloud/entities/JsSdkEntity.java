package com.drabetro.cloud.entities;

/**
 * Reply to a web page's JS SDK call: the call's name and its data.
 */
public class JsSdkEntity<T> {
    private String method;
    private T data;

    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
