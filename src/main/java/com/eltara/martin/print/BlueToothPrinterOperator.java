/*
 * Keeps one process-wide controller for a Bluetooth label printer. Connect, status, disconnect and
 * print requests go to one of several SDK objects, chosen by the current brand and type strings,
 * or to a UniversalBTHelper when useUniversalBTHelper is set. The asynchronous tryConnect runs the
 * blocking SDK connect on a new thread and posts the outcome to a Handler; on success it saves
 * brand, type and address to shared preferences and sends them to a server. setBrand and setType
 * must be called first, because a null brand makes connect, status and disconnect do nothing.
 * printPickupCode first runs ensureConnectWayRight, which can disconnect, flip the routing flag
 * and reconnect through the synchronous tryConnect overload using the cached name, address and
 * context.
 */
package com.eltara.martin.print;

import HPRTAndroidSDKA300.BTOperator;
import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;

import cn.com.quadarix.printer.bt.BluetoothPrinter;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.print.api.PrintService;
import com.eltara.courier.print.v1.BlueToothController;
import com.eltara.courier.print.v1.PrintMenu;
import com.eltara.courier.print.PrintMenuInfoSaver;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.martin.print.hmbig.HMBigProxy;
import com.eltara.martin.print.kmbig.KMBigProxy;
import com.eltara.martin.print.proxy.PrinterProxy;
import com.eltara.martin.print.snbc.SNBCProxy;
import com.eltara.martin.print.universal.UniversalBTHelper;
import com.eltara.yundaprint.YunDaPrintHelper;
import com.eltara.yundaprint.jq.JQProxy;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.JQPrinter;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.Printer_define;
import com.eltara.util.SharedPrefsUtil;

import java.lang.ref.WeakReference;

