/*
 * Sends pre-payment edits of an order to the server as POSTs to modbeforepay. syncPayment sets who
 * pays and, for monthly billing, the account and department. syncInfo and syncInfoNew send weight,
 * freight, the fees, volume and collection amount exactly as the given strings. syncInfoNew
 * differs from syncInfo only by adding the account id as elecId.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;

public class OrderInfoSyncManager {

    /**
     * 同步结算方式到服务器
     *
     * @param expid  订单 id
     * @param payment 结算方式
     * @param id     月结账号 id
     * @param department  月结账号部门
     */
    public void syncPayment(String expid, int payment, String id, String department, EleBillAccountSimpleData eleBillAccount, MyHttpCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("expid", expid);
        String pStr = "";
        // Payment 0 maps to SHIPPER and 1 to CONSIGNEE, both with sentunit PERSONAL; 2 maps to
        // MONTHLY with sentunit COMPANY plus payaccount and department. Any other value sends no
        // sentunit and an empty payment string.
        switch (payment) {
            case 0:
                params.put("sentunit", "PERSONAL");
                pStr = "SHIPPER";
                break;
            case 1:
                params.put("sentunit", "PERSONAL");
                pStr = "CONSIGNEE";
                break;
            case 2:
                params.put("sentunit", "COMPANY");
                params.put("payaccount", id);
                params.put("department", department);
                pStr = "MONTHLY";
                break;
        }
        params.put("payment", pStr);
        // elecId is added only for a non-null account; with null the request leaves the key out.
        if (eleBillAccount != null) {
            params.put("elecId", eleBillAccount.getId());
        }
        RxVolleyHttpHelper.easyPost("modbeforepay", params, callBack);
    }

    /**
     * 同步数据到服务器
     *
     * @param expid        订单 id
     * @param weight       称重
     * @param freightCost  运费
     * @param valinsPay    保价值
     * @param visitFee     上门费
     * @param transFee     保价费
     * @param baggingFee   打包费
     * @param otherFee     代垫费
     * @param volume       体积
     * @param collectValue 代收货款金额
     */
    public void syncInfo(String expid, String weight, String freightCost, String valinsPay, String visitFee, String transFee, String baggingFee, String otherFee, String volume, String collectValue, MyHttpCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        // Every field is put unconditionally, with no check of its format or value.
        params.put("expid", expid);
        params.put("weight", weight);
        params.put("freight", freightCost);
        params.put("valinspay", valinsPay);
        params.put("visitfee", visitFee);
        params.put("transfee", transFee);
        params.put("baggingfee", baggingFee);
        params.put("otherfee", otherFee);
        params.put("volume", volume);
        params.put("collection", collectValue);
        RxVolleyHttpHelper.easyPost("modbeforepay", params, callBack);
    }

    public void syncInfoNew(String expid, String weight, String freightCost, String valinsPay,
                            String visitFee, String transFee, String baggingFee, String otherFee, String volume,
                            String collectValue, EleBillAccountSimpleData eleBillAccount, MyHttpCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("expid", expid);
        params.put("weight", weight);
        params.put("freight", freightCost);
        params.put("valinspay", valinsPay);
        params.put("visitfee", visitFee);
        params.put("transfee", transFee);
        params.put("baggingfee", baggingFee);
        params.put("otherfee", otherFee);
        params.put("volume", volume);
        params.put("collection", collectValue);
        // The only addition over syncInfo; the request is otherwise identical.
        if (eleBillAccount != null) {
            params.put("elecId", eleBillAccount.getId());
        }
        RxVolleyHttpHelper.easyPost("modbeforepay", params, callBack);
    }

}
