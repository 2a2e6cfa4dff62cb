/*
 * Fetches a list of shelves. setReqparams serializes a frame/area filter and wraps it under the
 * action "shelflist". getObservable re-serializes the wrapper, flattens it into a string map and
 * posts it to sendorder.do through loadSingleShelf, whose typed result is a List<Shelf>. The
 * filter has to be set before getObservable runs.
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

public class LoadSingleShelfApi extends BaseApi {

    private HttpCommonRequest httpRequest;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public LoadSingleShelfApi(HttpOnNextListener onNextListener, RxAppCompatActivity compositeUtils) {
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
        // Each call replaces the stored wrapper, so only the latest filter is sent.
        httpRequest = new HttpCommonRequest("shelflist", GsonUtils.createGsonString(reqparams));
    }

    private HttpCommonRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpRequestService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return httpRequestService.loadSingleShelf(map);
    }



    /*frame	string	否	货架架子
    area	string	否	货架区域*/

    public static class SendShelfOptRequest {


        /**
         * This class is separate from EditShelfApi.SendShelfOptRequest even though the simple name
         * is the same. It holds only frame and area, so importing the wrong one changes the JSON
         * that is sent.
         */
        private String frame;
        private String area;

        /**
         * Both values are marked optional in the table above, so either one may be passed as null.
         */
        public SendShelfOptRequest(String frame, String area) {
            this.frame = frame;
            this.area = area;
        }

        /**
         * Being private, this constructor keeps callers outside the class on the two-argument
         * form.
         */
        private SendShelfOptRequest() {

        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

}
