/*
 * Drives a Bluetooth label print from order data to printer, as a lifecycle-bound controller built
 * for a fragment or an activity. An entry point stores the order JSON in fields, then a chain of
 * asynchronous steps runs, each callback starting the next: an optional template lookup and logo
 * load, an account and printer support check, a connection check or auto-connect, filling a
 * PrintInfo, an optional waybill-number request with optional extra lookups, and finally a
 * background print thread plus a print-state report. The fields hold the state of the one order in
 * progress, so a new entry call overwrites them. Failures hide progress and show a toast, and on
 * many paths also report to the BlueToothPrintListener. Batch printing feeds orders through the
 * single-order path one at a time.
 */
package com.eltara.courier.print.v1;

import androidx.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.print.LifecycleController;
import com.eltara.courier.print.entity.BlueToothPrinter;
import com.eltara.courier.receive.pay.model.entity.PAYMENT;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.print.CaiNiaoPrintHelper;
import com.eltara.martin.print.PDDPrintHelper;
import com.eltara.martin.print.PrintHelperNew;
import com.eltara.martin.print.TemplateManager;
import com.eltara.util.BitmapUtil;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 蓝牙打印机管理类
 */
public class BlueToothController extends LifecycleController {

    /**
     * Comcodes for which no express number is requested, matched exactly and case-sensitively
     * against comcode in cannotGetNumber, so "fedex" matches but "FedEx" does not.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl"};//不需要获取单号的快递公司列表
    /**
     * Receives the filled PrintInfo in updateAndPrint and is handed to
     * BlueToothPrinterOperator.print on the print thread.
     */
    private final PrintHelperNew mPrintHelper = new PrintHelperNew();//打印代理,文本格式
    private BlueToothViewModel viewModel;
    /**
     * Used as the label icon only on the path that skips the template lookup; the template path
     * sets info.Icon from a logo instead.
     */
    private Bitmap stickerBitmap;
    private boolean ifPrintLogo = true; //是否打印公司标志
    /**
     * Drives several branches: -1 enables the template lookup when the new print way is off, -1 or
     * 5 allows the express-number request, and -1 alone enables the print-state back-write and the
     * child-template check after a number fetch.
     */
    private int printType = -1;//默认打印方式为-1
    /**
     * Set from the first template record returned by the lookup; stays null when that lookup is
     * skipped, which is why isPDDTemplateType compares with "PDD".equals rather than calling a
     * method on it.
     */
    private String templateType;
    @Nullable
    private PrintMenu.PrintOverListener printOverListener;
    @Nullable
    private PrintMenu.BlueToothPrintListener blueToothPrintListener;
    private String blueToothTemplateName;//后台获取的模板名称
    private BroadcastReceiver receiver;
    private String companyCh; //中文名称
    private String weight; //重量
    private String price;
    private String valins; //保价金额
    private String valinsPay; //保价费
    private String payment; //支付类型
    private String comcode; //公司编码
    private String serviceType; //服务类型
    /**
     * Rebuilt for every order in blueToothPrint and filled step by step by the later callbacks, so
     * it is only complete once doPrint runs.
     */
    private PrintInfo info;//保存多个份数、收发件人等信息
    private String cargo; //物品名称
    private String freight; //物流费用
    /**
     * The raw order of the current print; updateAndPrint, changeEdge, getExpressNumber and
     * backWritePrintState all read fields from it.
     */
    private JSONObject json;//json信息
    private boolean isSF; //是否顺丰
    private boolean isBS; //是否汇通
    /**
     * Side length passed to BitmapUtil.convertToBlackWhite for the logo; set by changeEdge just
     * before the logo is loaded.
     */
    private int edge;//打印的边长

    /**
     * Both constructors create the view model before binding the lifecycle, so it already exists
     * when the lifecycle callbacks register the receiver.
     */
    public BlueToothController(Fragment fragment) {
        super(fragment);
        createViewModel();
        bindLifecycle();
    }

    public BlueToothController(FragmentActivity activity) {
        super(activity);
        createViewModel();
        bindLifecycle();
    }

