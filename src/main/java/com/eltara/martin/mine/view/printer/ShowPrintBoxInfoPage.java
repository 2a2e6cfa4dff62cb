/*
 * Shows one cloud print box, picked by the "siid" intent extra, and lets the user manage it.
 * onCreate loads the box's detail from the server through CourierHelperApi. The result fills the
 * header and status views, then silently fetches the print concentration and, for boxes that
 * report canBLE, reads the box over Bluetooth. printBoxDetailInfo is the shared state: most click
 * handlers refuse to act until it is set, and its upsign goes with almost every server call.
 * Manager-only actions are rename, delete and the auto-print switch. Sub-pages report back through
 * onActivityResult, and the print range is kept fresh through the static needRefreshPrintRange
 * flag checked in onResume.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.clj.fastble.BleManager;
import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.printer.box_wifi.BoxInfoFromBT;
import com.eltara.martin.mine.view.printer.box_wifi.PrintBoxWifiHelper;
import com.eltara.martin.mine.view.printer.box_wifi.PrintBoxWifiHelperWithThirdHelp;
import com.eltara.martin.mine.view.printer.box_wifi.WifiShowPage;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.PicUtil;
import com.eltara.util.SDFUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

public class ShowPrintBoxInfoPage extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Static, so every instance of this page and any other class can see it. onCreate sets it to
     * true, and onResume refetches the print range while it is true; only a successful fetch
     * clears it, so another class can set it to force a refetch on the next resume.
     */
    public static boolean needRefreshPrintRange = true;

    /**
     * Intent extra key under which the cached PrintRangeInfo is handed to PrintRangeShowPage, both
     * from the range row and from the auto-print tip dialog.
     */
    public static final String PRINT_RANGE_INFO = "print_range_info";
    private final int PRINT_RANGE_TYPE_NOT_GET = 0;
    private final int PRINT_RANGE_TYPE_GOT = 1;
    /**
     * Stays NOT_GET until getPrintRange succeeds and is reset to NOT_GET at the start of each
     * refetch. Both range entry points open the range page only when this is GOT and
     * printRangeInfo is non-null; otherwise they show a wait toast.
     */
    private int printRangeInfoType = PRINT_RANGE_TYPE_NOT_GET;
    private PrintRangeInfo printRangeInfo;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.page_show_print_box_info_edit)
    private ImageView mEdit;

    @Click
    @FVBId(R.id.page_show_print_box_info_name)
    private TextView mName;

    @FVBId(R.id.page_show_print_box_info_qrcode)
    private QRCodeView mQrCode;

    @FVBId(R.id.page_show_print_box_info_online_img)
    private ImageView mImg;

    @FVBId(R.id.page_show_print_box_info_print_speed)
    private TextView mTextPrintSpeed;

    @FVBId(R.id.page_show_print_box_info_online_and_wifi_name)
    private TextView mIsOnlineAndWifiName;

    @FVBId(R.id.page_show_print_box_info_printer_name)
    private TextView mPrinterName;

    @FVBId(R.id.page_show_print_box_info_siid)
    private TextView mSiid;

    @FVBId(R.id.page_show_print_box_info_system_version)
    private TextView mSystemVersion;

    @Click
    @FVBId(R.id.page_show_print_box_info_record_text)
    private TextView mRecordText;

    @Click
    @FVBId(R.id.page_show_print_box_info_record_pic)
    private ImageView mRecordPic;

    @Click
    @FVBId(R.id.page_show_print_box_info_print)
    private TextView mPrint;

    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mDelete;

    @Click
    @FVBId(R.id.page_show_print_box_info_save_to_phone)
    private TextView mSaveToPhone;

    @FVBId(R.id.page_show_print_box_info_save_part)
    private FrameLayout mSavePart;

    @FVBId(R.id.page_show_print_box_info_auto_print)
    private SwitchView mAutoPrint;

    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_range)
    private View mItemPrintRange;

    @FVBId(R.id.page_show_print_box_info_print_concentration_and_orientation)
    private TextView mLevelAndOrientation;

    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_concentration)
    private RelativeLayout mPrintConcentration;

    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_speed)
    private RelativeLayout mItemPrintSpeed;

    @Click
    @FVBId(R.id.page_show_print_box_info_item_wifi)
    private RelativeLayout mItemWifi;

    @FVBId(R.id.page_show_print_box_info_wifi)
    private TextView mTextWifi;

    @FVBId(R.id.page_show_print_box_info_print_range)
    private TextView mPrintRange;

    /**
     * Null until getPrintBoxDetailInfo succeeds. Handlers that need upsign or the name check this
     * first and show a wait toast instead of acting.
     */
    public PrintBoxDetailInfo printBoxDetailInfo;

    private String siid;

    /**
     * -1 means the concentration has not been fetched yet. Clicking the concentration row then
     * fetches it before opening the settings page, while any other value opens the page at once.
     */
    private int level = -1;

    /**
     * The three request codes let onActivityResult tell which sub-page returned: rename,
     * concentration, or Wi-Fi.
     */
    private static final int REQUEST_CODE_CHANGE_NAME = 0;
    private static final int REQUEST_CODE_SET_PRINT_CONCENTRATION = 1;

    private MineYesOrNotDialog ifDeleteDialog;

    @FVBId(R.id.page_show_print_box_info_sp)
    private RelativeLayout mSp;

    private BottomMenu chooseSpeedMenu;

    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data)
    private LinearLayout mWifiTestDataLl;

    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data_container)
    private ScrollView mWifiTestDataContainer;

    private boolean everInitPrintBoxInfo = false;

    @FVBId(R.id.page_show_print_box_info_line_above_print_speed)
    private View mLineAbovePrintSpeed;

    @FVBId(R.id.page_show_print_box_info_line_above_print_range)
    private View mLineAbovePrintRange;

    private MineYesOrNotDialog tipDialog;

    private static final int REQUEST_CODE_WIFI = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_show_print_box_info);
        // initTitleThing and initIntentThing write to the annotated view fields right after this
        // call, so it has to come first.
        LW.go(this);
        initTitleThing();
        // siid must be read before getPrintBoxInfo, which returns without doing anything when siid
        // is empty.
        initIntentThing();
        getPrintBoxInfo();
        initSwitchEvent();
        // onResume runs after onCreate, so setting the flag here makes each new page instance
        // fetch the print range at least once.
        ShowPrintBoxInfoPage.needRefreshPrintRange = true;
    }

    private void initIntentThing() {
        // With a missing or empty extra, only a toast is shown and mSiid keeps its layout text. No
        // server data is ever loaded, because getPrintBoxInfo skips its request for an empty siid.
        siid = getIntent().getStringExtra("siid");
        if (TextUtils.isEmpty(siid)) {
            Toast.makeText(this, "没有标示", Toast.LENGTH_SHORT).show();
        } else {
            mSiid.setText(siid);
        }
    }

    /**
     * Two modes share this method. fromClick=false is the quiet call made after the box info
     * loads: it only stores and shows the level. fromClick=true shows progress and, on success,
     * also opens the concentration settings page. The null check guards the upsign read below.
     */
    private void initPrintConcentration(final boolean fromClick) {
        if (printBoxDetailInfo == null) {
            showToast("请等待...");
            return;
        }
        if (fromClick) {
            progressShow("正在获取打印浓度...");
        }
        CourierHelperApi.getPrintConcentration(siid, printBoxDetailInfo.upsign, new CourierHelperApi.GetPrintConcentrationCallBack() {
            @Override
            public void getPrintConcentrationSuc(int levelI) {
                level = levelI;
                setLevel();
                if (fromClick) {
                    progressHide();
                    toPrintConcentrationSetPage();
                }
            }

            @Override
            public void getPrintConcentrationFail(String reason) {
                // Called even when no progress was shown, which happens on the quiet path. Only
                // the click path tells the user about the failure.
                progressHide();
                if (fromClick) {
                    showToast("获取打印浓度失败，" + reason);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure leaves the flag true and the type NOT_GET. The next resume therefore retries,
        // and until then the range row only shows the wait toast.
        if (needRefreshPrintRange) {
            printRangeInfoType = PRINT_RANGE_TYPE_NOT_GET;
            CourierHelperApi.getPrintRange(new CourierHelperApi.GetPrintRangeCallBack() {
                @Override
                public void getPrintRangeSuc(PrintRangeInfo info) {
                    printRangeInfo = info;
                    printRangeInfoType = PRINT_RANGE_TYPE_GOT;
                    needRefreshPrintRange = false;
                    mPrintRange.setText(info.getPrintRangeStr());
                }

                @Override
                public void getPrintRangeFail(String reason) {

                }
            });
        }
    }

    private void showTipsDialog() {
        // Built once and reused. Its right button opens the range page under the same readiness
        // check as the range row, and the left button is hidden because it does nothing.
        if (tipDialog == null) {
            tipDialog = new MineYesOrNotDialog(this);
            tipDialog.setDialogTitle("开启自动打印后，所选客户的订单都会自动打印，注意单号损耗，避免浪费。");
            tipDialog.setRightButtonText("先去设置打印范围");
            tipDialog.hideLeftButton();
            tipDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    if (printRangeInfoType == PRINT_RANGE_TYPE_GOT && printRangeInfo != null) {
                        Intent printRangeIntent = new Intent(ShowPrintBoxInfoPage.this, PrintRangeShowPage.class);
                        printRangeIntent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                        startActivity(printRangeIntent);
                    } else {
                        showToast("正在获取打印范围数据，请稍等");
                    }
                }
            });
        }
        tipDialog.show();
    }

    private void initTitleThing() {
        mTitle.setText("云打印机");
        // Non-managers never see the delete text, so the delete case in onClick can only be
        // reached by managers.
        if (LoginData.isManager()) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setText("删除");
        }
    }

    private void initSwitchEvent() {
        mAutoPrint.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // A non-manager's toggle is undone by setting the switch back to its earlier
                // state. For example, toggling to on calls setOpened(false).
                if (LoginData.isManager()) {
                    changeState(true);
                } else {
                    showToast("无此权限");
                    mAutoPrint.setOpened(false);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (LoginData.isManager()) {
                    changeState(false);
                } else {
                    showToast("无此权限");
                    mAutoPrint.setOpened(true);
                }
            }
        });
    }

    private void changeState(final boolean autoPrint) {
        // The switch has already moved in the UI, so it is flipped back while the box data is
        // still loading, since there is no upsign to send yet.
        if (printBoxDetailInfo == null) {
            showToast("正在获取打印盒子数据，请稍等");
            mAutoPrint.setOpened(!autoPrint);
        } else {
            progressShow("正在设置...");
            CourierHelperApi.changeAutoPrintState(autoPrint, siid, printBoxDetailInfo.upsign, new CourierHelperApi.ChangePringBoxAutoPrintStateCallBack() {

                @Override
                public void changeSuc(boolean autoPrint) {
                    showToast("打印机" + (autoPrint ? "设置" : "关闭") + "自动打印成功");
                    // On success the switch is set to the state the server confirmed. The print
                    // range row and its divider appear only while auto-print is on, matching the
                    // rule used when the box info first loads.
                    mAutoPrint.toggleSwitch(autoPrint);
                    mLineAbovePrintRange.setVisibility(autoPrint ? View.VISIBLE : View.GONE);
                    mItemPrintRange.setVisibility(autoPrint ? View.VISIBLE : View.GONE);
                    progressHide();
                    // Turning auto-print on always shows the tip dialog, which points the user to
                    // the print range settings.
                    if (autoPrint) {
                        showTipsDialog();
                    }
                }

                @Override
                public void changeFail(boolean autoPrint, String reason) {
                    showToast("打印机" + (autoPrint ? "设置" : "关闭") + "自动打印失败，" + reason);
                    progressHide();
                }
            });
        }
    }

    private void getPrintBoxInfo() {
        if (!TextUtils.isEmpty(siid)) {
            progressShow("正在获取盒子数据...");
            // The boolean arguments are passed through unchanged; what they mean is decided inside
            // CourierHelperApi.
            CourierHelperApi.getPrintBoxDetailInfo(false, siid, true, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
                @Override
                public void getSuc(PrintBoxDetailInfo info) {
                    progressHide();
                    ShowPrintBoxInfoPage.this.printBoxDetailInfo = info;
                    everInitPrintBoxInfo = true;
                    mName.setText(info.name);
                    mQrCode.setTextNewThread(info.qrCodeContent);
                    mAutoPrint.setOpened(info.isAutoPrint());

                    // The range row shows only while auto-print is on, and changeState applies the
                    // same rule later.
                    if (info.isAutoPrint()) {
                        mItemPrintRange.setVisibility(View.VISIBLE);
                        mLineAbovePrintRange.setVisibility(View.VISIBLE);
                    } else {
                        mItemPrintRange.setVisibility(View.GONE);
                        mLineAbovePrintRange.setVisibility(View.GONE);
                    }
                    // Status mapping. Online with the printer connected and Wi-Fi up shows
                    // "online|wireless (name)" and the online icon. Online and connected without
                    // Wi-Fi shows just "online". Online with no printer shows the exception icon
                    // and "not connected". Offline marks the printer name and version as
                    // unavailable. The Wi-Fi row's text is filled only for canBLE boxes, because
                    // only they show that row.
                    if (info.isOnline()) {
                        if (info.isPrinterConnected()) {
                            mPrinterName.setText(info.typeString);
                            //判断打印机是否wifi联网
                            if (info.isWifiConnected()) {
                                mIsOnlineAndWifiName.setText("在线|无线网络（" + info.wifiname + "）");
                                if (info.canBLE()) {
                                    mTextWifi.setText(info.wifiname);
                                }
                            } else {
                                mIsOnlineAndWifiName.setText("在线");
                            }
                            mImg.setImageResource(R.drawable.printer_online);
                        } else {
                            mIsOnlineAndWifiName.setText("异常");
                            mImg.setImageResource(R.drawable.printer_exception);
                            mPrinterName.setText("未连接");
                        }
                        mSystemVersion.setText(info.version);
                    } else {
                        mIsOnlineAndWifiName.setText("离线");
                        mPrinterName.setText("无法获取");
                        mSystemVersion.setText("无法获取");
                    }

                    // Runs after the box info is stored, since initPrintConcentration needs
                    // printBoxDetailInfo.upsign. Passing false keeps it silent.
                    initPrintConcentration(false);

                    // Only canBLE boxes get the Wi-Fi and print-speed rows and a quiet Bluetooth
                    // read, which may then replace the server values for printer name, version,
                    // Wi-Fi name and speed. For other boxes only the Wi-Fi row is hidden
                    // explicitly.
                    if (info.canBLE()) {
                        mItemWifi.setVisibility(View.VISIBLE);
                        mLineAbovePrintSpeed.setVisibility(View.VISIBLE);
                        mItemPrintSpeed.setVisibility(View.VISIBLE);
                        getInfoFromBlueTooth(false);
                    } else {
                        mItemWifi.setVisibility(View.GONE);
                    }
                }

                @Override
                public void getFail() {
                    progressHide();
                }
            });
        }
    }

    private static Bitmap convertViewToBitmap(View v) {
        //打开图像缓存
        v.setDrawingCacheEnabled(true);

        // 得到缓存的图像
        v.destroyDrawingCache();
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        return b;
    }

    @Override
    public void onClick(View v) {
        // Every view tagged @Click is sent here. The switch picks the action by view id, and ids
        // that share a case, such as the edit icon and the name text, do the same thing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                // The confirm dialog is built once and reused. Only the right ("yes") button
                // deletes, and a successful delete closes the page.
                if (ifDeleteDialog == null) {
                    ifDeleteDialog = new MineYesOrNotDialog(this);
                    ifDeleteDialog.setDialogTitle("是否确认删除该打印机？");
                    ifDeleteDialog.setLeftButtonText("否");
                    ifDeleteDialog.setRightButtonText("是");
                    ifDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {

                        }

                        @Override
                        public void rightButtonClick() {
                            progressShow("正在删除...");
                            CourierHelperApi.deletePrintBox(siid, new CourierHelperApi.DeletePrintBoxCallBack() {
                                @Override
                                public void deleteSuc() {
                                    progressHide();
                                    finish();
                                }

                                @Override
                                public void deleteFail() {
                                    progressHide();
                                }
                            });
                        }
                    });
                }
                ifDeleteDialog.show();
                break;
            case R.id.page_show_print_box_info_edit:
            case R.id.page_show_print_box_info_name:
                // Only managers can rename. The current name, siid and upsign go to the rename
                // page, and the new name comes back through onActivityResult.
                if (LoginData.isManager()) {
                    if (printBoxDetailInfo == null) {
                        showToast("正在获取打印盒子数据，请稍等");
                    } else {
                        Intent changeNameIntent = new Intent(this, ChangePrintBoxNamePage.class);
                        changeNameIntent.putExtra("name", printBoxDetailInfo.name);
                        changeNameIntent.putExtra("siid", siid);
                        changeNameIntent.putExtra("upsign", printBoxDetailInfo.upsign);
                        startActivityForResult(changeNameIntent, REQUEST_CODE_CHANGE_NAME);
                    }
                }
                break;
            case R.id.page_show_print_box_info_item_print_concentration:
                // A level of -1 means it has not been loaded yet. Going through
                // initPrintConcentration(true) fetches it first and then opens the settings page
                // from its success callback.
                if (level == -1) {
                    initPrintConcentration(true);
                } else {
                    toPrintConcentrationSetPage();
                }
                break;
            case R.id.page_show_print_box_info_item_print_range:
                if (printRangeInfoType == PRINT_RANGE_TYPE_GOT && printRangeInfo != null) {
                    Intent printRangeIntent = new Intent(this, PrintRangeShowPage.class);
                    printRangeIntent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                    startActivity(printRangeIntent);
                } else {
                    showToast("正在获取打印范围数据，请稍等");
                }
                break;
            case R.id.page_show_print_box_info_item_print_speed:
                // 打印速度
                showChooseSpeedMenu();
                break;
            case R.id.page_show_print_box_info_item_wifi:
                //无线网络
                if (BlueToothChecker.isBlueDisable()) {
                    showToast("请先开启蓝牙");
                    startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
                } else {
                    if (!BleManager.getInstance().isSupportBle()) {
                        showToast("当前Android设备不支持云盒操作");
                    } else {
                        progressShow("正在获取wifi列表...");
                        // On success the raw wifiDatas string is handed unchanged to WifiShowPage.
                        PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10000, new PrintBoxWifiHelper.GetWifiListCallBack() {
                            @Override
                            public void getWifiListSuc(String wifiDatas) {
                                progressHide();
                                showToast("获取wifi成功");
                                toWifiShowConnectPage(wifiDatas);
                            }

                            @Override
                            public void getWifiListFail(String reason) {
                                progressHide();
                                showToast("获取wifi失败，" + reason + "，请重试");
                            }
                        });
                    }
                }
                break;
            case R.id.page_show_print_box_info_print:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                } else {
                    progressShow("正在打印二维码...");
                    // Two chained server calls. First a QR code is created for the box, then the
                    // returned url is sent to be printed. The progress dialog stays up across both
                    // and is hidden by whichever callback ends the chain.
                    CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, new CourierHelperApi.CreateQRCodeCallBack() {
                        @Override
                        public void createQRCodeSuc(String url) {
                            CourierHelperApi.printQrCode(url, siid, printBoxDetailInfo.upsign, new CourierHelperApi.PrintQRCodeCallBack() {
                                @Override
                                public void printQRCodeSuc() {
                                    progressHide();
                                    showToast("打印成功");
                                }

                                @Override
                                public void printQRCodeFail(String reason) {
                                    progressHide();
                                    showToast("打印失败，" + reason);
                                }
                            });
                        }

                        @Override
                        public void createQRCodeFail(String reason) {
                            showToast("生成二维码失败，" + reason);
                            progressHide();
                        }
                    });
                }
                break;
            case R.id.page_show_print_box_info_record_pic:
            case R.id.page_show_print_box_info_record_text:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                } else {
                    // The status page gets the whole detail object plus siid and upsign, so it
                    // does not need to fetch them again.
                    Intent intent = new Intent(this, PrinterStatusShowPage.class);
                    intent.putExtra("siid", siid);
                    intent.putExtra("info", printBoxDetailInfo);
                    intent.putExtra("upsign", printBoxDetailInfo.upsign);
                    startActivity(intent);
                }
                break;
            case R.id.page_show_print_box_info_save_to_phone:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    break;
                }
                progressShow("正在获取图片...");
                // Creates the QR code first, then downloads its image as a bitmap. The download
                // request carries siid, upsign, the logged-in courier id and token, and the path
                // returned by createQrCode.
                CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, new CourierHelperApi.CreateQRCodeCallBack() {
                    @Override
                    public void createQRCodeSuc(String url) {
                        String picUrl = "https://cp.courier-service.example/cpuser/downloadcode.do?siid=" + siid + "&upsign=" + printBoxDetailInfo.upsign + "&courierid=" + LoginData.getInstance().getLoginData().getCourierid() + "&token=" + LoginData.getInstance().getLoginData().getToken() + "&picpath=" + url;

                        // Glide is bound to the application context rather than this activity, and
                        // the bitmap arrives through a SimpleTarget instead of being shown in a
                        // view.
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                progressHide();
                                saveBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                progressHide();
                                showToast("获取图片失败");
                            }
                        });

                    }

                    @Override
                    public void createQRCodeFail(String reason) {
                        progressHide();
                        showToast("获取图片失败，" + reason);
                    }
                });

                break;
        }
    }

    private void showChooseSpeedMenu() {
        // Built and attached to mSp with match-parent size only on the first call. Later calls
        // just make the existing menu appear again, so it is never added twice.
        if (chooseSpeedMenu == null) {
            chooseSpeedMenu = new BottomMenu(this);
            List<String> speedLists = new ArrayList<>();
            speedLists.add("标准");
            speedLists.add("高速");
            chooseSpeedMenu.setItems(speedLists);
            chooseSpeedMenu.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String itemText) {
                    setSpeed(itemText);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mSp.addView(chooseSpeedMenu, params);
            chooseSpeedMenu.appear();
        } else {
            chooseSpeedMenu.appear();
        }
    }

    private void setSpeed(final String speed) {
        progressShow("正在设置速度...");
        // The menu text is mapped to a speed code: "标准" gives 1, and any other item, here only
        // "高速", gives 2. The speed label changes only after the box confirms.
        PrintBoxWifiHelperWithThirdHelp.getInstance().setPrintSpeed(speed.equals("标准") ? 1 : 2, new PrintBoxWifiHelper.SetPrintSpeedCallBack() {
            @Override
            public void setPrintSpeedCallBackSuc() {
                progressHide();
                showToast("速度设置成功");
                mTextPrintSpeed.setText(speed);
            }

            @Override
            public void setPrintSpeedCallBackFail(String reason) {
                progressHide();
                showToast("速度设置失败，" + reason);
            }
        });
    }

    private void toWifiShowConnectPage(String wifiDatas) {
        Intent intent = new Intent(this, WifiShowPage.class);
        intent.putExtra("data", wifiDatas);
        intent.putExtra("siid", siid);
        // Started for a result so that a successful Wi-Fi setup makes onActivityResult read the
        // box again over Bluetooth.
        startActivityForResult(intent, REQUEST_CODE_WIFI);
    }

    private void toPrintConcentrationSetPage() {
        Intent printConcentrationIntent = new Intent(ShowPrintBoxInfoPage.this, PrintConcentrationAndOrientationSetPage.class);
        // Passes the current level, so the settings page starts from the value last fetched or
        // returned.
        printConcentrationIntent.putExtra("concentration", level);
        printConcentrationIntent.putExtra("siid", siid);
        printConcentrationIntent.putExtra("upsign", printBoxDetailInfo.upsign);
        startActivityForResult(printConcentrationIntent, REQUEST_CODE_SET_PRINT_CONCENTRATION);
    }

    private void saveBitmap(Bitmap b) {
        String path;
        // External storage is used when it is mounted; otherwise the files go under the app's
        // private files directory. In both cases the same relative courierhelper/qrcode/printbox
        // folder is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果有内存卡
            path = Environment.getExternalStorageDirectory() + "/courierhelper/qrcode/printbox";
        } else {
            path = getFilesDir() + "/courierhelper/qrcode/printbox";
        }

        // The file name joins the box name and the current time from SDFUtil, so saving the same
        // box again makes a new file instead of replacing the old one.
        String name = printBoxDetailInfo.name + "的盒子二维码" + SDFUtil.getCurTimeCh() + "保存";
        PicUtil.saveMyBitmap(b, path, name);
        // The bitmap belongs to Glide's cache, so it is not recycled here.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHANGE_NAME && resultCode == RESULT_OK) {
            // Updating the cached detail keeps later intents, such as a second rename or the
            // status page, in step with the new name.
            printBoxDetailInfo.name = data.getStringExtra("name");
            mName.setText(printBoxDetailInfo.name);
        } else if (requestCode == REQUEST_CODE_SET_PRINT_CONCENTRATION && resultCode == RESULT_OK) {
            //从打印机设置页面回来
            level = data.getIntExtra("concentration", 1);
            setLevel();
        } else if (requestCode == REQUEST_CODE_WIFI && resultCode == RESULT_OK) {
            //从wifi选择设置列表页面回来
            getInfoFromBlueTooth(true);
        }
    }

    /**
     * Does nothing at all while Bluetooth is off. needUserKnow decides whether a progress dialog
     * and a failure toast are shown: the quiet call after load passes false, and the return from
     * the Wi-Fi page passes true.
     */
    private void getInfoFromBlueTooth(final boolean needUserKnow) {
        if (!BlueToothChecker.isBlueDisable()) {
            if (needUserKnow) {
                progressShow("正在从蓝牙获取云盒信息...");
            }
            PrintBoxWifiHelperWithThirdHelp.getInstance().getBoxInfo(siid, new PrintBoxWifiHelper.GetBoxInfoCallBack() {
                @Override
                public void getBoxInfoSuc(BoxInfoFromBT boxInfoFromBT) {
                    progressHide();
                    // The Wi-Fi name and the online icon and status are changed only when the box
                    // reports Wi-Fi. Printer name, system version and speed are always replaced
                    // with the Bluetooth values.
                    if (boxInfoFromBT.hasWifi()) {
                        mTextWifi.setText(boxInfoFromBT.getWifiName());
                        mImg.setImageResource(R.drawable.printer_online);
                        mIsOnlineAndWifiName.setText("在线|无线网络（" + boxInfoFromBT.getWifiName() + "）");
                    }
                    mPrinterName.setText(boxInfoFromBT.printerName);
                    mSystemVersion.setText(boxInfoFromBT.systemVersion);
                    mTextPrintSpeed.setText(boxInfoFromBT.getSpeedText());
                }

                @Override
                public void getBoxInfoFail(String reason) {
                    progressHide();
                    if (needUserKnow) {
                        showToast("获取云盒信息失败，" + reason);
                    }
                }
            });
        }
    }

    private void setLevel() {
        // Shows the raw numeric level as it is stored.
        mLevelAndOrientation.setText(String.valueOf(level));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The BleManager singleton is torn down when this page is destroyed. Bluetooth work
        // started from here through the wifi helper comes after getInstance() again, so a later
        // page should not assume earlier BLE state survives.
        BleManager.getInstance().destroy();
    }
}
