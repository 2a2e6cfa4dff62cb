/*
 * Bottom print menu view that lets the user choose a handheld Bluetooth printer or a cloud printer
 * on ViewPager tabs, then prints one order, or on the cloud side a batch of order ids. The print
 * button only validates the selection and calls Listener; the host then calls a blueToothPrint or
 * cloudPrint overload. That overload stores the order in shared fields (json, comcode, info,
 * mUrl/mParams) and starts a chain of network callbacks, each step calling the next. The Bluetooth
 * chain checks the template type, loads a logo, checks printer support, connects or
 * auto-reconnects, fetches an express number and prints on a worker thread. The cloud chain
 * reloads the saved printers, resolves the chosen id, saves the choice and submits the job. Page
 * fragments are found by the adapter's position tag, so the order of TITLES decides which fragment
 * each lookup returns.
 */
package com.eltara.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.Settings;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierListCache;
import com.eltara.courier.base.BaseApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.PrintInfo;
import com.eltara.bean.PrintPaperInfo;
import com.eltara.bean.PrinterMachineInfo;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.martin.fragment.BlueToothPrinterChooseFragment;
import com.eltara.martin.fragment.NormalPrinterChooseFragment;
import com.eltara.martin.mine.view.EleOrderAuthWebView;
import com.eltara.courier.mine.view.printer.CloudPrinterInfo;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.print.CaiNiaoPrintHelper;
import com.eltara.martin.print.PrintHelperNew;
import com.eltara.courier.print.PrintMenuInfoSaver;
import com.eltara.martin.print.TemplateManager;
import com.eltara.util.BitmapUtil;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.kymjs.rxvolley.client.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the two page callbacks: orientation changes come from the Bluetooth page, and printer
 * and template taps come from the cloud page.
 */
public class PrintMenu extends RelativeLayout implements BlueToothPrinterChooseFragment.OriChangeListener, NormalPrinterChooseFragment.ClickListener {

    private List<PrinterMachineInfo> printerMachinesList;
    private String chooseMachineId;
    private String chooseMachineType;
    /**
     * This default is replaced in the constructor by the value saved under "orientation", which
     * oriChange writes.
     */
    private int printOrientation = ORIENTATION_BACK;
    private ViewPager viewPager;
    private TabLayout tab;
    /**
     * Page titles in tab order: index i is page i. findFragment builds fragment tags from that
     * index, so replacing this array (setOnlyBlueTooth, setOnlyCloud, setBoth, setCloudFirst)
     * changes which fragment each title resolves to.
     */
    private String[] TITLES = {USE_BLUE_TOOTH_PRINTER, USE_CLOUD_PRINTER};
    private String comcode;
    private List<CloudPrinterInfo> printerList;
    private double width;
    private double height;
    private double topMargin;
    private double leftMargin;
    private ProgressDialog dialog;
    private boolean hasAnim;
    private CloudPrintListener cloudPrintListener;
    private BlueToothPrintListener blueToothPrintListener;
    /**
     * Order JSON of the job in progress. It is set by the blueToothPrint and cloudPrint overloads
     * and read later by updateAndPrint, changeEdge, initDataForGetNumber,
     * initDataForBackWriteState and deYongPrint, so a new print call replaces it for any chain
     * still running.
     */
    private JSONObject json;
    private MineYesOrNotDialog connectFailDialog;
    private MineYesOrNotDialog toTaoBaoAuthDialog;
    private final FragmentManager fm;
    private FragmentActivity activity;
    /**
     * Id of the template flagged as default, found by getDefTemId and sent with every cloud print.
     */
    private String defTemId;
    private boolean blueToothNeedPrinter;
    private String siid;
    /**
     * Cleared by checkTemplateType when the template's "logo" value is 0. It decides whether
     * initComIcon runs, and it is passed on to the printer.
     */
    private boolean ifPrintLogo = true;
    private PrintOverListener printOverListener;
    private final TextView print;
    private String mCom;
    private String mWeight;
    private String mPrice;
    private String mValins;
    private String mValinsPay;
    private String mPayment;
    private String mUrl;
    /**
     * Request URL and params shared by getExpressNumber and backWritePrintState. Each builder
     * overwrites both fields, so each request must be sent before the other builder runs.
     */
    private MyHttpParams mParams;
    /**
     * Print payload for the Bluetooth chain. blueToothPrint creates it, updateAndPrint fills the
     * order fields, and processGetNumberData and getBulkpen add routing data.
     */
    private PrintInfo info;
    private PrintHelperNew mPrintHelper = new PrintHelperNew();
    private String mServiceType;
    private String mCargo;
    private CancelClickListener cancelClickListener;
    private String defaultPrinterName;
    private Listener listener;
    private String stickerPagerSizeDesc;
    /**
     * One of the PRINT_TYPE_ constants. -1 (PRINT_TYPE_DEFAULT) is the normal waybill print, the
     * only type that goes through checkTemplateType and writes back the print state after
     * printing.
     */
    private int printType = -1;
    private Bitmap stickerBitmap;
    private boolean ifPrintFreight;
    private String mFreight;
    private String upsign;
    private boolean printAlotMode;
    private boolean saveLastStampScanPrinter = false;
    private String cloudPrintExpids;
    private String blueToothTemplateName;
    private String templateType;
    private boolean showStickerStyle = false;
    /**
     * Template body taken from the detail's "note" field. It stays empty until
     * findTemplateDetailById succeeds, and while empty it blocks a normal cloud print at the print
     * button.
     */
    private String printTemplateString;
    private boolean cloudPrintAlot;
    /**
     * Title of the page now shown. It decides the print button's branch and is updated by
     * onPageSelected and by the title setters.
     */
    private String curShow = USE_BLUE_TOOTH_PRINTER;
    private FragmentPagerAdapter mAdapter;
    /**
     * Set only after a template detail loads and cleared by appear, so tryGetTemplates fetches at
     * most one template set for each showing.
     */
    private boolean alreadyGetTemplates;
    /**
     * When false, a Bluetooth print click leaves the menu visible. The cloud branch hides the menu
     * either way.
     */
    public boolean autoDismiss = true;
    private boolean isSF;
    private boolean isBS;
    /**
     * Value chosen by changeEdge for the company and passed to BitmapUtil.convertToBlackWhite
     * together with the logo.
     */
    private int edge;
    /**
     * Comcodes for which cannotGetNumber returns true, so no express number is fetched before
     * printing.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl"};
    /**
     * setPrintType switches the pages to sticker style for types 0, 1, 3, 4 and 5. Type 2 prints a
     * QR code on the cloud page and skips the template checks.
     */
    public static final int PRINT_TYPE_STICKER = 0;
    public static final int PRINT_TYPE_PUT_IN_CODE = 1;
    public static final int PRINT_TYPE_PRINT_QRCODE = 2;
    public static final int PRINT_TYPE_STAMP_SINGLE = 3;
    public static final int PRINT_TYPE_STAMP_SINGLE_QRCODE = 4;
    public static final int PRINT_TYPE_PRINT_COPY = 5;
    public static final int PRINT_TYPE_DEFAULT = -1;
    /**
     * Values saved under "orientation". oriChange treats anything other than FRONT as BACK.
     */
    public static final int ORIENTATION_FRONT = 11;
    public static final int ORIENTATION_BACK = 12;
    /**
     * The tab titles also serve as page ids in TITLES, curShow and findFragment, so the two must
     * stay distinct.
     */
    public static final String USE_BLUE_TOOTH_PRINTER = "使用手持打印机";
    public static final String USE_CLOUD_PRINTER = "使用云打印机";
    private boolean noCloudTemplate;
    public static final String DES_NO_FIT_PAPER = "无对应纸张";

    /**
     * Reads getActivity() at once, so the fragment must already be attached. Pages are then placed
     * in the fragment's child fragment manager.
     */
    public PrintMenu(Listener listener, Context context, Fragment fragment) {
        this(listener, context, fragment.getActivity(), fragment);
    }

    /**
     * For hosting in an activity: pages go into the activity's support fragment manager.
     */
    public PrintMenu(Listener listener, Context context, FragmentActivity activity) {
        this(listener, context, activity, null);
    }

