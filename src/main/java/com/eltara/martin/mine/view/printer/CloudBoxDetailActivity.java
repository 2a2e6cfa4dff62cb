/*
 * Shows and edits the settings of one cloud print box, named by the "siid" intent extra. onCreate
 * reads the siid and starts a server fetch of the box detail. Its success callback fills the
 * status views, reads the print concentration, and for BLE-capable boxes reads wifi, printer name,
 * version and speed over Bluetooth. The fetched BoxDetail, above all its upsign, is shared state
 * that most server actions need, so handlers refuse to act until it arrives. The name,
 * concentration and wifi pages report back through onActivityResult.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.clj.fastble.BleManager;
import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.ble.DataMapper;
import com.eltara.courier.R;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.model.AutoPrintDetail;
import com.eltara.martin.mine.view.printer.box_wifi.BoxInfoFromBT;
import com.eltara.martin.mine.view.printer.box_wifi.PrintBoxWifiHelper;
import com.eltara.martin.mine.view.printer.box_wifi.PrintBoxWifiHelperWithThirdHelp;
import com.eltara.martin.mine.view.printer.box_wifi.WifiListActivity;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.PicUtil;
import com.eltara.util.SDFUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

public class CloudBoxDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The record text and picture share one onClick case, so both open the printer status page.
     */
    @Click
    @FVBId(R.id.page_show_print_box_info_record_text)
    private TextView mRecordText;
    @Click
    @FVBId(R.id.page_show_print_box_info_record_pic)
    private ImageView mRecordPic;
    @FVBId(R.id.page_show_print_box_info_system_version)
    private TextView mSystemVersion;
    @FVBId(R.id.page_show_print_box_info_printer_name)
    private TextView mPrinterName;
    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data)
    private LinearLayout mWifiTestDataLl;
    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data_container)
    private ScrollView mWifiTestDataContainer;
    @FVBId(R.id.page_show_print_box_info_online_img)
    private ImageView mImg;
    @FVBId(R.id.page_show_print_box_info_qrcode)
    private QRCodeView mQrCode;
    @FVBId(R.id.page_show_print_box_info_wifi)
    private TextView mTextWifi;
    @FVBId(R.id.page_show_print_box_info_print_speed)
    private TextView mTextPrintSpeed;
    @Click
    @FVBId(R.id.page_show_print_box_info_item_wifi)
    private RelativeLayout mItemWifi;
    @Click
    @FVBId(R.id.page_show_print_box_info_print)
    private TextView mPrint;
    @Click
    @FVBId(R.id.page_show_print_box_info_save_to_phone)
    private TextView mSaveToPhone;//下载到本地
    @Click
    @FVBId(R.id.page_show_print_box_bt_del)
    private TextView mDelete;
    @Click
    @FVBId(R.id.page_show_print_box_info_edit)
    private ImageView mEdit;
    @Click
    @FVBId(R.id.page_show_print_box_info_name)
    private TextView mName;
    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_range)
    private View mItemPrintRange;
    /**
     * Changes made by a non-manager are reverted in initSwitchEvent, and server failures are
     * reverted in changeState, so the switch ends up matching the server's state.
     */
    @FVBId(R.id.page_show_print_box_info_auto_print)
    private SwitchView mAutoPrint;//自动打印
    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_concentration)
    private RelativeLayout mPrintConcentration;//打印浓度
    @FVBId(R.id.page_show_print_box_info_print_concentration_and_orientation)
    private TextView mLevelAndOrientation;//打印浓度等级
    @FVBId(R.id.page_show_print_box_info_online_and_wifi_name)
    private TextView mIsOnlineAndWifiName;//是否在线
    /**
     * Declared but not read anywhere in this class; saving to the phone downloads a server-made
     * picture instead.
     */
    @FVBId(R.id.page_show_print_box_info_save_part)
    private FrameLayout mSavePart;//保存可被保存到本地的部分
    @FVBId(R.id.page_show_print_box_info_print_range)
    private TextView mPrintRange;
    @FVBId(R.id.page_show_print_box_info_item_print_model)
    private RelativeLayout mItemModel;
    /**
     * Host container for the speed BottomMenu, which showChooseSpeedMenu adds to it at full size
     * on first use.
     */
    @FVBId(R.id.page_show_print_box_info_sp)
    private RelativeLayout mSp;
    @Click
    @FVBId(R.id.page_show_print_box_info_item_print_speed)
    private RelativeLayout mChooseSpeed;
    @FVBId(R.id.page_show_print_box_info_siid)
    private TextView mSiid;
    @Click
    @FVBId(R.id.page_show_print_box_bt_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.page_show_print_box_bt_title)
    private TextView mTitle;

    /**
     * 删除网络打印机
     */
    private MineYesOrNotDialog ifDeleteDialog;

    /**
     * Request codes that onActivityResult uses to tell the name, concentration and wifi pages
     * apart; they must stay distinct or one page's result would be handled as another's.
     */
    private static final int REQUEST_CODE_CHANGE_NAME = 0;
    private static final int REQUEST_CODE_SET_PRINT_CONCENTRATION = 1;
    private static final int REQUEST_CODE_WIFI = 2;

    /**
     * Null until getPrintBoxInfo's success callback runs, so every handler that reads upsign or
     * comment first checks it and shows a wait toast.
     */
    public BoxDetail printBoxDetailInfo;//盒子详情信息
    private String siid;
    /**
     * Extra key under which the AutoPrintDetail is handed to PrintRangeShowPage, from both the
     * range row and the tip dialog.
     */
    public static final String PRINT_RANGE_INFO = "print_range_info";
    /**
     * Static, so its value outlives this instance; any code that sets it true makes the next
     * onResume refetch the print range, and a successful fetch clears it.
     */
    public static boolean needRefreshPrintRange = true;
    private AutoPrintDetail printRangeInfo;
    /**
     * Two-state marker for printRangeInfo; onResume resets it to NOT_GET before each refetch so a
     * stale range cannot be opened while a new one is loading.
     */
    private final int PRINT_RANGE_TYPE_NOT_GET = 0;
    private final int PRINT_RANGE_TYPE_GOT = 1;
    private int printRangeInfoType = PRINT_RANGE_TYPE_NOT_GET;

    /**
     * 打印机浓度
     */
    private int level = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntentThing must run before getPrintBoxInfo because the fetch reads siid and returns
        // early when it is empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_show_print_box_info);
        LW.go(this);
        initTitleThing();
        initIntentThing();
        getPrintBoxInfo();
        initSwitchEvent();
        // Forcing the flag true means the first onResume of every new page fetches the range, even
        // if an earlier page had cleared the static flag.
        needRefreshPrintRange = true;
        mItemModel.setVisibility(View.VISIBLE);
    }

    /**
     * On an empty siid it only shows a toast and leaves the field empty; getPrintBoxInfo then
     * sends no request, so the page stays without data.
     */
    private void initIntentThing() {
        siid = getIntent().getStringExtra("siid");
        if (TextUtils.isEmpty(siid)) {
            Toast.makeText(CloudBoxDetailActivity.this, "没有标示", Toast.LENGTH_SHORT).show();
            return;
        }
        mSiid.setText(siid);
    }

    /**
     * With fromClick false the fetch is silent and only updates the level label; with fromClick
     * true a progress dialog is shown and, on success, the concentration page opens with the new
     * level.
     */
    private void initPrintConcentration(final boolean fromClick) {
        if (printBoxDetailInfo == null) {
            showToast("请等待...");
            return;
        }
        if (fromClick) {
            progressShow("正在获取打印浓度...");
        }
        // Needs upsign from the loaded detail, which is why a null printBoxDetailInfo stops here
        // with a wait toast.
        CourierHelperApi.getPrintConcentration(siid, printBoxDetailInfo.upsign, new CourierHelperApi.GetPrintConcentrationCallBack() {
            @Override
            public void getPrintConcentrationSuc(int level) {
                CloudBoxDetailActivity.this.level = level;
                setLevel();
                if (fromClick) {
                    progressHide();
                    toPrintConcentrationSetPage();
                }
            }

            @Override
            public void getPrintConcentrationFail(String msg) {
                // Hides progress even in the silent case; with fromClick false no error is shown,
                // and level stays at its last value.
                progressHide();
                if (fromClick) {
                    showToast("获取打印浓度失败，" + msg);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the fetch fails, the type stays NOT_GET and the flag stays true, so the range row and
        // the tip dialog keep showing the wait toast and the next resume tries again.
        if (needRefreshPrintRange) {
            printRangeInfoType = PRINT_RANGE_TYPE_NOT_GET;
            CourierHelperApi.getPrintRange(new CourierHelperApi.GetPrintRangeCallBack() {
                @Override
                public void getPrintRangeSuc(AutoPrintDetail printRangeDetail) {
                    printRangeInfo = printRangeDetail;
                    printRangeInfoType = PRINT_RANGE_TYPE_GOT;
                    needRefreshPrintRange = false;
                    // The row text comes from the fetched detail; the row itself is only visible
                    // while auto print is on.
                    mPrintRange.setText(printRangeDetail.getPrintRangeStr());
                }

                @Override
                public void getPrintRangeFail(String msg) {

                }
            });
        }
    }

    /**
     * Created on first use and reused, so its listener is attached only once.
     */
    private MineYesOrNotDialog tipDialog;

    /**
     * Shown after auto print is turned on; it has only a right button, which opens the range page
     * under the same loaded-range guard used by onClick.
     */
    private void showTipsDialog() {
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
                    if (printRangeInfoType != PRINT_RANGE_TYPE_GOT || printRangeInfo == null) {
                        showToast("正在获取打印范围数据，请稍等");
                        return;
                    }
                    Intent intent = new Intent(CloudBoxDetailActivity.this, PrintRangeShowPage.class);
                    intent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                    startActivity(intent);
                }
            });
        }
        tipDialog.show();
    }

    private void initTitleThing() {
        mTitle.setText("云打印机");
        // The delete button is revealed only for managers; for others its visibility stays as the
        // layout set it.
        if (LoginData.isManager()) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setText("删除");
        }
    }

    /**
     * For non-managers the switch is put back to its previous position, so a toggle to on is
     * undone with setOpened(false) and a toggle to off with setOpened(true).
     */
    private void initSwitchEvent() {
        mAutoPrint.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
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

    /**
     * Before the detail is loaded the switch is flipped back, since the request needs upsign. The
     * server call then drives the final state: on success the switch and the range row follow
     * isOpen; on failure the switch is reset to !isOpen. Example: a manager turns it on, the
     * server fails, and setOpened(false) restores the off position.
     */
    private void changeState(final boolean isOpen) {
        if (printBoxDetailInfo == null) {
            showToast("正在获取打印盒子数据，请稍等");
            mAutoPrint.setOpened(!isOpen);
            return;
        }
        progressShow("正在设置...");
        CourierHelperApi.changeAutoPrintState(isOpen, siid, printBoxDetailInfo.upsign, new CourierHelperApi.ChangePringBoxAutoPrintStateCallBack() {
            @Override
            public void changeSuc(boolean isOpen) {
                showToast("打印机" + (isOpen ? "设置" : "关闭") + "自动打印成功");
                // Showing the range row only while auto print is on keeps the range reachable
                // exactly when it matters.
                mAutoPrint.toggleSwitch(isOpen);
                mItemPrintRange.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                progressHide();
                if (isOpen) {
                    // The tip dialog appears only when turning on, pointing the user to set the
                    // print range.
                    showTipsDialog();
                }
            }

            @Override
            public void changeFail(boolean isOpen, String msg) {
                showToast("打印机" + (isOpen ? "设置" : "关闭") + "自动打印失败，" + msg);
                mAutoPrint.setOpened(!isOpen);
                progressHide();
            }
        });
    }

    /**
     * Status is chosen by a cascade. Offline gives "离线" and both fields show "无法获取". Online with
     * no printer attached gives the exception image and "未连接". Online with a printer shows its
     * type and the online image, and adds the wifi name when wifi is connected. Then the
     * concentration is read quietly, and BLE boxes show the wifi and speed rows and start a
     * Bluetooth read.
     */
    private void getPrintBoxInfo() {
        if (TextUtils.isEmpty(siid)) {
            return;
        }
        progressShow("正在获取盒子数据...");
        CourierHelperApi.getPrintBoxDetailInfo(false, siid, true, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail printBoxDetailInfo) {
                progressHide();
                CloudBoxDetailActivity.this.printBoxDetailInfo = printBoxDetailInfo;
                mName.setText(printBoxDetailInfo.comment);
                mQrCode.setContent(printBoxDetailInfo.url);
                // Syncs the switch with the server's auto-print state as soon as the detail is
                // loaded.
                mAutoPrint.setOpened(printBoxDetailInfo.isAutoPrint());

                if (printBoxDetailInfo.isAutoPrint()) {
                    mItemPrintRange.setVisibility(View.VISIBLE);
                } else {
                    mItemPrintRange.setVisibility(View.GONE);
                }
                if (printBoxDetailInfo.isOnline()) {
                    if (printBoxDetailInfo.isPrinterConnected()) {
                        mPrinterName.setText(printBoxDetailInfo.typeString);
                        if (printBoxDetailInfo.isWifiConnected()) {
                            mIsOnlineAndWifiName.setText("在线|无线网络（" + printBoxDetailInfo.wifiname + "）");
                            // The wifi row text is filled from the server only for boxes that
                            // support BLE, because that row is hidden for the rest.
                            if (printBoxDetailInfo.canBLE()) {
                                mTextWifi.setText(printBoxDetailInfo.wifiname);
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
                    // The version is shown for any online box, even when no printer is attached.
                    mSystemVersion.setText(printBoxDetailInfo.version);
                } else {
                    mIsOnlineAndWifiName.setText("离线");
                    mPrinterName.setText("无法获取");
                    mSystemVersion.setText("无法获取");
                }
                // Called here rather than in onCreate because it needs upsign from the detail just
                // loaded.
                initPrintConcentration(false);
                if (printBoxDetailInfo.canBLE()) {
                    mItemWifi.setVisibility(View.VISIBLE);
                    mChooseSpeed.setVisibility(View.VISIBLE);
                    // A silent Bluetooth read; its values, when they arrive, replace the printer
                    // name, version and wifi text set above.
                    getInfoFromBlueTooth(false);
                } else {
                    // For non-BLE boxes only the wifi row is hidden; the speed row keeps the
                    // visibility set in the layout.
                    mItemWifi.setVisibility(View.GONE);
                }
            }

            @Override
            public void getFail() {
                progressHide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_show_print_box_bt_back:
                finish();
                break;
            case R.id.page_show_print_box_bt_del:
                // Built on first click and reused; only a successful delete closes the page, while
                // a failure just hides progress and leaves the page open.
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
            case R.id.page_show_print_box_info_name:
            case R.id.page_show_print_box_info_edit:
                // Non-managers are ignored without any message.
                if (!LoginData.isManager()) {
                    return;
                }
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }
                Intent intent = new Intent(this, ChangePrintBoxNamePage.class);
                intent.putExtra("name", printBoxDetailInfo.comment);
                intent.putExtra("siid", siid);
                intent.putExtra("upsign", printBoxDetailInfo.upsign);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_NAME);
                break;
            case R.id.page_show_print_box_info_item_print_range:
                // Blocks until onResume's range fetch has succeeded, so PrintRangeShowPage never
                // receives a null extra.
                if (printRangeInfoType != PRINT_RANGE_TYPE_GOT || printRangeInfo == null) {
                    showToast("正在获取打印范围数据，请稍等");
                    return;
                }
                Intent rangeIntent = new Intent(this, PrintRangeShowPage.class);
                rangeIntent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                startActivity(rangeIntent);
                break;
            case R.id.page_show_print_box_info_item_print_concentration:
                // -1 means the level has not been read yet; fetching with fromClick true opens the
                // settings page once the value arrives.
                if (level == -1) {
                    initPrintConcentration(true);
                    return;
                }
                toPrintConcentrationSetPage();
                break;
            case R.id.page_show_print_box_info_record_text:
            case R.id.page_show_print_box_info_record_pic:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }
                Intent printerStatusIntent = new Intent(this, PrinterStatusShowPage.class);
                printerStatusIntent.putExtra("siid", siid);
                printerStatusIntent.putExtra("info", printBoxDetailInfo);
                printerStatusIntent.putExtra("upsign", printBoxDetailInfo.upsign);
                startActivity(printerStatusIntent);
                break;
            // Printing takes two server calls: createQrCode returns a picture path, and
            // printQrCode prints that path. The progress dialog stays up across both and is hidden
            // by whichever step ends the chain.
            case R.id.page_show_print_box_info_print:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }
                progressShow("正在打印二维码...");
                CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, new CourierHelperApi.CreateQRCodeCallBack() {
                    @Override
                    public void createQRCodeSuc(String picPath) {
                        CourierHelperApi.printQrCode(picPath, siid, printBoxDetailInfo.upsign, new CourierHelperApi.PrintQRCodeCallBack() {
                            @Override
                            public void printQRCodeSuc() {
                                progressHide();
                                showToast("打印成功");
                            }

                            @Override
                            public void printQRCodeFail(String msg) {
                                progressHide();
                                showToast("打印失败，" + msg);
                            }
                        });

                    }

                    @Override
                    public void createQRCodeFail(String msg) {
                        showToast("生成二维码失败，" + msg);
                        progressHide();
                    }
                });
                break;
            // Uses the same createQrCode step, then downloads the picture as a Bitmap and writes
            // it to storage in saveBitmap.
            case R.id.page_show_print_box_info_save_to_phone:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }
                progressShow("正在获取图片...");
                CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, new CourierHelperApi.CreateQRCodeCallBack() {
                    @Override
                    public void createQRCodeSuc(String picPath) {
                        // The query carries the siid, upsign, courier id, login token and the
                        // returned picture path, so the download depends on the current login
                        // data.
                        String url = "https://cp.example/cpuser/downloadcode.do?siid=" + siid + "&upsign=" + printBoxDetailInfo.upsign + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId()
                                + "&token=" + LoginData.getInstance().getLoginData().getToken() + "&picpath=" + picPath;
                        // Loading through the application context ties the request to the app's
                        // lifecycle instead of this activity's, so it can still finish after the
                        // page is closed.
                        Glide.with(AppContext.get().getApplicationContext()).asBitmap()
                                .load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                progressHide();
                                saveBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                progressHide();
                                showToast("获取图片失败");
                            }
                        });
                    }

                    @Override
                    public void createQRCodeFail(String msg) {
                        progressHide();
                        showToast("获取图片失败，" + msg);
                    }
                });
                break;
            case R.id.page_show_print_box_info_item_wifi:
                // With Bluetooth off, the system Bluetooth settings screen is opened and the wifi
                // scan is skipped.
                if (BlueToothChecker.isBlueDisable()) {
                    showToast("请先开启蓝牙");
                    startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    return;
                }
                // 判断设备是否支持蓝牙
                if (!BleManager.getInstance().isSupportBle()) {
                    showToast("当前Android设备不支持该功能");
                    return;
                }
                progressShow("正在获取wifi列表...");
                // The box returns one raw wifi list string, which DataMapper splits into names for
                // the list page.
                PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10 * 1000, new PrintBoxWifiHelper.GetWifiListCallBack() {
                    @Override
                    public void getWifiListSuc(String wifiList) {
                        progressHide();
                        showToast("获取wifi成功");
                        ArrayList<String> wifiNames = DataMapper.Companion.extractWifiNames(wifiList);
                        jumpToWifiConnectPage(wifiNames);
                    }

                    @Override
                    public void getWifiListFail(String msg) {
                        progressHide();
                        showToast("获取wifi失败，" + msg + "，请重试");
                    }
                });
                break;
            case R.id.page_show_print_box_info_item_print_speed:
                showChooseSpeedMenu();
                break;
        }
    }

    private BottomMenu chooseSpeedMenu;

    /**
     * The menu is built and attached to mSp only once; later calls make the same instance appear
     * again, so items and listener are not added twice.
     */
    private void showChooseSpeedMenu() {
        if (chooseSpeedMenu == null) {
            chooseSpeedMenu = new BottomMenu(this);
            List<String> items = new ArrayList<>();
            items.add("标准");
            items.add("高速");
            chooseSpeedMenu.setItems(items);
            chooseSpeedMenu.setItemClickListener(this::setSpeed);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mSp.addView(chooseSpeedMenu, params);
            chooseSpeedMenu.appear();
        } else {
            chooseSpeedMenu.appear();
        }
    }

    private void setSpeed(final String speed) {
        progressShow("正在设置速度...");
        // 1 为标准速度，2 为高速
        PrintBoxWifiHelperWithThirdHelp.getInstance().setPrintSpeed(speed.equals("标准") ? 1 : 2, new PrintBoxWifiHelper.SetPrintSpeedCallBack() {
            @Override
            public void setPrintSpeedCallBackSuc() {
                progressHide();
                showToast("速度设置成功");
                // The label is updated only after the box confirms, so a failed request leaves the
                // old speed text.
                mTextPrintSpeed.setText(speed);
            }

            @Override
            public void setPrintSpeedCallBackFail(String msg) {
                progressHide();
                showToast("速度设置失败，" + msg);
            }
        });
    }

    /**
     * A RESULT_OK return from WifiListActivity, handled under REQUEST_CODE_WIFI, triggers a fresh
     * Bluetooth read to show the new wifi.
     */
    private void jumpToWifiConnectPage(ArrayList<String> wifiNames) {
        Intent intent = new Intent(this, WifiListActivity.class);
        intent.putStringArrayListExtra("data", wifiNames);
        intent.putExtra("siid", siid);
        intent.putExtra("siid", siid);
        startActivityForResult(intent, REQUEST_CODE_WIFI);
    }

    /**
     * Reads upsign without a null check; it is reached only from the concentration fetch callback,
     * which needs the detail, or when level is already set, which needs a prior fetch or page
     * return.
     */
    private void toPrintConcentrationSetPage() {
        Intent intent = new Intent(this, PrintConcentrationAndOrientationSetPage.class);
        intent.putExtra("concentration", level);
        intent.putExtra("siid", siid);
        intent.putExtra("upsign", printBoxDetailInfo.upsign);
        startActivityForResult(intent, REQUEST_CODE_SET_PRINT_CONCENTRATION);
    }

    /**
     * Uses external storage when mounted and the app's internal files directory otherwise. The
     * file name joins the box name with current time text, so repeated saves get separate files.
     */
    private void saveBitmap(Bitmap bitmap) {
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // SD卡存在
            dir = Environment.getExternalStorageDirectory() + "/courierhelper/qrcode/printbox";
        } else {
            dir = getFilesDir() + "/courierhelper/qrcode/printbox";
        }
        PicUtil.saveMyBitmap(bitmap, dir, printBoxDetailInfo.comment + "的盒子二维码" + SDFUtil.getCurTimeCh() + "保存");
        // The bitmap belongs to Glide's cache, so it is not recycled here.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name page returns the new name under "name"; the local detail is updated too, so
        // later edits start from the new name.
        if (requestCode == REQUEST_CODE_CHANGE_NAME && resultCode == RESULT_OK) {
            printBoxDetailInfo.comment = data.getStringExtra("name");
            mName.setText(printBoxDetailInfo.comment);
        } else if (requestCode == REQUEST_CODE_SET_PRINT_CONCENTRATION && resultCode == RESULT_OK) {
            // Falls back to 1 when the page gives no "concentration" extra.
            level = data.getIntExtra("concentration", 1);
            setLevel();
        } else if (requestCode == REQUEST_CODE_WIFI && resultCode == RESULT_OK) {
            // Passing true shows progress and reports failures, unlike the silent read made while
            // loading.
            getInfoFromBlueTooth(true);
        }
    }

    /**
     * 从蓝牙返回的数据中取出wifi名字和打印机名字
     */
    private void getInfoFromBlueTooth(final boolean fromClick) {
        // Returns silently when Bluetooth is off, even for the read that follows a wifi change.
        if (BlueToothChecker.isBlueDisable()) {
            return;
        }
        if (fromClick) {
            progressShow("正在获取信息...");
        }
        PrintBoxWifiHelperWithThirdHelp.getInstance().getBoxInfo(siid, new PrintBoxWifiHelper.GetBoxInfoCallBack() {
            @Override
            public void getBoxInfoSuc(BoxInfoFromBT boxInfoFromBT) {
                progressHide();
                // Wifi text and the online image are changed only when the box reports a wifi;
                // printer name, version and speed text are always replaced.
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
            public void getBoxInfoFail(String msg) {
                progressHide();
                if (fromClick) {
                    showToast("获取信息失败，" + msg);
                }
            }
        });
    }

    private void setLevel() {
        // Shows the raw number; the orientation named by the view is not part of this text.
        mLevelAndOrientation.setText(String.valueOf(level));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the shared BleManager instance when this page is destroyed, after the
        // Bluetooth reads started here.
        BleManager.getInstance().destroy();
    }
}
