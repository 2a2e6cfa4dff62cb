/*
 * Requests shelf data with the method name loadshelf. The request body always carries act set to
 * FRAMESONLY, because the nested request class has no setters. setReqparams serialises that body
 * into an HttpCommonRequest, and getObservable flattens the wrapper into a String map for the
 * loadShelf call.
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
 * 描述：货架管理，返回指定货架的列表信息
 */

public class LoadOtherShelfApi extends BaseApi{

    private HttpCommonRequest httpRequest;

    /**
     * Progress is shown, caching is off and one retry is allowed.
     */
    public LoadOtherShelfApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
     * The argument is serialised right away, so it must be built before this call; getObservable
     * depends on it having run.
     */
    public void setReqparams(SendShelfOptRequest reqparams){
        httpRequest = new HttpCommonRequest("loadshelf", GsonUtils.createGsonString(reqparams));
    }

    @Override
    public Observable getObservable(Retrofit retrofit){
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Serialising and re-reading the wrapper turns its fields into the flat String map that
        // loadShelf takes.
        String json = GsonUtils.createGsonString(getHttpRequest());
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return service.loadShelf(map);
    }

    /**
     * 请求参数
     */
    public static class SendShelfOptRequest{

        //不传的话，返回货架名字列表 需要注意 传值就是数据不固定
        // act (string, optional): FRAMESONLY代表不返回货架的内容，请返回到货重量、备注等字段
        private String act = "FRAMESONLY";
    }

}
