/*
 * Shows the last connected Bluetooth printer, read from saved preferences, and offers a
 * disconnect, a test print with an on-screen countdown and a hidden small-print action. View
 * fields carry id and click annotations and are used only after LW.go(this), which onCreate calls
 * after setContentView. onClick handles every tap. The disconnect runs off the UI thread and
 * reports back through runOnUiThread. The test print swaps the buttons for a countdown driven by a
 * Handler created on the main thread.
 */
package com.eltara.martin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.R;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.util.PrintHelper;
import com.eltara.util.SharedPrefsUtil;

public class ShowConnectingPrinterPage extends BaseFragmentActivity implements View.OnClickListener {
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.show_connecting_printer_pic)
    @Click
    private ImageView mPic;
    @FVBId(R.id.show_connecting_printer_name)
    private TextView mName;
    @FVBId(R.id.show_connecting_printer_address)
    private TextView mAddress;
    @Click
    @FVBId(R.id.show_connecting_printer_disconnect)
    private TextView mDisConnect;
    @Click
    @FVBId(R.id.show_connecting_printer_test)
    private TextView mTest;
    @Click
    @FVBId(R.id.show_connecting_printer_small_print)
    private TextView mPrintSmall;
    @FVBId(R.id.show_connecting_printer_count)
    private TextView mCount;

    /**
     * Counts taps on the printer picture; the small-print button appears once the count passes 5.
     */
    private int showSmallPrint;
    private Handler handler = new Handler();

    /**
     * Number shown by the countdown; it is reset to 10 when the countdown finishes, so the next
     * test starts from the top.
     */
    private int countTotal = 10;
    /**
     * Reschedules itself every second while countTotal is 0 or more. Showing 10 down to 0 takes 11
     * runs, and the 12th run hides the count and restores the disconnect and test buttons.
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            if (countTotal >= 0) {
                mCount.setText("正在打印..." + countTotal);
                countTotal--;
                handler.postDelayed(this, 1000);
            } else {
                countTotal = 10;
                mCount.setVisibility(View.GONE);
                mDisConnect.setVisibility(View.VISIBLE);
                mTest.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Created on first use by either print action and then reused.
     */
    private PrintHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_connecting_printer_page);
        LW.go(this);
        initTitle();
        getConnectingInfo();
    }

    private void initTitle() {
        mTitle.setText("打印机配置");
    }

    private void getConnectingInfo() {
        // All three values default to empty, which leaves the name and address blank and matches
        // no brand case.
        String lastConnectAddress = SharedPrefsUtil.getValue(this, "blueToothAddress", "");
        String lastConnectBrand = SharedPrefsUtil.getValue(this, "blueToothBrand", "");
        String lastConnectType = SharedPrefsUtil.getValue(this, "blueToothType", "");
        mName.setText(lastConnectBrand + lastConnectType);
        // The brand picks the picture; the fourth case also needs a matching type, and any
        // unmatched value leaves the image unchanged.
        switch (lastConnectBrand) {
            case "快麦":
                mPic.setImageResource(R.drawable.kuaimai_white);
                break;
            case "汉印（HPRT）":
                mPic.setImageResource(R.drawable.hanyin_whiet);
                break;
            case "启锐":
                mPic.setImageResource(R.drawable.qirui_white);
                break;
            case "韵达":
                if (lastConnectType.equals("济强")) {
                    mPic.setImageResource(R.drawable.jqprinter);
                } else if (lastConnectType.equals("浩顺")) {
                    mPic.setImageResource(R.drawable.haoshunprinter);
                }
                break;
        }
        mAddress.setText(lastConnectAddress);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_connecting_printer_pic: {
                // The count keeps rising past the threshold; the sixth tap is the first to reveal
                // the button, and later taps change nothing.
                showSmallPrint++;
                if (showSmallPrint > 5 && mPrintSmall.getVisibility() == View.GONE) {
                    mPrintSmall.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.show_connecting_printer_disconnect: {
                progressShow("正在断开连接...");
                // The disconnect runs on a worker thread, then the connection state is checked on
                // the UI thread; the page closes only if the operator no longer reports a
                // connection.
                new Thread() {
                    @Override
                    public void run() {
                        BlueToothPrinterOperator.getInstance().disConnect();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressHide();
                                if (BlueToothPrinterOperator.getInstance().isConnected()) {
                                    Toast.makeText(ShowConnectingPrinterPage.this, "断开失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ShowConnectingPrinterPage.this, "断开成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
                    }
                }.start();
                break;
            }

            case R.id.show_connecting_printer_test: {
                Toast.makeText(this, "正在打印...", Toast.LENGTH_SHORT).show();
                // The test and disconnect buttons are hidden during the countdown, so neither can
                // be tapped again until countDownTask restores them.
                mTest.setVisibility(View.GONE);
                mDisConnect.setVisibility(View.GONE);
                mCount.setVisibility(View.VISIBLE);
                handler.post(countDownTask);
                if (helper == null) {
                    helper = new PrintHelper();
                }
                // The print data is built on the first test and reused for later tests in this
                // activity.
                if (info == null) {
                    initInfo();
                }
                helper.setData(info);
                new Thread() {
                    @Override
                    public void run() {
                    }
                }.start();
                break;
            }

            case R.id.show_connecting_printer_small_print: {
                if (helper == null) {
                    helper = new PrintHelper();
                }
                // Prints with the printer held in DetailPlusActivity's static field, passing this
                // activity.
                helper.smallPrint(DetailPlusActivity.printer, this);
                break;
            }

            case R.id.activity_title_back: {
                finish();
                break;
            }
        }
    }

    /**
     * Null until initInfo runs on the first test tap.
     */
    private PrintInfo info;

    /**
     * Fills a PrintInfo with fixed literal text for each field set below and a blank 80x80
     * ARGB_8888 bitmap as the icon.
     */
    private void initInfo() {
        info = new PrintInfo();
        info.weight = "0.5";
        info.sendMobile = "13666666666";
        info.recMobile = "13666666666";
        info.sendAdd = "寄件地址";
        info.sendAddDet = "详细寄件地址";
        info.senderName = "寄件人姓名";
        info.recAdd = "收件地址";
        info.recAddDet = "详细收件地址";
        info.reciverName = "收件人姓名";
        info.kuaidiNum = "66666666666";
        info.expId = "66666";
        info.what = "物品名称";
        info.compangyNameCh = "快递公司";
        info.bulkpen = "大头笔";
        info.Icon = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        info.exCompany = "XX";
        info.destCode = "666";
        info.originCode = "666";
        info.createTime = "1970-01-01 00:00";
        info.payment = "付款方式";
        info.serviceType = "业务类型";
        info.valins = "保价金额";
        info.valinspay = "保价费用";
        info.payAccountName = "费用账号";
        info.senderCompany = "寄件人公司";
        info.receiverCompany = "收件人公司";
        info.price = "价格";
        info.shop = "测试店";
        info.payAccountFromGetNumber = "费用账号2";
        info.pkgCode = "666";
    }


}
