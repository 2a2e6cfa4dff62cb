/*
 * Sends one shelf operation. setReqparams serializes a SendShelfOptRequest and wraps it under the
 * action "optshelf". getObservable serializes that wrapper again, flattens it into a string map
 * and posts it to sendorder.do through editShelf, whose typed result is the affected Shelf. The
 * act value picks which operation the server performs. setReqparams has to be called first,
 * because until then httpRequest is null.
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

public class EditShelfApi extends BaseApi {

    private HttpCommonRequest httpRequest;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public EditShelfApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
        super(onNextListener, compositeUtils);
        setShowProgress(false);
        setCache(false);
        setRetryCount(1);
        setBaseUrl("https://c.courier.example/open/test/");
    }


    /**
     * 用来拼装参数的方法
     *
     * @param reqparams 必填参数
     */
    public void setReqparams(SendShelfOptRequest reqparams) {
        // A new wrapper replaces any earlier one. Fields the caller never set are still null at
        // this point when they are serialized.
        httpRequest = new HttpCommonRequest("optshelf", GsonUtils.createGsonString(reqparams));
    }

    private HttpCommonRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpRequestService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return httpRequestService.editShelf(map);
    }



    /*
    * id	string	否	货架ID
act	string	否	create  添加货架，add 更新货架，delete 删除货架
frame	string	否	货架名称，新增或者改名时必须
area	string	是	货架区域
comment	string	否	备注信息
        * */

    public static class SendShelfOptRequest {
        /**
         * This class has setters only, because its values are read solely by Gson during
         * serialization. Gson reads private and public fields alike, so act and frame being public
         * changes nothing in the JSON.
         */
        private String id;
        public String act;
        public String frame;
        private String area;
        private String comment;




        public void setId(String id) {
            this.id = id;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }



}
