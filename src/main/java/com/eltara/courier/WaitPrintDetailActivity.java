/*
 * Shows one shipment waiting for a printed label and prints it on a Bluetooth CPCL printer.
 * onCreate parses the "detail" JSON extra into fields and a PrintInfo, then fills the on-screen
 * label. It starts an async business-type lookup, whose reply MHandler case 0 uses to rename
 * info.serviceType, and loads the carrier logo through Glide into a thresholded black-and-white
 * info.Icon. The print buttons either print with expid or first fetch a waybill number from the
 * server (doPrint, then processGetNumberData), draw the barcode, print on a worker thread through
 * PrintHelper, and post message 100109 so MHandler back-writes the print status. Every request
 * builder overwrites the shared mUrl and mParams, so each request must be built right before it is
 * sent.
 */
package com.eltara.courier;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.base.BaseActivity;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.myprinter.DrawerService;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.bean.PrintInfo;
import com.eltara.martin.SearchBTActivity;
import com.eltara.util.HttpFunction;
import com.eltara.util.PrintHelper;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.ArrowDrawable;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qr.print.PrintPP_CPCL;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitPrintDetailActivity extends BaseActivity {

    private static List<Map<String, Object>> boundedPrinters;

    /**
     * Filled in onCreate from the detail JSON and updated later by the number reply (kuaidiNum,
     * bulkpen, destCode, originCode), the Glide callback (Icon) and the business-type reply
     * (serviceType); passed to mPrintHelper in onCreate.
     */
    private PrintInfo info;
    /**
     * Holds kuaidinum from the detail JSON, reset to an empty string when it is empty or contains
     * "UNKNOW".
     */
    String code;
    private ImageView iv_barcode,mChoosePrinter;
    private TextView tv_number;
    private LinearLayout print_view;

    //打印页面中控件
    private TextView tvExpType,tvExpGetAddress,tvCityFrom,tvStreetFrom,tvNameFrom;
    private TextView tvPhoneFrom,tvCityTo,tvStreetTo,tvNameTo,tvPhoneTo;
    private TextView tvPickUpPerson,tvPickUpPersonPhone;
    private TextView mTvKuaidiNum,tvShiXiao,mOrientation;
    private TextView mPrinterStatus;
    private Button btnPrint,btnPrintAndPay,btnPay;
    private LinearLayout mScale;

    private String mKuaidiNum;
    private HttpParams mParams;
    private String mUrl;
    private ProgressDialog mDialog;
    private Context context = null;
    /**
     * Static, created in onCreate and set to null in onDestroy; the same instance is given to
     * HttpFunction and registered with DrawerService, so replies from both arrive on the main
     * thread.
     */
    private static Handler mHandler = null;
    /**
     * The parsed detail extra; onlyPrint, initDataForGetNumber, initDataForBackWriteState and
     * processGetNumberData read comcode from it again, so it must stay set after onCreate.
     */
    private JSONObject jo = null;

    String expid,time,com_2,comcode,sendaddr,collectAddr,gotaddr,paystatus,sentunit;
    String sendMobile,sendname,recaddr,recaddrdet,recmobile,recname,comment;
    String weight,cargo,sendaddrdet;
    private String payment;
    private String serviceType;
    private String blueToothAddress;

    /**
     * Used by defaultPrint to map the on-screen print_view onto a 576-dot-wide printer page.
     */
    private int mPageWidth,mPageHeight,mTotalWidth,mTotalHeight;

    /**
     * True when smsStatusMap marks the order with KIDSNUM or BACKCHECK equal to 1; both print
     * buttons then show reasonCanNotPrint and stop.
     */
    private boolean canNotPrint;
    private String reasonCanNotPrint;

    private final int STATE_PRINT_ONLY = 0;
    private final int STATE_PRINT_AND_PAY = 1;
    /**
     * Set by the print buttons before doPrint and read by MHandler after a successful back-write;
     * only STATE_PRINT_AND_PAY opens DetailPlusActivity there, and onlyPrint leaves the value as
     * it was.
     */
    private int state = -1;//当前状态：仅打印或打印并揽件
    /**
     * comcode values for which no waybill number is requested; matched exactly and
     * case-sensitively by cannotGetNumber.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl", "debangwuliu", "annengwuliu"};

    /**
     * Static and replaced by a new PrintPP_CPCL on each onCreate; onDestroy disconnects it when
     * connected.
     */
    public static PrintPP_CPCL printer = null;

    private final int PRINTER_C90BT = 0;
    private final int PRINTER_QR380A = 1;
    /**
     * Changed only by the two entries of the printer popup in showPrinters.
     */
    private int choosedPrinter = PRINTER_QR380A;//选择的打印机：默认为qr-380a
    private PopupWindow printersWindow;//选择打印机的popupwindow
    public static final int ORIENTATION_FRONT = 11;//正向
    public static final int ORIENTATION_BACK = 12;//反向

    /**
     * Loaded from shared preferences by initOrientation, flipped by the orientation label, and
     * read by the print thread when it starts.
     */
    private int printOrientation = ORIENTATION_BACK;

    private PrintHelper mPrintHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wait_print_detail);
        super.onCreate(savedInstanceState);

        // The Handler is created on the UI thread, so handleMessage runs there and may touch views
        // and the dialog.
        mHandler = new MHandler(this);

        //打印机核心类
        printer = new PrintPP_CPCL();

        //蓝牙地址
        blueToothAddress = SharedPrefsUtil.getValue(this,"blueToothAddress","");
        // Connecting runs on a new thread so the UI thread is not held during the Bluetooth
        // connect; only success is reported, a failed connect shows nothing.
        if (!TextUtils.isEmpty(blueToothAddress)){
            //初始化连接蓝牙
            new Thread(new Runnable() {
                @Override
                public void run() {
                    printer.connect(blueToothAddress);
                    if (printer.isConnected()){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WaitPrintDetailActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }

        mPrintHelper = new PrintHelper();
        context = this;
        // A missing or malformed extra makes the JSONObject constructor throw, which the catch
        // below turns into a toast and finish().
        String detail = getIntent().getStringExtra("detail");
        ToggleLog.d("data", detail);
        info = new PrintInfo();
        try {
            jo = new JSONObject(detail);
            // When smsStatusMap is absent both flags stay false and the order is printable.
            JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
            boolean isKid = false,isBack = false;
            if (smsStatusMap != null) {
                isKid = smsStatusMap.optInt("KIDSNUM") == 1;
                isBack = smsStatusMap.optInt("BACKCHECK") == 1;
            }
            canNotPrint = isKid || isBack;
            reasonCanNotPrint = "未知原因的不可打印";
            // The default text is replaced in every case where canNotPrint is true, since at least
            // one flag is then set.
            if (isKid && isBack)
                reasonCanNotPrint = "该单为回单，字母单，暂不可在移动端打印";
            else if (isKid)
                reasonCanNotPrint = "该单为字母单，暂不可在移动端打印";
            else if (isBack)
                reasonCanNotPrint = "该单为回单，暂不可在移动端打印";
            info.senderCompany = jo.optString("sendcompany");
            info.receiverCompany = jo.optString("reccompany");

            expid = jo.optString("expid");
            info.expId = expid;
            time = jo.optString("created");
            info.createTime = time;
            com_2 = jo.optString("kuaidicom");
            info.compangyNameCh = com_2;
            comcode = jo.optString("comcode");
            code = jo.optString("kuaidinum");
            comment = jo.optString("comment");
            payment = jo.optString("payment");
            info.valins = jo.optString("valins");
            info.valinspay = jo.optString("valinspay");
            info.serviceType = jo.optString("servicetype");
            info.payAccountName = jo.optString("payaccountname");
            int paymentType;
            // Maps the payment code to 0, 1 or 2; for example "SHIPPER" gives 0, which selects the
            // sender-pays label below, while any other code gives -1 and leaves info.payment
            // unset.
            switch (payment) {
                case "MONTHLY":
                    paymentType = 2;
                    break;
                case "SHIPPER":
                    paymentType = 0;
                    break;
                case "CONSIGNEE":
                    paymentType = 1;
                    break;
                default:
                    paymentType = -1;
                    break;
            }

            switch (paymentType){
                case 0:
                    info.payment = "寄方付";
                    break;
                case 1:
                    info.payment = "收方付";
                    break;
                case 2:
                    info.payment = "寄方月结";
                    break;
            }

            serviceType = jo.optString("servicetype");

            // The lookup is asynchronous; its reply comes back through mHandler as what 0, where
            // the serviceType code read just below is turned into a display name.
            HttpFunction func = new HttpFunction(this, mHandler);
            func.getBusinessType(comcode);
            weight = jo.optString("weight");
            info.weight = weight;

            cargo = jo.optString("cargo");
            cargo = ToolUtil.replaceNull(cargo);
            info.what = cargo;
            ToggleLog.d("things", "thing:" + cargo);

            sendMobile = jo.optString("sendmobile");
            sendMobile = ToolUtil.replaceNull(sendMobile);
            // When the mobile field reads 无 after replaceNull, the landline field sendtel is used
            // instead; the receiver side below does the same with rectel.
            if (sendMobile.equals("无")){
                sendMobile = jo.optString("sendtel");
                sendMobile = ToolUtil.replaceNull(sendMobile);
            }
            info.sendMobile = sendMobile;

            recmobile = jo.optString("recmobile");
            recmobile = ToolUtil.replaceNull(recmobile);
            if (recmobile.equals("无")){
                recmobile = jo.optString("rectel");
                recmobile = ToolUtil.replaceNull(recmobile);
            }
            info.recMobile = recmobile;

            collectAddr = jo.optString("collectaddr");
            sendaddr = jo.optString("sendaddr");
            info.sendAdd = sendaddr;

            sendaddrdet = jo.optString("sendaddrdet","");
            info.sendAddDet = sendaddrdet;

            sendname = jo.optString("sendname");
            info.senderName = sendname;

            recaddr = jo.optString("recaddr");
            info.recAdd = recaddr;

            recaddrdet = jo.optString("recaddrdet","");
            info.recAddDet = recaddrdet;

            recname = jo.optString("recname");
            info.reciverName = recname;

            paystatus = jo.optString("paystatus");
            // An absent or null collection address is shown as 空.
            gotaddr = ToolUtil.replaceNull(jo.optString("gotaddr"), "空");
            sentunit = jo.optString("sentunit");

            // Any number containing UNKNOW, such as a placeholder the server returned, is treated
            // as no number at all.
            if (code == null || code.equals("") || code.indexOf("UNKNOW") >= 0) code = "";
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "服务器繁忙，请稍候！");
            finish();
            return;
        }

        // Registers the handler with DrawerService before starting it; onDestroy removes the same
        // handler.
        DrawerService.addHandler(mHandler);
        startService(new Intent(this, DrawerService.class));

        // initUI reads sentunit, gotaddr and the address fields, so it has to run after the
        // parsing above.
        initUI();
        initOrientation();

        mPrintHelper.setData(info);
        String url = DBHelper.getCompanyLogoUrlByNumber(this, comcode);
        ToggleLog.d("com", "com="+com_2);
        // For the one carrier name checked here a fixed logo URL replaces the database one, and
        // convertToBlackWhite later crops it to a wide 167 by 60 shape instead of a square.
        isSF = com_2.equals("顺丰");
        if (isSF)
            url = "http://cdn.courier.example/images/user/history/ent/sf_logo.jpg";
        // edge must be chosen before the Glide request, because the callback reads edge when the
        // bitmap arrives.
        changeEdge();
        // The logo loads asynchronously with the application context; until onResourceReady runs,
        // or for good if loading fails, info.Icon stays null and both print buttons refuse to
        // print.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        info.Icon = convertToBlackWhite(resource,edge,isSF);

                    }
                });
    }

    /**
     * 初始化打印方向，默认为反向
     */
    private void initOrientation(){
        // Falls back to ORIENTATION_BACK when nothing has been saved.
        printOrientation = SharedPrefsUtil.getValue(this,"orientation",ORIENTATION_BACK);
        mOrientation.setText(printOrientation==ORIENTATION_BACK?"反向":"正向");
    }

    private int edge=200;
    private boolean isSF=false;
    /**
     * Sets the grey threshold used by convertToBlackWhite from the carrier name in com_2; a name
     * not listed keeps the current value, 200 at first.
     */
    private void changeEdge(){
        switch (com_2){
            case "顺丰":
                edge = 200;
                break;
            case "EMS":
                edge = 100;
                break;
            case "安能":
                edge = 200;
                break;
            case "圆通":
                edge = 140;
                break;
            case "申通":
                edge = 200;
                break;
            case "中通":
                edge = 200;
                break;
            case "京东":
                edge = 200;
                break;
            case "优速":
                edge = 200;
                break;
            case "TNT":
                edge = 200;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "UPS":
                edge = 150;
                break;
            case "DHL":
                edge = 195;
                break;
            case "汇通":
                edge = 150;
                break;
            case "德邦":
                edge = 150;
                break;
            case "韵达":
                edge = 180;
                break;
        }
    }
    /**
     * Turns each pixel into grey with weights 0.3, 0.59 and 0.11, then into pure black or white
     * against edge, and finally center-crops and scales the result. For example RGB 100, 150, 200
     * gives 30 + 88.5 + 22 = 140.5, truncated to 140; with edge 100 it becomes white, while with
     * edge 140 it becomes black because the test is strictly greater than.
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp,int edge,boolean isSF) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                // 分离透明度与三原色
                int srcAlpha = ((grey&0xFF000000)>>24);
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // 转化成灰度像素
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                if (grey > edge) {
                    grey = 255;
                } else {
                    grey = 0;
                }

                // Fully transparent pixels are forced to white whatever their color, so a
                // transparent logo background does not print black.
                if (srcAlpha==0)
                    grey=255;
                // Rebuilds an opaque pixel with the same value in red, green and blue.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // 新建图片

        Bitmap newBmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        // 设置图片数据
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);

        Bitmap resizeBmp = null;
        // extractThumbnail crops the center to the target aspect ratio before scaling, so a logo
        // whose shape differs loses its edges.
        if (isSF)
            resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, 167, 60);
        else
            resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, 111, 111);
        return resizeBmp;
    }

    private void initUI(){

        // The toggle decides from the label text, not from printOrientation, so the label and the
        // field must be kept in step, as initOrientation does.
        mOrientation = (TextView) findViewById(R.id.choose_print_orientation);
        mOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrientation.getText().toString().equals("反向")){
                    mOrientation.setText("正向");
                    printOrientation = ORIENTATION_FRONT;
                }else {
                    mOrientation.setText("反向");
                    printOrientation = ORIENTATION_BACK;
                }

                //存储打印方向到sp中
                saveOrientation();
            }
        });

        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);
        mChoosePrinter = (ImageView) findViewById(R.id.choose_printer);
        mChoosePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrinters();
            }
        });

        mScale = (LinearLayout) findViewById(R.id.bitmap_scale);

        tv_number = (TextView) findViewById(R.id.tv_number);
        //获取打印的页面
        print_view = (LinearLayout) findViewById(R.id.print_view);


        //是个人件还是公司件
        tvExpType = (TextView) findViewById(R.id.tv_exp_type);
        //快递员揽件地址
        tvExpGetAddress = (TextView) findViewById(R.id.tv_exp_get_address);

        //发货方地址
        tvCityFrom = (TextView) findViewById(R.id.id_tv_city_from);
        tvStreetFrom = (TextView) findViewById(R.id.id_tv_street_from);
        tvNameFrom = (TextView) findViewById(R.id.id_tv_name_from);
        tvPhoneFrom = (TextView) findViewById(R.id.id_tv_phone_from);

        //收货方地址
        tvCityTo = (TextView) findViewById(R.id.id_tv_city_to);
        tvStreetTo = (TextView) findViewById(R.id.id_tv_street_to);
        tvNameTo = (TextView) findViewById(R.id.id_tv_name_to);
        tvPhoneTo = (TextView) findViewById(R.id.id_tv_phone_to);

        //时效
        tvShiXiao = (TextView) findViewById(R.id.tv_shixiao);

        //揽件人登录信息
        tvPickUpPerson = (TextView) findViewById(R.id.tv_pickup_person);
        tvPickUpPersonPhone = (TextView) findViewById(R.id.tv_pickup_person_phone);


        btnPrint = (Button) findViewById(R.id.btn_print);
        btnPrintAndPay = (Button) findViewById(R.id.btn_print_and_pay);
        btnPay = (Button) findViewById(R.id.pay);
        //显示的内容
        tvExpType.setText(sentunit.startsWith("PERSONAL") ? "个人件" : "公司件");
        tvExpGetAddress.setText(gotaddr);
        tvCityFrom.setText(sendaddr);
        tvStreetFrom.setText( sendaddrdet);
        tvNameFrom.setText(sendname);
        // The number is underlined to show it can be tapped; ACTION_CALL throws SecurityException
        // when the call permission is not granted, and the dial screen is opened instead.
        tvPhoneFrom.setText(Html.fromHtml("<u>"+sendMobile+"</u>"));
        tvPhoneFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sendMobile));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sendMobile)));
                }
            }
        });
        tvCityTo.setText(recaddr);
        tvStreetTo.setText( recaddrdet);
        tvNameTo.setText(recname);
        tvPhoneTo.setText(recmobile);
        tvPickUpPerson.setText(LoginData.getInstance().getLoginData().getName());
        tvPickUpPersonPhone.setText(LoginData.getInstance().getLoginData().getPhone());

        mTvKuaidiNum = (TextView) findViewById(R.id.tv_kuaidi_number);


        //返回按钮
        findViewById(R.id.id_im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The checks run in order: logo loaded, order printable, then carrier. Carriers in
        // CANNOT_GET_NUMBER print straight away with expid as the barcode, while all others fetch
        // a number first.
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.Icon== null) {
                    Toast.makeText(WaitPrintDetailActivity.this, "图标未加载完成或加载失败,请稍等或者重新进入此页面", Toast.LENGTH_SHORT).show();
                }else if (canNotPrint) {
                    Toast.makeText(WaitPrintDetailActivity.this, reasonCanNotPrint, Toast.LENGTH_SHORT).show();
                } else {
                    if (cannotGetNumber()) {
                        onlyPrint();
                    } else {
                        state = STATE_PRINT_ONLY;
                        doPrint();
                    }
                }
            }
        });

        // Printing and then opening the pickup screen needs a server number, so carriers in
        // CANNOT_GET_NUMBER are refused here instead of printed.
        btnPrintAndPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.Icon== null) {
                    Toast.makeText(WaitPrintDetailActivity.this, "图标未加载完成或加载失败,请稍等或者重新进入此页面", Toast.LENGTH_SHORT).show();
                }else if (canNotPrint) {
                    Toast.makeText(WaitPrintDetailActivity.this, reasonCanNotPrint, Toast.LENGTH_SHORT).show();
                } else if (cannotGetNumber()) {
                    Toast.makeText(WaitPrintDetailActivity.this, "暂时不可获取单号", Toast.LENGTH_SHORT).show();
                } else {
                    state = STATE_PRINT_AND_PAY;
                    doPrint();
                }
            }
        });

        // Skips the logo and printable checks because nothing is printed; it only fetches a number
        // and moves on to DetailPlusActivity.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cannotGetNumber()){
                    Toast.makeText(WaitPrintDetailActivity.this, "暂时不可获取单号", Toast.LENGTH_SHORT).show();
                }else {
                    getNumberAndGoToPay();
                }
            }
        });


    }

    private void saveOrientation(){
        SharedPrefsUtil.putValue(this,"orientation",printOrientation);
    }

    /**
     * 展示两种打印机，并用popupwindow展示
     */
    private void showPrinters(){
        // The popup is built once and reused, and each tap on the printer icon toggles it.
        if (printersWindow == null){
            printersWindow = new PopupWindow();
            printersWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            printersWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            printersWindow.setBackgroundDrawable(new ArrowDrawable());
            printersWindow.setOutsideTouchable(false);
            printersWindow.setAnimationStyle(R.style.anim_popupwindow_printer);

            View view = View.inflate(this,R.layout.popupwindow_printers,null);
            view.findViewById(R.id.printer_c90bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printersWindow.dismiss();
                    choosedPrinter = PRINTER_C90BT;
                }
            });
            view.findViewById(R.id.printer_qr380a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printersWindow.dismiss();
                    choosedPrinter = PRINTER_QR380A;
                }
            });
            printersWindow.setContentView(view);
        }
        if (printersWindow.isShowing())
            printersWindow.dismiss();
        else
            printersWindow.showAsDropDown(mChoosePrinter);
    }

    /**
     * 只能打印，不可获取单号，使用订单的expid生成条形码
     */
    private void onlyPrint(){
        // Without a connected printer the user is sent to SearchBTActivity and nothing else
        // happens.
        if (printer.isConnected()){
            ToggleLog.d("onlyprint","只能打印！");
        }else {
            ToastUtil.show(context,"请先连接蓝牙打印机...");
            startActivity(new Intent(this,SearchBTActivity.class));
            return;
        }
        showTipsDialog("正在生成条形码");
        mTvKuaidiNum.setText(expid);
        // The shown number is the carrier letter followed by the spaced expid; if getFirstLetter
        // returns X and expid is "123", the label reads "X 1 2 3".
        StringBuilder sbKuaidiNum = new StringBuilder();
        String companyNumber = jo.optString("comcode");
        ToggleLog.d("comcode", companyNumber);
        String firstLetter = getFirstLetter(companyNumber);
        info.exCompany = firstLetter;
        sbKuaidiNum.append(firstLetter);
        String widerNum = beWider(expid);
        sbKuaidiNum.append(widerNum);
        mTvKuaidiNum.setText(sbKuaidiNum);
        // The barcode is drawn on the UI thread; generateBarCode returns null on a
        // WriterException, which leaves the image empty.
        Bitmap bitmap = generateBarCode(expid);
        iv_barcode.setImageBitmap(bitmap);

        //设置打印时间
        long curTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String formatDate = sdf.format(new Date(curTime));
        TextView tvPrintTime = (TextView) findViewById(R.id.tv_print_time);
        tvPrintTime.setText(formatDate);

        mDialog.setMessage("正在打印...");

        // Printing runs on its own thread, so the code below carries on without waiting for it to
        // finish.
        newThreadPrint(true);

        mDialog.dismiss();

        //通知打印完成，开始回写打印状态
        Message msg = Message.obtain();
        msg.what = 100109;
        msg.arg1 = 1;
        mHandler.sendMessage(msg);

        mDialog.dismiss();
    }

    /**
     * Linear scan; a comcode of mixed case or a different spelling is not matched and counts as
     * number-capable.
     */
    private boolean cannotGetNumber(){
        for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
            if (CANNOT_GET_NUMBER[i].equals(comcode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取单号，成功后进入揽件页面，
     */
    private void getNumberAndGoToPay() {
        //获取单号的地址
        initDataForGetNumber();
        showTipsDialog("正在获取快递单号...");
        // On success the reply goes to goToPay; on failure the dialog is closed and a network
        // toast shown.
        RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                goToPay(t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(WaitPrintDetailActivity.this, "请检查网络");
            }
        });
    }

    /**
     * 成功获取快递单号之后会调用这个方法，跳转到下单/揽件页面（DetailPlusActivity)
     */
    private void goToPay(String t) {
        // Only status "200" counts as success; the number is added to a fresh copy of the original
        // detail extra, which is passed to DetailPlusActivity before this screen finishes. Any
        // other status shows the server's message.
        try {
            JSONObject result = new JSONObject(t);
            ToggleLog.d("result", "result="+result);
            if(result.optString("status").equals("200")){
                mKuaidiNum = result.optString("kuaidinum");

                //取消进度条
                dialogDismiss();
                //跳转到单号详情页面，
                Intent intent = new Intent(this, DetailPlusActivity.class);
                String detail = getIntent().getStringExtra("detail");
                JSONObject js = new JSONObject(detail);
                //提交之前添加一个快递单号
                js.put("kuaidinum",mKuaidiNum);
                detail = js.toString();
                intent.putExtra("detail",detail);
                startActivity(intent);
                finish();
            }else {
                dialogDismiss();
                ToastUtil.show(this, "错误: "+result.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 当点击按钮后
     * 1.获取单号，向后台提交，（获得快递单号，然后生成条形码）
     * 2.打印
     * 3。（根据情况判断）向后台提交 快递物流状态（是否走到下一页面）
     */
    private void doPrint() {
        // The printer is checked before the number is requested, so a number is never fetched for
        // a print that cannot happen.
        if (printer.isConnected()){
            initDataForGetNumber();//初始化获取单号的url
            showTipsDialog("正在获取快递单号...");

            // On success the reply is parsed and printed by processGetNumberData.
            RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    processGetNumberData(t);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    dialogDismiss();
                    ToastUtil.show(WaitPrintDetailActivity.this, "请检查网络");
                }
            });
        }else {
            ToastUtil.show(context,"请先连接蓝牙...");
            startActivity(new Intent(this,SearchBTActivity.class));
        }

    }

    /**
     * 取消进度条的显示
     */
    private void dialogDismiss() {
        // Safe to call before any dialog exists or after it was closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 显示加载进度条
     */
    private void showTipsDialog(String message) {
        // One ProgressDialog is created lazily and reused for every step; it cannot be cancelled,
        // so each path has to dismiss it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setMessage(message);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 初始化请求参数，用于获取电子面单单号，用于打印以及下单
     */
    private void initDataForGetNumber() {
        // Overwrites the shared mUrl and mParams, which other builders reuse, so the request must
        // be sent right after this call.
        mUrl = Constant.host + Constant.path;
        mParams = CourierHelperApi.getBaseHttpParams();
        mParams.put("method", "elecorderinfo");
        // info.serviceType may already have been replaced by the display name from MHandler case
        // 0, so this comparison sees whichever value is current when the button is pressed.
        if (info.serviceType.equals("EMS经济")){
            mParams.put("servicetype", "EMS经济");
        }
        mParams.put("kuaidicom", jo.optString("comcode"));
        mParams.put("id", expid);
    }


    /**
     * Builds a request for a remote barcode image of width 150 and height 50 for mKuaidiNum, again
     * overwriting the shared mUrl and mParams.
     */
    private void initDataForGetBarCode() {
        mUrl = "http://www.courier.example/twoCode.do";
        mParams = new HttpParams();
        mParams.put("type", "barcode");
        mParams.put("h", "50");
        mParams.put("w", "150");
        mParams.put("code", mKuaidiNum);
    }


    /**
     * 初始化请求参数，用于打印成功后，向后台提交状态，方便后台回写我已打印。。。单号，更新我的快递单
     */
    private void initDataForBackWriteState() {
        // Builds the print back-write request from comcode and expid; MHandler sends it after
        // message 100109.
        mUrl = Constant.host + Constant.path;
        mParams = CourierHelperApi.getBaseHttpParams();
        mParams.put("method", "print");
        mParams.put("company", jo.optString("comcode"));
        mParams.put("id", expid);
    }

    /**
     * 成功获取快递单号之后，处理单号信息，{
     * 1.生成条形码，显示
     * 2.获取格式化后的快递单号，与公司名称，显示，
     * 3.开始打印
     * }
     */
    private void processGetNumberData(String t) {
        ToggleLog.d("data", "data=" + t);
        try {
            // bulkpen, destCode and orgCode are copied into info before the status is checked, so
            // even a failed reply overwrites them.
            JSONObject result = new JSONObject(t);
            String resultCode = result.optString("status");
            String bulkpen = result.optString("bulkpen");
            String destCode = result.optString("destCode");
            String originCode = result.optString("orgCode");
            info.bulkpen = bulkpen;
            info.destCode = destCode;
            info.originCode = originCode;

            // Status is compared as a string, so a numeric 200 in the JSON also matches through
            // optString.
            if (resultCode.equals("200")) {
                mDialog.setMessage("单号获取成功,正在生成条形码...");
                StringBuilder sbKuaidiNum = new StringBuilder();
                String companyNumber = jo.optString("comcode");
                ToggleLog.d("comcode", companyNumber);
                String firstLetter = getFirstLetter(companyNumber);
                sbKuaidiNum.append(firstLetter);
                mKuaidiNum = result.optString("kuaidinum");
                info.kuaidiNum = mKuaidiNum;
                info.exCompany = firstLetter;
                String widerNum = beWider(mKuaidiNum);
                sbKuaidiNum.append(widerNum);
                mTvKuaidiNum.setText(sbKuaidiNum);
                Bitmap bitmap = generateBarCode(mKuaidiNum);
                iv_barcode.setImageBitmap(bitmap);

                //设置打印时间
                long curTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                String formatDate = sdf.format(new Date(curTime));
                TextView tvPrintTime = (TextView) findViewById(R.id.tv_print_time);
                tvPrintTime.setText(formatDate);

                mDialog.setMessage("正在打印...");
                // false tells the printer code that the barcode uses the server number rather than
                // expid.
                newThreadPrint(false);

                //通知打印完成，开始回写打印状态
                Message msg = Message.obtain();
                msg.what = 100109;
                msg.arg1 = 1;
                mHandler.sendMessage(msg);

                mDialog.dismiss();
            } else {
                mDialog.dismiss();
                ToastUtil.show(this, "错误: "+result.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启一条线程打印
     */
    private void newThreadPrint(final boolean cannotGet){
        // The carrier name picks the layout each time the thread runs; printer and
        // printOrientation are read when the thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
            if (com_2.equals("顺丰"))
                mPrintHelper.SFPrint(printer,printOrientation);
            else
                mPrintHelper.UniversalPrint(printer,cannotGet,printOrientation);
            }
        }).start();
    }

    /**
     * 按打印页面中控件的位置绘制内容并打印
     */
    private void defaultPrint(boolean cannotGet) {
        // Maps print_view onto a page 576 dots wide. For a view 1080 by 1600 pixels, scale is 576
        // / 1080, about 0.533, and mPageHeight is 1600 / 1080 * 576 + 0.5, about 853.8, truncated
        // to 853.
        mTotalWidth = print_view.getWidth();
        mTotalHeight = print_view.getHeight();
        mPageWidth = 576;
        mPageHeight = (int)((float)mTotalHeight/mTotalWidth*mPageWidth+0.5);
        // scale has to be set before writeIn, because getPosition, getFontSize and
        // getBackGroundBitmap all multiply by it.
        scale = (float)mPageWidth/mTotalWidth;
        // The page is set up 1460 dots high, and the marker text below is drawn at y 1420, near
        // its bottom.
        printer.pageSetup(mPageWidth,1460);
        writeIn(print_view,0,cannotGet);
        printer.drawText(113,1420,"end",1,0,0,false,false);
        printer.print(1,1);
    }

    /**
     * Walks the view tree in child order and sends each visible child to the printer. ViewGroups
     * recurse, TextViews (which include Buttons) become text, two ImageView ids are handled
     * specially, and the three line ids become lines. Since the ViewGroup, TextView and ImageView
     * tests come first, isLine only applies to views of other types.
     */
    private void writeIn(ViewGroup p,int offset,boolean cannotGet){

        //获取子控件数量
        int childCount = p.getChildCount();
        //遍历
        for (int i = 0; i < childCount; i++){
            View child = p.getChildAt(i);
            //如果是ViewGroup,递归查找文字控件
            if (child instanceof ViewGroup) {
                if (!isVisible(child))
                    continue;
                writeIn((ViewGroup)child,offset,cannotGet);
            }

            //如果子View为textview
            else if (child instanceof TextView){
                if (!isVisible(child))
                    continue;
                String text = ((TextView) child).getText().toString();
                // The print-time label shows two spaces between date and time; one is removed for
                // the printout.
                if (child.getId()==R.id.tv_print_time){
                    text = text.replace("  ", " ");
                }
                int[] position = new int[4];
                getPosition(child, position);
                int fontsize = getFontSize((TextView)child);

                // The single characters 寄 and 收 are printed inside a ring and moved toward its
                // center; for a width of 40 and font size 2, realSize is 24, so x and y both shift
                // by (40 - 24) / 2 = 8.
                if (text.equals("寄") || text.equals("收")) {
                    Bitmap bgScale = getBackGroundBitmap(position);
                    printer.drawGraphic(position[0], position[1] + offset, position[2], position[3], bgScale);
                    bgScale.recycle();

                    int realSize = getFontRealSize(fontsize);
                    int offsetText = (position[2] - realSize)/2;
                    position[0] += offsetText;
                    position[1] += offsetText;
                }
                int orientation = 0;
                int bold = 0;
                ToggleLog.d("print","print.drawText("+
                        position[0]+","
                        +(position[1]+offset)+","
                        +position[2]+","
                        +position[3]+","
                        +text+","
                        +fontsize+",0,0,false,false);");
                printer.drawText(position[0],position[1]+offset,position[2],position[3],text,fontsize,orientation,bold,false,false);

            }
            //如果子View为imageview
            else if (child instanceof ImageView) {
                if (!isVisible(child))
                    continue;
                // Computes a centered x for the barcode from its Code 128 width: each symbol is 11
                // modules, start, check and stop add 11 + 11 + 13 = 35, and c counts digits two
                // per symbol. For a 12-digit number c is 6, giving (66 + 35) * 4 = 404 dots, so a
                // 500-dot slot shifts x by 48.
                if(child.getId()==R.id.iv_barcode){
                    int[] position = new int[4];
                    getPosition(child, position);
                    String barCode = cannotGet?expid:mKuaidiNum;

                    int c = (barCode.length()+1)/2;
                    int lineWidth = 4;

                    int wDesired =  (11*c+35)*lineWidth;
                    int offsetBarcode = (position[2]-wDesired)/2;
                    position[0] += offsetBarcode;
                }
                else if(child.getId()==R.id.print_detail_logo) {
                    // The logo is scaled by nearest neighbour using the width ratio for both axes;
                    // a 200-wide logo in a 100-wide slot gives scaleTmp 0.5, so x 99 reads source
                    // x 198, and indices past the edge are clamped to the last pixel.
                    int[] position = new int[4];
                    getPosition(child, position);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inScaled false keeps the resource at its stored pixel size instead of the
                    // screen density, so scaleTmp is based on the real bitmap width.
                    options.inScaled = false;
                    Bitmap logo = BitmapFactory.decodeResource(getResources(),R.drawable.bwlogo,options);
                    float scaleTmp = (float)position[2]/logo.getWidth();
                    Bitmap logoScaled = Bitmap.createBitmap(position[2],position[3], Bitmap.Config.ARGB_8888);
                    //最近邻缩放logo
                    for (int x = 0;x < logoScaled.getWidth();x++){
                        for (int y = 0;y < logoScaled.getHeight();y++) {
                            int srcX = (int) ((float)x / scaleTmp + 0.5);
                            int srcY = (int) ((float)y / scaleTmp + 0.5);
                            if (srcX >= logo.getWidth())
                                srcX = logo.getWidth()-1;
                            if (srcY >= logo.getHeight())
                                srcY = logo.getHeight()-1;
                            logoScaled.setPixel(x, y, logo.getPixel(srcX, srcY));
                        }
                    }
                    ToggleLog.d("print","print.drawGraphic(" +
                            position[0]+","
                            +(position[1] + offset)+","
                            +position[2]+","
                            +position[3]);
                    printer.drawGraphic(position[0],position[1] + offset,position[2],position[3],logoScaled);
                    // Both bitmaps are freed once drawGraphic has been called, since they are
                    // rebuilt on every pass.
                    logo.recycle();
                    logoScaled.recycle();
                }
            }
            else if (isLine(child)) {
                if (!isVisible(child))
                    continue;

                int[] position = new int[4];
                getPosition(child, position);

                // Draws a horizontal line of width 2 along the top edge of the view, across its
                // scaled width.
                printer.drawLine(2,position[0],position[1]+offset,position[0]+position[2],position[1]+offset,true);
            }
        }
    }

    @NonNull
    private Bitmap getBackGroundBitmap(int[] position) {
        // Draws a black disc and a smaller white disc over it, leaving a ring about 3 dp thick
        // after scaling; the radius comes from the width only, so a slot that is not square is cut
        // off at the top and bottom.
        Bitmap bgScale = Bitmap.createBitmap(position[2],position[3], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgScale);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawCircle(position[2]/2,position[3]/2,position[2]/2,paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(position[2]/2,position[3]/2,position[2]/2-ToolUtil.dp2px(3)*scale,paint);
        return bgScale;
    }

    private boolean isVisible(View child) {
        return child.getVisibility() == View.VISIBLE;
    }

    /**
     * Maps the printer font numbers 1 to 7 to their glyph height in dots; any other number gets
     * 24.
     */
    private int getFontRealSize(int fontsize) {
        int realSize = 24;
        switch (fontsize) {
            case 1:
                realSize = 16;
                break;
            case 2:
                realSize = 24;
                break;
            case 3:
                realSize = 32;
                break;
            case 4:
                realSize = 48;
                break;
            case 5:
                realSize = 64;
                break;
            case 6:
                realSize = 72;
                break;
            case 7:
                realSize = 96;
                break;
        }
        return realSize;
    }

    private boolean isLine(View child) {
        boolean isLine = false;
        switch (child.getId()) {
            case R.id.print_detail_line1:
            case R.id.print_detail_line2:
            case R.id.print_detail_line3:
                isLine = true;
                break;
        }
        return isLine;
    }

    private float scale;

    /**
     * Scales the view's own left, top, width and height, then adds the scaled sum of its
     * ancestors' left and top, so the result is in page dots relative to print_view's parent.
     */
    private void getPosition(View child, int[] position) {
        int left = child.getLeft();
        int top = child.getTop();
        int width = child.getWidth();
        int height = child.getHeight();
        position[0] = left;
        position[1] = top;
        position[2] = width;
        position[3] = height;
        exchange(position);
        int[] parentOffset = new int[2];
        calcParentOffset(child,parentOffset);
        position[0] += parentOffset[0];
        position[1] += parentOffset[1];
    }

    /**
     * 获取字体大小,按缩放后的字号映射为打印机的1~7号字体
     */
    private int getFontSize(TextView child) {
        // Scales the on-screen pixel size and picks the largest printer font whose height does not
        // exceed it; for 54 px at scale 0.533, 28.8 + 0.5 truncates to 29, which gives font 2.
        float textSize = child.getTextSize();
        int scaleSize = (int) (scale * textSize + 0.5);
        int size = 1;
        size = scaleSize < 24 ? 1 : scaleSize < 32 ? 2 : (scaleSize < 48) ? 3 :
                (scaleSize < 64) ? 4 : (scaleSize < 72) ? 5 : ((scaleSize < 96) ? 6 : 7);
        return size;
    }


    private void calcParentOffset(View child, int[] parentOffest) {
        int x = 0;
        int y = 0;
        // Adds the left and top of every ancestor up to and including print_view itself; the view
        // passed in must lie inside print_view, or the climb never meets that id.
        while (child.getId() != R.id.print_view) {
            View p = (View)child.getParent();
            x += p.getLeft();
            y += p.getTop();
            child = p;
        }
        // The ancestor sum is rounded on its own, separately from exchange, so a position can
        // differ by one dot from rounding the total once.
        parentOffest[0] = (int)(x * scale + 0.5);
        parentOffest[1] = (int)(y * scale + 0.5);
    }

    /**
     * Rounds each field to the nearest dot in place, for example left 100 at scale 0.533 becomes
     * 53.8, truncated to 53.
     */
    private void exchange(int[] position) {
        int left = position[0];
        int top = position[1];
        int width = position[2];
        int height = position[3];
        int scaleLeft = (int) (left * scale + 0.5);
        int scaleTop = (int) (top * scale + 0.5);
        int scaleWidth = (int) (width * scale + 0.5);
        int scaleHeight = (int) (height * scale + 0.5);

        position[0] = scaleLeft;
        position[1] = scaleTop;
        position[2] = scaleWidth;
        position[3] = scaleHeight;
    }

    /**
     * 返回加宽（字符间加空格）的快递单号
     */
    private String beWider(String mKuaidiNum) {
        //变为加宽
        String widerKuaidiNum = " ";
        // For "123" the loop builds " 1 2 3 ", which starts with a leading space.
        for (int i = 0; i < mKuaidiNum.length(); i++) {
            widerKuaidiNum += mKuaidiNum.charAt(i) + " ";
        }
        // Drops the trailing space, giving " 1 2 3"; an empty number gives " " before this step
        // and an empty string after it.
        widerKuaidiNum = widerKuaidiNum.substring(0, widerKuaidiNum.length() - 1);
        return widerKuaidiNum;
    }

    private String getFirstLetter(String companynumber) {
        // COMPANY_NUMBERS and FIRST_LETTER are read as parallel arrays by index; when there is no
        // match an empty prefix is returned.
        for (int i = 0; i < Constant.COMPANY_NUMBERS.length; i++) {
            if (companynumber.equals(Constant.COMPANY_NUMBERS[i])) {
                return Constant.FIRST_LETTER[i];
            }
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        // Unregisters from DrawerService and removes the status task before mHandler is cleared,
        // because neither can be reached once the static field is null.
        super.onDestroy();
        DrawerService.delHandler(mHandler);
        mHandler.removeCallbacks(getPrinterStatusTask);
        mHandler = null;
        if (printer.isConnected())
            printer.disconnect();
    }

    /**
     * 根据传入的内容生成条形码
     * 返回长宽分别为500*250的条形码，
     */
    public Bitmap generateBarCode(String data) {
        //生成条码
        Writer writer = new Code128Writer();
        Bitmap mBitmap = null;

        try {
            // Encodes a 500 by 250 Code 128 matrix and copies it pixel by pixel; a WriterException
            // is only logged and null is returned.
            BitMatrix bm = writer.encode(data, BarcodeFormat.CODE_128, 500, 250);
            mBitmap = Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 500; i++) {
                for (int j = 0; j < 250; j++) {
                    mBitmap.setPixel(i, j, bm.get(i, j)?Color.BLACK:Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * 获取打印机状态并显示的runnable
     */
    private Runnable getPrinterStatusTask = new Runnable() {
        // Maps the printer's status string to a message; any status not listed leaves the text
        // unchanged.
        @Override
        public void run() {
            String statu = printer.printerStatus();
            ToggleLog.d("statu", "status=" + statu);
            switch (statu) {
                case "BatteryLow":
                    mPrinterStatus.setText("打印机电压低，请充电");
                    break;
                case "Print Read Error":
                    mPrinterStatus.setText("打印机无响应");
                    break;
                case "Printing":
                    mPrinterStatus.setText("打印机正在打印");
                    break;
                case "Print Write Error":
                    mPrinterStatus.setText("无法发送数据");
                    break;
                case "Overheat":
                    mPrinterStatus.setText("打印机机芯故热，请等待");
                    break;
                case "NoPaper":
                    mPrinterStatus.setText("打印机缺纸");
                    break;
                case "OK":
                    mPrinterStatus.setText("状态OK,等待打印");
                    break;
                case "CoverOpened":
                    mPrinterStatus.setText("打印机纸舱盖打开");
                    break;
                case "printer is disconnect":
                    mPrinterStatus.setText("未连接打印机");
                    break;
            }
        }
    };

    /**
     * 用于处理子线程中的一些UI操作
     */
    class MHandler extends Handler{
        /**
         * MHandler is an inner class, so besides this reference it reaches the activity's fields
         * such as mDialog, state and info directly.
         */
        WeakReference<WaitPrintDetailActivity> mActivity;

        MHandler(WaitPrintDetailActivity activity){
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //打印结果
                case 100109:
                // arg1 equal to 1 means printing was handed off; the back-write request is then
                // sent, and on status "200" with state STATE_PRINT_AND_PAY the detail, now
                // carrying the number and tabId GOTWAIT, is passed to DetailPlusActivity without
                // finishing this screen.
                int result = msg.arg1;
                if (result == 1){
                    initDataForBackWriteState();
                    // mDialog is set here because both senders of 100109 call showTipsDialog
                    // first.
                    mDialog.setMessage("打印完成，正在回写打印状态...");
                    RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
                        @Override
                        public void onSuccess(String t) {
                            ToggleLog.d("backWrite", "result=" + t);
                            try {
                                JSONObject result = new JSONObject(t);
                                if (result.optString("status").equals("200")){
                                    dialogDismiss();
                                    ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态成功");
                                    if (state == STATE_PRINT_AND_PAY){
                                        Intent intent = new Intent(WaitPrintDetailActivity.this, DetailPlusActivity.class);
                                        String detail = getIntent().getStringExtra("detail");
                                        JSONObject js = new JSONObject(detail);
                                        js.put("kuaidinum", mKuaidiNum);
                                        //先设置为等待揽件标识
                                        js.put("tabId", "GOTWAIT");
                                        detail = js.toString();
                                        intent.putExtra("detail", detail);
                                        startActivity(intent);
                                    }
                                }else {
                                    dialogDismiss();
                                    ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialogDismiss();
                                ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败");
                            }
                        }
                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            ToggleLog.d("backWrite","error,msg="+strMsg);
                            dialogDismiss();
                            ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败,请检查网络");
                        }
                    });
                    Log.v("WaitPrintDetailActivity", "Result: " + result);
                    break;
                }else {
                    dialogDismiss();
                    ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印失败,请尝试重新连接蓝牙设备");
                    startActivity(new Intent(WaitPrintDetailActivity.this, SearchBTActivity.class));
                }

                //业务类型
                case 0:
                    // The business-type reply is an array of code and name pairs; if a code
                    // repeats, the later name wins. The order's serviceType code is looked up, the
                    // raw code is kept when no name is found, and any other payload type is shown
                    // as a string toast.
                    if (msg.obj instanceof JSONArray){
                        JSONArray array = (JSONArray) msg.obj;
                        HashMap<String,String> serviceTypeMap = new HashMap<>();
                        for (int i = 0;i < array.length();i++){
                            JSONObject jsonObject = array.optJSONObject(i);
                            String name = jsonObject.optString("name");
                            // This local code shadows the field of the same name only inside the
                            // loop.
                            String code = jsonObject.optString("code");
                            ToggleLog.d("serviceType","获取 "+code+" "+name);
                            serviceTypeMap.put(code,name);
                        }
                        String serviceTypeValue =  serviceTypeMap.get(serviceType);
                        if (TextUtils.isEmpty(serviceTypeValue)){
                            serviceTypeValue = serviceType;
                        }

                        serviceTypeValue = ToolUtil.replaceNull(serviceTypeValue,"");
                        info.serviceType = serviceTypeValue;
                    }else {
                        Toast.makeText(WaitPrintDetailActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
