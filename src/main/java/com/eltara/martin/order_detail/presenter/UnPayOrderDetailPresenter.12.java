package com.eltara.martin.order_detail.presenter;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.GetIdCardInfoActivity;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.BlueToothChecker;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import org.json.JSONObject;

/**
 * 这是把”待支付页面”大部分的业务逻辑合并写到这里
 */

public class UnPayOrderDetailPresenter{

    private Handler handler;
    UnPayOrderDetailViewInterface view;
    private boolean isRunning;
    private Runnable syncOrderInfoTask;//获取订单信息
    private Runnable uploadValins;//上传保价
    private Runnable noteUploadTask;//上传备注
    private Runnable checkStampTask;
    private Runnable cargoUploadTask;//上传物品
    private Runnable clearExpressNumberTask;
    private Runnable showIfChangeExpressNumberDialogTask;//是否修改快递单号
    private Runnable showNeedNewExpressNumberTask;
    private Runnable showEnsureUploadExpressNumberTask;
    private Runnable numberUploadTask;
    private Runnable uploadPackageCountTask;//上传包裹数
    private boolean auth;
    private double darkOrderFee;//暗单快递费
    private boolean isSendTogetherType;
    private final String NO_PRICE_LIST[];//不显示服务类型
    private String cardNo;
    public  PayWayChooseMenu payWayChooseMenu;//付款方式选择的弹框
    private PriceAddManager priceAddManager;
    private String realName;
    private boolean isPDOOrder;
    private MoreOperationMenu moreOperationMenu;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private GetQuicklyMenu getQuicklyMenu;
    private MineYesOrNotDialog ifGiveOffDialog;//主动给予优惠的dialog
    private boolean isFromQuick;
    private String payTypeStrFromQuickMenu;//如果从抢单菜单获取单子，这里预存了付款类型和重量

    private String payment;//如果从抢单菜单获取单子，这里预存了付款类型和重量

    private String weight;//如果从抢单菜单获取单子，这里预存了付款类型和重量
    private SoundPool mSoundPoll;
    private String betterSendFee;
    private String expid;
    private String mSenderUserid;

    public void authClick(){
        signAuthTipNotShow();
        Intent intent = new Intent(view.getAc(), GetIdCardInfoActivity.class);
        intent.putExtra("customerid", mSenderUserid);
        intent.putExtra("expid",expid);
        intent.putExtra("auth",auth);
        // Name and ID number are sent only when the sender is already authenticated. The result
        // comes back with request code 121.
        if(auth){
            intent.putExtra("name",realName);
            intent.putExtra("no",cardNo);
        }

        view.getAc().startActivityForResult(intent, 121);
    }

    /***
     *
     * @return 返回true表示自己处理，返回false则通知上游继续处理
     */
    public boolean backPress() {

        // Only the first visible menu, in this order, is closed, and one back press closes one
        // menu. If none is shown, returning false lets the caller handle the press.
        if(payWayChooseMenu != null && payWayChooseMenu.getVisibility() == View.VISIBLE){
            payWayChooseMenu.cancelClick();
            return true;
        }
        if(moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE){
            moreOperationMenu.disappear();
            return true;
        }
        if(getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE){
            getQuicklyMenu.disappear();
            return true;
        }
        if(eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE){
            eleOrderLeftCountMenu.disappear();
            return true;
        }
        return false;
    }

    //是否要展现“服务类型”，行业版中属于NO_PRICE_LIST的快递公司不显示，其他情况显示
    public boolean shouldHasServiceType(String comName){
        boolean needHide = false;
        String comCode = DBHelper.getComcodeByChName(view.getAc(),comName);
        // Companies are hidden only in the industry edition. In every other edition the service
        // type is always shown.
        if(LoginData.isInside()){//行业版
            for (int i = 0; i < NO_PRICE_LIST.length; i++) {
                if(comCode.equals(NO_PRICE_LIST[i])){
                    needHide = true;
                    break;
                }
            }
        }
        return !needHide;
    }

