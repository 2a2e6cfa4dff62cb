// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity):
// the server's {"status", "message", "data"} envelope; HttpManager hands on data when status is "200".
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

public class BaseResultEntity<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
