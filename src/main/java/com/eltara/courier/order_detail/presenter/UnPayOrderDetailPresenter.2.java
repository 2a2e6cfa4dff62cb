package com.eltara.courier.order_detail.presenter;
import android.os.Handler;
import android.text.TextUtils;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo;
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.courier.order_detail.model.ExpressNumberManager;
import com.eltara.courier.order_detail.model.PriceQueryManager;
import com.eltara.courier.order_detail.model.StampManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.order_detail.widget.TellWillMakeMomChildOrderDialog;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    public PayWayChooseMenu payWayChooseMenu;
    private String sendAddr;
    private String recAddr;
    public String comcode;
    private EleBillAccountSimpleData eleBillAccount;//电子面单户
    private JSONObject jo;

    private String serviceType;
    private String company;

    private ExpressNumberManager expressNumberManager;

    private String expid;
    private String expressNumber;


    private PriceQueryManager priceQueryManager;
    private String priceJson;//此json 是返回的json

    private String weight;
    private String valins;

    private String freight;



    private StampManager stampManager;

    private String stampNumber;



    private String cargo;

    private String note;



    private boolean firstQuery;//true为第一次请求价格，失败时不提示



    private final String MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友";
    private final String MORE_OPERATION_ITEM_REACHABLE = "地址可达检测";
    private final String MORE_OPERATION_ITEM_SEND_SMS = "寄件后短信通知客户";
    private final String MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录";
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL = "异常反馈";
    private final String MORE_OPERATION_ITEM_PRINT_COPY = "打印底单";
    private final String MORE_OPERATION_ITEM_ELE_SAVE = "电子存根";
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单";
    private final String MORE_OPERATION_ITEM_APPLY_RESET = "申请改派";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE = "分享自助查单码";

    private final boolean dataIsGet = true;
    boolean bindStampSuccess = false;
    private String getCode = "XXXX";

    //以下是订单详情信息

    private final String paystatus = "UNPAY";

    private boolean isFromQuick = false;//普通下单为false，快捷单为true


    /**
     * Set after each successful server-side change: number, valins, cargo or stamp.
     */
    public boolean shouldRefreshData = false;//上一步用户的操作是否需要 刷新订单页面

    private boolean needRefreshCompanyAndServiceTypeInfo = false;



    /**
     * The no-argument Handler binds to the Looper of the creating thread, so every posted task
     * runs on that thread.
     */
    private final Handler handler = new Handler();


    /**
     * 清空单号的Task
     */
    private final Runnable clearExpressNumberTask = new Runnable() {
        @Override
        public void run() {
            expressNumberManager.clearExpressNumber(expid, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject obj) {
                    view.toast("单号已清空");
                    view.changeIfHasChildOrderSign(0);
                    // Reset to empty so that a later cancelled edit reverts the page to no number,
                    // not to the cleared one.
                    expressNumberLast = "";
                    shouldRefreshData = true;
                }

                @Override
                public void notSuc(String info) {

                    view.toast("单号清空失败，" + info);
                }
            });
        }
    };





    private final Runnable showEnsureUploadExpressNumberTask = new Runnable() {
        @Override
        public void run() {
            // The dialog is built once and reused; later shows keep the same listener.
            if (ensureUploadExpressNumberDialog == null) {
                ensureUploadExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                // Not cancelable, so the user must either revert or save.
                ensureUploadExpressNumberDialog.setCancelable(false);
                ensureUploadExpressNumberDialog.setEndEqualsLeftButton(true);
                ensureUploadExpressNumberDialog.setDialogTitle("订单号已被修改，是否保存修改后的单号？");
                ensureUploadExpressNumberDialog.setLeftButtonText("取消");
                ensureUploadExpressNumberDialog.setRightButtonText("保存");
                ensureUploadExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                    @Override
                    public void leftButtonClick() {
                        // Cancel puts back the last number known to be saved on the server.
                        view.setExpressNumber(expressNumberLast);
                    }

                    @Override
                    public void rightButtonClick() {
                        handler.post(numberUploadTask);
                    }
                });
            }
            ensureUploadExpressNumberDialog.show();
        }
    };

    private MineYesOrNotDialog ensureUploadExpressNumberDialog;

    /**
     * The last express number known to be saved. Edits that are cancelled or fail revert to it.
     */
    private String expressNumberLast;


    private final Runnable numberUploadTask = new Runnable() {
        @Override
        public void run() {
            if (StringUtils.noValue(expressNumber)) {
                view.toast("单号不能为空");
                return;
            }
            view.proShow("正在上传单号...");
            // Captured before the request so the success handler records the number that was
            // actually sent, even if expressNumber changes while the upload is in flight.
            final String uploadExpressNumber = expressNumber;
            expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    view.toast("单号已保存");
                    view.changeIfHasChildOrderSign(0);
                    expressNumberLast = uploadExpressNumber;
                    shouldRefreshData = true;//单号上传成功 需要刷新订单信息
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    // The page goes back to the last saved number; expressNumberLast is only moved
                    // forward on success.
                    view.setExpressNumber(expressNumberLast);
                    // Failure text starting with "ERR:" gets a dedicated dialog; substring(4)
                    // drops exactly that four-character prefix, so "ERR:abc" shows "abc".
                    if (info.startsWith("ERR:")) {
                        showSpecialReasonCanNotUploadDialog(info.substring(4));
                    } else {
                        view.toast("单号保存失败，" + info);
                    }
                    // This runs after the page was reset to expressNumberLast, so for a duplicate
                    // number the input ends up empty rather than showing the previous number.
                    if (info.equals("该快递单号已经存在")) {
                        view.clearExpressNumber();//单号已经存在时清空输入框
                    }
                }
            });
        }
    };





    /**
     * The revert target for a rejected or cancelled count; it starts at "1".
     */
    private String lastPackageCount = "1";

    private final Runnable showNeedNewExpressNumberTask = new Runnable() {

        // Held inside the Runnable, so it is created on the first run and reused afterwards.
        private MineYesOrNotDialog needNewExpressNumberDialog;

        @Override
        public void run() {
            // Cleared when the task runs, before the dialog is shown or reused.
            isWaitingPC1 = false;
            if (needNewExpressNumberDialog == null) {
                needNewExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                needNewExpressNumberDialog.setDialogTitle("包裹件数已经修改，需要重新获取单号");
                needNewExpressNumberDialog.setLeftButtonText("取消");
                needNewExpressNumberDialog.setRightButtonText("获取单号");
                needNewExpressNumberDialog.setCancelable(false);
                needNewExpressNumberDialog.setEndEqualsLeftButton(true);
                needNewExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                    @Override
                    public void leftButtonClick() {
                        // Cancel restores the count that was last saved.
                        view.setPackageCount(lastPackageCount);
                    }

                    @Override
                    public void rightButtonClick() {
                        savePackageCount(view.getPackageCount(), true, false);
                    }
                });
            }
            needNewExpressNumberDialog.show();
        }
    };
    /**
     * 件数大于1时 先提示将生成子母单 再保存件数
     */
    private final Runnable uploadPackageCountTask = new Runnable() {

        private TellWillMakeMomChildOrderDialog tellWillMakeMomChildOrderDialog;

        @Override
        public void run() {


            // Cleared before any branch runs, so the flag is false whether the count is saved,
            // confirmed by dialog or rejected.
            isWaitingPC2 = false;
            String pc = view.getPackageCount();
            // If parsing fails, packageCount stays 0 and falls into the "at least 1" branch, so
            // the page reverts to lastPackageCount.
            int packageCount = 0;
            try {
                packageCount = Integer.parseInt(pc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (packageCount > 1) {

                // Once this preference is true, the mother/child order notice is skipped and the
                // count is saved directly.
                boolean notTellWillMakeMomChildOrder = SharedPrefsUtil.getValue(view.getAc(), "notTellWillMakeMomChildOrder", false);
                if (notTellWillMakeMomChildOrder) {
                    savePackageCount(view.getPackageCount(), false, sendPCTaskFromButton);
                } else {
                    if (tellWillMakeMomChildOrderDialog == null) {
                        tellWillMakeMomChildOrderDialog = new TellWillMakeMomChildOrderDialog(view.getAc());
                        tellWillMakeMomChildOrderDialog.setCallBack(new TellWillMakeMomChildOrderDialog.CallBack() {
                            @Override
                            public void isEnsure() {
                                savePackageCount(view.getPackageCount());
                            }

                            @Override
                            public void isCancel() {
                                view.setPackageCount(lastPackageCount);
                            }
                        });
                    }
                    tellWillMakeMomChildOrderDialog.show();
                }
            } else if (packageCount == 1) {
                // The literal "1" is saved rather than the page text, so input like "01" is stored
                // as "1".
                savePackageCount("1", false, sendPCTaskFromButton);
            } else {
                //当前件数 最小是1
                view.toast("包裹件数最少为1");
                view.setPackageCount(lastPackageCount);
            }
        }
    };

    private boolean isWaitingPC1;
    private boolean isWaitingPC2;
    /**
     * Passed as the third argument when the count is saved without the mother/child dialog.
     */
    private boolean sendPCTaskFromButton;

    private final Runnable syncOrderInfoTask = new Runnable() {
        @Override
        public void run() {
            view.proShow("正在同步数据...");
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    view.toast("数据已同步");
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("数据同步失败，" + info);
                }
            });
        }
    };


    String payAccountId;

    private final UnPayOrderDetailViewInterface view;


    private boolean enableExpressNumberNotInputListener = false;

    private boolean isPDOOrder = true;

    private boolean ifReceivedOrder = false;

    boolean isBusinessSend = false;

    boolean isCabinet = false;

    private boolean ifUploadGetCode = false;

    private boolean ifGetOrder = false;

    private boolean hasThingPic = true;
    private boolean hasNoTouchPic = true;
    private boolean withLiquid = false;
    private boolean withBattery = false;
    private boolean hasBackUpPic = false;

    private boolean isDarkOrder = true;

    private double darkOrderFee = 0;

    private boolean isWeiXinPayScore = false;

    public boolean isPlatformValins = false;

    private final Runnable calcValinsPlatformTask = new Runnable() {
        @Override
        public void run() {
            valins = view.getValinsInPage();


            CourierHelperApi.calcPlatformValins(expid, valins, new CourierHelperApi.CalcPlatformValinsCallBack() {
                @Override
                public void calcPlatformValinsSuc(String valinsPay) {

                    // The calculated valins fee fills the page only when it is empty, so a value
                    // already entered is kept.
                    if (StringUtils.noValue(view.getValinsPay())) {
                        view.setValinsPay(valinsPay);
                    }
                    valinsLast = valins;
                    calcPriceTotal();
                }

                @Override
                public void calcPlatformValinsFail(String reason) {
                    // On failure the page valins reverts to the last accepted amount, but the
                    // total is still recalculated.
                    view.setValins(valinsLast);
                    if (!firstQuery) {
                        view.toast("计算保价失败，" + reason);
                    }



                    calcPriceTotal();
                }
            });

        }
    };


    public boolean isBetterSend = true;

    /**
     * These record what triggered the next price query; queryPriceTask uses them to decide which
     * fees to overwrite. The values only need to be distinct.
     */
    private final int TYPE_COM_CHANGE = 31;
    private final int TYPE_SERVICE_TYPE_CHANGE = 32;
    private final int TYPE_WEIGHT_CHANGE = 33;
    private final int TYPE_VALINS_CHANGE = 34;
    private final int TYPE_NOTHING = 35;
    private final int TYPE_FEE_ACCOUNT_CHANGE = 36;
    private final int TYPE_PAYMENT_CHANGE = 37;
    private final int TYPE_ADDRESS_CHANGE = 38;
    /**
     * TYPE_NOTHING by default, so a query with no recorded change fills only empty fields.
     */
    private int mGetPriceType = TYPE_NOTHING;

    private boolean queringPrice = false;



    private final Runnable queryPriceTask = new Runnable() {
        @Override
        public void run() {
            // Only one price query at a time. A request made while one is running is dropped, not
            // queued.
            if (queringPrice) {
                return;
            }


            company = view.getCompany();

            // These early returns happen before queringPrice is set, so a missing company, service
            // type or weight never leaves the guard stuck.
            if (TextUtils.isEmpty(company)) {
                ToggleLog.d("calcPriceTotal", "没有公司");
                return;
            }
            serviceType = view.getServiceType();

            if (TextUtils.isEmpty(serviceType)) {

                ToggleLog.d("calcPriceTotal", "没有业务类型");
                return;
            }
            weight = view.getWeight();
            if (weight == null || weight.length() == 0) {
                ToggleLog.d("calcPriceTotal", "没有重量");
                return;
            }
            valins = view.getValins();
            // An empty valins is sent as null, not as an empty string.
            if (noValue(valins)) {
                valins = null;
            }


            queringPrice = true;

            priceQueryManager.queryPrice(comcode, sendAddr, recAddr, weight, valins, serviceType, !payWayChooseMenu.isChooseMonth(), payAccountId, expid, new PriceQueryManager.QueryPriceCallBack() {
                @Override
                public void queryPriceSuc(PriceQueryManager.PriceQueryInfo priceQueryInfo) {
                    // The guard is cleared on both success and failure; without this, no later
                    // query could start.
                    queringPrice = false;
                    firstQuery = false;


                    priceJson = priceQueryInfo.backInfo;


                    // Freight from the query replaces the page value only when one of these
                    // changes triggered the query or the freight box is empty. A valins-only
                    // change or TYPE_NOTHING keeps a freight the courier typed in.
                    if (mGetPriceType == TYPE_WEIGHT_CHANGE
                            || mGetPriceType == TYPE_FEE_ACCOUNT_CHANGE
                            || mGetPriceType == TYPE_SERVICE_TYPE_CHANGE
                            || mGetPriceType == TYPE_COM_CHANGE
                            || mGetPriceType == TYPE_PAYMENT_CHANGE
                            || mGetPriceType == TYPE_ADDRESS_CHANGE
                            || StringUtils.noValue(view.getFreight())) {
                        view.setFreight(priceQueryInfo.freight);

                        // Visit and transfer fees are overwritten unconditionally only on a
                        // company change; otherwise they are filled only when empty or zero,
                        // below.
                        if (mGetPriceType == TYPE_COM_CHANGE) {
                            if (!isPlatformValins) {
                                view.setValinsPay(priceQueryInfo.valinsPay);
                            }
                            view.setVisitFee(priceQueryInfo.visitFee);
                            view.setTransFee(priceQueryInfo.transFee);
                        }
                    }
                    // With platform valins, valinsPay comes from calcValinsPlatformTask, so the
                    // query result must not overwrite it.
                    if (!isPlatformValins) {
                        if (mGetPriceType == TYPE_VALINS_CHANGE || StringUtils.noValue(view.getValinsPay())) {
                            view.setValinsPay(priceQueryInfo.valinsPay);
                        }
                    }
                    if (priceQueryInfo.noVisitAndTransFee) {
                        view.hideVisitAndTransFee();
                    } else {
                        view.showVisitAndTransFee();
                    }
                    //上门费和中转费为空或为0时用查询结果填充
                    String visitFee = view.getVisitFee();
                    String transFee = view.getTransFee();
                    // A blank or zero fee counts as unset and is filled from the query; any
                    // non-zero value on the page is kept.
                    if (StringUtils.noValue(visitFee) || StringUtils.isZero(visitFee)) {
                        view.setVisitFee(priceQueryInfo.visitFee);
                    }
                    if (StringUtils.noValue(transFee) || StringUtils.isZero(transFee)) {
                        view.setTransFee(priceQueryInfo.transFee);
                    }

                    calcPriceTotal();
                }

                @Override
                public void queryPriceFail(String info) {
                    queringPrice = false;
                    // The toast is suppressed while firstQuery is true, and firstQuery is cleared
                    // after any result, so only the first failure is silent.
                    if (!firstQuery) {
                        view.toast("获取价格失败，" + info);
                    }
                    firstQuery = false;
                    // The total is recalculated even on failure, from whatever fees the page
                    // already holds.
                    calcPriceTotal();
                }
            });
        }
    };




    private final Runnable showEnsureValinsChangeDialog = new Runnable() {
        @Override
        public void run() {
            if (ensureValinsChangeDialog == null) {
                ensureValinsChangeDialog = new MineYesOrNotDialog(view.getAc());
                ensureValinsChangeDialog.setCancelable(false);
                ensureValinsChangeDialog.setEndEqualsLeftButton(true);
                ensureValinsChangeDialog.setDialogTitle("修改保价金额，会重新获取单号，是否确认修改？");
                ensureValinsChangeDialog.setLeftButtonText("取消");
                ensureValinsChangeDialog.setRightButtonText("确认修改");
                ensureValinsChangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                    @Override
                    public void leftButtonClick() {
                        view.setValins(valinsLast);
                    }

                    @Override
                    public void rightButtonClick() {
                        handler.post(uploadValins);
                    }
                });
            }
            ensureValinsChangeDialog.show();
        }
    };

    private MineYesOrNotDialog ensureValinsChangeDialog;

    /**
     * The last valins amount the server accepted or calculated with. Cancel and failure paths
     * restore it.
     */
    private String valinsLast;


    private final Runnable uploadValins = new Runnable() {
        @Override
        public void run() {
            view.proShow("正在上传保价金额...");
            MyHttpParams params = new MyHttpParams();
            // valins is the field, not the page value. When empty, the page shows 0 and 0 is sent.
            if (StringUtils.noValue(valins)) {
                view.setValins("0");
                params.put("valins", 0);
            } else {
                params.put("valins", valins);
            }

            // This is checked again after setValins("0") because the field itself is still empty,
            // so the valins fee is forced to 0 as well.
            if (StringUtils.noValue(valins)) {
                view.setValinsPay("0");
            }

            String valinsPay = view.getValinsPay();
            if (TextUtils.isEmpty(valinsPay)) {
                params.put("valinspay", 0);
            } else {
                params.put("valinspay", valinsPay);
            }
            params.put("method", "modbeforepay");

            if (eleBillAccount != null) {
                params.put("elecId", eleBillAccount.getId());
            }
            params.put("expid", expid);
            params.put("valinsonly", 1);

            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    // valinsLast only moves on success, so a cancelled or failed change reverts to
                    // the last value the server accepted.
                    valinsLast = valins;
                    shouldRefreshData = true;//更改了保价金额 需要刷新订单
                    // A saved valins change invalidates the current number, as the confirm dialog
                    // warns. The number is cleared, the price is re-queried and a new number is
                    // requested.
                    view.clearExpressNumber();
                    ToggleLog.d("queryPriceTask", "sendQueryPriceTask valins is change");
                    handler.post(queryPriceTask);
                    getNumberClick();
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("保价金额上传失败\r\n" + info);
                }
            });
        }
    };

    private final Runnable cargoUploadTask = new Runnable() {
        @Override
        public void run() {

            HttpParams params = new HttpParams();
            params.put("method", "modcargo");
            params.put("expid", expid);
            try {
                // The cargo name is URL-encoded as UTF-8. Java always supports that charset, so
                // the catch does not fire, but a null cargo would throw from URLEncoder.
                params.put("cargo", URLEncoder.encode(cargo, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    refreshJson(jo, "cargo", cargo);
                    view.toast("物品名称保存成功");
                    shouldRefreshData = true;//物品名称保存成功 需要刷新订单
                }

                @Override
                public void notSuc(String info) {
                    view.toast("物品名称保存失败\r\n" + info);
                }
            });
        }
    };




    private final Runnable checkStampTask = new Runnable() {
        @Override
        public void run() {
            //先检查邮码是否可用 再绑定邮码

            if (StringUtils.noValue(stampNumber)) {
                return;
            }

            view.proShow("正在检查邮码有效性...");
            stampManager.checkStampIfIsUseable(stampNumber, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proShow("正在绑定邮码...");
                    // Binding happens only after the validity check succeeds. Each step hides the
                    // progress and toasts on its own failure.
                    stampManager.bindStamp(expid, comcode, stampNumber, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject object) {
                            view.proHide();
                            bindStampSuccess = true;
                            //邮码可用 绑定之后 不能再编辑邮码
                            view.disableStamp();
                            // A number is fetched after binding only when the page has none, so an
                            // existing number is not replaced.
                            if (TextUtils.isEmpty(view.getExpressNumber())) {
                                getExpressNumber();
                            }
                            view.toast("邮码已绑定");
                            shouldRefreshData = true;//绑定邮码操作 需要刷新订单
                        }

                        @Override
                        public void notSuc(String info) {
                            view.proHide();
                            view.toast("邮码绑定失败，" + info);
                        }
                    });
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("检查邮码失败，" + info);
                }
            });
        }
    };




    private final Runnable noteUploadTask = new Runnable() {
        @Override
        public void run() {
            uploadNote(note);
        }
    };








    public UnPayOrderDetailPresenter(UnPayOrderDetailViewInterface view) {
        // The view is stored first because every task and listener calls it.
        this.view = view;
        initSomeSubordinates();
        initBusinessOrderHelper();
        initPDOOrderHelper();
        initBTSteelyardHelper();
        initOrderConfigHelper();
        initNormalOrderHelper();
        initEleHelpDialog();
        orderPrintHelper = new OrderPrintHelper().bind(view.getAc());
    }








    /**
     * 蓝牙秤重量变化时 更新页面重量并播放提示音
     */
    private final BlueToothSteelyardManager.OnWeightCallback weightSyncer = new BlueToothSteelyardManager.OnWeightCallback() {

        @Override
        public void onWeightChanged(String weight) {
            // The scale reading overwrites the page weight directly and then triggers the sound.
            view.setWeight(weight);



            weightGetSound(weight);
        }
    };

    private final BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack = new BlueToothSteelyardManager.DisconnectCallBack() {
        @Override
        public void disConnect() {
            view.setSteelyardStatus(false);
        }};

    private String getNumberAddr = "";

    private final Runnable showIfChangeExpressNumberDialogTask = new Runnable() {
        @Override
        public void run() {
            showIfChangeExpressNumberDialog();
        }
    };


    private final String[] CANNOT_GET_NUMBER = new String[] {
            "tnt", "fedex", "ups", "dhl"
    };

    private final String[] NONEED_SERVICETYPE_LIST = new String[] {
            "tnt", "fedex", "ups", "dhl"
    };
    private final String[] NO_PRICE_LIST = new String[] {
            "debangwuliu", "dhl", "tnt", "ups", "fedex"
    };



    /**
     * 当前正在展示的订单的派送服务详情
     */
    private DeliveryServiceDetailData currentDeliveryServiceData = null;

    private boolean mRedDotIsShow = false;//true 的时候是 红点已经显示，false 的时候是隐藏

    private final boolean testDialog = false;

    private boolean currentPrintIsPrintCopy = false;

    private SingleOrderRequestPayInfo currentRequestPayParams = null;

    private List<JSONObject> batchPrintData = null;

    private boolean isBatchModel = false;


    private OrderPrintHelper orderPrintHelper;
}
