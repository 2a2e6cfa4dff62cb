/*
 * Updates the comments on shelves. setReqparams serializes a list of id/comment pairs and wraps it
 * under the action "commentshelf". getObservable re-serializes the wrapper, flattens it into a
 * string map and posts it to sendorder.do through setShelfComment. setReqparams must be called
 * before getObservable.
 */
package com.eltara.courier.newcourier.data.remote.entity.api;

import com.eltara.courier.newcourier.data.remote.HttpPostService;
import com.eltara.courier.newcourier.data.remote.entity.request.base.HttpCommonRequest;
import com.eltara.courier.newcourier.utils.GsonUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class SetCommentShelfApi extends BaseApi {

    private HttpCommonRequest httpRequest;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public SetCommentShelfApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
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
    public void setReqparams(List<SendShelfOptRequest> reqparams) {
        // The list is serialized as a JSON array, so one request can update several shelves. For
        // example, two entries become a two-element array, and an empty list becomes [].
        httpRequest = new HttpCommonRequest("commentshelf", GsonUtils.createGsonString(reqparams));
    }

    private HttpCommonRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpRequestService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return httpRequestService.setShelfComment(map);
    }



    /*
    * id	string	是	货架ID
comment	string	是	新的备注信息*/

    public static class SendShelfOptRequest {
        /**
         * Each element pairs a shelf id with the new comment for that shelf. The table above marks
         * both values as required.
         */
        private String id;
        private String comment;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }


}
