/*
 * Asks the server whether an order can be cancelled and reports the answer through a three-way
 * callback: can cancel, cannot cancel, or the check failed. The request is a POST to host plus
 * callRecordPath, carrying method canCancel and the expid.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;

import org.json.JSONObject;

public class CancelOrderManager {
    /**
     * 判断是否可以取消
     *
     * @param expid    订单 id
     * @param callBack 回调
     */
    public void checkIfCanCancel(String expid, final CheckIfCanCancelCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.callRecordPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "canCancel");
        params.put("expid", expid);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // A missing data field reads as false, so such a reply goes to canNotCancel rather
                // than checkFail.
                boolean canCancel = json.optBoolean("data");
                if (canCancel)
                    callBack.canCancel();
                else
                    callBack.canNotCancel();
            }

            @Override
            public void notSuc(String str) {
                callBack.checkFail(str);
            }
        });
    }

    public interface CheckIfCanCancelCallBack {
        void canCancel();

        void canNotCancel();

        void checkFail(String reason);
    }
}
