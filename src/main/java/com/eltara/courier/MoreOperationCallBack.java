/*
 * Adapts the MoreOperationMenu callback interface to DetailPayedActivityNew, forwarding menu
 * actions to the activity's package-level methods. Cancellation goes through CourierHelperApi with
 * a CancelOrderCallBack that reaches the activity through this object. Several actions are empty
 * bodies or only show a toast.
 */
package com.eltara.courier;

import android.content.Intent;

import com.eltara.api.CourierHelperApi;
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.widget.MoreOperationMenu;

class MoreOperationCallBack implements MoreOperationMenu.CallBack {
    final DetailPayedActivityNew activity;

    MoreOperationCallBack(DetailPayedActivityNew activity) {
        this.activity = activity;
    }

    /**
     * 转给谁
     */
    @Override
    public void passOrderClick() {
        // Transfer is not available from this screen; the click only shows a toast.
        activity.showToast("转不了");
    }


    /**
     * 电子存根
     */
    @Override
    public void eleSaveClick() {
        activity.toEleSave();
    }

    @Override
    public void packagePicClick() {
        activity.toPackagePic();
    }

    /**
     * 取消订单
     */
    @Override
    public void recoverExpressNumberClick() {
        // The progress dialog shown here is hidden by CancelOrderCallBack on both success and
        // failure.
        activity.progressShow("正在取消订单...");
        CourierHelperApi.cancelPayedOrder(activity.getExpid(), new CancelOrderCallBack(this));
    }

    @Override
    public void cancelOrderClick() {
    }

    /**
     * 月结订单
     */
    @Override
    public void monthCancelBillClick() {
    }

    /**
     * 月结收款
     */
    @Override
    public void monthCashGetClick() {
    }

    /**
     * 异常反馈
     */
    @Override
    public void exceptionTellClick() {
        Intent intent = new Intent(activity, ExceptionTellPage.class);
        intent.putExtra("expid", activity.expid);
        activity.startActivity(intent);
    }

    /**
     * 出现的时候触发的东西
     */
    @Override
    public void appearTrigger() {
        // The show and hide triggers only change the activity's status bar colour.
        activity.coopAppear();
    }

    /**
     * 消失的时候触发的东西
     */
    @Override
    public void disappearTrigger() {
        activity.coopDisappear();
    }
}