import printpp.printpp_yt.PrintPP_CPCL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class BlueToothPrinterOperator {
    /**
     * Every routing switch compares brand and type values here with equals, and saveSomeThing
     * writes them to shared preferences, so changing a value stops earlier saved selections from
     * matching. The SAVE_KEY_ constants are the preference keys.
     */
    public interface PrinterParams {
        String BRAND_HANYIN = "汉印（HPRT）";
        String BRAND_KUAIMAI = "快麦";
        String BRAND_HAOSHUN = "浩顺";
        String BRAND_SD = "实达";
        String BRAND_QIRUI = "启锐";
        String BRAND_JIEXIN = "捷昕";
        String BRAND_SNBC = "新北洋";
        String BRAND_JIQIANG = "济强";
        String BRAND_ZHIKE = "芝柯";
        String BRAND_PRINT_MAN = "打印猿";

        String TYPE_HM_KD100 = "快递100";
        String TYPE_HM_SD = "实达兼容";

        String TYPE_HM_A300 = "HM-A300";
        String TYPE_HM_A300S = "HM-A300S";
        String TYPE_HM_A330 = "HM-A330";
        String TYPE_HM_A320 = "HM-A320";
        String TYPE_HM_A360 = "HM-A360";
        String TYPE_HM_A318 = "HM-A318";
        String TYPE_HM_A350 = "HM-A350";
        String TYPE_HM_D45 = "D45";
        String TYPE_HM_N41BT = "N41BT";
        String TYPE_KM_202BT = "202BT";
        String TYPE_QR_486BT = "486BT";
        String TYPE_QR_368BT = "368BT";
        String TYPE_QR_488BT = "488BT";
        String TYPE_QR_386 = "QR386";
        String TYPE_QR_380 = "QR380";
        String TYPE_QR_386Y = "QR386Y（邮政定制）";
        String TYPE_PDD_150BT = "PDD-150BT";
        String TYPE_QR_YD_CUSTOMIZATION = "韵达定制";



        /**
         * Key of a comma-separated list of every address that has connected successfully through
         * the asynchronous tryConnect, kept by saveToEverConnect.
         */
        String SAVE_KEY_EVER_CONNECT = "blueToothAddressEverConnect";

        String SAVE_KEY_ADDRESS = "blueToothAddress";
        String SAVE_KEY_SEARCH_NAME = "blueToothSearchName";
        String SAVE_KEY_BRAND = "blueToothBrand";
        String SAVE_KEY_MODEL = "blueToothType";
    }



    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static BlueToothPrinterOperator printerOperator;

    /**
     * The last non-null name, address and context given to either tryConnect. The synchronous
     * overload falls back to them when called with nulls, as ensureConnectWayRight does. The
     * context is held weakly, so once it has been collected the fallback yields null and the
     * reconnect returns early.
     */
    private String saveBlueToothName;
    private String saveBlueToothAddress;
    private WeakReference<Context> saveContextWeak;
    /**
     * Connection state for BRAND_ZHIKE, taken from the return value of zpSDK.connect and cleared
     * in disConnect. isConnected reads this flag instead of asking the SDK.
     */
    private boolean zkConnectStatus;

    /**
     * The constructor builds one instance of each SDK wrapper, and they are reused for the life of
     * the singleton. Which one is active depends only on brand, type and useUniversalBTHelper.
     */
    private final UniversalBTHelper universalBTHelper;
    private final PrintPP_CPCL jieXinPrinter;
    private final YunDaPrintHelper ydpHelper;
    private final com.qr.print.PrintPP_CPCL qiRuiPrinter;
    private final SNBCProxy snbcProxy;
    private final HMBigProxy hmBigProxy;
    private final KMBigProxy kmBigProxy;
    private final JQPrinter jqPrinter;
    private final zpBluetoothPrinter zpSDK;

    /**
     * Target of doConnectWithProxy; the asynchronous tryConnect assigns it just before each call.
     * The synchronous connect, status, disconnect and print paths use the concrete proxy fields
     * instead.
     */
    private PrinterProxy proxy;
    private String brand;
    private String type;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance. Every posted connect result, including saveSomeThing and the listener
     * calls, runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Address of the last successful asynchronous connect, set in saveSomeThing. disConnect and
     * the disconnect receiver leave it unchanged.
     */
    private String connectingAddress;
    /**
     * Passed to PrintHelperNew in print; only setTemplateType changes it.
     */
    private String templateType = "KD100";

    /**
     * Builds every SDK object eagerly. zpBluetoothPrinter and the receiver registration both use
     * CourierApplication.getInstance(), so the application object must exist before the first
     * getInstance call.
     */
    private BlueToothPrinterOperator() {
        universalBTHelper = new UniversalBTHelper();
        jieXinPrinter = new PrintPP_CPCL();
        ydpHelper = new YunDaPrintHelper();
        qiRuiPrinter = new com.qr.print.PrintPP_CPCL();
        snbcProxy = new SNBCProxy();
        hmBigProxy = new HMBigProxy();
        kmBigProxy = new KMBigProxy();
        jqPrinter = new JQPrinter(Printer_define.PRINTER_MODEL.JLP351);
        zpSDK = new zpBluetoothPrinter(CourierApplication.getInstance());
        register();
    }


    /**
     * When true, connect, isConnected, disConnect and both print paths use universalBTHelper and
     * skip the brand switch, but brand must still be non-null. setRightConnectWay recomputes this
     * flag and ensureConnectWayRight flips it.
     */
    private boolean useUniversalBTHelper = false;
    /**
     * -1 means no print kind has been chosen; printPickupCode sets it to 1. useLODOPTemplate,
     * needUseUniversalPrinter and isXmlLngToCmdPrintWay read it, and print passes it to
     * PrintHelperNew.
     */
    private int printType = -1;


    /**
     * A null value clears the brand, so connect, isConnected and disConnect then return at once;
     * the disconnect receiver in register relies on this. Only BRAND_SD also calls getDevice(0) on
     * the BluetoothPrinter singleton.
     */
    public void setBrand(String biger) {
        this.brand = biger;
        if (biger != null && biger.equals(PrinterParams.BRAND_SD)) {
            BluetoothPrinter.getInstance(CourierApplication.getInstance()).getDevice(0);
        }
    }

    /**
     * Returns false once printType holds anything but -1. Otherwise it tests the six large-printer
     * types. When disconnected it reads the model saved in preferences, where a missing value
     * reads as empty and matches none. When connected it uses the in-memory type.
     */
    public boolean useLODOPTemplate(Context context) {
        if (printType != -1) {
            return false;
        }

        if (!isConnected()) {
            String savedTypeName = SharedPrefsUtil.getValue(context, PrinterParams.SAVE_KEY_MODEL, "");
            return savedTypeName.equals(PrinterParams.TYPE_QR_488BT) ||
                    savedTypeName.equals(PrinterParams.TYPE_QR_368BT) ||
                    savedTypeName.equals(PrinterParams.TYPE_QR_486BT) ||
                    savedTypeName.equals(PrinterParams.TYPE_KM_202BT) ||
                    savedTypeName.equals(PrinterParams.TYPE_HM_D45) ||
                    savedTypeName.equals(PrinterParams.TYPE_HM_N41BT);
        } else {
            return type.equals(PrinterParams.TYPE_QR_488BT) ||
                    type.equals(PrinterParams.TYPE_QR_368BT) ||
                    type.equals(PrinterParams.TYPE_QR_486BT) ||
                    type.equals(PrinterParams.TYPE_KM_202BT) ||
                    type.equals(PrinterParams.TYPE_HM_D45) ||
                    type.equals(PrinterParams.TYPE_HM_N41BT);
        }
    }


    public void setType(String bigerType) {
        this.type = bigerType;
    }

    /**
     * The asynchronous tryConnect calls these on the handler thread. An unknown brand calls
     * connectFail directly on the caller's thread instead.
     */
    public interface ConnectResultListener {
        void connectSuccess();

        void connectFail(String msg);
    }

    /**
     * Refreshes the routing flag, then returns without calling the listener when brand is null.
     * Non-null arguments are cached for the synchronous overload. Each branch runs the blocking
     * SDK connect off the caller's thread and posts the result through handler. Only a success
     * runs saveSomeThing, before connectSuccess.
     */
    public void tryConnect(final Context context, final String blueToothName, final String blueToothAddress, final ConnectResultListener connectResultListener) {
        setRightConnectWay();

        if (brand == null) {
            return;
        }
        if (blueToothName != null) {
            saveBlueToothName = blueToothName;
        }
        if (blueToothAddress != null) {
            saveBlueToothAddress = blueToothAddress;
        }
        if (context != null) {
            saveContextWeak = new WeakReference<>(context);
        }

        // The universal path skips the brand switch. connect receives the address and 3000, and
        // the result is read from isConnect on the handler thread.
        if (useUniversalBTHelper) {
            new Thread() {
                @Override
                public void run() {
                    universalBTHelper.connect(blueToothAddress, 3000);
                    handler.post(() -> {
                        if (universalBTHelper.isConnect()) {
                            saveSomeThing(context, blueToothAddress, blueToothName);
                            connectResultListener.connectSuccess();
                        } else {
                            connectResultListener.connectFail("尝试连接失败");
                        }
                    });
                }
            }.start();
            return;
        }

        // A switch on a null String throws NullPointerException, which is why the null-brand check
        // comes first.
        switch (brand) {
            case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                // proxy has to be assigned before doConnectWithProxy, which reads the field on its
                // worker thread.
                proxy = snbcProxy;
                doConnectWithProxy(context, blueToothName, blueToothAddress, connectResultListener);
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                new Thread() {
                    @Override
                    public void run() {
                        jieXinPrinter.connect(blueToothName, blueToothAddress);
                        handler.post(() -> {
                            if (jieXinPrinter.isConnected()) {
                                saveSomeThing(context, blueToothAddress, blueToothName);
                                connectResultListener.connectSuccess();
                            } else {
                                connectResultListener.connectFail("尝试连接失败");
                            }
                        });
                    }
                }.start();
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                // Within BRAND_QIRUI, TYPE_QR_386Y uses the HPRTPrinterHelper port, the three
                // large types use kmBigProxy and any other type uses qiRuiPrinter. type must be
                // non-null here, or equals throws.
                if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                    DoHMConnect(context, blueToothName, blueToothAddress, connectResultListener);
                } else {
                    if (type.equals(PrinterParams.TYPE_QR_488BT)
                            || type.equals(PrinterParams.TYPE_QR_486BT)
                            || type.equals(PrinterParams.TYPE_QR_368BT)) {
                        proxy = kmBigProxy;
                        doConnectWithProxy(context, blueToothName, blueToothAddress, connectResultListener);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                qiRuiPrinter.connect(blueToothName, blueToothAddress);
                                handler.post(() -> {
                                    if (qiRuiPrinter.isConnected()) {
                                        saveSomeThing(context, blueToothAddress, blueToothName);
                                        connectResultListener.connectSuccess();
                                    } else {
                                        connectResultListener.connectFail("尝试连接失败");
                                    }
                                });
                            }
                        }.start();
                    }
                }
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN:   // 浩顺
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强

                new Thread() {
                    @Override
                    public void run() {
                        // One thread serves both brands, so the brand is tested again inside it.
                        if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN)) {
                            ydpHelper.connect2BlueToothdevice(context, blueToothAddress);
                            // unRegister runs right after the connect call, before the status
                            // check posted below.
                            ydpHelper.unRegister(context);
                            handler.post(() -> {
                                if (ydpHelper.isConnect()) {
                                    saveSomeThing(context, blueToothAddress, blueToothName);
                                    connectResultListener.connectSuccess();
                                } else {
                                    connectResultListener.connectFail("尝试连接失败");
                                }
                            });
                        } else if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG)) {
                            // Both calls run even if open fails, and success needs both to return
                            // true. The results are held in effectively final locals so the posted
                            // lambda can read them.
                            boolean bool = jqPrinter.open(blueToothAddress);
                            boolean bool2 = jqPrinter.wakeUp();

                            handler.post(() -> {
                                if (bool && bool2) {
                                    saveSomeThing(context, blueToothAddress, blueToothName);
                                    connectResultListener.connectSuccess();
                                } else {
                                    connectResultListener.connectFail("尝试连接失败");
                                }
                            });
                        }
                    }
                }.start();
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
            case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
            case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）

                // TYPE_KM_202BT goes through kmBigProxy, D45 and N41BT through hmBigProxy, and
                // every other type through the static HPRTPrinterHelper port. isConnected,
                // disConnect and both print paths repeat this split.
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_KM_202BT)) {
                    proxy = kmBigProxy;
                    doConnectWithProxy(context, blueToothName, blueToothAddress, connectResultListener);
                } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                        || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                    proxy = hmBigProxy;
                    doConnectWithProxy(context, blueToothName, blueToothAddress, connectResultListener);
                } else {
                    DoHMConnect(context, blueToothName, blueToothAddress, connectResultListener);
                }
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:    // 芝柯
                new Thread() {
                    @Override
                    public void run() {
                        // The flag is written on the worker thread, then read by the posted lambda
                        // and later by isConnected.
                        zkConnectStatus = zpSDK.connect(blueToothAddress);

                        handler.post(() -> {
                            if (zkConnectStatus) {
                                saveSomeThing(context, blueToothAddress, blueToothName);
                                connectResultListener.connectSuccess();
                            } else {
                                connectResultListener.connectFail("尝试连接失败");
                            }
                        });
                    }
                }.start();
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:    // 打印猿
                // Only TYPE_PDD_150BT is handled. It connects qiRuiPrinter and passes TYPE_QR_380
                // as the name argument instead of blueToothName.
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                    new Thread() {
                        @Override
                        public void run() {
                            qiRuiPrinter.connect(BlueToothPrinterOperator.PrinterParams.TYPE_QR_380, blueToothAddress);
                            handler.post(() -> {
                                if (qiRuiPrinter.isConnected()) {
                                    saveSomeThing(context, blueToothAddress, blueToothName);
                                    connectResultListener.connectSuccess();
                                } else {
                                    connectResultListener.connectFail("尝试连接失败");
                                }
                            });
                        }
                    }.start();
                }
                break;

            default:
                // This is the only outcome that runs synchronously on the caller's thread.
                connectResultListener.connectFail("该打印机品牌暂不支持");
                break;
        }
    }

    /**
     * Shared by the SNBC, KM and HM proxy branches. After the blocking proxy.connect returns, the
     * posted lambda judges the outcome by proxy.isConnect, like the SDK-specific branches.
     */
    private void doConnectWithProxy(Context context, String blueToothName, String blueToothAddress, ConnectResultListener connectResultListener) {
        new Thread() {
            @Override
            public void run() {
                proxy.connect(blueToothAddress);
                handler.post(() -> {
                    if (proxy.isConnect()) {
                        saveSomeThing(context, blueToothAddress, blueToothName);
                        connectResultListener.connectSuccess();
                    } else {
                        connectResultListener.connectFail("尝试连接失败");
                    }
                });
            }
        }.start();
    }


    /**
     * Runs HMConnect on a worker thread. HMConnect swallows exceptions, so success is judged only
     * by isHMOpen on the handler thread.
     */
    private void DoHMConnect(Context context, String blueToothName, String blueToothAddress, ConnectResultListener connectResultListener) {
        new Thread() {
            @Override
            public void run() {
                HMConnect(blueToothAddress, context);
                handler.post(() -> {
                    if (isHMOpen()) {
                        saveSomeThing(context, blueToothAddress, blueToothName);
                        connectResultListener.connectSuccess();
                    } else {
                        connectResultListener.connectFail("尝试连接失败");
                    }
                });
            }
        }.start();
    }

    /**
     * Creates an HPRTPrinterHelper with PRINT_NAME_A350 for every model routed here, sets
     * BTOperator.isShake to false, then opens the static port with "Bluetooth," followed by the
     * address. Exceptions are printed and dropped, so callers must check isHMOpen.
     */
    private void HMConnect(String mBlueToothAddr, Context context) {
        try {
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A350);
            BTOperator.isShake = false;
            HPRTPrinterHelper.PortOpen("Bluetooth," + mBlueToothAddr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false while type is null, even if the static port still reports open. That is the
     * state after the disconnect receiver runs.
     */
    private boolean isHMOpen() {
        if (type == null) {
            return false;
        }
        return HPRTPrinterHelper.IsOpened();
    }

    /**
     * Runs on the handler thread after a successful asynchronous connect. Example: address AA:BB
     * with brand B and type D45 stores AA:BB under SAVE_KEY_ADDRESS, adds AA:BB to the
     * ever-connected list, and writes B#D45 under the key AA:BB_info. A null type becomes the text
     * null in that joined value.
     */
    private void saveSomeThing(Context context, String blueToothAddress, String blueToothName) {
        SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_ADDRESS, blueToothAddress);
        SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_SEARCH_NAME, blueToothName);
        SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_BRAND, brand);
        SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_MODEL, type);

        this.connectingAddress = blueToothAddress;

        saveToEverConnect(context, blueToothAddress);

        SharedPrefsUtil.putValue(context, getAddressInfoKey(blueToothAddress), brand + "#" + type);
        // The upload runs after every local save, so an exception from it leaves the preferences
        // already written.
        UploadToServlet();
    }

    /**
     * 将配置信息上传到服务器
     */
    private void UploadToServlet() {
        // Sends brand and type, each passed through EncodeHelper.encode, with fixed method and
        // type parameters. Nothing in this class reads the response given to the plain
        // MyHttpCallBack.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "savemismatched");
        params.put("type", "SAVE");
        params.put("brand", EncodeHelper.encode(brand));
        params.put("model", EncodeHelper.encode(type));
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack());
    }

    /**
     * Appends _info to the address, so AA:BB becomes AA:BB_info; saveSomeThing stores brand#type
     * under this key.
     */
    public static String getAddressInfoKey(String blueToothAddress) {
        return blueToothAddress + "_info";
    }


    /**
     * Blocks the calling thread during the SDK connect; ensureConnectWayRight calls it from its io
     * worker. A null name or address falls back to the cached value, and a non-null one replaces
     * it. A null activity falls back to the weakly held context. It calls no listener and saves
     * nothing, so callers must check isConnected afterwards.
     */
    public void tryConnect(String blueToothName,
                           String blueToothAddress,
                           FragmentActivity activity) {

        setRightConnectWay();

        if (brand == null) {
            Timber.d("brand==null");
            return;
        }
        if (blueToothName == null) {
            blueToothName = saveBlueToothName;
        } else {
            saveBlueToothName = blueToothName;
        }
        if (blueToothAddress == null) {
            blueToothAddress = saveBlueToothAddress;
        } else {
            saveBlueToothAddress = blueToothAddress;
        }
        Context context;
        if (activity == null) {
            context = saveContextWeak != null ? saveContextWeak.get() : null;
        } else {
            context = activity;
            saveContextWeak = new WeakReference<>(activity);
        }
        // Reached when no activity was given and the weak reference was never set or has been
        // cleared.
        if (context == null) {
            Timber.d("activity==null");
            return;
        }

        if (useUniversalBTHelper) {
            // Unlike the asynchronous overload, the result is not checked here.
            universalBTHelper.connect(blueToothAddress, 3000);
            return;
        }

        switch (brand) {
            case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                // Calls snbcProxy directly and leaves the proxy field untouched.
                snbcProxy.connect(blueToothAddress);
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                jieXinPrinter.connect(blueToothName, blueToothAddress);
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                    HMConnect(blueToothAddress, context);
                } else {
                    if (type.equals(PrinterParams.TYPE_QR_488BT)
                            || type.equals(PrinterParams.TYPE_QR_486BT)
                            || type.equals(PrinterParams.TYPE_QR_368BT)) {
                        kmBigProxy.connect(blueToothAddress);
                    } else {
                        qiRuiPrinter.connect(blueToothName, blueToothAddress);
                    }
                }

                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN:   // 浩顺
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN)) {
                    ydpHelper.connect2BlueToothdevice(context, blueToothAddress);
                } else {
                    jqPrinter.open(blueToothAddress);
                }

                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
            case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
            case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）
                if (type.equals(PrinterParams.TYPE_KM_202BT)) {
                    kmBigProxy.connect(blueToothAddress);
                } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                        || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                    hmBigProxy.connect(blueToothAddress);
                } else {
                    HMConnect(blueToothAddress, context);
                }
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:    // 芝柯
                // Updates the BRAND_ZHIKE flag so isConnected reflects this attempt.
                zkConnectStatus = zpSDK.connect(blueToothAddress);
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:    // 打印猿
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                    qiRuiPrinter.connect(BlueToothPrinterOperator.PrinterParams.TYPE_QR_380, blueToothAddress);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks for null, takes the class lock and checks again before creating the instance. The
     * first creation also registers the disconnect receiver through the constructor.
     */
    public static BlueToothPrinterOperator getInstance() {
        if (printerOperator == null) {
            synchronized (BlueToothPrinterOperator.class) {
                if (printerOperator == null) {
                    printerOperator = new BlueToothPrinterOperator();
                }
            }
        }
        return printerOperator;
    }


    /**
     * Follows the same routing as tryConnect, so it asks the same object that was connected.
     * Returns false for a null or unknown brand.
     */
    public boolean isConnected() {
        if (brand == null) {
            return false;
        }

        if (useUniversalBTHelper) {
            return universalBTHelper.isConnect();
        }

        switch (brand) {
            case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                return snbcProxy.isConnect();
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                return jieXinPrinter.isConnected();
            case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:    // 打印猿
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                    return qiRuiPrinter.isConnected();
                }
                return false;
            case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                    return isHMOpen();
                } else {
                    if (type.equals(PrinterParams.TYPE_QR_488BT)
                            || type.equals(PrinterParams.TYPE_QR_486BT)
                            || type.equals(PrinterParams.TYPE_QR_368BT)) {
                        return kmBigProxy.isConnect();
                    } else {
                        return qiRuiPrinter.isConnected();
                    }
                }
            case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN:   // 浩顺
                // Each inner check matches its own case label, so both cases return before falling
                // into the next label.
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN))
                    return ydpHelper.isConnect();
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG))
                    return jqPrinter.isOpen;
            case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
            case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
            case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）
                // type must be non-null for these brands. The receiver clears brand along with
                // type, and the null-brand check above returns first in that state.
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_KM_202BT)) {
                    return kmBigProxy.isConnect();
                } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                        || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                    return hmBigProxy.isConnect();
                } else {
                    return isHMOpen();
                }

            case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:    // 芝柯
                // For 芝柯 the state is only this flag, set by both connect variants and
                // cleared by disConnect.
                return zkConnectStatus;

            default:
                return false;
        }

    }

    /**
     * Uses the same routing as isConnected. With the universal flag set, only universalBTHelper is
     * closed. ensureConnectWayRight calls this before flipping the flag, so the side that is
     * actually connected gets closed.
     */
    public void disConnect() {
        if (brand == null) {
            return;
        }

        if (useUniversalBTHelper) {
            universalBTHelper.disconnect();
            return;
        }

        switch (brand) {
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                jieXinPrinter.disconnect();
                // 继续执行新北洋的断开
            case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                snbcProxy.disConnect();
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:    // 打印猿
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                    qiRuiPrinter.disconnect();
                }
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                    doHMClose();
                } else {
                    if (type.equals(PrinterParams.TYPE_QR_488BT)
                            || type.equals(PrinterParams.TYPE_QR_486BT)
                            || type.equals(PrinterParams.TYPE_QR_368BT)) {
                        kmBigProxy.disConnect();
                    } else {
                        qiRuiPrinter.disconnect();
                    }
                }
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG))
                    jqPrinter.close();
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN: // 浩顺
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN))
                    ydpHelper.closeConnection();
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
            case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
            case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）
                if (type.equals(PrinterParams.TYPE_KM_202BT)) {
                    kmBigProxy.disConnect();
                } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                        || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                    hmBigProxy.disConnect();
                } else {
                    doHMClose();
                }

                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:
                zpSDK.disconnect();
                zkConnectStatus = false;
                break;

            default:
                break;
        }

    }

    /**
     * Closes the static HPRTPrinterHelper port. Exceptions are printed and dropped, so a failed
     * close shows up only through isConnected.
     */
    private void doHMClose() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a comma-separated address list with no duplicates. Example: with A stored, connecting
     * B gives A,B, and connecting A again leaves A,B unchanged. An empty stored value is replaced
     * by the address alone, so no leading comma appears.
     */
    private void saveToEverConnect(Context context, String blueToothAddress) {
        String saveStr = SharedPrefsUtil.getValue(context, PrinterParams.SAVE_KEY_EVER_CONNECT, "");
        if (!saveStr.isEmpty()) {
            if (!alreadySave(saveStr, blueToothAddress)) {
                saveStr = saveStr + ",";
                SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_EVER_CONNECT, saveStr + blueToothAddress);
            }
        } else {
            SharedPrefsUtil.putValue(context, PrinterParams.SAVE_KEY_EVER_CONNECT, blueToothAddress);
        }
    }

    /**
     * Splits on commas and compares each entry exactly, so a partial or differently cased address
     * counts as new.
     */
    private boolean alreadySave(String all, String one) {
        String[] addresses = all.split(",");
        for (String address : addresses) {
            if (address.equals(one)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When connected, returns brand followed directly by type with no separator; otherwise returns
     * a fixed not-connected text.
     */
    public String getConnectedPrinterName() {
        if (isConnected()) {
            return brand + type;
        } else {
            return "未连接";
        }
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getConnectingPrinterAddress() {
        return connectingAddress;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public String getConnectedPrinterBrand() {
        return brand;
    }

    public String getConnectedPrinterType() {
        return type;
    }

    /**
     * Delegates to SupportedPrinterCache with the current brand and type. A true result makes
     * needUseUniversalPrinter choose the universal helper whatever printType holds.
     */
    public boolean isAppLngToCmdPrintWay() {
        return SupportedPrinterCache.Companion.isUseNewPrintWay(brand, type);
    }

    /**
     * True only when printType is 1 and PrintService reports the XML-to-command way.
     */
    public boolean isXmlLngToCmdPrintWay() {
        return printType == 1 && PrintService.Companion.useXmlToCmdWay();
    }

    /**
     * Checks only the singleton's type against the six large-printer types, so a null type, as
     * after the disconnect receiver runs, gives false. isConnectingBigPrinter uses the same list
     * but requires isConnected first.
     */
    public static boolean isBigPrinter() {
        if (getInstance().type == null) {
            return false;
        }
        return getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_488BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_368BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_486BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)
                || getInstance().type.equals(PrinterParams.TYPE_KM_202BT);
    }

    public static boolean isConnectingBigPrinter() {
        if (!getInstance().isConnected()) {
            return false;
        }
        return getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_488BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_368BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_QR_486BT)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                || getInstance().type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)
                || getInstance().type.equals(PrinterParams.TYPE_KM_202BT);
    }

    /**
     * isOk runs synchronously on the caller's thread when no change is needed, or on the main
     * thread after a reconnect. fail always runs on the main thread.
     */
    public interface EnsureConnectWayRightCallBack {
        void isOk();

        void fail(String e);
    }

    /**
     * Compares the required routing with the current flag and succeeds at once if they match. On a
     * mismatch it works on an io thread: it disconnects through the current route, reports -1 if
     * still connected, flips the flag, then reconnects with the cached name, address and context.
     * On the main thread, 1 maps to isOk and -1 or -2 to fail.
     */
    public void ensureConnectWayRight(EnsureConnectWayRightCallBack callBack) {
        if (needUseUniversalPrinter() == useUniversalBTHelper) {
            Timber.d("连接方式一致 needUseUniversalPrinter=" + needUseUniversalPrinter() + " useUniversalBTHelper=" + useUniversalBTHelper);
            callBack.isOk();
            return;
        } else {
            Timber.d("连接方式不一致 needUseUniversalPrinter=" + needUseUniversalPrinter() + " useUniversalBTHelper=" + useUniversalBTHelper);
        }


        Observable.create(subscriber -> {
            Timber.d("断开打印机");
            disConnect();

            // The old flag is still set here, so this asks the same object that was just
            // disconnected.
            if (isConnected()) {
                Timber.d("断开失败");
                subscriber.onNext(-1);
                subscriber.onCompleted();
                return;
            } else {
                Timber.d("断开成功");
            }

            // The flag is flipped by the assignment inside this log call's argument, so removing
            // or changing this line removes the switch.
            Timber.d("更改连接方式为useUniversalBTHelper=%s", (useUniversalBTHelper = !useUniversalBTHelper));

            // Runs with 1 and 2, giving two attempts. Each tryConnect calls setRightConnectWay
            // again. The flag was just flipped to the value needUseUniversalPrinter returns, so
            // that recomputation leaves it unchanged.
            for (int currentTryConnectTime = 1;
                 currentTryConnectTime < 3;
                 currentTryConnectTime++) {

                Timber.d("重新连接打印机currentTryConnectTime=%s",
                        currentTryConnectTime);
                tryConnect(null, null, null);

                if (isConnected()) {
                    Timber.d("连接成功");
                    subscriber.onNext(1);
                    subscriber.onCompleted();
                    break;
                } else {
                    Timber.d("连接失败");
                }
                // Waits 200 ms after a failed attempt; a success breaks out before reaching it.
                SystemClock.sleep(200);
            }

            // Emits -2 when the final isConnected check is false after both attempts.
            if (!isConnected()) {
                Timber.d("连接三次失败");
                subscriber.onNext(-2);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Only 1, -1 and -2 are emitted above; any other value would fall through the
                    // switch with no callback.
                    switch ((int) result) {
                        case 1:
                            callBack.isOk();
                            break;
                        case -1:
                            callBack.fail("断开失败");
                            break;
                        case -2:
                            callBack.fail("连接失败");
                            break;
                    }
                });
    }

    /**
     * SupportedPrinterCache returning true gives true. Otherwise, with printType -1 the answer
     * comes from CaiNiaoPrintHelper.shouldGoCaiNiao or PDDPrintHelper.shouldGoPDD. With printType
     * 1 it follows the PrintService flag. Any other printType gives false, because
     * isXmlLngToCmdPrintWay requires 1.
     */
    public boolean needUseUniversalPrinter() {
        if (isAppLngToCmdPrintWay()) {
            return true;
        }

        if (printType == -1) {
            if (CaiNiaoPrintHelper.getInstance().shouldGoCaiNiao() || PDDPrintHelper.getInstance().shouldGoPDD()) {
                return true;
            } else {
                return false;
            }
        } else {
            return isXmlLngToCmdPrintWay();
        }
    }

    /**
     * Both tryConnect overloads call this first, so routing matches the current printType and
     * helper state before connecting.
     */
    public void setRightConnectWay() {
        useUniversalBTHelper = needUseUniversalPrinter();
    }

    public interface PrintPickupCodeCallBack {
        void printSuc();

        void printFail(String e);
    }

    /**
     * Writes the pickup code and express number into PutInCodePrintDataSaver under thingsPosition
     * and expressNumber, then builds a PrintHelperNew. Orientation is fixed at 11 and print type
     * at 1 rather than read from PrintMenuInfoSaver. The printer object is chosen with the same
     * mapping as print, and PrintHelperNew.print gets a null activity.
     */
    private void printPickupCodeDirectly(String pickupCode, String number, PrintPickupCodeCallBack printPickupCodeCallBack) {
        if (brand == null) {
            if (printPickupCodeCallBack != null) {
                printPickupCodeCallBack.printFail("打印机未连接");
            }
            return;
        }

        // A number without a value is saved as an empty string, so a number from an earlier call
        // is not left in place.
        if (StringUtils.hasValue(number)) {
            PutInCodePrintDataSaver.getInstance().saveData("expressNumber", number);
        } else {
            PutInCodePrintDataSaver.getInstance().saveData("expressNumber", "");
        }
        PutInCodePrintDataSaver.getInstance().saveData("thingsPosition", pickupCode);

        PrintHelperNew phn = new PrintHelperNew();

        phn.setPrinterBrand(brand);
        phn.setPrinterType(type);

        phn.setPrintOrientation(11);
        phn.setPrintType(1);

        Object printer;

        switch (brand) {
            case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                printer = snbcProxy;
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                printer = jieXinPrinter;
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                    // The Class object is passed for the HPRT route, in line with the static calls
                    // HMConnect and doHMClose make on HPRTPrinterHelper.
                    printer = HPRTPrinterHelper.class;
                } else {
                    if (type.equals(PrinterParams.TYPE_QR_488BT)
                            || type.equals(PrinterParams.TYPE_QR_368BT)
                            || type.equals(PrinterParams.TYPE_QR_486BT)) {
                        printer = kmBigProxy;
                    } else {
                        printer = qiRuiPrinter;
                    }
                }
                break;

            case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN:   // 浩顺
            case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强
                if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN)) {
                    printer = ydpHelper;
                } else if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG)) {
                    // A new JQProxy wraps the shared jqPrinter on each call.
                    printer = new JQProxy(jqPrinter);
                } else {
                    printer = null;
                }
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:     // 芝柯
                printer = zpSDK;
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:     // 打印猿
                if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                    printer = qiRuiPrinter;
                } else {
                    printer = null;
                }
                break;
            case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
            case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
            case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）
                if (type.equals(PrinterParams.TYPE_KM_202BT)) {
                    printer = kmBigProxy;
                } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                        || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                    printer = hmBigProxy;
                } else {
                    printer = HPRTPrinterHelper.class;
                }
                break;

            default:
                printer = null;
                break;
        }

        // With the universal flag set, the brand-specific choice above is discarded.
        phn.setPrinter(useUniversalBTHelper ? universalBTHelper : printer);
        phn.setPrintPickupCodeCallBack(printPickupCodeCallBack);
        phn.print(null);
    }

    /**
     * Sets printType to 1 before ensureConnectWayRight, so needUseUniversalPrinter judges routing
     * for this print kind. The value stays 1 afterwards, which makes useLODOPTemplate return false
     * from then on. A connect-way failure goes to printFail with a prefix, and nothing is printed.
     */
    public void printPickupCode(String pickupCode, String number, PrintPickupCodeCallBack printPutInCodeCallBack) {
        printType = 1;
        getInstance().ensureConnectWayRight(new EnsureConnectWayRightCallBack() {
            @Override
            public void isOk() {
                printPickupCodeDirectly(pickupCode, number, printPutInCodeCallBack);
            }

            @Override
            public void fail(String e) {
                printPutInCodeCallBack.printFail("确认连接方式失败，" + e);
            }
        });
    }

    /**
     * Does nothing when brand is null or listener is not a PrintHelperNew. Orientation and freight
     * come from PrintMenuInfoSaver, the template from templateType and the print type from
     * printType. It does not run ensureConnectWayRight, so it prints through whichever route the
     * flag currently selects.
     */
    public void print(FragmentActivity context,
                      Object listener,
                      PrintMenu.BlueToothPrintListener prListener,
                      PrintMenu.PrintOverListener overListener,
                      BlueToothController controller, boolean mPrintLogo) {

        if (brand == null) {
            return;
        }

        PrintHelperNew phn = listener instanceof PrintHelperNew ? (PrintHelperNew) listener : null;
        if (phn != null) {

            phn.setTemplateType(templateType);

            phn.setPrinterBrand(brand);
            phn.setPrinterType(type);

            phn.setPrintOrientation(PrintMenuInfoSaver.getOrientation());
            phn.setIfPrintLogo(mPrintLogo);

            phn.setIfPrintFreight(PrintMenuInfoSaver.getIsPrintFreight());
            phn.setPrintType(printType);


            Object printer;

            switch (brand) {
                case BlueToothPrinterOperator.PrinterParams.BRAND_SNBC:      // 新北洋
                    printer = snbcProxy;
                    break;
                case BlueToothPrinterOperator.PrinterParams.BRAND_JIEXIN:    // 捷昕
                    printer = jieXinPrinter;
                    break;

                case BlueToothPrinterOperator.PrinterParams.BRAND_QIRUI:     // 启锐
                    if (type.equals(PrinterParams.TYPE_QR_386Y)) {
                        printer = HPRTPrinterHelper.class;
                    } else {
                        if (type.equals(PrinterParams.TYPE_QR_488BT)
                                || type.equals(PrinterParams.TYPE_QR_368BT)
                                || type.equals(PrinterParams.TYPE_QR_486BT)) {
                            printer = kmBigProxy;
                        } else {
                            printer = qiRuiPrinter;
                        }
                    }
                    break;

                case BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN:   // 浩顺
                case BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG:   // 济强
                    if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_HAOSHUN)) {
                        printer = ydpHelper;
                    } else if (brand.equals(BlueToothPrinterOperator.PrinterParams.BRAND_JIQIANG)) {
                        printer = new JQProxy(jqPrinter);
                    } else {
                        printer = null;
                    }
                    break;
                case BlueToothPrinterOperator.PrinterParams.BRAND_ZHIKE:     // 芝柯
                    printer = zpSDK;
                    break;
                case BlueToothPrinterOperator.PrinterParams.BRAND_PRINT_MAN:     // 打印猿
                    if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_PDD_150BT)) {
                        printer = qiRuiPrinter;
                    } else {
                        printer = null;
                    }
                    break;
                case BlueToothPrinterOperator.PrinterParams.BRAND_SD:        // 实达
                case BlueToothPrinterOperator.PrinterParams.BRAND_KUAIMAI:   // 快麦
                case BlueToothPrinterOperator.PrinterParams.BRAND_HANYIN:    // 汉印（HPRT）
                    if (type.equals(PrinterParams.TYPE_KM_202BT)) {
                        printer = kmBigProxy;
                    } else if (type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_D45)
                            || type.equals(BlueToothPrinterOperator.PrinterParams.TYPE_HM_N41BT)) {
                        printer = hmBigProxy;
                    } else {
                        printer = HPRTPrinterHelper.class;
                    }
                    break;

                default:
                    printer = null;
                    break;
            }

            phn.setPrinter(useUniversalBTHelper ? universalBTHelper : printer);
            phn.setListener(prListener, overListener);
            phn.setDialogHost(controller);
            phn.print(context);
        }
    }


    /**
     * Runs once, from the constructor, on the application context; nothing in this class
     * unregisters it. On an ACL disconnect of the address saved under SAVE_KEY_ADDRESS, it clears
     * brand and type. Disconnects of other devices, or any disconnect while isConnected is already
     * false, are ignored.
     */
    private static void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!getInstance().isConnected()) {
                    return;
                }

                BluetoothDevice mBluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String lastConnectAddress = SharedPrefsUtil.getValue(context, PrinterParams.SAVE_KEY_ADDRESS, "");

                //判断与最近一次连接的蓝牙为同一个设备，（排除第三方设备断开时业务异常）
                if (lastConnectAddress.equals(mBluetoothDevice.getAddress())) {
                    // setBrand(null) skips the BRAND_SD getDevice call. Clearing brand first makes
                    // isConnected return false before type is cleared.
                    getInstance().setBrand(null);
                    getInstance().setType(null);
                }

            }
        };
        CourierApplication.getInstance().registerReceiver(
                mReceiver, filter);
    }
}
