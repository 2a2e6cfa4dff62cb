/*
 * Sends a coupon-creation request. The caller stores a CreateCouponRequest with setReqparams, then
 * getObservable serializes it to JSON, flattens that JSON into a string map and posts the map as
 * form fields to card.do through addCourierCoupon. The typed result of that call carries an
 * AddCouponResponse. setReqparams must run before getObservable, since the field stays null until
 * then.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.CreateCouponRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class AddCourierCouponApi extends BaseApi {

    private CreateCouponRequest request;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public AddCourierCouponApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
        super(onNextListener, compositeUtils);
        setBaseUrl("https://p.courier.example/apicenter/");
        setCache(false);
        setConnectionTime(15);
        // This call uses no retries and shows progress, while the modify call retries once without
        // progress.
        setRetryCount(0);
        setShowProgress(true);
    }


    /**
     * 用来拼装参数的方法
     *
     * @param request 必填参数
     */
    public void setReqparams(CreateCouponRequest request) {
        this.request = request;
    }

    private CreateCouponRequest getHttpRequest() {
        return request;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService HttpPostService = retrofit.create(HttpPostService.class);
        // The round trip through JSON is needed because the service method takes form fields only
        // as a flat Map<String, String>, not as a request object.
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return HttpPostService.addCourierCoupon(map);
    }
}
