// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.ErrorMessageEvent):
// posted on the default EventBus when an envelope comes back with a status other than "200".
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

public class ErrorMessageEvent {
    private final String status;
    private final String message;

    public ErrorMessageEvent(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