    /**
     * Inflates the menu layout into this view, wires the cancel and print buttons, and builds the
     * page adapter. Pages are created by the adapter, and findFragment returns null for a page not
     * yet created, so callers null-check the result.
     */
    public PrintMenu(Listener listener, Context context, FragmentActivity activity, Fragment fragment) {
        super(context);
        printOrientation = SharedPrefsUtil.getValue(activity, "orientation", ORIENTATION_BACK);
        this.listener = listener;
        this.activity = activity;
        View.inflate(context, com.eltara.courier.R.layout.print_menu, this);

        findViewById(com.eltara.courier.R.id.print_menu_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
            }
        });

        tab = (TabLayout) findViewById(com.eltara.courier.R.id.print_menu_tab);
        tab.setSelectedTabIndicatorColor(getResources().getColor(com.baidu.ocr.ui.R.color.blue));
        // Selected tabs use blue text. The empty state set in the second row matches every other
        // tab, which get grey.
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {getResources().getColor(com.baidu.ocr.ui.R.color.blue), getResources().getColor(com.baidu.ocr.ui.R.color.grey)};
        tab.setTabTextColors(new ColorStateList(states, colors));

        viewPager = (ViewPager) findViewById(com.eltara.courier.R.id.print_menu_viewpager);
        print = (TextView) findViewById(com.eltara.courier.R.id.print_menu_start);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps curShow in step with swipes. Moving to the cloud page loads templates
                // (tryGetTemplates applies its own guards), and every page change refetches paper
                // info for the new page.
                curShow = TITLES[position];
                if (curShow.equals(USE_CLOUD_PRINTER)) {
                    tryGetTemplates();
                }
                getPaperSize();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Inside a fragment, the child manager keeps the pages tied to that fragment's lifecycle
        // rather than the activity's.
        fm = fragment == null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        mAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            // FragmentPagerAdapter calls getItem only when no fragment with the page tag exists
            // yet. The flags read here therefore set up a page once, and later changes reach
            // existing pages through syncShow in appear.
            @Override
            public Fragment getItem(int position) {
                String stringCurItem = TITLES[position];
                switch (stringCurItem) {
                    case USE_BLUE_TOOTH_PRINTER:
                        BlueToothPrinterChooseFragment blueToothPrinterChooseFragment = new BlueToothPrinterChooseFragment();
                        if (showStickerStyle) {
                            blueToothPrinterChooseFragment.setStickerType();
                            blueToothPrinterChooseFragment.setPrintType(printType);
                            blueToothPrinterChooseFragment.setStickerPagerSizeDesc(stickerPagerSizeDesc);
                        }
                        return blueToothPrinterChooseFragment;
                    case USE_CLOUD_PRINTER:
                        NormalPrinterChooseFragment normalPrinterChooseFragment = new NormalPrinterChooseFragment();
                        // hideTemplate is applied only at creation, so setNoCloudTemplate must be
                        // called before the cloud page is built for the row to hide.
                        if (noCloudTemplate) {
                            normalPrinterChooseFragment.hideTemplate();
                        }
                        if (showStickerStyle) {
                            normalPrinterChooseFragment.setStickerType();
                            normalPrinterChooseFragment.setStickerPagerSizeDesc(stickerPagerSizeDesc);
                        }
                        if (printType == PRINT_TYPE_PRINT_QRCODE) {
                            normalPrinterChooseFragment.setPrintCodeType();
                        }
                        if (printAlotMode) {
                            normalPrinterChooseFragment.setPrintAlotMode();
                        }
                        // A name given through setCloudPrinter wins. Otherwise the printer saved
                        // for this courier by saveCloudPrinter is restored. If either the saved
                        // name or id is empty, the first saved printer is fetched instead.
                        if (defaultPrinterName != null) {
                            normalPrinterChooseFragment.setDefaultPrinterName(defaultPrinterName);
                        } else {
                            String name = SharedPrefsUtil.getValue(activity, "cloudPrinterName" + LoginData.getInstance().getLoginData().getCourierId(), "");
                            String chooseId = SharedPrefsUtil.getValue(activity, "cloudPrinterId" + LoginData.getInstance().getLoginData().getCourierId(), "");
                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(chooseId)) {
                                tryGetFirstPrinter(normalPrinterChooseFragment);
                            } else {
                                chooseMachineId = chooseId;
                                normalPrinterChooseFragment.setDefaultPrinterName(name);
                            }
                        }
                        normalPrinterChooseFragment.setClickListener(PrintMenu.this);
                        return normalPrinterChooseFragment;
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }


        };
        viewPager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewPager);

        // The first tab starts with the larger text.
        changeTabTextSize(0);
        print.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only validates and delegates; the Listener is expected to start the
                // print itself. After setBluetoothNeedPrinter, a disconnected printer blocks the
                // click with a toast.
                if (curShow.equals(USE_BLUE_TOOTH_PRINTER)) {
                    //友盟点击打印事件
                    MobclickAgent.onEvent(PrintMenu.this.activity, "print");
                    //判断是否已经连接打印机
                    boolean needCheckBuleTooth = blueToothNeedPrinter && !BlueToothPrinterOperator.getInstance().isConnected();
                    if (needCheckBuleTooth) {
                        Toast.makeText(getContext(), "请选择蓝牙打印机", Toast.LENGTH_SHORT).show();
                    } else {
                        if (autoDismiss) {
                            //是否消失菜单由外界决定
                            disappear();
                        }
                        listener.blueToothPrintClick();
                    }
                } else if (curShow.equals(USE_CLOUD_PRINTER)) {
                    // Returns without feedback when the cloud page fragment has not been created.
                    if (findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class) == null) {
                        return;
                    }
                    String printer = findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).getPrinter();
                    if (printer == null) {
                        //如果没有打印机就返回
                        Toast.makeText(getContext(), "请选择打印机", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //开始检查模板
                        boolean tempError = (printType != PRINT_TYPE_PRINT_QRCODE && !showStickerStyle && !noCloudTemplate) && (!printAlotMode) && TextUtils.isEmpty(findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).getTemplate());
                        if (tempError) {
                            Toast.makeText(PrintMenu.this.activity, "请选择模板", Toast.LENGTH_SHORT).show();
                        } else {
                            // A selected template name is not enough: its detail
                            // (printTemplateString) must also have loaded.
                            boolean templateStringError = (printType != PRINT_TYPE_PRINT_QRCODE && !showStickerStyle && !noCloudTemplate) && (!printAlotMode) && TextUtils.isEmpty(printTemplateString);
                            if (templateStringError) {
                                dialogDismiss();
                                Toast.makeText(PrintMenu.this.activity, "没有可用模板信息", Toast.LENGTH_SHORT).show();
                            } else {
                                // The connecting dialog appears only for template prints. This
                                // branch hides the menu whatever autoDismiss says.
                                if ((printType != PRINT_TYPE_PRINT_QRCODE && !showStickerStyle && !noCloudTemplate)) {
                                    showTipsDialog("正在尝试连接...");
                                }
                                disappear();
                                listener.cloudPrintClick();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the first printer in the saved list as the default and copies its id, type, siid and
     * upsign into the selection fields. An empty result marks the page as having no printer, and a
     * failure leaves the page as it was.
     */
    private void tryGetFirstPrinter(final NormalPrinterChooseFragment fragment) {
        CourierHelperApi.getSavedCloudPrinters(new CourierHelperApi.GetSavedCloudPrintersCallBack() {
            @Override
            public void getSuc(List<CloudPrinterInfo> list) {
                CloudPrinterInfo first = list.get(0);
                chooseMachineId = first.id;
                chooseMachineType = first.devType;
                siid = first.siid;
                upsign = first.upsign;
                fragment.setDefaultPrinterName(first.name);
            }

            @Override
            public void notData() {
                fragment.setNoPrinter();
            }

            @Override
            public void getFail(String msg) {

            }
        });
    }

    /**
     * Leaves only the Bluetooth page, at position 0. notifyDataSetChanged refreshes the tabs, and
     * findFragment now checks only that one title.
     */
    public void setOnlyBlueTooth() {
        TITLES = new String[]{USE_BLUE_TOOTH_PRINTER};
        curShow = USE_BLUE_TOOTH_PRINTER;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * Makes the cloud page position 0, so findFragment looks for the cloud fragment under the tag
     * of position 0.
     */
    public void setOnlyCloud() {
        TITLES = new String[]{USE_CLOUD_PRINTER};
        curShow = USE_CLOUD_PRINTER;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores both pages with Bluetooth first and selects it.
     */
    public void setBoth() {
        TITLES = new String[]{USE_BLUE_TOOTH_PRINTER, USE_CLOUD_PRINTER};
        curShow = USE_BLUE_TOOTH_PRINTER;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * Also turns off template fetching and the template checks at the print button. To hide the
     * template row it must be called before the cloud page is created.
     */
    public void setNoCloudTemplate() {
        noCloudTemplate = true;
    }

    /**
     * Entry point of the Bluetooth chain. It stores the order fields for updateAndPrint and starts
     * a fresh PrintInfo carrying the order's own number. The freight flag is read from the
     * Bluetooth page and saved if the page exists, else read from the saved value. Normal prints
     * under the old print way go through checkTemplateType first; every other case uses
     * stickerBitmap as the icon and goes straight to the connection check.
     */
    private void blueToothPrint(JSONObject jo, String comcode, String com, String kuaidiNum, String weight, String value, String price, String valins, String valinspay, String payment, String serviceType, String cargo, String freight, BlueToothPrintListener listener) {
        json = jo;
        mCom = com;
        mWeight = weight;
        mPrice = price;
        mValins = valins;
        mValinsPay = valinspay;
        mPayment = payment;
        this.comcode = comcode;
        mServiceType = serviceType;
        mCargo = cargo;
        mFreight = freight;
        blueToothPrintListener = listener;

        //把数据封装起来
        info = new PrintInfo();
        info.kuaidiNum = kuaidiNum;
        info.mainOrderKuaidiNum = kuaidiNum;

        //获取是否需要打印运费，仅蓝牙打印需要
        BlueToothPrinterChooseFragment fragment = findFragment(USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
        if (fragment != null) {
            ifPrintFreight = fragment.ifPrintFreight();
            PrintMenuInfoSaver.setIsPrintFreight(ifPrintFreight);
        } else {
            ifPrintFreight = PrintMenuInfoSaver.getIsPrintFreight();
        }

        // The print type is pushed to the operator and the helper's params are set up before any
        // later step runs.
        BlueToothPrinterOperator.getInstance().setPrintType(printType);
        CaiNiaoPrintHelper.getInstance().initParams();
        if (needCheckTemplateType()) {
            checkTemplateType();
        } else {
            info.Icon = stickerBitmap;
            checkPrinterConnectState();
        }
    }

    private boolean useNewPrintWay() {
        return BlueToothPrinterOperator.getInstance().useNewPrintWay();
    }

    private boolean useLODOPTemplate() {
        return BlueToothPrinterOperator.getInstance().useLODOPTemplate(activity);
    }

    /**
     * Prints by order id: the order is fetched first, and its fields go to the main overload.
     */
    public void blueToothPrint(String expId, BlueToothPrintListener blueToothPrintListener) {
        getOrderInfo(expId, blueToothPrintListener);
    }

    /**
     * Parses the fetched order and converts payment to its display label. A parse or request
     * failure dismisses the progress dialog and calls blueToothPrintFail on the given listener
     * without a null check, so this path needs a listener.
     */
    private void getOrderInfo(String expId, final BlueToothPrintListener listener) {
        showTipsDialog("正在查询订单信息...");
        CourierHelperApi.findOrderInfoByExpid(expId, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String json) {
                try {
                    JSONObject data = new JSONObject(json);
                    String kuaidicom = data.optString("comcode");
                    String comName = DBHelper.getShortNameByComcode(activity, kuaidicom);
                    String kuaidinum = data.optString("kuaidinum");
                    String weight = data.optString("weight");
                    String comment = data.optString("comment");
                    String price = data.optString("price");
                    String valins = data.optString("valins");
                    String valinspay = data.optString("valinspay");
                    String payment = data.optString("payment");
                    payment = getChPayment(payment);
                    String servicetype = data.optString("servicetype");
                    String cargo = data.optString("cargo");
                    String freight = data.optString("freight");
                    JSONObject ja = data;
                    String comcode = kuaidicom;
                    blueToothPrint(ja, comcode, comName, kuaidinum, weight, comment, price, valins, valinspay, payment, servicetype, cargo, freight, listener);
                } catch (JSONException e) {
                    dialogDismiss();
                    listener.blueToothPrintFail();
                    toast("订单信息异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void findOrderInfoByExpidFail(String msg) {
                dialogDismiss();
                listener.blueToothPrintFail();
                toast("查询订单信息失败，" + msg);
            }
        });
    }

    /**
     * Asks the current page's fragment, which must already exist; any other title yields null.
     */
    public String getPrinterName() {
        if (curShow.equals(USE_CLOUD_PRINTER)) {
            return findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).getPrinter();
        } else if (curShow.equals(USE_BLUE_TOOTH_PRINTER)) {
            return findFragment(USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class).getPrinterName();
        }
        return null;
    }

    public boolean isBlueToothPrintChoosed() {
        return curShow.equals(USE_BLUE_TOOTH_PRINTER);
    }

    public boolean isCloudPrintChoosed() {
        return curShow.equals(USE_CLOUD_PRINTER);
    }

    /**
     * Reads the company code from "kuaidicom", whereas cloudPrint(JSONObject, ...) and
     * getOrderInfo read "comcode". The listener may be null, because the later steps null-check
     * it.
     */
    public void blueToothPrint(JSONObject jo, BlueToothPrintListener blueToothPrintListener) {
        String comcode = jo.optString("kuaidicom");
        String com = DBHelper.getShortNameByComcode(activity, comcode);
        String kuaidiNum = jo.optString("kuaidinum");
        String weight = jo.optString("weight");
        String value = jo.optString("comment");
        String price = jo.optString("price");
        String valins = jo.optString("valins");
        String valinspay = jo.optString("valinspay");
        String payment = jo.optString("payment");
        payment = getChPayment(payment);
        String serviceType = jo.optString("servicetype");
        String cargo = jo.optString("cargo");
        String freight = jo.optString("freight");
        JSONObject ja = jo;
        blueToothPrint(ja, comcode, com, kuaidiNum, weight, value, price, valins, valinspay, payment, serviceType, cargo, freight, blueToothPrintListener);
    }

    /**
     * Maps the server payment code to its display label. Any other code, including the empty
     * string optString returns for a missing key, becomes "现付". getEnPayWay maps back, so
     * "SHIPPER" becomes "现付" and then "SHIPPER" again.
     */
    private String getChPayment(String payment) {
        switch (payment) {
            case "MONTHLY":
                payment = "月结";
                break;
            case "SHIPPER":
                payment = "现付";
                break;
            case "CONSIGNEE":
                payment = "到付";
                break;
            default:
                payment = "现付";
        }
        return payment;
    }

    /**
     * Reads the order fields from jo and forwards to the listener overload; freight is not read on
     * the cloud path.
     */
    public void cloudPrint(JSONObject jo, CloudPrintListener printListener) {
        String comcode = jo.optString("comcode");
        String com = DBHelper.getShortNameByComcode(activity, comcode);
        String kuaidiNum = jo.optString("kuaidinum");
        String weight = jo.optString("weight");
        String value = jo.optString("comment");
        String price = jo.optString("price");
        String valins = jo.optString("valins");
        String valinspay = jo.optString("valinspay");
        String payment = jo.optString("payment");
        payment = getChPayment(payment);
        String serviceType = jo.optString("servicetype");
        String cargo = jo.optString("cargo");
        cloudPrint(jo, comcode, com, kuaidiNum, weight, value, price, valins, valinspay, payment, serviceType, cargo, printListener);

    }


    public void setBottomButtonText(String text) {
        print.setText(text);
    }

    /**
     * Refreshes the Bluetooth page after a connection change and refetches paper info, since the
     * paper query type depends on whether a big printer is connected.
     */
    public void setBlueToothPrinter() {
        BlueToothPrinterChooseFragment fragment = findFragment(USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
        fragment.setConnectingPrinter();
        getPaperSize();
    }

    /**
     * Sets the cloud printer selection. defaultPrinterName also makes a cloud page that is not yet
     * created show this name instead of the saved one. getPrinterInfo later refreshes type, siid
     * and upsign from the saved list by id.
     */
    public void setCloudPrinter(String name, String id, String chooseMachineType) {
        defaultPrinterName = name;
        chooseMachineId = id;
        this.chooseMachineType = chooseMachineType;
        setNormalPrinter(name);
    }

    public void setCloudPrinter(String name, String id, String chooseMachineType, String siid, String upsign) {
        defaultPrinterName = name;
        chooseMachineId = id;
        this.chooseMachineType = chooseMachineType;
        this.siid = siid;
        this.upsign = upsign;
        setNormalPrinter(name);
    }

    /**
     * Makes a Bluetooth print click require a connected printer.
     */
    public void setBluetoothNeedPrinter() {
        blueToothNeedPrinter = true;
    }

    public String getChooseMachineSiid() {
        return siid;
    }

    public String getChooseMachineType() {
        return chooseMachineType;
    }

    public String getChooseMachineUpsign() {
        return upsign;
    }

    //保存上次扫描打印的打印机
    public void saveLastStampScanPrinter() {
        // Read by saveCloudPrinter, which writes the stamp-scan keys only when this flag is set.
        saveLastStampScanPrinter = true;
    }

    private void setIsShowStickerStyle() {
        showStickerStyle = true;
    }

    /**
     * Types 0, 1, 3, 4 and 5 switch the pages to sticker style; 2 and -1 switch it off. Call this
     * before the pages are created or before appear, which syncs the flag into pages that already
     * exist.
     */
    public void setPrintType(int printType) {
        this.printType = printType;
        if (printType == PRINT_TYPE_STICKER ||
                printType == PRINT_TYPE_PUT_IN_CODE ||
                printType == PRINT_TYPE_STAMP_SINGLE ||
                printType == PRINT_TYPE_STAMP_SINGLE_QRCODE ||
                printType == PRINT_TYPE_PRINT_COPY) {
            setIsShowStickerStyle();
        } else {
            setNotShowStickerStype();
        }
    }

    private void setNotShowStickerStype() {
        this.showStickerStyle = false;
    }

    public void setStickerPagerSizeDesc(String stickerPagerSizeDesc) {
        this.stickerPagerSizeDesc = stickerPagerSizeDesc;
    }

    /**
     * Used as info.Icon for Bluetooth prints that skip checkTemplateType.
     */
    public void setStickerQrCode(Bitmap bm) {
        stickerBitmap = bm;
    }

    /**
     * Batch mode passes setPrintAlotMode to a newly created cloud page and skips the template
     * checks at the print button.
     */
    public void setPrintLotMode() {
        printAlotMode = true;
    }

    public boolean isNotPrintCopyType() {
        return printType != PRINT_TYPE_PRINT_COPY;
    }

    public int getPrintType() {
        return printType;
    }

    /**
     * Same as the listener overload with no listener; the later steps null-check it.
     */
    public void blueToothPrint(JSONObject jo, String comcode, String com, String kuaidiNum, String weight, String value, String price, String valins, String valinspay, String payment, String serviceType, String cargo, String freight) {
        blueToothPrint(jo, comcode, com, kuaidiNum, weight, value, price, valins, valinspay, payment, serviceType, cargo, freight, null);
    }

    /**
     * Reconnects to the last Bluetooth printer saved in prefs. The menu is held through a weak
     * reference so the task does not keep the view and its activity alive, and each step stops if
     * the menu is gone.
     */
    private static class AutoConnectTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PrintMenu> printMenuWeakReference;

        AutoConnectTask(PrintMenu printMenu) {
            printMenuWeakReference = new WeakReference<>(printMenu);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread. It shows progress and restores the saved brand and type
            // only when both an address and a search name are saved, so tryConnect uses matching
            // settings.
            PrintMenu printMenu = printMenuWeakReference.get();
            if (printMenu == null) {
                return;
            }
            printMenu.showTipsDialog("正在自动连接蓝牙打印机...");
            String address = SharedPrefsUtil.getValue(printMenu.activity, "blueToothAddress", "");
            String searchName = SharedPrefsUtil.getValue(printMenu.activity, "blueToothSearchName", "");
            String brand = SharedPrefsUtil.getValue(printMenu.activity, "blueToothBrand", "");
            String type = SharedPrefsUtil.getValue(printMenu.activity, "blueToothType", "");
            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(searchName)) {
                BlueToothPrinterOperator.getInstance().setBrand(brand);
                BlueToothPrinterOperator.getInstance().setType(type);
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            PrintMenu printMenu = printMenuWeakReference.get();
            if (printMenu == null) {
                return null;
            }
            // The connect runs off the main thread. With no saved address or name nothing is
            // tried, so onPostExecute sees no connection and shows the failure dialog.
            String address = SharedPrefsUtil.getValue(printMenu.activity, "blueToothAddress", "");
            String searchName = SharedPrefsUtil.getValue(printMenu.activity, "blueToothSearchName", "");
            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(searchName)) {
                //设置正确的连接方式后，尝试连接上次使用的打印机
                BlueToothPrinterOperator.getInstance().setRightConnectWay();
                BlueToothPrinterOperator.getInstance().tryConnect(searchName, address, printMenu.activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            PrintMenu printMenu = printMenuWeakReference.get();
            if (printMenu == null) {
                return;
            }
            if (BlueToothPrinterOperator.getInstance().isConnected()) {
                //连接成功，刷新显示并继续打印
                BlueToothPrinterChooseFragment fragment = printMenu.findFragment(USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
                if (fragment != null) {
                    fragment.setConnectingPrinter();
                }
                printMenu.updateAndPrint();

            } else {
                // Failure path: the dialog offers adding a printer or retrying, and the retry runs
                // a new task.
                printMenu.dialogDismiss();
                printMenu.showConnectFailiDialog();
            }
        }
    }

    /**
     * Loads the company logo and converts it for the printer before the support check. Two
     * comcodes get a fixed logo URL unless the template type contains "KD100", and isSF and isBS
     * pass those two cases on to convertToBlackWhite.
     */
    private void initComIcon() {
        final boolean template = templateType.contains("KD100");
        showTipsDialog("正在获取打印图标");
        String iconUrl = DBHelper.getCompanyLogoUrlByNumber(activity, comcode);
        isSF = comcode.equals("shunfeng");
        if (isSF && !template) {
            iconUrl = "http://cdn.example/images/user/history/ent/sf_logo.jpg";
        }
        isBS = comcode.equals("huitongkuaidi");
        if (isBS && !template) {
            iconUrl = "https://cdn.example/images/all/ht_logo.gif";
        }
        // edge must be set before the conversion below reads it.
        changeEdge();
        ToggleLog.d("loadIcon", "iconUrl=" + iconUrl);
        // This company's official template uses a bundled logo and skips the network load.
        if (isAnNengOffical()) {
            info.Icon = getAnNengOfficalLogo();
            checkEleOrderTypeAndPrinterIfSupport();
        } else {
            Glide.with(BaseApplication.get().getApplicationContext())
                    .load(iconUrl)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        // Returning false lets Glide continue its default failure handling, so the
                        // SimpleTarget below gets no bitmap.
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            dialogDismiss();
                            Toast.makeText(activity, "图片加载出错，" + e, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        // Returning false lets the bitmap reach the SimpleTarget below.
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ToggleLog.d("loadIcon", "isBack!!!!!!!!!!");
                            info.Icon = BitmapUtil.convertToBlackWhite(resource, edge, isSF, isBS, template);
                            // A null conversion result ends the chain with a toast; otherwise the
                            // support check follows.
                            if (info.Icon == null) {
                                dialogDismiss();
                                Toast.makeText(activity, "图片加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                            } else {
                                checkEleOrderTypeAndPrinterIfSupport();
                            }
                        }
                    });
        }
    }

    /**
     * True for either of two comcodes when the template type is exactly "OFFICIAL". templateType
     * must already be set by checkTemplateType.
     */
    private boolean isAnNengOffical() {
        String comcode = PrintMenu.this.comcode;
        return (comcode.equals("annengwuliu") || comcode.equals("ane66")) && templateType.equals("OFFICIAL");
    }

    private Bitmap getAnNengOfficalLogo() {
        //直接使用本地的安能标志
        InputStream is = getResources().openRawResource(com.eltara.courier.R.raw.logo_anneng);
        // The bundled logo is decoded and passed to PicUtil.getWantedBitmap with 180 and 36.
        Bitmap bitmap = new BitmapDrawable(is).getBitmap();
        return PicUtil.getWantedBitmap(bitmap, 180, 36);
    }

    /**
     * Runs once the printer is connected. It copies sender, receiver and order fields from json
     * into info, hands info to the print helper, and then either fetches an express number or
     * prints directly.
     */
    private void updateAndPrint() {
        showTipsDialog("连接成功，正在初始化数据");
        info.listJson = json;
        //打印机要求更新信息
        String v = ToolUtil.replaceNull(json.optString("sendmobile"));
        // Example: when "sendmobile" comes back from replaceNull as "无", the "sendtel" value is
        // used instead; the receiver numbers follow the same rule.
        if (v.equals("无")) {
            v = ToolUtil.replaceNull(json.optString("sendtel"));
        }
        info.sendMobile = v;
        v = ToolUtil.replaceNull(json.optString("recmobile"));
        if (v.equals("无")) {
            v = ToolUtil.replaceNull(json.optString("rectel"));
        }
        info.recMobile = v;
        info.sendAdd = json.optString("sendaddr");
        v = json.optString("sendaddrdet", "");
        info.sendAddDet = v;
        info.senderName = json.optString("sendname");
        info.recAdd = json.optString("recaddr");
        v = json.optString("recaddrdet", "");
        info.recAddDet = v;
        info.reciverName = json.optString("recname");
        info.expId = json.optString("expid");
        info.createTime = json.optString("created");
        info.senderCompany = json.optString("sendcompany");
        info.receiverCompany = json.optString("reccompany");
        info.count = json.optString("count");
        info.compangyNameCh = mCom;
        info.comcode = comcode;
        info.weight = mWeight;
        info.payment = mPayment;
        info.serviceType = mServiceType;
        info.valins = mValins;
        info.valinspay = mValinsPay;
        info.what = mCargo;
        info.price = mPrice;
        info.freight = mFreight;
        mPrintHelper.setData(info);
        // Example: a sticker print (printType 0) never fetches a number and goes to onlyPrint. A
        // normal print whose comcode is in CANNOT_GET_NUMBER does the same.
        if (needGetExpressNumber()) {
            getExpressNumber();
        } else {
            onlyPrint();
        }
    }

    /**
     * For orders where info.isMomChildOrder() is true, confirms that a child template exists for
     * the connected printer's brand and type before printing. A failure ends the job and notifies
     * the listener.
     */
    private void checkIfHasChildTemplate() {
        TemplateManager templateManager = new TemplateManager();
        templateManager.setPrintParams(info, BlueToothPrinterOperator.getInstance().getConnectedPrinterBrand(), BlueToothPrinterOperator.getInstance().getConnectedPrinterType(), templateType, printType);
        showTipsDialog("正在检查是否存在子单模板...");
        templateManager.checkIfHasChildTemplate(new TemplateManager.CheckIfHasChildTemplateCallBack() {
            @Override
            public void hasTemplate() {
                dialogDismiss();
                doPrint();
            }

            @Override
            public void checkFail(String msg) {
                dialogDismiss();
                ToastUtil.show(activity, "获取子单模板失败，" + msg);
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    /**
     * The request built by initDataForGetNumber is sent at once, before backWritePrintState can
     * overwrite mUrl and mParams.
     */
    private void getExpressNumber() {
        showTipsDialog("正在获取快递单号...");
        initDataForGetNumber();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("getNumber", "result=" + t);
                processGetNumberData(t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(activity, "请检查网络");
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        };
        RxVolleyHttpHelper.get(mUrl, mParams, callback);
    }

    /**
     * Status "200" copies routing data into info and picks the next step. "610" and "613" open the
     * re-auth dialog: "610" uses account type 0 if "type" is "cainiao" and 1 otherwise, and "613"
     * uses 2. Any other status shows the server message, and every non-200 path reports failure.
     */
    private void processGetNumberData(String data) {
        ToggleLog.d("data", "data=" + data);
        try {
            JSONObject jo = new JSONObject(data);
            String status = jo.optString("status");
            if (status.equals("200")) {
                String bulkpen = jo.optString("bulkpen");
                String destCode = jo.optString("destCode");
                String orgCode = jo.optString("orgCode");
                String kuaidinum = jo.optString("kuaidinum");
                String payaccount = jo.optString("payaccount");
                String destSortingCode = jo.optString("destSortingCode");
                String destName = jo.optString("destName");
                //订单本身没有单号时使用获取到的单号
                if (StringUtils.noValue(info.kuaidiNum)) {
                    info.kuaidiNum = kuaidinum;
                    info.mainOrderKuaidiNum = kuaidinum;
                }
                info.bulkpen = bulkpen;
                info.destCode = destCode;
                info.originCode = orgCode;
                info.payAccountFromGetNumber = payaccount;
                info.destSortingCode = destSortingCode;
                info.destName = destName;
                info.pkgCode = jo.optString("pkgCode");
                info.pkgName = jo.optString("pkgName");
                // A copy of the whole response is kept on info, and getBulkpen later patches
                // bulkpen and pkgName into it.
                info.setGetNumberBackData(new JSONObject(jo.toString()));
                // Order of checks: the new print way prints at once; otherwise bulkpen is fetched
                // when the helper asks for it; otherwise normal parent/child orders get the
                // child-template check first.
                if (useNewPrintWay()) {
                    doPrint();
                } else if (CaiNiaoPrintHelper.getInstance().shouldGetBulkpen()) {
                    ToggleLog.d("菜鸟打印", "需要获取大头笔");
                    getBulkpen();
                } else {
                    ToggleLog.d("菜鸟打印", "不需要获取大头笔");
                    if (printType == PRINT_TYPE_DEFAULT && info.isMomChildOrder()) {
                        checkIfHasChildTemplate();
                    } else {
                        doPrint();
                    }
                }
            } else if (status.equals("610")) {
                //需要重新认证电子面单账号
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                dialogDismiss();
                showToAuthDialog(jo.optString("type").equals("cainiao") ? 0 : 1);
            } else if (status.equals("613")) {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                dialogDismiss();
                showToAuthDialog(2);
            } else {
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
                dialogDismiss();
                String message = jo.optString("message");
                ToastUtil.show(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (blueToothPrintListener != null) {
                blueToothPrintListener.blueToothPrintFail();
            }
        }
    }

    /**
     * Only non-empty values overwrite info and the saved response, so an empty reply keeps the
     * values from the number request. Parent/child orders then get the child-template check
     * whatever their print type.
     */
    private void getBulkpen() {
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
                if (info.isMomChildOrder()) {
                    checkIfHasChildTemplate();
                } else {
                    doPrint();
                }
            }

            @Override
            public void getFail(String msg) {
                dialogDismiss();
                ToastUtil.show(activity, "获取大头笔失败，" + msg);
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    /**
     * The dialog is built once, but its click listener is replaced on each call so that the right
     * button opens the auth page with this call's accountType.
     */
    private void showToAuthDialog(final int accountType) {
        if (toTaoBaoAuthDialog == null) {
            toTaoBaoAuthDialog = new MineYesOrNotDialog(activity);
            toTaoBaoAuthDialog.setDialogTitle("菜鸟电子面单需要重新认证");
            toTaoBaoAuthDialog.setLeftButtonText("取消");
            toTaoBaoAuthDialog.setRightButtonText("去认证");
        }
        toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                Intent intent = new Intent(activity, EleOrderAuthWebView.class);
                intent.putExtra("accountType", accountType);
                activity.startActivity(intent);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        toTaoBaoAuthDialog.show();
    }

    /**
     * Only normal prints under the old print way check the template type; other prints keep the
     * icon set from stickerBitmap.
     */
    private boolean needCheckTemplateType() {
        return printType == PRINT_TYPE_DEFAULT && !useNewPrintWay();
    }

    /**
     * Reads the first template for comcode: its type, its name (sent later when writing back the
     * print state) and its logo flag, where a missing flag counts as 1, so the logo is printed. An
     * empty list ends the chain with a toast.
     */
    private void checkTemplateType() {
        showTipsDialog("正在获取模板类型...");
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "company"}, new String[]{"findmytemp", comcode}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                JSONArray data = jo.optJSONArray("data");
                if (data == null || data.length() == 0) {
                    dialogDismiss();
                    Toast.makeText(activity, "获取模板data为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject = data.optJSONObject(0);
                String type = jsonObject.optString("type");
                templateType = type;
                blueToothTemplateName = jsonObject.optString("name");
                ToggleLog.d("tempalteType", "templateType=" + templateType);
                ifPrintLogo = jsonObject.optInt("logo", 1) != 0;
                boolean CaiNiaoTemplate = templateType.contains("CAINIAO");
                ToggleLog.d("菜鸟打印", "isCaiNiaoTemplate=" + CaiNiaoTemplate);
                if (useLODOPTemplate()) {
                    //使用LODOP模板时按菜鸟模板处理
                    CaiNiaoPrintHelper.getInstance().setIsCaiNiaoTemplate(true);
                } else {
                    CaiNiaoPrintHelper.getInstance().setIsCaiNiaoTemplate(CaiNiaoTemplate);
                }
                // With the logo flag off, the icon load is skipped and the chain goes straight to
                // the support check.
                if (needGetLogo()) {
                    initComIcon();
                } else {
                    checkEleOrderTypeAndPrinterIfSupport();
                }

            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                dialogDismiss();
                Toast.makeText(activity, "获取模板类型失败，" + msg, Toast.LENGTH_SHORT).show();
                if (blueToothPrintListener != null) {
                    blueToothPrintListener.blueToothPrintFail();
                }
            }
        });
    }

    /**
     * Stores the two flags the server returns for comcode in CaiNiaoPrintHelper, then moves on to
     * the connection check. A failure ends the chain with a toast.
     */
    private void checkEleOrderTypeAndPrinterIfSupport() {
        ToggleLog.d("菜鸟打印", "获取电子面单类型和打印机是否支持");
        CourierHelperApi.checkEleOrderTypeAndPrinterIfSupport(comcode, new CourierHelperApi.CheckEleOrderTypeAndPrinterIfSupportCallBack() {
            @Override
            public void checkEleOrderTypeAndPrinterIfSupportSuc(boolean isCaiNiaoEleOrder, boolean printerCaiNiaoSupport) {
                ToggleLog.d("菜鸟打印", "isCaiNiaoEleOrder=" + isCaiNiaoEleOrder + " printerCaiNiaoSupport=" + printerCaiNiaoSupport);
                CaiNiaoPrintHelper.getInstance().setIsCaiNiaoEleOrder(isCaiNiaoEleOrder);
                CaiNiaoPrintHelper.getInstance().setIsPrinterCaiNiaoSupport(printerCaiNiaoSupport);

                checkPrinterConnectState();
            }

            @Override
            public void checkEleOrderTypeAndPrinterIfSupportFail(String message) {
                dialogDismiss();
                Toast.makeText(activity, "检查连接类型失败，" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Where the Bluetooth paths meet. When connected, the new print way calls updateAndPrint
     * directly and the old way confirms the connect way first. When not connected, AutoConnectTask
     * runs and calls updateAndPrint on success.
     */
    private void checkPrinterConnectState() {
        if (BlueToothPrinterOperator.getInstance().isConnected()) {
            ToggleLog.d("菜鸟打印", "确认连接方式...");
            if (useNewPrintWay()) {
                updateAndPrint();
            } else {
                //确认连接方式正确后再打印
                BlueToothPrinterOperator.getInstance().ensureConnectWayRight(new BlueToothPrinterOperator.EnsureConnectWayRightCallBack() {
                    @Override
                    public void isOk() {
                        ToggleLog.d("菜鸟打印", "打印机确认完成，继续打印");
                        updateAndPrint();
                    }

                    @Override
                    public void fail(String message) {
                        dialogDismiss();
                        Toast.makeText(activity, "确认连接方式失败，" + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            new AutoConnectTask(this).execute();
        }
    }

    private boolean needGetLogo() {
        return ifPrintLogo;
    }


    /**
     * Builds the express-number request. The service type is URL-encoded, with an empty string for
     * null, "time" carries the current millis, and the order is named by json's "expid". UTF-8 is
     * a charset every Java runtime must support, so the catch only satisfies the checked
     * exception.
     */
    private void initDataForGetNumber() {
        try {
            mUrl = Constant.host + Constant.path;
            mParams = new MyHttpParams();
            mParams.put("method", "elecorderinfo");
            String serviceType = mServiceType == null ? "" : mServiceType;
            mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            mParams.put("time", "" + System.currentTimeMillis());
            ToggleLog.d("getNumber", "kuaidicom=" + comcode);
            mParams.put("kuaidicom", comcode);
            mParams.put("encrypt", "true");
            mParams.put("id", json.optString("expid"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void onlyPrint() {
        doPrint();
    }

    /**
     * Starts the print thread and, for normal prints only, sends the print-state write-back at the
     * same time, without waiting for the printer's result.
     */
    private void doPrint() {
        showTipsDialog("正在打印...");
        newThreadPrint();
        if (printType == PRINT_TYPE_DEFAULT) {
            backWritePrintState();
        }
    }


    /**
     * Overwrites the shared mUrl and mParams with the print-state request; the printer and
     * template names go through EncodeHelper.encode.
     */
    private void initDataForBackWriteState() {
        mUrl = Constant.host + Constant.path;
        mParams = new MyHttpParams();
        mParams.put("method", "print");
        mParams.put("company", comcode);
        mParams.put("id", json.optString("expid"));
        mParams.put("printername", EncodeHelper.encode(BlueToothPrinterOperator.getInstance().getConnectedPrinterName()));
        mParams.put("tempname", EncodeHelper.encode(blueToothTemplateName));
        mParams.put("type", "4");
    }

    private void backWritePrintState() {
        //不需要监听反馈
        initDataForBackWriteState();
        RxVolleyHttpHelper.get(mUrl, mParams, null);
    }

    /**
     * The print call runs on a new thread so that it does not block the main thread. printType and
     * templateType are pushed into the operator just before the call, and the listeners and this
     * menu are passed so the operator can report back.
     */
    private void newThreadPrint() {
        ToggleLog.d("orientation", "ori=" + printOrientation);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintHelperNew.printing = true;
                BlueToothPrinterOperator.getInstance().setPrintType(printType);
                BlueToothPrinterOperator.getInstance().setTemplateType(templateType);
                BlueToothPrinterOperator.getInstance().print(activity, printOrientation, mPrintHelper, blueToothPrintListener, printOverListener, PrintMenu.this, ifPrintLogo, ifPrintFreight);
                ToggleLog.d("blueToothPrint", "printOver");
            }
        }).start();
    }

    /**
     * One comcode is first decided by service type: one serviceType literal allows a number, the
     * other forbids it, and any other value falls through to the list. Example: a comcode present
     * in CANNOT_GET_NUMBER returns true, while an unlisted or null comcode returns false.
     */
    private boolean cannotGetNumber() {
        if (comcode != null && comcode.equals("debangwuliu")) {
            if (mServiceType != null) {
                if (mServiceType.equals("德邦快递")) {
                    return false;
                } else if (mServiceType.equals("德邦物流")) {
                    return true;
                }
            }
        }
        for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
            String string = CANNOT_GET_NUMBER[i];
            if (string.equals(comcode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built once, with buttons to add a new printer and to retry auto-connect. Adding opens
     * Bluetooth settings when Bluetooth is off, else the printer search screen. The title is
     * rebuilt on each show from the saved brand and type.
     */
    private void showConnectFailiDialog() {
        if (connectFailDialog == null) {
            connectFailDialog = new MineYesOrNotDialog(activity);
            connectFailDialog.setLeftButtonText("添加新打印机");
            connectFailDialog.setRightButtonText("重试");
            connectFailDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    if (BlueToothChecker.isBlueDisable()) {
                        toast("请先开启蓝牙");
                        activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    } else {
                        activity.startActivity(new Intent(activity, SearchBTActivityNew.class));
                    }
                }

                @Override
                public void rightButtonClick() {
                    new AutoConnectTask(PrintMenu.this).execute();
                }
            });
        }
        String brand = SharedPrefsUtil.getValue(activity, "blueToothBrand", "");
        String type = SharedPrefsUtil.getValue(activity, "blueToothType", "");
        connectFailDialog.setDialogTitle("无法连接该打印机（" + brand + type + "），请确认打印机是否已开机，打印机闲置超时会自动休眠，请确认开机后重试");
        connectFailDialog.show();

    }


    /**
     * Chooses the logo conversion edge from json's "kuaidicom" text, matched against company short
     * names. Any unmatched value, including an empty one, gets 200.
     */
    private void changeEdge() {
        String kuaidicom = json.optString("kuaidicom");
        switch (kuaidicom) {
            case "申通":
                edge = 200;
                break;
            case "中通":
                edge = 200;
                break;
            case "圆通":
                edge = 140;
                break;
            case "百世快递":
            case "汇通":
                edge = 250;
                break;
            case "优速":
                edge = 200;
                break;
            case "EMS":
                edge = 100;
                break;
            case "京东":
                edge = 200;
                break;
            case "顺丰":
                edge = 200;
                break;
            case "UPS":
                edge = 150;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "DHL":
                edge = 195;
                break;
            case "TNT":
                edge = 200;
                break;
            case "德邦":
                edge = 150;
                break;
            case "安能":
                edge = 200;
                break;
            case "韵达":
                edge = 180;
                break;

            default:
                edge = 200;
        }
    }

    /**
     * @param cloudPrintExpids 单号
     */
    public void cloudPrintALot(String cloudPrintExpids, CloudPrintListener cloudPrintListener) {
        // Marks the job as a batch so deYongPrint uses the batch call with these ids, then reloads
        // the saved printers.
        this.cloudPrintListener = cloudPrintListener;
        this.cloudPrintExpids = cloudPrintExpids;
        cloudPrintAlot = true;
        getPrinterList();
    }

    /**
     * Single cloud print: stores the order fields, clears batch mode, and reloads the saved
     * printers so the selected id resolves to its current type, siid and upsign.
     */
    public void cloudPrint(JSONObject jo, String comcode, String com, String kuaidiNum, String weight, String value, String price, String valins, String valinspay, String payment, String serviceType, String cargo, CloudPrintListener listener) {
        json = jo;
        mCom = com;
        mWeight = weight;
        mPrice = price;
        mValins = valins;
        mValinsPay = valinspay;
        mPayment = payment;
        this.comcode = comcode;
        mServiceType = serviceType;
        mCargo = cargo;
        cloudPrintListener = listener;
        cloudPrintAlot = false;
        getPrinterList();

    }

    private boolean isStandardPrinter() {
        return chooseMachineType.equals("0");
    }

    /**
     * Like the overload above, but without a listener argument: cloudPrintListener keeps whatever
     * value it already had.
     */
    public void cloudPrint(JSONObject jo, String comcode, String com, String kuaidiNum, String weight, String comment, String price, String valins, String valinspay, String payment, String serviceType, String cargo) {
        json = jo;
        mCom = com;
        mWeight = weight;
        mPrice = price;
        mValins = valins;
        mValinsPay = valinspay;
        mPayment = payment;
        this.comcode = comcode;
        mServiceType = serviceType;
        mCargo = cargo;
        cloudPrintAlot = false;
        getPrinterList();
    }

    /**
     * Reloads the saved printers for every cloud print. An empty list or a failure ends the job,
     * and the empty case also marks the cloud page as having no printer.
     */
    private void getPrinterList() {
        showTipsDialog("正在打印...");
        CourierHelperApi.getSavedCloudPrinters(new CourierHelperApi.GetSavedCloudPrintersCallBack() {
            @Override
            public void getSuc(List<CloudPrinterInfo> printerList) {
                PrintMenu.this.printerList = printerList;
                getPrinterInfo();
            }

            @Override
            public void notData() {
                dialogDismiss();
                toast("没有打印机数据");
                NormalPrinterChooseFragment fragment = findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
                if (fragment != null) {
                    fragment.setNoPrinter();
                }
                if (cloudPrintListener != null) {
                    cloudPrintListener.cloudPrintFail();
                }
            }

            @Override
            public void getFail(String msg) {
                dialogDismiss();
                toast("获取打印机数据失败，" + msg);
                if (cloudPrintListener != null) {
                    cloudPrintListener.cloudPrintFail();
                }
            }
        });
    }

    /**
     * Batch mode sends the id string. Single mode sends the order id and the payment code
     * converted back by getEnPayWay, with an empty price when mPrice has no value. Success reaches
     * both listeners; failure and auth problems reach only cloudPrintListener.
     */
    private void deYongPrint() {
        if (cloudPrintAlot) {
            CourierHelperApi.deYongPrintALot(chooseMachineType, chooseMachineId, defTemId, cloudPrintExpids, siid, upsign, new CourierHelperApi.PrintBoxPrintCallBack() {
                @Override
                public void printSuc() {
                    dialogDismiss();
                    toast("打印成功");
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintSuccess();
                    }
                    if (printOverListener != null) {
                        printOverListener.printOver();
                    }
                }

                @Override
                public void printFail(String msg) {
                    dialogDismiss();
                    toast("打印失败，" + msg);
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintFail();
                    }
                }

                @Override
                public void authProblem(int type) {
                    dialogDismiss();
                    showToAuthDialog(type);
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintFail();
                    }
                }
            });
        } else {
            CourierHelperApi.deYongPrint(chooseMachineType, chooseMachineId, defTemId, json.optString("expid"), mWeight, mValins, mValinsPay, getEnPayWay(mPayment), StringUtils.noValue(mPrice) ? "" : mPrice, siid, upsign, new CourierHelperApi.PrintBoxPrintCallBack() {
                @Override
                public void printSuc() {
                    dialogDismiss();
                    toast("打印成功");
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintSuccess();
                    }
                    if (printOverListener != null) {
                        printOverListener.printOver();
                    }
                }

                @Override
                public void printFail(String msg) {
                    dialogDismiss();
                    toast("打印失败，" + msg);
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintFail();
                    }
                }

                @Override
                public void authProblem(int type) {
                    dialogDismiss();
                    showToAuthDialog(type);
                    if (cloudPrintListener != null) {
                        cloudPrintListener.cloudPrintFail();
                    }
                }
            });
        }
    }

    /**
     * Inverse of getChPayment; every other label, "现付" included, maps to "SHIPPER".
     */
    private String getEnPayWay(String mPayment) {
        String payment;
        switch (mPayment) {
            case "到付":
                payment = "CONSIGNEE";
                break;
            case "月结":
                payment = "MONTHLY";
                break;
            default:
                payment = "SHIPPER";
        }
        return payment;
    }

    /**
     * Finds chooseMachineId in the fresh list and refreshes its type, siid and upsign, the last
     * match winning if ids repeat. A missing or null id ends the print with a toast before
     * anything is saved.
     */
    private void getPrinterInfo() {
        boolean found = false;
        for (int i = 0; i < printerList.size(); i++) {
            CloudPrinterInfo cloudPrinterInfo = printerList.get(i);
            if (chooseMachineId != null && chooseMachineId.equals(cloudPrinterInfo.id)) {
                found = true;
                chooseMachineType = cloudPrinterInfo.devType;
                siid = cloudPrinterInfo.siid;
                upsign = cloudPrinterInfo.upsign;
            }
        }
        if (!found) {
            dialogDismiss();
            toast("未找到该打印机，请重新选择打印机");
            return;
        }
        saveCloudPrinter();
        deYongPrint();
    }


    /**
     * Saves the printer name and id under keys suffixed with the courier id; the cloud page's
     * getItem reads them back as the default. The stamp-scan keys are written only after
     * saveLastStampScanPrinter.
     */
    private void saveCloudPrinter() {
        if (findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class) != null) {
            String name = findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).getPrinter();
            SharedPrefsUtil.putValue(activity, "cloudPrinterName" + LoginData.getInstance().getLoginData().getCourierId(), name);
            if (saveLastStampScanPrinter) {
                //保存上次扫描打印的打印机名称
                SharedPrefsUtil.putValue(activity, "KEY_STAMP_SCAN_LAST_PRINTER_NAME", name);
            }
        }
        SharedPrefsUtil.putValue(activity, "cloudPrinterId" + LoginData.getInstance().getLoginData().getCourierId(), chooseMachineId);
        if (saveLastStampScanPrinter) {
            //保存上次扫描打印的打印方式、打印机id和type
            SharedPrefsUtil.putValue(activity, "KEY_STAMP_SCAN_LAST_PRINT_CHOOSE", 21);
            SharedPrefsUtil.putValue(activity, "KEY_STAMP_SCAN_LAST_PRINTER_ID", chooseMachineId);
            SharedPrefsUtil.putValue(activity, "KEY_STAMP_SCAN_LAST_PRINTER_TYPE", chooseMachineType);
        }
    }

    /**
     * Looks up a courier's name in the cached list: it returns an empty string when there is no
     * list, and the label "未知者" when the id is not in it.
     */
    protected String getName(String courierId) {
        String name = "";
        if (CourierListCache.courierList == null) {
            return name;
        }
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo courierInfo = CourierListCache.courierList.get(i);
            com.eltara.util.ToggleLog.d("courierList", "courierListid=" + courierInfo.id);
            com.eltara.util.ToggleLog.d("courierList", "id=" + courierId);
            if (courierInfo.id.equals(courierId)) {
                return courierInfo.name;
            }
        }
        return "未知者";
    }

    /**
     * Runs only when templates are enabled, comcode is known and no template has loaded since the
     * last appear. It fetches up to 99 templates and picks the default, then loads its detail; the
     * progress dialog stays up until that detail request ends.
     */
    private void tryGetTemplates() {
        if (!noCloudTemplate && !alreadyGetTemplates && comcode != null) {
            showTipsDialog("正在获取模板...");
            MyHttpParams params = new MyHttpParams();
            params.put("method", "templst");
            params.put("company", comcode);
            params.put("offset", 0);
            params.put("limit", 99);

            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

                @Override
                public void suc(JSONObject jo) {
                    super.suc(jo);
                    JSONArray data = jo.optJSONArray("data");
                    if (data != null) {
                        defTemId = getDefTemId(data);
                        if (defTemId != null) {
                            //获取默认模板后再获取模板具体信息
                            findTemplateDetailById(defTemId);
                        } else {
                            dialogDismiss();
                            toast("没有默认的模板");
                        }
                    } else {
                        dialogDismiss();
                        toast("没有模板");
                    }
                }

                @Override
                public void notSuc(String msg) {
                    super.notSuc(msg);
                    dialogDismiss();
                    toast("获取模板失败，" + msg);
                }
            });
        } else {
            ToggleLog.d("getTemplate", "获取模板条件不足");
        }
    }

    /**
     * Toasts after the activity starts finishing are dropped.
     */
    private void toast(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skipped while the activity is finishing, so the dialog is never touched during teardown.
     */
    public void dialogDismiss() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * One ProgressDialog is reused across the chain, so each step only replaces the message.
     */
    private void showTipsDialog(String tip) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setMessage(tip);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns the id of the first entry whose "def" is 1, where missing entries count as 0.
     * Example: "def" values [0, 1, 1] give the second entry's id; with no 1 at all the result is
     * null.
     */
    private String getDefTemId(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject ja = data.optJSONObject(i);
            if (ja.optInt("def") == 1) {
                return ja.optString("id");
            }
        }
        return null;
    }

    /**
     * Takes size, margins, body and name from the first detail entry and marks templates as
     * loaded. optDouble gives NaN for a missing number, and the getTemplate getters pass it
     * through unchanged.
     */
    private void findTemplateDetailById(String id) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findtemp");
        params.put("id", id);
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                dialogDismiss();
                JSONArray data = jo.optJSONArray("data");
                if (data == null || data.length() == 0) {
                    toast("没有可用模板信息");
                    return;
                }
                JSONObject jsonObject = data.optJSONObject(0);
                height = jsonObject.optDouble("height");
                width = jsonObject.optDouble("width");
                topMargin = jsonObject.optDouble("topmargin");
                leftMargin = jsonObject.optDouble("leftmargin");
                printTemplateString = jsonObject.optString("note");
                String template = jsonObject.optString("name");
                setTemplate(template);
                alreadyGetTemplates = true;
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                dialogDismiss();
                toast("获取模板信息失败，" + msg);
            }
        });

    }

    @Override
    public void oriChange(int ori) {
        // Any value other than FRONT is stored as BACK, and the value is saved so the next menu
        // starts with it.
        if (ori == ORIENTATION_FRONT) {
            printOrientation = ORIENTATION_FRONT;
        } else {
            printOrientation = ORIENTATION_BACK;
        }
        SharedPrefsUtil.putValue(activity, "orientation", printOrientation);
    }

    public int getOri() {
        return printOrientation;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Called by the cloud page when its printer row is tapped.
     */
    @Override
    public void printerClick() {
        getPrinter();
    }

    /**
     * Lists the online print boxes for the current market id and shows their names in a wheel
     * dialog. A pick sets the cloud page's printer and copies id, type, siid and upsign from the
     * entry with that name, the last one if names repeat. The list object is reused and cleared on
     * each call.
     */
    private void getPrinter() {
        String printerBoxHost = Constant.printBoxHost;
        String url = printerBoxHost + Constant.getPrintBoxesPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", Long.valueOf(LoginData.getInstance().getMktInfo().getId()));
        params.put("status", "online");
        showTipsDialog("正在获取打印机...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                dialogDismiss();
                JSONArray data = jo.optJSONArray("data");
                if (printerMachinesList == null) {
                    printerMachinesList = new ArrayList<>();
                } else {
                    printerMachinesList.clear();
                }
                if (data != null && data.length() != 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        PrinterMachineInfo info = new PrinterMachineInfo();
                        info.id = object.optString("id");
                        info.name = object.optString("comment");
                        info.type = object.optString("devType");
                        info.siid = object.optString("siid");
                        info.upsign = object.optString("upsign");
                        printerMachinesList.add(info);
                    }
                    int size = printerMachinesList.size();
                    String[] names = new String[size];
                    for (int i = 0; i < size; i++) {
                        names[i] = printerMachinesList.get(i).name;
                    }
                    WheelDialogNew wdn = new WheelDialogNew(activity, names);
                    wdn.setDialogTitle("请选择云打印机");
                    wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String name) {
                            setNormalPrinter(name);
                            for (int i = 0; i < printerMachinesList.size(); i++) {
                                PrinterMachineInfo printerMachineInfo = printerMachinesList.get(i);
                                if (printerMachineInfo.name.equals(name)) {
                                    chooseMachineId = printerMachineInfo.id;
                                    chooseMachineType = printerMachineInfo.type;
                                    siid = printerMachineInfo.siid;
                                    upsign = printerMachineInfo.upsign;
                                }
                            }
                        }
                    });
                    wdn.show();
                } else {
                    NormalPrinterChooseFragment fragment = findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
                    if (fragment != null) {
                        fragment.setNoPrinter();
                    }
                    toast("没有打印机");
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                dialogDismiss();
                toast("打印机获取失败，" + msg);
            }
        });
    }

    public String getChooseMachineId() {
        return chooseMachineId;
    }

    /**
     * Subject to the guards in tryGetTemplates, so a tap after a template has loaded does nothing
     * until the next appear.
     */
    @Override
    public void templateClick() {
        tryGetTemplates();
    }

    public void setNormalPrinter(String name) {
        // Does nothing when the cloud page has not been created; setCloudPrinter's
        // defaultPrinterName covers that case when the page is built.
        NormalPrinterChooseFragment fragment = findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
        if (fragment != null) {
            fragment.setPrinter(name);
        }
    }

    private void setTemplate(String name) {
        if (findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class) != null) {
            findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).setTemplate(name);
        }
    }

    public double getTemplateWidth() {
        return width;
    }

    public double getTemplateHeight() {
        return height;
    }

    public double getTemplateMarginLeft() {
        return leftMargin;
    }

    public double getTemplateMarginTop() {
        return topMargin;
    }

    /**
     * Walks the TabLayout's view tree and expects each tab view to hold its text at child index 1;
     * the tab at posotion gets size 20 and the others 18.
     */
    private void changeTabTextSize(int posotion) {
        for (int i = 0; i < tab.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) this.tab.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                ViewGroup tagView = (ViewGroup) tab.getChildAt(j);
                int tab_item_text = 1;
                TextView tab_item_textView = (TextView) tagView.getChildAt(tab_item_text);
                tab_item_textView.setTextSize(j == posotion ? 20 : 18);
            }
        }
    }


    public void appear() {
        appear(null);
    }

    public void setCloudFirst() {
        TITLES = new String[]{USE_CLOUD_PRINTER, USE_BLUE_TOOTH_PRINTER};
        curShow = USE_CLOUD_PRINTER;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void appear(String comcode) {
        appear(comcode, false);
    }

    /**
     * Shows the menu for comcode; a null comcode from appear() skips template and paper fetches.
     * It clears the cloud template so it is fetched again for this company, syncs sticker style
     * and print type into existing pages, and refills the cloud printer when its page has none.
     */
    public void appear(String comcode, boolean anim) {
        if (anim) {
            hasAnim = true;
            aAnimGo(0, 1);
        }
        this.setVisibility(VISIBLE);
        this.comcode = comcode;
        if (printType != PRINT_TYPE_PRINT_QRCODE && !showStickerStyle && !printAlotMode) {
            setTemplate("");
        }
        alreadyGetTemplates = false;
        // Any exception while reading the current page is only logged, so the rest of appear still
        // runs.
        try {
            String stringCurItem = TITLES[viewPager.getCurrentItem()];
            if (stringCurItem.equals(USE_CLOUD_PRINTER)) {
                tryGetTemplates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BlueToothPrinterChooseFragment blueToothPrinterChooseFragment = findFragment(PrintMenu.USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
        if (blueToothPrinterChooseFragment != null) {
            blueToothPrinterChooseFragment.setConnectingPrinter();
            blueToothPrinterChooseFragment.syncShow(showStickerStyle, printType);
        }

        NormalPrinterChooseFragment normalPrinterChooseFragment = findFragment(PrintMenu.USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
        if (normalPrinterChooseFragment != null) {
            if (normalPrinterChooseFragment.isNoData()) {
                tryGetFirstPrinter(normalPrinterChooseFragment);
                normalPrinterChooseFragment.syncShow(showStickerStyle, printType);
            }
        }
        getPaperSize();
    }

    /**
     * Captures the current page title before the request, so the answer updates the page that was
     * current when the request was made even if the user switches meanwhile. Both not-found and
     * failure hide the paper row.
     */
    private void getPaperSize() {
        if (comcode == null) {
            return;
        }
        final String getPaperTitle = TITLES[viewPager.getCurrentItem()];
        CourierHelperApi.getPrintPaperInfo(getTypeOfGetPrintPaper(), comcode, new CourierHelperApi.GetPrintPaperInfoCallBack() {
            @Override
            public void getPrintPaperInfoSuc(PrintPaperInfo printPaperInfo) {
                String des = printPaperInfo.getDes();
                setPrintPaper(getPaperTitle, des, printPaperInfo.id);
            }

            @Override
            public void notFind() {
                hidePaperItem(getPaperTitle);
            }

            @Override
            public void getPrintPaperInfoFail(String message) {
                hidePaperItem(getPaperTitle);
            }
        });
    }

    private void hidePaperItem(String getPaperTitle) {
        if (getPaperTitle.equals(USE_CLOUD_PRINTER)) {
            NormalPrinterChooseFragment fragment = findFragment(PrintMenu.USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
            if (fragment != null) {
                fragment.hidePaperItem();
            }
        } else if (getPaperTitle.equals(USE_BLUE_TOOTH_PRINTER)) {
            BlueToothPrinterChooseFragment fragment = findFragment(PrintMenu.USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
            if (fragment != null) {
                fragment.hidePaperItem();
            }
        }
    }

    private void setPrintPaper(String getPaperTitle, String des, String id) {
        if (getPaperTitle.equals(USE_CLOUD_PRINTER)) {
            NormalPrinterChooseFragment fragment = findFragment(PrintMenu.USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class);
            if (fragment != null) {
                fragment.setPrintPaper(des, id);
            }
        } else if (getPaperTitle.equals(USE_BLUE_TOOTH_PRINTER)) {
            BlueToothPrinterChooseFragment fragment = findFragment(PrintMenu.USE_BLUE_TOOTH_PRINTER, BlueToothPrinterChooseFragment.class);
            if (fragment != null) {
                fragment.setPrintPaper(des, id);
            }
        }
    }

    /**
     * The cloud page always asks for "web"; the Bluetooth page asks for "web" only while a big
     * printer is connected, else "app".
     */
    private String getTypeOfGetPrintPaper() {
        String stringCurItem = TITLES[viewPager.getCurrentItem()];
        if (stringCurItem.equals(USE_CLOUD_PRINTER)) {
            return "web";
        } else if (stringCurItem.equals(USE_BLUE_TOOTH_PRINTER)) {
            if (BlueToothPrinterOperator.isConnectingBigPrinter()) {
                return "web";
            } else {
                return "app";
            }
        }
        return "";
    }

    /**
     * Notifies the cancel listener on every hide, including the hide done by the print button.
     */
    public void disappear() {
        if (cancelClickListener != null) {
            cancelClickListener.cancelClick();
        }
        if (hasAnim) {
            aAnimGo(1, 0);
        }
        this.setVisibility(GONE);
    }

    /**
     * Same as disappear, but INVISIBLE keeps the menu's layout space.
     */
    public void invisible() {
        if (cancelClickListener != null) {
            cancelClickListener.cancelClick();
        }
        if (hasAnim) {
            aAnimGo(1, 0);
        }
        this.setVisibility(INVISIBLE);
    }

    //淡入淡出
    private void aAnimGo(int fromAlpha, int toAlpha) {
        // Fades from fromAlpha to toAlpha over 600 ms; only used after appear was asked to
        // animate.
        AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(600);
        this.startAnimation(alphaAnim);
    }

    public String getChooseTemplate() {
        // Needs the cloud page to exist; the name is whatever the page shows, which appear clears
        // for normal prints.
        return findFragment(USE_CLOUD_PRINTER, NormalPrinterChooseFragment.class).getTemplate();
    }

    public void setPrintOverListener(PrintOverListener printOverListener) {
        this.printOverListener = printOverListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setNotDisappearWhenClick() {
        // Only the Bluetooth branch of the print button reads this flag.
        autoDismiss = false;
    }

    //按FragmentPagerAdapter为每页生成的tag查找对应页的fragment
    private <T extends Fragment> T findFragment(String title, Class<T> clazz) {
        // A title missing from TITLES gives position -1, a tag no page has, so the result is null.
        // The cast is unchecked, so clazz only fixes the return type.
        return (T) fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + getPosition(title));
    }

    /**
     * Returns -1 when the title is not among the current TITLES.
     */
    private int getPosition(String title) {
        for (int i = 0; i < TITLES.length; i++) {
            if (TITLES[i].equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only normal and copy prints fetch a number, and only when cannotGetNumber is false.
     */
    private boolean needGetExpressNumber() {
        boolean typeNeedNumber = printType == PRINT_TYPE_DEFAULT || printType == PRINT_TYPE_PRINT_COPY;
        boolean canGetNumber = !cannotGetNumber();
        return typeNeedNumber && canGetNumber;
    }

    /**
     * Reports the outcome of a Bluetooth print started through a blueToothPrint overload.
     */
    public interface BlueToothPrintListener {
        void blueToothPrintComplete();

        void blueToothPrintFail();
    }

    /**
     * Reports the outcome of a cloud print; on success printOverListener is also called.
     */
    public interface CloudPrintListener {
        void cloudPrintSuccess();

        void cloudPrintFail();
    }

    public interface PrintOverListener {
        void printOver();
    }

    /**
     * Called on every disappear or invisible, whatever caused it.
     */
    public interface CancelClickListener {
        void cancelClick();
    }

    /**
     * Implemented by the host: the print button calls one of these after its checks, and the host
     * is expected to start the matching print.
     */
    public interface Listener {
        void blueToothPrintClick();

        void cloudPrintClick();
    }
}
