/*
 * Stops a print task. setReqparams copies siid and upsign into a new HttpStopPrinterRequest.
 * getObservable serializes that object, flattens it into a string map and posts it to deltask.do,
 * using a base URL different from the other calls. Unlike the shelf calls, it sends the fields
 * directly, with no HttpCommonRequest wrapper or action name.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import android.app.Activity;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.HttpStopPrinterRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class StopPrinterPkgCodeApi extends BaseApi {

    private HttpStopPrinterRequest httpRequest;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public StopPrinterPkgCodeApi(HttpOnNextListener onNextListener, Activity compositeUtils) {
        super(onNextListener, compositeUtils);
        setShowProgress(false);
        setCache(false);
        setRetryCount(1);
        setBaseUrl("https://cp.courier.example/cpuser/");
    }


    /**
     * 用来拼装参数的方法
     *
     * @param reqparams 必填参数
     */
    public void setReqparams(StopPrintPrarm reqparams) {
        // The nested class's private fields are read directly here, which the enclosing class is
        // allowed to do. A null reqparams throws a NullPointerException here, before any request
        // is built.
        httpRequest = new HttpStopPrinterRequest();
        httpRequest.setSiid(reqparams.siid);
        httpRequest.setUpsign(reqparams.upsign);
    }

    private HttpStopPrinterRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpRequestService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return httpRequestService.stopprinterPkgCode(map);
    }


    public static class StopPrintPrarm {

        private String siid;
        private String upsign;


        /**
         * Being private, this constructor means callers outside the class must supply both siid
         * and upsign.
         */
        private StopPrintPrarm() {

        }

        public StopPrintPrarm(String siid, String upsign) {
            this.siid = siid;
            this.upsign = upsign;
        }

        public String getSiid() {
            return siid;
        }

        public void setSiid(String siid) {
            this.siid = siid;
        }

        public String getUpsign() {
            return upsign;
        }

        public void setUpsign(String upsign) {
            this.upsign = upsign;
        }
    }


}
