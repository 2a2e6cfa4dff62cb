/*
 * Wraps three server calls for an order's express number: getting one from the electronic waybill
 * service, uploading a number with its company, and clearing the number.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.pojo.login.LoginData;
import com.kymjs.rxvolley.client.HttpParams;

public class ExpressNumberManager {

    /**
     * 电子面单服务
     * 获得单号
     */
    public void getExpressNumber(String cargoId, String com,
                                 String zt, EleBillAccountSimpleData eleBillAccount, CourierHelperApi.GetNumberCallBack callBack) {
        // The grey flag selects getNumberV2, the only path that passes eleBillAccount; otherwise
        // the account argument is ignored.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            CourierHelperApi.getNumberV2(zt, com, cargoId, eleBillAccount, callBack);
        } else {
            CourierHelperApi.getNumber(zt, com, cargoId, callBack);
        }
    }

    //将单号上传到服务器接口
    public void uploadExpressNumber(String id, String com, String number, MyHttpCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("method", "resent");
        params.put("kuaidinum", number);
        params.put("kuaidicom", com);
        params.put("id", id);
        RxVolleyHttpHelper.easyGet(params, callBack);
    }

    //清空单号
    public void clearExpressNumber(String id, MyHttpCallBack callBack) {
        // The id argument is sent under the key expid here, while uploadExpressNumber sends its id
        // under the key id.
        HttpParams params = new HttpParams();
        params.put("method", "clearkuaidinum");
        params.put("expid", id);
        RxVolleyHttpHelper.easyGet(params, callBack);
    }


}
