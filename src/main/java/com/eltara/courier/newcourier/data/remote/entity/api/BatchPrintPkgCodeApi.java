/*
 * Queues a batch print job. setReqparams serializes a SendOrderBPRequest to JSON and passes that
 * string, together with the action name "batchPrint", to a new HttpCommonRequest. getObservable
 * then serializes that wrapper a second time, flattens it into a string map and posts it as form
 * fields to sendorder.do through brPrinterPkgCode. The wrapper is set only by setReqparams, so
 * that call must come before getObservable.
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

public class BatchPrintPkgCodeApi extends BaseApi {

    private HttpCommonRequest httpRequest;

    /**
     * @param onNextListener 数据处理
     * @param compositeUtils 页面管理
     */
    public BatchPrintPkgCodeApi(HttpOnNextListener onNextListener, Activity compositeUtils) {
        // Accepts a plain Activity rather than an RxAppCompatActivity. The call sends no progress
        // indicator and allows one retry.
        super(onNextListener, compositeUtils);
        setCache(false);
        setShowProgress(false);
        setRetryCount(1);
        setBaseUrl("https://c.courier.example/open/test/");
    }


    /**
     * 用来拼装参数的方法
     *
     * @param reqparams 必填参数
     */
    public void setReqparams(SendOrderBPRequest reqparams) {
        // Each call builds a new wrapper, so calling it twice keeps only the last parameters. The
        // parameters reach the wrapper already turned into a JSON string, which means they are
        // serialized twice in total.
        httpRequest = new HttpCommonRequest("batchPrint", GsonUtils.createGsonString(reqparams));
    }

    private HttpCommonRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpRequestService = retrofit.create(HttpPostService.class);
        String json = GsonUtils.createGsonString(getHttpRequest());//参数序列化
        Map<String, String> map = GsonUtils.changeGsonToMaps(json);
        return httpRequestService.brPrinterPkgCode(map);
    }


    /*
area	string	是	货架区域
frame	string	是	货架架子
machineid	string	是	打印机编号
type	string	是	打印机型号
siid	string	是	代取件编码
upsign	string	是	当前排序号
        * */

    public static class SendOrderBPRequest {

        /**
         * Every field is a String, so the caller must format numeric values as text, for example
         * three copies as printCount "3".
         */
        private String frame;
        private String area;
        private String printCount;
        private String addUrl;
        private String type;
        private String machineid;
        private String siid;
        private String upsign;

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

        public String getPrintCount() {
            return printCount;
        }

        public void setPrintCount(String printCount) {
            this.printCount = printCount;
        }

        public String getAddUrl() {
            return addUrl;
        }

        public void setAddUrl(String addUrl) {
            this.addUrl = addUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMachineid() {
            return machineid;
        }

        public void setMachineid(String machineid) {
            this.machineid = machineid;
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
