/*
 * Updates an existing coupon. The stored ModifyCouponRequest is serialized to JSON, flattened into
 * a string map and posted as form fields to card.do through modifyCourierCoupon. setReqparams has
 * to be called before getObservable.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.ModifyCouponRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class ModifyCourierCouponApi extends BaseApi {

    private ModifyCouponRequest request;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public ModifyCourierCouponApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
        super(onNextListener, compositeUtils);
        setCache(false);
        setShowProgress(false);
        setBaseUrl("https://p.courier.example/apicenter/");
        // This call retries once and shows no progress, where the create call uses no retry and
        // shows progress.
        setRetryCount(1);
    }


    /**
     * 用来拼装参数的方法
     *
     * @param request 必填参数
     */
    public void setReqparams(ModifyCouponRequest request) {
        this.request = request;
    }

    private ModifyCouponRequest getHttpRequest() {
        return request;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService HttpPostService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        // The result is an untyped BaseResultEntity with no payload, unlike the create call, which
        // returns an AddCouponResponse.
        return HttpPostService.modifyCourierCoupon(map);
    }
}
