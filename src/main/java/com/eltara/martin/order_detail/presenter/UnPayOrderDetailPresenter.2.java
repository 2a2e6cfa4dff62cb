package com.eltara.martin.order_detail.presenter;
import android.os.Handler;
import android.text.TextUtils;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.martin.order_detail.model.ExpressNumberManager;
import com.eltara.martin.order_detail.model.PriceQueryManager;
import com.eltara.martin.order_detail.model.StampManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.martin.order_detail.widget.TellWillMakeMomChildOrderDialog;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {//未付款订单详情
    // 派单信息
    private String expid;//订单的id
    private String sendAddr;//发件人地址
    private String recAddr;//收件人地址
    private String company;//物流公司
    public String comcode;//物流公司代号
    private String weight;//重量
    private String valins;//保价
    private String expressNumber;//单号
    private String expressNumberLast;//单号备份
    private String valinsLast;//保价备份，失败或取消时恢复
    private String freight;//运费
    private String lastPackageCount;//包裹件数备份，取消时恢复原数
    private String cargo;// 物品名称
    private boolean ifUploadGetCode = false;//收件码是否已上传
    private String getCode = "XXXX";// 收件码，默认XXXX
    String payAccountId;
    boolean isCabinet = false;//是否是智能柜
    boolean isBusinessSend = false;
    private String note;//备注
    private String serviceType;//业务类型

    //一些标记位
    private boolean firstQuery;//是否第一次查价

    public PayWayChooseMenu payWayChooseMenu;

    private JSONObject jo;// 订单的所有信息
    private String priceJson;// 查价返回的信息

    private boolean isFromQuick = false;//是否从快捷派单界面过来
    private String paystatus = "UNPAY";//订单支付状态

    public boolean shouldRefreshData = false;//是否数据有改变，需要刷新列表

    private boolean needRefreshCompanyAndServiceTypeInfo = false;//是否需要重新拉公司和业务类型的信息

    //单号
    private ExpressNumberManager expressNumberManager;//单号管理
    private PriceQueryManager priceQueryManager;//价格查询管理
    private StampManager stampManager;//邮码管理

    private final String MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友";
    private final String MORE_OPERATION_ITEM_SEND_SMS = "寄件后短信通知客户";
    private final String MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录";
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL = "异常反馈";
    private final String MORE_OPERATION_ITEM_PRINT_COPY = "打印底单";
    private final String MORE_OPERATION_ITEM_ELE_SAVE = "电子存根";
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单";
    private final String MORE_OPERATION_ITEM_APPLY_RESET = "申请改派";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户";

    private Handler handler;

    private boolean dataIsGet = true;//整个界面的数据是否已经显示
    boolean bindStampSuccess = false;//判断是否绑定成功了

    private String stampNumber;//邮码

    //包裹件数相关的等待标记
    private boolean isWaitingPC1;
    private boolean isWaitingPC2;
    private boolean sendPCTaskFromButton;//包裹件数上传是否由按钮触发

    private Runnable numberUploadTask;
    private Runnable clearExpressNumberTask;//清空单号
    private Runnable showEnsureUploadExpressNumberTask;//确认单号上传
    private Runnable showNeedNewExpressNumberTask;//需要重新获取单号
    private Runnable uploadPackageCountTask;//上传包裹数
    private Runnable cargoUploadTask;//上传物品名称
    private Runnable noteUploadTask;//异步保存备注
    private Runnable checkStampTask;//检查并绑定邮码
    private Runnable queryPriceTask;//异步查询价格
    private Runnable syncOrderInfoTask;//同步数据
    private Runnable showEnsureValinsChangeDialog;//修改保价会清空单号，弹框确定是否修改
    private Runnable uploadValins;//上传保价
    private Runnable calcValinsPlatformTask;
    private Runnable showIfChangeExpressNumberDialogTask;

    private MineYesOrNotDialog ensureUploadExpressNumberDialog;
    private MineYesOrNotDialog ensureValinsChangeDialog;

    private boolean enableExpressNumberNotInputListener = false;//单号非手动填写后的监听
    private boolean isPDOOrder = true;//是正常订单还是PDO
    private boolean ifReceivedOrder = false;//是否已确认接单，区分PDO订单使用

    private boolean hasThingPic = true;//寄件前是否拍照了
    private boolean hasNoTouchPic = true;//是否拍了非接触配送照片
    private boolean withLiquid = false;
    private boolean withBattery = false;//寄件需要拍摄的照片类型标记位
    private boolean hasBackUpPic = false;

    private boolean ifGetOrder = false;//是否预取单

    private boolean isDarkOrder = true;//是否是黑网点
    private double darkOrderFee = 0;//黑网点费用

    private boolean isWeiXinPayScore = false;//是否是微信支付分订单

    public boolean isPlatformValins = false;//是否平台保价

    public boolean isBetterSend = true;//是否更快更近派单

    //价格变化监听
    private final int TYPE_COM_CHANGE = 31;
    private final int TYPE_SERVICE_TYPE_CHANGE = 32;
    private final int TYPE_WEIGHT_CHANGE = 33;
    private final int TYPE_VALINS_CHANGE = 34;
    private final int TYPE_NOTHING = 35;
    private final int TYPE_FEE_ACCOUNT_CHANGE = 36;//计费账户改变
    private final int TYPE_PAYMENT_CHANGE = 37;//支付方式改变
    private final int TYPE_ADDRESS_CHANGE = 38;//地址改变
    /**
     * The value decides which page fields the next successful price query may overwrite. Starting
     * at TYPE_NOTHING keeps an existing freight on the first query.
     */
    private int mGetPriceType = TYPE_NOTHING;//价格变化的原因
    private boolean queringPrice = false;//是否正在查价格

    private final String[] CANNOT_GET_NUMBER = new String[]{"tnt", "fedex", "ups", "dhl"};
    private final String[] NONEED_SERVICETYPE_LIST = new String[]{"tnt", "fedex", "ups", "dhl"};
    private final String[] NO_PRICE_LIST = new String[]{"debangwuliu", "dhl", "tnt", "ups", "fedex"};

    private String getNumberAddr = "";

    //蓝牙秤
    private BlueToothSteelyardManager.OnWeightCallback weightSyncer;
    private BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;

    private DeliveryServiceDetailData currentDeliveryServiceData = null;//当前网点下选择的数据

    private boolean mRedDotIsShow = false;//标志，判断红点是否显示

    private boolean testDialog = false;

    List<JSONObject> batchPrintData = null;
    private boolean isBatchModel = false;//是否是批量打印

    UnPayOrderDetailViewInterface view;

    public UnPayOrderDetailPresenter(UnPayOrderDetailViewInterface view) {
        // The Handler is tied to the Looper of the thread running this constructor, so every
        // posted task runs on that thread.
        handler = new Handler();

        //初始化runnable
        //清空单号
        clearExpressNumberTask = new Runnable() {
            @Override
            public void run() {
                expressNumberManager.clearExpressNumber(expid, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.toast("单号已清空");
                        view.changeIfHasChildOrderSign(0);
                        // The backup is emptied, so a later cancel restores an empty number.
                        expressNumberLast = "";
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.toast("单号清空失败，" + msg);
                    }
                });
            }
        };
        //需要弹框提示，询问是否真的要修改单号
        showEnsureUploadExpressNumberTask = new Runnable() {
            @Override
            public void run() {
                // The dialog is built once, on first use, and its listener reuses the same tasks
                // each time.
                if (ensureUploadExpressNumberDialog == null) {
                    ensureUploadExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                    ensureUploadExpressNumberDialog.setCancelable(false);//不可取消
                    ensureUploadExpressNumberDialog.setEndEqualsLeftButton(true);
                    ensureUploadExpressNumberDialog.setDialogTitle("订单号已被修改，是否保存修改后的单号？");
                    ensureUploadExpressNumberDialog.setLeftButtonText("取消");
                    ensureUploadExpressNumberDialog.setRightButtonText("保存");
                    ensureUploadExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            // Cancel puts the last saved number back on the page.
                            view.setExpressNumber(expressNumberLast);
                        }

                        @Override
                        public void rightButtonClick() {
                            // The upload is posted rather than run directly, so it runs after the
                            // click handling returns.
                            handler.post(numberUploadTask);
                        }
                    });
                }
                ensureUploadExpressNumberDialog.show();
            }
        };

        //将单号上传至服务器
        numberUploadTask = new Runnable() {
            @Override
            public void run() {
                if (StringUtils.noValue(expressNumber)) {
                    view.toast("单号不能为空");
                    return;
                }
                view.proShow("正在上传单号...");
                // The number is copied before the request so the backup gets the value actually
                // sent. If expressNumber changes while the request is in flight, the reply still
                // records the uploaded number.
                final String uploadExpressNumber = expressNumber;
                expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("单号已保存");
                        view.changeIfHasChildOrderSign(0);
                        // Only a successful upload moves the backup to the new number.
                        expressNumberLast = uploadExpressNumber;
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        // A failed upload always puts the last saved number back on the page. This
                        // happens before any clearing below.
                        view.setExpressNumber(expressNumberLast);
                        // Messages starting with "ERR:" get a dialog with the four-character
                        // prefix removed. For example, "ERR:abc" shows "abc". All other messages
                        // only get a toast.
                        if (msg.startsWith("ERR:")) {
                            showSpecialReasonCanNotUploadDialog(msg.substring(4));
                        } else {
                            view.toast("单号保存失败，" + msg);
                        }

                        // Only this exact server text clears the field. It runs after the page was
                        // reset to the backup.
                        if (msg.equals("该快递单号已经存在"))
                            view.clearExpressNumber();
                    }
                });
            }
        };

        //上传包裹数之前需要询问是否重新获取单号
        showNeedNewExpressNumberTask = new Runnable() {
            private MineYesOrNotDialog needNewExpressNumberDialog;
            @Override
            public void run() {
                // The wait flag is cleared as soon as the task runs, before the dialog shows.
                isWaitingPC1 = false;
                if (needNewExpressNumberDialog == null) {
                    needNewExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                    needNewExpressNumberDialog.setDialogTitle("包裹件数已经修改，需要重新获取单号");
                    needNewExpressNumberDialog.setLeftButtonText("取消");
                    needNewExpressNumberDialog.setRightButtonText("获取单号");
                    needNewExpressNumberDialog.setCancelable(false);//不可取消
                    needNewExpressNumberDialog.setEndEqualsLeftButton(true);
                    needNewExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            // Cancel puts the last saved package count back on the page.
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

        //上传包裹数
        lastPackageCount = "1";
        uploadPackageCountTask = new Runnable() {
            private TellWillMakeMomChildOrderDialog tellWillMakeMomChildOrderDialog;
            @Override
            public void run() {
                // The wait flag is cleared as soon as the task runs, before the count is read.
                isWaitingPC2 = false;
                String packageCount = view.getPackageCount();
                // A count that does not parse, such as "" or "abc", leaves pc at 0. It then falls
                // into the last branch like "0" or "-2": a toast, and the page is reset to
                // lastPackageCount.
                int pc = 0;
                try {
                    pc = Integer.parseInt(packageCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // More than one package shows the confirmation dialog unless the preference says
                // not to tell again. In that case the count is saved straight away.
                if (pc > 1) {
                    boolean notTell = SharedPrefsUtil.getValue(view.getAc(), "notTellWillMakeMomChildOrder", false);
                    if (notTell) {
                        savePackageCount(view.getPackageCount(), false, sendPCTaskFromButton);
                        return;
                    }

                    // The dialog is built once and reused. Its confirm callback reads the page
                    // count at click time, not the value parsed above.
                    if (tellWillMakeMomChildOrderDialog == null) {
                        tellWillMakeMomChildOrderDialog = new TellWillMakeMomChildOrderDialog(view.getAc());
                        tellWillMakeMomChildOrderDialog.setCallBack(new TellWillMakeMomChildOrderDialog.CallBack() {
                            @Override
                            public void isCancel() {
                                view.setPackageCount(lastPackageCount);
                            }

                            @Override
                            public void isEnsure() {
                                savePackageCount(view.getPackageCount());
                            }
                        });
                    }
                    tellWillMakeMomChildOrderDialog.show();
                } else if (pc == 1) {
                    // The literal "1" is sent rather than the page text, so an input like "01" is
                    // saved as "1".
                    savePackageCount("1", false, sendPCTaskFromButton);
                } else {
                    view.toast("包裹件数最少为1");
                    view.setPackageCount(lastPackageCount);
                }
            }
        };

        //将物品名称上传至服务器
        cargoUploadTask = new Runnable() {
            @Override
            public void run() {
                HttpParams params = new HttpParams();
                params.put("method", "modcargo");
                params.put("expid", expid);
                try {
                    // The cargo name is URL-encoded for the request. The encoding exception is
                    // caught and logged, and then cargo is not put into params.
                    params.put("cargo", URLEncoder.encode(cargo, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        // The stored order JSON keeps the plain cargo text, not the encoded form.
                        refreshJson(UnPayOrderDetailPresenter.this.jo, "cargo", cargo);
                        view.toast("物品名称保存成功");
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.toast("物品名称保存失败\r\n" + msg);
                    }
                });
            }
        };

        //同步数据，就是刷新界面
        syncOrderInfoTask = new Runnable() {
            @Override
            public void run() {
                view.proShow("正在同步数据...");
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("数据已同步");
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("数据同步失败，" + msg);
                    }
                });
            }
        };

        calcValinsPlatformTask = new Runnable() {
            @Override
            public void run() {
                // The page value is taken as the current valins. valinsLast only follows it when
                // the calculation succeeds.
                valins = view.getValinsInPage();
                //返回保费
                CourierHelperApi.calcPlatformValins(expid, valins, new CourierHelperApi.CalcPlatformValinsCallBack() {
                    @Override
                    public void calcPlatformValinsSuc(String valinsPay) {
                        //页面上已有保费时不覆盖
                        if (StringUtils.noValue(view.getValinsPay())) {
                            view.setValinsPay(valinsPay);
                        }
                        // The backup follows the page value only after the calculation succeeds.
                        valinsLast = valins;
                        calcPriceTotal();
                    }

                    @Override
                    public void calcPlatformValinsFail(String msg) {
                        // On failure the page goes back to the last accepted valins. The total is
                        // recalculated on both paths.
                        view.setValins(valinsLast);//保价失败，则将保价金额置为上次金额
                        // The first price query gives no failure toast.
                        if (!firstQuery)
                            view.toast("计算保价失败，" + msg);
                        calcPriceTotal();
                    }
                });
            }
        };

        //查询价格的线程
        queryPriceTask = new Runnable() {
            @Override
            public void run() {
                // A query started while another is in flight is dropped, not queued. Both
                // callbacks reset the flag. The early returns below happen before it is set, so a
                // missing company, service type or weight never leaves it stuck at true.
                if (queringPrice == true)
                    return;

                // The company, service type and weight fields are overwritten from the page before
                // each check. A return still leaves them updated.
                company = view.getCompany();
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
                // A valins with no value is passed on as null.
                if (noValue(valins))
                    valins = null;

                queringPrice = true;
                // The flag passed is true when monthly payment is not chosen. payWayChooseMenu
                // must be set before this task runs.
                priceQueryManager.queryPrice(comcode, sendAddr, recAddr, weight, valins, serviceType, ! payWayChooseMenu.isChooseMonth(), payAccountId, expid, new PriceQueryManager.QueryPriceCallBack() {
                    @Override
                    public void queryPriceSuc(PriceQueryManager.PriceQueryInfo info) {
                        queringPrice = false;//价格获取完成，设置为false打开接口
                        firstQuery = false;
                        priceJson = info.backInfo;//获取所有的数据
                        //需要更新运费的几种条件
                        if (mGetPriceType == TYPE_WEIGHT_CHANGE
                                || mGetPriceType == TYPE_FEE_ACCOUNT_CHANGE
                                || mGetPriceType == TYPE_SERVICE_TYPE_CHANGE
                                || mGetPriceType == TYPE_COM_CHANGE
                                || mGetPriceType == TYPE_PAYMENT_CHANGE
                                || mGetPriceType == TYPE_ADDRESS_CHANGE
                                || StringUtils.noValue(view.getFreight())) {
                            view.setFreight(info.freight);
                            // On a company change, visit and transfer fees are replaced even if
                            // the page already has values.
                            if (mGetPriceType == TYPE_COM_CHANGE) {
                                //判断是平台保价还是协议月结保价
                                if (! isPlatformValins)
                                    view.setValinsPay(info.valinsPay);
                                view.setVisitFee(info.visitFee);
                                view.setTransFee(info.transFee);
                            }
                        }
                        // With platform valins, the valins pay comes from calcPlatformValinsTask,
                        // so the query result must not replace it.
                        if (!isPlatformValins && (mGetPriceType == TYPE_VALINS_CHANGE || StringUtils.noValue(view.getValinsPay())))
                            view.setValinsPay(info.valinsPay);
                        if (info.noVisitAndTransFee)
                            view.hideVisitAndTransFee();
                        else
                            view.showVisitAndTransFee();

                        //上门费、中转费为空或者为0时才使用查到的值
                        String visitFee = view.getVisitFee();
                        String transFee = view.getTransFee();
                        if (StringUtils.noValue(visitFee) || StringUtils.isZero(visitFee))
                            view.setVisitFee(info.visitFee);
                        if (StringUtils.noValue(transFee) || StringUtils.isZero(transFee))
                            view.setTransFee(info.transFee);

                        calcPriceTotal();
                    }
                    @Override
                    public void queryPriceFail(String msg) {
                        queringPrice = false;//价格获取失败，设置为false打开接口
                        // The toast is skipped on the first query. firstQuery is cleared after the
                        // check so later failures are reported.
                        if (!firstQuery)
                            view.toast("获取价格失败，" + msg);
                        firstQuery = false;
                        calcPriceTotal();
                    }
                });
            }
        };

        //修改保价前弹框确认
        showEnsureValinsChangeDialog = new Runnable() {
            @Override
            public void run() {
                if (ensureValinsChangeDialog == null) {
                    ensureValinsChangeDialog = new MineYesOrNotDialog(view.getAc());
                    ensureValinsChangeDialog.setCancelable(false);//不可取消
                    ensureValinsChangeDialog.setEndEqualsLeftButton(true);
                    ensureValinsChangeDialog.setDialogTitle("修改保价金额，会重新获取单号，是否确认修改？");
                    ensureValinsChangeDialog.setLeftButtonText("取消");
                    ensureValinsChangeDialog.setRightButtonText("确认修改");
                    ensureValinsChangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            // Cancel puts the last accepted valins back on the page.
                            view.setValins(valinsLast);
                        }

                        @Override
                        public void rightButtonClick() {
                            // The upload is posted rather than run directly, so it runs after the
                            // click handling returns.
                            handler.post(uploadValins);
                        }
                    });
                }
                ensureValinsChangeDialog.show();
            }
        };

        //上传保价，成功后重新查价并获取单号
        uploadValins = new Runnable() {
            @Override
            public void run() {
                view.proShow("正在上传保价金额...");
                MyHttpParams params = new MyHttpParams();
                // An empty valins is sent as 0 and shown as 0 on the page.
                if (StringUtils.noValue(valins)) {
                    view.setValins("0");
                    params.put("valins", 0);
                } else {
                    params.put("valins", valins);
                }
                // The pay is zeroed before valinsPay is read below, so an empty valins also sends
                // a zero pay.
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
                params.put("expid", expid);
                // Only the valins fields are changed by this modbeforepay call.
                params.put("valinsonly", 1);
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        // The backup is updated only on success. After that the number is cleared,
                        // the price is queried again and a new number is requested, in that order.
                        valinsLast = valins;
                        shouldRefreshData = true;
                        view.clearExpressNumber();
                        ToggleLog.d("queryPriceTask", "sendQueryPriceTask valins is change");
                        handler.post(queryPriceTask);
                        getNumberClick();
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("保价金额上传失败\r\n" + msg);
                    }
                });
            }
        };

        //检查并绑定邮码
        checkStampTask = new Runnable() {
            @Override
            public void run() {
                // Without a stamp number nothing is shown or sent.
                if (StringUtils.noValue(stampNumber))
                    return;
                view.proShow("正在检查邮码有效性...");
                stampManager.checkStampIfIsUseable(stampNumber, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        // Binding only starts after the check succeeds. The progress text is
                        // replaced without hiding it in between.
                        view.proShow("正在绑定邮码...");
                        stampManager.bindStamp(expid, comcode, stampNumber, new MyHttpCallBack() {
                            @Override
                            public void suc(JSONObject json) {
                                view.proHide();
                                bindStampSuccess = true;
                                view.disableStamp();
                                // A number is requested only when the page has none, so an
                                // existing number is kept.
                                if (TextUtils.isEmpty(view.getExpressNumber()))
                                    getExpressNumber();
                                view.toast("邮码已绑定");
                                shouldRefreshData = true;
                            }

                            @Override
                            public void notSuc(String msg) {
                                view.proHide();
                                view.toast("邮码绑定失败，" + msg);
                            }
                        });
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("检查邮码失败，" + msg);
                    }
                });
            }
        };

        //保存备注
        noteUploadTask = new Runnable() {
            @Override
            public void run() {
                uploadNote(note);
            }
        };

        //蓝牙秤称重后同步到页面
        weightSyncer = new BlueToothSteelyardManager.OnWeightCallback() {
            @Override
            public void onWeightChanged(String weightValue) {
                view.setWeight(weightValue);
                weightGetSound();
            }
        };

        steelyardDisconnectCallBack = new BlueToothSteelyardManager.DisconnectCallBack() {
            @Override
            public void disConnect() {
                view.setSteelyardStatus(false);
            }
        };

        showIfChangeExpressNumberDialogTask = new Runnable() {
            @Override
            public void run() {
                showIfChangeExpressNumberDialog();
            }
        };

        // The runnables above read the constructor parameter, not this field, so they work even
        // though the field is only set here. The init calls come after this line, so the field is
        // already set when they run.
        this.view = view;
        initSomeSubordinates();
        initBusinessOrderHelper();
        initPDOOrderHelper();
        initOrderConfigHelper();
        initNormalOrderHelper();
    }

}
