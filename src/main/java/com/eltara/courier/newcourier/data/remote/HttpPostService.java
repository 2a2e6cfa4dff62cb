package com.eltara.courier.newcourier.data.remote;

import com.eltara.courier.newcourier.data.remote.entity.resulte.AddCouponResponse;
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon;
import com.eltara.courier.newcourier.data.remote.entity.resulte.DeliveryOrder;
import com.eltara.courier.newcourier.data.remote.entity.resulte.RetrofitEntity;
import com.eltara.courier.newcourier.data.remote.entity.resulte.SmsSettingResponse;
import com.eltara.courier.newcourier.module.dispatch.api.Inventory;
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf;
import com.eltara.courier.newcourier.module.dispatch.entity.ShelfDetailInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HttpPostService {
    /**
     * 获取验证码（get）
     */
    @GET("card.do")
    Observable<BaseResultEntity> sendSmsCheckCode(@QueryMap Map<String, String> maps);

    /**
     * 创建优惠券（form）
     */
    @FormUrlEncoded
    @POST("card.do")
    Observable<BaseResultEntity<AddCouponResponse>> addCourierCoupon(@FieldMap Map<String, String> maps);

    /**
     * 更新优惠券
     */
    @FormUrlEncoded
    @POST("card.do")
    Observable<BaseResultEntity> modifyCourierCoupon(@FieldMap Map<String, String> maps);

    /**
     * 获取优惠券信息（get）
     */
    @GET("card.do")
    Observable<BaseResultEntity<List<Coupon>>> myCouponList(@QueryMap Map<String, String> maps);

    /**
     * 查询短信设置
     *
     * @param maps maps
     * @return Result
     */
    @FormUrlEncoded
    @POST("smsapi.do")
    Observable<BaseResultEntity<SmsSettingResponse>> querySmsSetting(@FieldMap Map<String, String> maps);

    /**
     * 请求短信条数
     *
     * @param maps maps
     * @return Result
     */
    @FormUrlEncoded
    @POST("smsapi.do")
    Observable<RetrofitEntity> getSmsCount(@FieldMap Map<String, String> maps);

    /**
     * 保存短信设置
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("smsapi.do")
    Observable<BaseResultEntity> saveSmsSetting(@FieldMap Map<String, String> maps);


    /**
     * 获取下一个电子面单号
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<String>> getNextPackageCode(@FieldMap Map<String, String> maps);

    /**
     * 自动接单与电子面单用操作(改单)
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity> autoRecKuaiDiNum(@FieldMap Map<String, String> maps);

    /**
     * 推送打印任务
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("printShelfCode.do")
    Observable<BaseResultEntity> printerPkgCode(@FieldMap Map<String, String> maps);

    /**
     * 停止打印任务
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("deltask.do")
    Observable<BaseResultEntity> stopprinterPkgCode(@FieldMap Map<String, String> maps);

    /**
     * 保存最新的电子面单号
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity> saveLatestPackageCode(@FieldMap Map<String, String> maps);


    /**
     * 获取派件列表
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<List<DeliveryOrder>>> deliveryListOrders(@FieldMap Map<String, String> maps);

    /**
     * 获取货架信息
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<ShelfDetailInfo>> loadShelf(@FieldMap Map<String, String> maps);


    /**
     * 获取货架列表
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<List<Shelf>>> loadSingleShelf(@FieldMap Map<String, String> maps);


    /**
     * 入库
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<Inventory>> deliveryInbound(@FieldMap Map<String, String> maps);

    /**
     * 确认出库
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity> deliveryOutbound(@FieldMap Map<String, String> maps);


    /**
     * 编辑货架
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity<Shelf>> editShelf(@FieldMap Map<String, String> maps);

    /**
     * 给货架添加备注
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity> setShelfComment(@FieldMap Map<String, String> maps);

    /**
     * 批量打印
     *
     * @param maps Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("sendorder.do")
    Observable<BaseResultEntity> brPrinterPkgCode(@FieldMap Map<String, String> maps);
}