    public void onDestroy(){
        if(mSoundPoll != null){
            mSoundPoll.release();
        }
        // Clearing the flag first means a Heartbeat that is already queued stops without posting
        // itself again. Heartbeat is not among the callbacks removed below.
        isRunning = false;
        // The weight callback is cleared only when Bluetooth is not disabled.
        if(!BlueToothChecker.isBlueDisable()){
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback();
        }
        handler.removeCallbacks(syncOrderInfoTask);
        handler.removeCallbacks(uploadValins);
        handler.removeCallbacks(noteUploadTask);
        handler.removeCallbacks(checkStampTask);
        handler.removeCallbacks(cargoUploadTask);
        handler.removeCallbacks(clearExpressNumberTask);
        handler.removeCallbacks(numberUploadTask);
        handler.removeCallbacks(showEnsureUploadExpressNumberTask);
        handler.removeCallbacks(showNeedNewExpressNumberTask);
        handler.removeCallbacks(uploadPackageCountTask);
        handler.removeCallbacks(showIfChangeExpressNumberDialogTask);
    }

    //调用该方法表示选择的支付方式，传入的参数表示首行按钮改为那种支付方式
    public void bottomRightTextIsChange(String firstBtnPaytype,String firstBtnPayType){
        payWayChooseMenu.syncButtonText(firstBtnPaytype);
    }

    //不含优惠的总金额
    private String getMoneyWithOutCheap() {
        // The dark-order fee is passed as text, e.g. 12.0 becomes "12.0". Discounts are not
        // included in this total.
        return priceAddManager.calcTotal(view.getFreight(),view.getValinsPayInPage(),view.getVisitFee(),
                view.getTransFee(),view.getPackageFee(),betterSendFee,darkOrderFee +"");
    }

    private boolean isSendTogetherType() {
        return isSendTogetherType;
    }

    //抢单之前，检查是否满足拼单优惠的条件，不满足时提示是否主动给予优惠
    private void checkIfEnoughCount() {
        view.proShow("正在检查是否满足拼单优惠...");
        CourierHelperApi.checkIFEnoughCount(expid, new CourierHelperApi.CheckIFEnoughCountCallBack() {
            @Override
            public void isEnough() {
                // Every callback hides the progress view first, so it never stays on screen after
                // the check ends.
                view.proHide();
                // Orders taken from the quick menu go on with the weight and pay type stored
                // earlier. Other orders use the normal flow.
                if(isFromQuick){
                    quickMenuGetOrder(weight,payTypeStrFromQuickMenu,payment);
                }else{
                    getOrderDifferentWay();
                }
            }
            @Override
            public void notEnough() {
                view.proHide();
                showIfGiveOffDialog();
            }

            @Override
            public void checkFail(String errorMsg) {
                view.proHide();
                view.toast("检查是否满足拼单优惠失败，" + errorMsg);
            }
        });
    }

    //拼单中，是否给予优惠
    private void showIfGiveOffDialog() {
        if(ifGiveOffDialog == null){
            ifGiveOffDialog = new MineYesOrNotDialog(view.getAc());
            ifGiveOffDialog.setDialogTitle("订单正在拼单中，提前收款可能会导致客户不能享受优惠。");
            ifGiveOffDialog.setLeftButtonText("忽略该提示");
            ifGiveOffDialog.setRightButtonText("主动给优惠");
            // The dialog is built once and reused. The listener reads isFromQuick and the
            // pre-stored values when it is clicked, so it uses the current values, not the ones
            // from the first show.
            ifGiveOffDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    //忽略
                    if(isFromQuick){
                        quickMenuGetOrder(weight,payTypeStrFromQuickMenu,payment);
                    }else{
                        getOrderDifferentWay();
                    }
                }

                @Override
                public void rightButtonClick() {
                    letItOff();
                }
            });
        }
        ifGiveOffDialog.show();
    }

    //给予优惠
    private void letItOff() {
        view.proShow("正在给予优惠...");
        // Only a successful request goes on to take the order. On failure a toast is shown and the
        // flow stops.
        CourierHelperApi.letItOff(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.proHide();
                getOrderDifferentWay();
            }

            @Override
            public void notSuc(String s) {
                view.proHide();
                view.toast("给予优惠失败，" + s);
            }
        });
    }

    public boolean getIsPDOOrder(){
        return  isPDOOrder;
    }

    private class Heartbeat implements Runnable
    {
        String hExpid;
        Heartbeat(String expid)
        {
            hExpid = expid;
        }

        @Override
        public void run()
        {
            // The flag is read on every tick, so polling ends at the first run after isRunning
            // turns false. That run makes no status request.
            if (isRunning)
            {
                getPayStatus(hExpid);
                // Each run posts itself again, so the payment status is polled every 2000 ms until
                // isRunning is cleared.
                handler.postDelayed(this, 2000);
            }
        }
    }

    private void notNeedInterceptClickEventsDispatch(){};

    private interface OnNextActionListener{
        public void onNext();
    }
}
