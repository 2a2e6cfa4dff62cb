/*
 * Fetches the list of orders awaiting pickup through the RxRetrofit BaseApi machinery. A caller
 * builds a SendOrderQueryRequest and passes it to setReqparams, which serialises it to JSON and
 * wraps it in an HttpCommonRequest with the method name findlist. When the framework calls
 * getObservable, that wrapper is serialised again, flattened into a String map and posted through
 * deliveryListOrders.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import android.app.Activity;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.HttpCommonRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 描述：返回待揽收订单列表数据
 */

public class DeliveryOrdersListApi extends BaseApi{

    private HttpCommonRequest httpRequest;

    /**
     * Shows a progress indicator, skips caching and retries once before the listener sees a
     * failure.
     */
    public DeliveryOrdersListApi(HttpOnNextListener listener, Activity rxAppCompatActivity){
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
     * Must run before getObservable, otherwise httpRequest is still null when the request is
     * built.
     */
    public void setReqparams(SendOrderQueryRequest reqparams){
        httpRequest = new HttpCommonRequest("findlist", GsonUtils.createGsonString(reqparams));
    }

    @Override
    public Observable getObservable(Retrofit retrofit){
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Serialising the wrapper and converting it back gives a String map whose entries become
        // the service call's parameters, with the query nested as a JSON string inside.
        String json = GsonUtils.createGsonString(getHttpRequest());
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return service.deliveryListOrders(map);
    }

    /**
     * 请求参数
     */
    public static class SendOrderQueryRequest{
        public enum Status{
            INPUT, OUTPUT, RECEIVE, REJECTED, DELETED
        }

        /**
         * Final and set only by the constructors, so a request object always keeps the status it
         * was built with.
         */
        private final Status status;
        private String keyword;
        private int beginrow = 0;
        private int limit = 20;

        private int smsFail;//0成功 其他 失败
        private int overtime;//超过多久时间没更新状态
        private String startLastOptTime;//最后操作起始时间
        private String endLastOptTime;//最后操作终止时间

        /**
         * The limit is always 20 after construction; only setLimit changes it.
         */
        public SendOrderQueryRequest(Status status, String keyword, int beginrow){
            this.status = status;
            this.limit = 20;
            this.beginrow = beginrow;
            this.keyword = keyword;
        }


        /**
         * Delegates first, then adds the two filters; through the three-argument constructor,
         * smsFail and overtime stay 0 and both time bounds stay null.
         */
        public SendOrderQueryRequest(Status status, String keyword, int beginrow, int smsFail, int overtime){
            this(status, keyword, beginrow);
            this.smsFail = smsFail;
            this.overtime = overtime;
        }

        public int getSmsFail(){
            return smsFail;
        }

        public void setSmsFail(int smsFail){
            this.smsFail = smsFail;
        }

        public int getOvertime(){
            return overtime;
        }

        public void setOvertime(int overtime){
            this.overtime = overtime;
        }

        public String getStartLastOptTime(){
            return startLastOptTime;
        }

        public void setStartLastOptTime(String startLastOptTime){
            this.startLastOptTime = startLastOptTime;
        }

        public String getEndLastOptTime(){
            return endLastOptTime;
        }

        public void setEndLastOptTime(String endLastOptTime){
            this.endLastOptTime = endLastOptTime;
        }

        public Status getStatus(){
            return status;
        }

        public String getKeyword(){
            return keyword;
        }

        public void setKeyword(String keyword){
            this.keyword = keyword;
        }

        public int getBeginrow(){
            return beginrow;
        }

        public void setBeginrow(int beginrow){
            this.beginrow = beginrow;
        }

        public int getLimit(){
            return limit;
        }

        public void setLimit(int limit){
            this.limit = limit;
        }
    }

}
