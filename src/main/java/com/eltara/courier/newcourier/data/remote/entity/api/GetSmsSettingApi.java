/*
 * Loads the default SMS sending settings from the server. setReqparams turns a SmsSettingRequest
 * into JSON and wraps it with the method name querysmssetting. getObservable flattens that wrapper
 * into a String map and posts it through querySmsSetting.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.HttpCommonRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 描述：从网络读取发短信的默认设置
 */

public class GetSmsSettingApi extends BaseApi{

    private HttpCommonRequest httpRequest;

    /**
     * Same request policy as the other APIs here: progress shown, no cache, one retry.
     */
    public GetSmsSettingApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setShowProgress(true);
        setCache(false);
        setRetryCount(1);
        setBaseUrl("http://c.parcel-service.example/open/test/");
    }

    private HttpCommonRequest getHttpRequest(){
        return httpRequest;
    }

    /**
     * Call this before the framework invokes getObservable; until then httpRequest is null.
     */
    public void setReqparams(SmsSettingRequest reqparams){
        httpRequest = new HttpCommonRequest("querysmssetting", GsonUtils.createGsonString(reqparams));
    }

    @Override
    public Observable getObservable(Retrofit retrofit){
        HttpPostService service = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return service.querySmsSetting(map);
    }

    /**
     * 请求参数
     */
    public static class SmsSettingRequest{
        /**
         * Sent as GOTNOTIFY unless setTemplate replaces it before setReqparams serialises the
         * object.
         */
        private String template = "GOTNOTIFY";

        public String getTemplate(){
            return template;
        }

        public void setTemplate(String template){
            this.template = template;
        }
    }
}