    private void createViewModel() {
        // Scoped to the activity, so controllers created for the same activity share one
        // BlueToothViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(BlueToothViewModel.class);

        // Global loading events drive the progress UI: RUNNING shows progress with the event's
        // message, any other status hides it.
        viewModel.getGlobalLoading().observe(getActivity(), new EventObserverJava<NetworkState>() {
            @Override
            protected void handle(NetworkState it) {
                if (it.getStatus() == Status.RUNNING) {
                    showProgress(it.getMsg());
                } else {
                    hideProgress();
                }
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration here is paired with unregistration in onDestroy, so the receiver only lives
        // while the owner is between those callbacks.
        registerBroadCast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    /**
     * 监听打印机连接状态，没连过或者重新连接，都使用该广播
     */
    private void registerBroadCast() {
        // Every broadcast with the action below asks the view model to reload the printer, whether
        // the printer connected for the first time or reconnected.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshPrinter();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT");

        context.registerReceiver(receiver, filter);
    }

    private void refreshPrinter() {
        viewModel.refreshPrinter();
    }

    private void unRegisterReceiver() {
        // The null check covers an onDestroy that runs without a matching onCreate having
        // registered the receiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 设置打印类型
     */
    public void setPrintType(final int printType) {
        // Kept locally for this controller's own branches and also pushed to the view model;
        // BlueToothPrinterOperator gets it later in blueToothPrint and again on the print thread.
        this.printType = printType;
        viewModel.setPrintType(printType);
    }

    public void setStickerQrCode(Bitmap stickerQrCode) {
        this.stickerBitmap = stickerQrCode;
    }

    /**
     * 设置为批量打印模式
     */
    public void setBatchMode() {
        viewModel.setBatchMode();
    }

    /**
     * 用来保存一些备用的键值对，方便一些额外的处理，比如回写打印的字段
     */
    public void setExtra(Map<String, String> extra) {
        viewModel.setExtra(extra);
    }

    /**
     * 蓝牙打印入口，通过expId获取订单信息,并打印
     */
    public void blueToothPrint(String expId, final PrintMenu.BlueToothPrintListener blueToothPrintListener) {
        // The progress stays visible when the lookup succeeds, because the JSON overload keeps the
        // chain going; the listener is called without a null check, so it must not be null here.
        showProgress("正在查询订单信息...");
        CourierHelperApi.findOrderInfoByExpid(expId, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(final String orderInfoStr) {
                try {

                    JSONObject json = new JSONObject(orderInfoStr);
                    blueToothPrint(json, blueToothPrintListener);

                } catch (JSONException e) {
                    hideProgress();
                    blueToothPrintListener.blueToothPrintFail();
                    toast("订单信息异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void findOrderInfoByExpidFail(String errorMsg) {
                hideProgress();
                blueToothPrintListener.blueToothPrintFail();
                toast("查询订单信息失败，" + errorMsg);
            }
        });
    }

    public void blueToothPrint(JSONObject json, PrintMenu.BlueToothPrintListener blueToothPrintListener) {
        this.json = json;
        String kuaidicom = json.optString("kuaidicom");
        // Prefers the order's own kuaidicom text and falls back to a short name looked up by
        // comcode only when that text is empty.
        companyCh = TextUtils.isEmpty(kuaidicom) ? DBHelper.getShortNameByComcode(context, json.optString("comcode")) : kuaidicom;

        weight = json.optString("weight");
        price = json.optString("price");
        valins = json.optString("valins");
        valinsPay = json.optString("valinspay");
        // Defaults to the SHIPPER name when the key is missing, so getPaymentCh later maps it to
        // the default cash case.
        payment = json.optString("payment", PAYMENT.SHIPPER.name());
        comcode = json.optString("comcode");
        serviceType = json.optString("servicetype");
        cargo = json.optString("cargo");
        freight = json.optString("freight");

        this.blueToothPrintListener = blueToothPrintListener;

        info = new PrintInfo();
        // The order's number seeds both the number and the main-order number; processGetNumberData
        // only replaces them when this value is empty.
        String kuaiDiNum = json.optString("kuaidinum");
        info.kuaidiNum = kuaiDiNum;
        info.mainOrderKuaidiNum = kuaiDiNum;

        // The operator and both template helpers are prepared before any branch runs, since the
        // template lookup below sets flags on the helpers after initParams.
        BlueToothPrinterOperator.getInstance().setPrintType(this.printType);
        CaiNiaoPrintHelper.getInstance().initParams();
        PDDPrintHelper.getInstance().initParams();

        // Only the default print type with the old print way looks up a template and logo; every
        // other case uses the sticker bitmap as the icon and goes straight to the connection
        // check.
        if (needCheckTemplateType()) {
            checkTemplateType();
        } else {
            info.Icon = stickerBitmap;
            checkPrinterConnectState();
        }
    }

    public void batchBlueToothPrint(List<JSONObject> orders, final PrintMenu.BlueToothPrintListener listener) {
        // The recursion ends here: an empty list clears the printing flag, shows a done toast and
        // reports completion once.
        if (orders.isEmpty()) {
            PrintHelperNew.printing = false;
            toast("打印完成");
            if (listener != null) {
                listener.blueToothPrintComplete();
            }
            return;
        }

        // Removes the head of the caller's list, so the list is consumed as printing goes on; the
        // same list is passed to the next round.
        blueToothPrint(orders.remove(0), new PrintMenu.BlueToothPrintListener() {
            @Override
            public void blueToothPrintComplete() {
                // The flag is set during the pause so the batch still counts as printing between
                // two orders.
                PrintHelperNew.printing = true;
                showProgress("请等待...");

                new Thread() {
                    @Override
                    public void run() {
                        // Non-big printers get a 5 second pause before the next order; big
                        // printers continue at once. The sleep runs on a worker thread to keep the
                        // UI thread free.
                        if (!BlueToothPrinterOperator.isBigPrinter()) {
                            SystemClock.sleep(5 * 1000);
                        }

                        // If the activity is gone after the pause the remaining orders are dropped
                        // without a callback.
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(() -> {
                            hideProgress();
                            batchBlueToothPrint(orders, listener);
                        });
                    }
                }.start();
            }

            @Override
            public void blueToothPrintFail() {
                // One failed order stops the batch: the rest of the list is not printed and the
                // outer listener gets a failure.
                PrintHelperNew.printing = false;

                hideProgress();
                toast("打印出错");
                if (listener != null) {
                    listener.blueToothPrintFail();
                }
            }
        });
    }

    private boolean needCheckTemplateType() {
        // For example printType -1 with the new print way off gives true, while printType 5 gives
        // false whatever the print way.
        return printType == -1 && !useNewPrintWay();
    }

    /**
     * 获取电子面单模板类型
     */
    private void checkTemplateType() {
        showProgress("正在获取模板类型...");

        // Queries templates for the current comcode; only the first record in the data array is
        // used.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "company"},
                new String[]{"findmytemp", comcode}, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject result) {
                        super.suc(result);
                        JSONArray dataArray = result.optJSONArray("data");
                        if (dataArray != null && dataArray.length() != 0) {
                            JSONObject object = dataArray.optJSONObject(0);

                            templateType = object.optString("type");
                            blueToothTemplateName = object.optString("name");

                            Timber.d("templateType=%s", templateType);

                            //1：打印logo 0：不打印
                            ifPrintLogo = object.optInt("logo", 1) != 0;

                            boolean isCaiNiaoTemplate = templateType.contains("CAINIAO");
                            Timber.d("isCaiNiaoTemplate=%s", isCaiNiaoTemplate);

                            // With the LODOP template setting both helpers are flagged on;
                            // otherwise the CAINIAO substring and the exact PDD type decide each
                            // flag.
                            if (useLODOPTemplate()) {
                                CaiNiaoPrintHelper.getInstance().setIsCaiNiaoTemplate(true);
                                PDDPrintHelper.getInstance().setIsPDDTemplate(true);
                            } else {
                                CaiNiaoPrintHelper.getInstance().setIsCaiNiaoTemplate(isCaiNiaoTemplate);
                                PDDPrintHelper.getInstance().setIsPDDTemplate(isPDDTemplateType());
                            }

                            // With logos on, the logo load continues the chain from its own
                            // callback; with logos off the support check runs at once and
                            // info.Icon stays unset.
                            if (needGetLogo()) {
                                initComIcon();
                            } else {
                                checkEleOrderTypeAndPrinterIfSupport();
                            }
                        } else {
                            // An empty data array ends the chain with only a toast; the listener
                            // is not called on this branch.
                            hideProgress();
                            toast("获取模板data为空");
                        }
                    }

                    @Override
                    public void notSuc(String msg) {
                        super.notSuc(msg);
                        hideProgress();
                        toast("获取模板类型失败，" + msg);

                        if (blueToothPrintListener != null) {
                            blueToothPrintListener.blueToothPrintFail();
                        }
                    }
                });
    }

    private void initComIcon() {
        boolean isStandard = templateType.contains("KD100");
        showProgress("正在获取打印图标");
        String iconUrl = DBHelper.getCompanyLogoUrlByNumber(context, comcode);
        // For these two comcodes the logo URL is swapped for a fixed address unless the template
        // type contains KD100; the two flags also change how the bitmap is converted below.
        isSF = comcode.equals("shunfeng");
        if (isSF && !templateType.contains("KD100")) {
            iconUrl = "http://cdn.example/images/user/history/ent/sf_logo.jpg";
        }
        isBS = comcode.equals("huitongkuaidi");
        if (isBS && !templateType.contains("KD100")) {
            iconUrl = "https://cdn.example/images/all/huitongkuaidi_logo.gif";
        }
        // Must run before the load starts, since the Glide callback reads edge.
        changeEdge();
        Timber.d("iconUrl=%s", iconUrl);

        // The official-template case uses a bundled logo and skips the network load.
        if (isAnNengOfficial()) {
            info.Icon = getAnNengOfficialLogo();
            checkEleOrderTypeAndPrinterIfSupport();
        } else {
            Glide.with(CourierApplication.getInstance().getApplicationContext())
                    .load(iconUrl)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a load error only the progress is hidden and a toast shown; the
                            // print chain goes no further from here.
                            hideProgress();
                            toast("图片加载出错，" + e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide deliver the bitmap to the target below,
                            // where the chain continues.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Timber.d("isBack!!!!!!!!!!");
                            // The logo is converted to black and white using the edge from
                            // changeEdge and the two comcode flags before being stored as the
                            // label icon.
                            info.Icon = BitmapUtil.convertToBlackWhite(bitmap, edge, isSF, isBS, isStandard);
                            checkEleOrderTypeAndPrinterIfSupport();
                        }
                    });
        }
    }

    //是否为安能的官方模板
    private boolean isAnNengOfficial() {
        // True only for the two listed comcodes when the template type is exactly OFFICIAL.
        return (comcode.equals("annengwuliu") || comcode.equals("ane66")) && templateType.equals("OFFICIAL");
    }

    //安能的打印模板使用内置的logo
    private Bitmap getAnNengOfficialLogo() {
        InputStream topIntputStream = context.getResources()
                .openRawResource(R.raw.logo_anneng);
        // Decodes the raw resource into a bitmap, which is then resized to 180 by 36 by
        // PicUtil.getWantedBitmap.
        BitmapDrawable drawable = new BitmapDrawable(topIntputStream);
        Bitmap bitmap = drawable.getBitmap();
        bitmap = PicUtil.getWantedBitmap(bitmap, 180, 36);
        return bitmap;
    }

    private void checkEleOrderTypeAndPrinterIfSupport() {
        Timber.d("获取电子面单类型和打印机是否支持");
        // PDD templates use their own check; every other template uses the general check, which
        // stores both flags and always continues.
        if (isPDDTemplateType()) {
            CourierHelperApi.checkPDDAcctAndPrinterIfSupport(comcode, new CourierHelperApi.CheckPDDAcctAndPrinterIfSupportCallBack() {
                @Override
                public void checkPDDAcctAndPrinterIfSupportSuc(boolean isPDDAcct, boolean isPrinterPDDSupport) {
                    PDDPrintHelper.getInstance().setIsPDDAcct(isPDDAcct);
                    PDDPrintHelper.getInstance().setIsPrinterPDDSupport(isPrinterPDDSupport);

                    // Both PDD flags must be true to continue; either false stops the chain with a
                    // toast and no listener call.
                    if (!isPDDAcct) {
                        hideProgress();
                        toast("打印失败,当前电子面单帐号不是拼多多帐号");
                        return;
                    }

                    if (!isPrinterPDDSupport) {
                        hideProgress();
                        toast("打印失败,当前打印机并不支持打印拼多多模板");
                        return;
                    }

                    checkPrinterConnectState();
                }

                @Override
                public void checkPDDAcctAndPrinterIfSupportFail(String msg) {
                    hideProgress();
                    toast("检查连接类型失败，" + msg);
                }
            });
        } else {
            CourierHelperApi.checkEleOrderTypeAndPrinterIfSupport(comcode, new CourierHelperApi.CheckEleOrderTypeAndPrinterIfSupportCallBack() {
                @Override
                public void checkEleOrderTypeAndPrinterIfSupportSuc(boolean isCaiNiaoAccount, boolean isPrinterCaiNiaoSupport) {
                    CaiNiaoPrintHelper.getInstance().setIsCaiNiaoAcct(isCaiNiaoAccount);
                    CaiNiaoPrintHelper.getInstance().setIsPrinterCaiNiaoSupport(isPrinterCaiNiaoSupport);
                    checkPrinterConnectState();
                }

                @Override
                public void checkEleOrderTypeAndPrinterIfSupportFail(String msg) {
                    hideProgress();
                    toast("检查连接类型失败，" + msg);
                }
            });
        }
    }

    private boolean isPDDTemplateType() {
        return "PDD".equals(templateType);
    }

    private void checkPrinterConnectState() {
        // A connected printer only has its connect way confirmed before printing; otherwise an
        // auto-connect is started, which itself calls updateAndPrint on success.
        if (BlueToothPrinterOperator.getInstance().isConnected()) {
            Timber.d("确认连接方式...");
            BlueToothPrinterOperator.getInstance().ensureConnectWayRight(new BlueToothPrinterOperator.EnsureConnectWayRightCallBack() {
                @Override
                public void isOk() {
                    Timber.d("打印机确认完成，继续打印");
                    updateAndPrint();
                }

                @Override
                public void fail(String msg) {
                    hideProgress();
                    toast("确认连接方式失败，" + msg);
                }
            });
        } else {
            // The task holds the controller weakly and runs its checks in onPostExecute on the UI
            // thread.
            new AutoConnectTask(this).execute();
        }
    }

    private boolean needGetLogo() {
        return ifPrintLogo;
    }

    public BlueToothPrinter getPrinter() {
        // Returns the view model's current value, which can be null before any printer has been
        // loaded.
        return viewModel.getPrinter().getValue();
    }

    private void showConnectFailDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(context);
        dialog.setLeftButtonText("添加新打印机");
        dialog.setRightButtonText("重试");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                // The left button opens the system Bluetooth settings while Bluetooth is off,
                // otherwise the printer search screen.
                if (BlueToothChecker.isBlueDisable()) {
                    toast("请先开启蓝牙");
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                } else {
                    startActivity(new Intent(context, SearchBTActivityNew.class));
                }
            }

