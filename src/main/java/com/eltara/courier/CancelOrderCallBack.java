/*
 * Reports the result of a paid-order cancellation request back to the order detail screen, which
 * it reaches through the MoreOperationCallBack that created it.
 */
package com.eltara.courier;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.pojo.login.LoginData;

import org.json.JSONObject;

class CancelOrderCallBack extends MyHttpCallBack {
    final MoreOperationCallBack callBack;

    CancelOrderCallBack(MoreOperationCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public UploadLogParamsData getUploadLogParams() {
        // Builds log metadata for the request from the current time, the foreground activity's
        // name and the logged-in courier's id.
        return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "示例收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "", "");
    }

    @Override
    public void suc(JSONObject json) {
        callBack.activity.progressHide();
        callBack.activity.showToast("订单取消成功");
        // Result code 666 is set before finish so the screen that launched the detail page
        // receives it together with the success toast.
        callBack.activity.setResult(666);
        callBack.activity.finish();
    }

    @Override
    public void notSuc(String errmssg) {
        callBack.activity.progressHide();
        callBack.activity.showToast("订单取消失败，" + errmssg);
    }
}
