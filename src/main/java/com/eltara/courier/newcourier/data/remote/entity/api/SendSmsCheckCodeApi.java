/*
 * Requests an SMS check code. getObservable serializes a newly built SmsCheckCodeRequest, flattens
 * it into a string map and sends it as query parameters of a GET to card.do through
 * sendSmsCheckCode. There is no setter, so the caller cannot supply parameters.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.SmsCheckCodeRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class SendSmsCheckCodeApi extends BaseApi {

    /**
     * 获取httpRequest
     */
    private SmsCheckCodeRequest getHttpRequest() {
        // A new, default-constructed request is created on every call. Whatever it holds therefore
        // comes from SmsCheckCodeRequest itself and not from the caller.
        return new SmsCheckCodeRequest();
    }

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public SendSmsCheckCodeApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
        super(onNextListener, compositeUtils);
        setBaseUrl("https://p.courier.example/apicenter/");
        setCache(false);
        setRetryCount(0);
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService HttpPostService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        // Unlike the other calls here, the map becomes URL query parameters of a GET request
        // rather than form fields.
        return HttpPostService.sendSmsCheckCode(map);
    }

}