            @Override
            public void rightButtonClick() {
                // Retrying starts a fresh auto-connect task, which on success resumes the print
                // through updateAndPrint.
                new AutoConnectTask(BlueToothController.this).execute();
            }
        });
        // The title names the saved printer brand and model read from shared preferences.
        dialog.setDialogTitle("无法连接该打印机（"
                + SharedPrefsUtil.getValue("blueToothBrand", "") + SharedPrefsUtil.getValue("blueToothType", "")
                + "），请确认打印机是否已开机，打印机闲置超时会自动休眠，请确认开机后重试");
        dialog.show();
    }

    private void changeEdge() {
        // Matches the order's kuaidicom text exactly, not companyCh, so an order with an empty
        // kuaidicom gets the default 200 even when a name was found by comcode.
        switch (json.optString("kuaidicom")) {
            case "圆通":
                edge = 140;
                break;
            case "申通":
                edge = 200;
                break;
            case "顺丰":
                edge = 200;
                break;
            case "EMS":
                edge = 100;
                break;
            case "汇通":
                edge = 250;
                break;
            case "优速":
                edge = 200;
                break;
            case "德邦":
                edge = 150;
                break;
            case "韵达":
                edge = 180;
                break;
            case "中通":
                edge = 200;
                break;
            case "京东":
                edge = 200;
                break;
            case "百世快递":
                edge = 250;
                break;
            case "安能":
                edge = 200;
                break;
            case "TNT":
                edge = 200;
                break;
            case "UPS":
                edge = 150;
                break;
            case "DHL":
                edge = 195;
                break;
            case "FedEx":
                edge = 150;
                break;
            default:
                edge = 200;
                break;
        }
    }

    /**
     * 更新订单信息，然后向打印机发送数据，进行打印
     */
    private void updateAndPrint() {

        // Reached only once the printer is connected, from the connect-way check or the
        // auto-connect task.
        showProgress("连接成功，正在初始化数据");

        info.listJson = json;
        String sendMobile = ToolUtil.replaceNull(json.optString("sendmobile"));
        // ToolUtil.replaceNull turns missing values into the placeholder checked here; in that
        // case the landline field is used instead of the mobile field.
        if (sendMobile.equals("无")) {
            sendMobile = ToolUtil.replaceNull(json.optString("sendtel"));
        }
        info.sendMobile = sendMobile;

        String recMobile = ToolUtil.replaceNull(json.optString("recmobile"));
        if (recMobile.equals("无")) {
            recMobile = ToolUtil.replaceNull(json.optString("rectel"));
        }
        info.recMobile = recMobile;


        info.sendAdd = json.optString("sendaddr");

        //电子面单发件人具体地址
        info.sendAddDet = json.optString("sendaddrdet", "");

        //电子面单发件人姓名
        info.senderName = json.optString("sendname");

        info.recAdd = json.optString("recaddr");//电子面单收件人省市区

        //电子面单收件人具体地址
        info.recAddDet = json.optString("recaddrdet", "");

        info.reciverName = json.optString("recname");

        //电子面单订单号
        info.expId = json.optString("expid");

        //电子面单创建时间
        info.createTime = json.optString("created");

        info.senderCompany = json.optString("sendcompany");
        info.receiverCompany = json.optString("reccompany");

        //电子面单订单件数
        info.count = json.optString("count");

        info.compangyNameCh = companyCh;//电子面单取件公司中文名称
        info.comcode = comcode;
        info.weight = weight;//电子面单重量
        // Stored as display text, for example CONSIGNEE becomes the collect-on-delivery text and
        // SHIPPER falls to the default.
        info.payment = getPaymentCh(payment); //电子面单支付类型中文
        info.serviceType = serviceType; //电子面单服务类型
        info.valins = valins; //电子面单保价金额
        info.valinspay = valinsPay; //电子面单保价费
        info.what = cargo; //电子面单物品名称
        info.price = price;//价格
        info.freight = freight;  //物流费用

        // The helper receives the same PrintInfo object, so fields set later by the number fetch
        // or bulk-pen lookup are the ones seen when the print starts.
        mPrintHelper.setData(info);

        // Requesting a number continues to doPrint from its callbacks; otherwise printing starts
        // at once.
        if (needGetExpressNumber()) {
            getExpressNumber();
        } else {
            onlyPrint();
        }
    }

    private boolean needGetExpressNumber() {
        //printType为-1或5时需要获取快递单号
        final boolean printTypeFlag = (printType == -1 || printType == 5);
        final boolean numberFlag = !cannotGetNumber();
        return printTypeFlag && numberFlag;
    }

    private boolean cannotGetNumber() {
        // This comcode is decided by its service type: the first literal always allows the request
        // and the second always skips it; any other service type falls through to the list check.
        if (comcode != null && comcode.equals("debangwuliu") && serviceType != null) {
            if (serviceType.equals("德邦快递")) {
                return false;
            }

            if (serviceType.equals("德邦物流")) {
                return true;
            }
        }

        for (String temp : CANNOT_GET_NUMBER) {
            if (temp.equals(comcode)) {
                return true;
            }
        }

        return false;
    }

    private void onlyPrint() {
        doPrint();
    }

    private void getExpressNumber() {
        showProgress("正在获取快递单号...");

        // Uses the shared host and path, the same endpoint as the print-state back-write but with
        // a different method parameter.
        String url = Constant.host + Constant.path;

        MyHttpParams httpParams = new MyHttpParams();
        try {
            httpParams.put("method", "elecorderinfo");
            // The service type is URL-encoded as UTF-8 with null treated as empty; since UTF-8 is
            // always supported, the catch below is not reached in practice.
            httpParams.put("servicetype", URLEncoder.encode(serviceType == null ? "" : serviceType, "UTF-8"));
            // The current time in milliseconds is sent as a string parameter.
            httpParams.put("time", System.currentTimeMillis() + "");
            Timber.d("kuaidicom=%s", comcode);
            httpParams.put("kuaidicom", comcode);
            httpParams.put("encrypt", "true");
            httpParams.put("id", json.optString("expid"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RxVolleyHttpHelper.get(url, httpParams, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Timber.d("result=%s", data);
                processGetNumberData(data);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A network failure ends the chain and reports failure to the listener when one is
                // set.
                hideProgress();
                toast("请检查网络");
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    private void processGetNumberData(String data) {
        Timber.d("data=%s", data);
        try {
            JSONObject json = new JSONObject(data);
            String status = json.optString("status");
            // Status "200" fills the routing fields and continues to printing; every other status
            // reports failure, and the three listed codes also open the auth dialog with a code
            // chosen from the response's type.
            if (status.equals("200")) {//查询成功

                String bulkpen = json.optString("bulkpen");
                String orgCode = json.optString("orgCode");
                String destCode = json.optString("destCode");
                String kuaidiNum = json.optString("kuaidinum");
                String payAccount = json.optString("payaccount");
                String destSortingCode = json.optString("destSortingCode");
                String destName = json.optString("destName");

                //单号为空时使用接口返回的单号
                if (StringUtils.noValue(info.kuaidiNum)) {
                    info.kuaidiNum = kuaidiNum;
                    info.mainOrderKuaidiNum = kuaidiNum;
                }

                // 电子面单大头笔
                info.bulkpen = bulkpen;
                info.destCode = destCode;
                info.originCode = orgCode;
                info.payAccountFromGetNumber = payAccount;//付款账号
                info.destSortingCode = destSortingCode; //目的地分拣编码
                info.destName = destName; //目的地名称
                info.pkgCode = json.optString("pkgCode");
                info.pkgName = json.optString("pkgName");

                // Stores a separately parsed copy of the whole response on the PrintInfo, so later
                // edits to that object do not touch the local json.
                info.setGetNumberBackData(new JSONObject(json.toString()));

                // The new print way prints at once; the old way may first fetch a bulk pen, and
                // may check for a child template only when printType is -1 and the order is a
                // parent-child order.
                if (useNewPrintWay()) {
                    doPrint();
                } else {
                    if (CaiNiaoPrintHelper.getInstance().shouldGetBulkPen()) {
                        Timber.d("需要获取大头笔");
                        getBulkPen();
                    } else {
                        Timber.d("不需要获取大头笔");
                        if (printType == -1 && info.isMomChildOrder()) {
                            checkIfHasChildTemplate();
                        } else {
                            doPrint();
                        }
                    }
                }
            } else if (status.equals("610")) {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                hideProgress();
                // The response type picks between account codes 0 and 1 for the auth screen.
                showToAuthDialog(json.optString("type").equals("cainiao")
                        ? 0
                        : 1);
            } else if (status.equals("613")) {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                hideProgress();
                showToAuthDialog(3);
            } else if (status.equals("623")) {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                hideProgress();
                // The response type picks between account codes 4 and 5 for the auth screen.
                showToAuthDialog(json.optString("type").equals("pinduoduo")
                        ? 4
                        : 5);
            } else {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                hideProgress();
                toast(json.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (blueToothPrintListener != null) {
                blueToothPrintListener.blueToothPrintFail();
            }
        }
    }

    private void showToAuthDialog(int accountType) {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(context);
        dialog.setDialogTitle("菜鸟电子面单需要重新认证");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("去认证");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                Intent i = new Intent(context, EleAcctAuthActivity.class);
                // The code is passed as the "accountType" extra so the auth screen knows which
                // account to authorise.
                i.putExtra("accountType", accountType);
                startActivity(i);
            }

            @Override
            public void leftButtonClick() {
            }
        });
        dialog.show();
    }

    private void getBulkPen() {
        // Only non-empty values replace the bulk pen and package name, and each is also written
        // into the stored number response.
        CourierHelperApi.getBulkpen(info.expId, new CourierHelperApi.GetBulkpenCallBack() {
            @Override
            public void getSuc(String bulkpen, String pkgName) {
                try {
                    if (StringUtils.hasValue(bulkpen)) {
                        info.bulkpen = bulkpen;
                        info.getNumberBackJson.put("bulkpen", bulkpen);
                    }

                    if (StringUtils.hasValue(pkgName)) {
                        info.pkgName = pkgName;
                        info.getNumberBackJson.put("pkgName", pkgName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Unlike the caller's branch, this check does not look at printType before the
                // child-template check.
                if (info.isMomChildOrder()) {
                    checkIfHasChildTemplate();
                } else {
                    doPrint();
                }
            }

            @Override
            public void getFail(String msg) {
                hideProgress();
                toast("获取大头笔失败，" + msg);

                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    private void checkIfHasChildTemplate() {
        TemplateManager templateManager = new TemplateManager();
        // The template manager gets the current order plus the connected printer's brand and type,
        // so it must run after the connection is set up.
        templateManager.setPrintParams(info,
                BlueToothPrinterOperator.getInstance().getConnectedPrinterBrand(),
                BlueToothPrinterOperator.getInstance().getConnectedPrinterType(),
                templateType,
                printType);
        showProgress("正在检查是否存在子单模板...");
        templateManager.checkIfHasChildTemplate(new TemplateManager.CheckIfHasChildTemplateCallBack() {
            @Override
            public void hasTemplate() {
                hideProgress();
                doPrint();
            }

            @Override
            public void checkFail(String msg) {
                hideProgress();
                toast("获取子单模板失败，" + msg);

                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    private boolean useNewPrintWay() {
        // Decided by the shared BlueToothPrinterOperator, so the value can differ between calls if
        // the operator's state changes.
        return BlueToothPrinterOperator.getInstance().isAppLngToCmdPrintWay();
    }

    private boolean useLODOPTemplate() {
        return BlueToothPrinterOperator.getInstance().useLODOPTemplate(context);
    }

    private void doPrint() {

        showProgress("正在打印...");

        // The print runs on its own thread, so the back-write below is sent without waiting for
        // the print to finish.
        newThreadPrint();
        // Only the default print type reports the print state back to the server.
        if (printType == -1) {
            backWritePrintState();
        }
    }

    private void backWritePrintState() {
        String url = Constant.host + Constant.path;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "print");
        params.put("company", comcode);
        params.put("id", json.optString("expid"));
        params.put("printername", EncodeHelper.encode(BlueToothPrinterOperator.getInstance().getConnectedPrinterName()));
        params.put("tempname", EncodeHelper.encode(blueToothTemplateName));
        params.put("type", "4"); //4-蓝牙
        // The null callback means the result of this request is ignored.
        RxVolleyHttpHelper.get(url, params, null);
    }

    /**
     * 监听打印结束
     */
    public void setPrintOverListener(final PrintMenu.PrintOverListener printOverListener) {
        // Read on the print thread when newThreadPrint passes it to the operator, so it must be
        // set before doPrint runs.
        this.printOverListener = printOverListener;
    }

    /**
     * 子线程打印,防止阻塞UI线程
     */
    private void newThreadPrint() {
        new Thread(() -> {
            // Sets the shared printing flag and refreshes the operator's type and template just
            // before printing, since the operator is a singleton that another order may have
            // changed.
            PrintHelperNew.printing = true;
            BlueToothPrinterOperator.getInstance().setPrintType(printType);
            BlueToothPrinterOperator.getInstance().setTemplateType(templateType);
            // Blocks this worker thread, not the UI thread; completion and failure reach the
            // caller through the listeners passed here.
            BlueToothPrinterOperator.getInstance().print(getActivity(), mPrintHelper, blueToothPrintListener, printOverListener,
                    BlueToothController.this, ifPrintLogo);
            Timber.d("printOver");
        }).start();
    }

    private String getPaymentCh(final String payment) {
        // Any value other than the two listed, including SHIPPER, maps to the default cash text.
        switch (payment) {
            case "CONSIGNEE":
                return "到付";
            case "MONTHLY":
                return "月结";
            default:
                return "现付";
        }
    }

    private static class AutoConnectTask extends AsyncTask<Void, Void, Void> {

        /**
         * Held weakly so a running task does not keep the controller alive; each phase returns
         * early once it has been collected.
         */
        private final WeakReference<BlueToothController> ref;

        AutoConnectTask(BlueToothController controller) {
            ref = new WeakReference<>(controller);
        }

        @Override
        protected void onPreExecute() {
            BlueToothController controller = ref.get();
            if (controller == null) {
                return;
            }

            controller.showProgress("正在自动连接蓝牙打印机...");

            String blueToothAddress = SharedPrefsUtil.getValue("blueToothAddress", "");
            String blueToothSearchName = SharedPrefsUtil.getValue("blueToothSearchName", "");
            String blueToothBrand = SharedPrefsUtil.getValue("blueToothBrand", ""); //打印机品牌
            String blueToothType = SharedPrefsUtil.getValue("blueToothType", ""); //打印机型号

            // Brand and model are set on the operator only when a saved address and search name
            // exist, the same condition used for connecting.
            if (!TextUtils.isEmpty(blueToothAddress) && !TextUtils.isEmpty(blueToothSearchName)) {
                BlueToothPrinterOperator.getInstance().setBrand(blueToothBrand);
                BlueToothPrinterOperator.getInstance().setType(blueToothType);
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            BlueToothController controller = ref.get();
            if (controller == null) {
                return null;
            }

            String blueToothAddress = SharedPrefsUtil.getValue("blueToothAddress", "");
            String blueToothSearchName = SharedPrefsUtil.getValue("blueToothSearchName", "");

            // With no saved printer no connection is tried, so onPostExecute then shows the
            // failure dialog.
            if (!TextUtils.isEmpty(blueToothAddress) && !TextUtils.isEmpty(blueToothSearchName)) {
                BlueToothPrinterOperator.getInstance().tryConnect(blueToothSearchName, blueToothAddress, controller.getActivity());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            BlueToothController controller = ref.get();
            if (controller == null) {
                return;
            }

            //是否已经连接上
            boolean connected = BlueToothPrinterOperator.getInstance().isConnected();
            if (connected) {
                controller.refreshPrinter();
                // Success refreshes the view model's printer and resumes the print directly,
                // without the connect-way check used for a printer that was already connected.
                controller.updateAndPrint();
            } else {
                controller.hideProgress();
                controller.showConnectFailDialog();
            }
        }
    }
}
