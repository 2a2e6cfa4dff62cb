/*
 * Shows and edits one cloud printer box named by the "siid" intent extra. onCreate binds the
 * layout, reads siid, then asks CourierHelperApi for the box details. That answer fills
 * printBoxDetailInfo, which the rename, print, save, status, auto-print and concentration actions
 * need, so until then they show a wait toast. Boxes whose details report canBLE also get Wi-Fi and
 * print-speed rows, driven over Bluetooth through PrintBoxWifiHelperWithThirdHelp. onClick and
 * onResume pass through an AndroidAOP join point that runs the renamed bodies via the two Invoke
 * classes, and child pages started for a result report back through onActivityResult.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.QRCodeView;
import com.eltara.ble.DataMapper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.mine.view.printer.box_wifi.BoxInfoFromBT;
import com.eltara.courier.mine.view.printer.box_wifi.PrintBoxWifiHelper;
import com.eltara.courier.mine.view.printer.box_wifi.PrintBoxWifiHelperWithThirdHelp;
import com.eltara.courier.mine.view.printer.box_wifi.WifiListActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.util.BMapUtil;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.SDFUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.customswitch.SwitchView;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

public class CloudBoxDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.page_show_print_box_info_qrcode)
    private QRCodeView mQrCode;

    @FVBId(R.id.page_show_print_box_info_name)
    @Click
    private TextView mName;

    /**
     * Null until getPrintBoxInfo succeeds. The click handlers, changeState and
     * initPrintConcentration check for null before reading upsign or comment.
     * toPrintConcentrationSetPage, saveBitmap and the rename result in onActivityResult do not
     * check, and are reached only on paths that already required it.
     */
    public BoxDetail printBoxDetailInfo;

    @FVBId(R.id.page_show_print_box_info_online_img)
    private ImageView mImg;

    @FVBId(R.id.page_show_print_box_info_online_and_wifi_name)
    private TextView mIsOnlineAndWifiName;

    @FVBId(R.id.page_show_print_box_info_printer_name)
    private TextView mPrinterName;

    @FVBId(R.id.page_show_print_box_info_edit)
    @Click
    private ImageView mEdit;

    @FVBId(R.id.page_show_print_box_info_siid)
    private TextView mSiid;

    @FVBId(R.id.page_show_print_box_info_system_version)
    private TextView mSystemVersion;

    @FVBId(R.id.page_show_print_box_info_item_print_model)
    private RelativeLayout mItemModel;

    @FVBId(R.id.print_box_system_version)
    private RelativeLayout mItemSystemVersion;

    @FVBId(R.id.page_show_print_box_info_print)
    @Click
    private TextView mPrint;

    @Click
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.page_show_print_box_info_auto_print)
    private SwitchView mAutoPrint;

    @FVBId(R.id.page_show_print_box_info_print_range)
    TextView mPrintRange;

    @FVBId(R.id.page_show_print_box_info_item_print_concentration)
    @Click
    private RelativeLayout mPrintConcentration;

    @FVBId(R.id.page_show_print_box_info_print_concentration_and_orientation)
    private TextView mLevelAndOrientation;

    @FVBId(R.id.page_show_print_box_info_print_speed)
    private TextView mTextPrintSpeed;

    @FVBId(R.id.page_show_print_box_info_wifi)
    private TextView mTextWifi;

    @FVBId(R.id.page_show_print_box_info_save_part)
    private FrameLayout mSavePart;

    @FVBId(R.id.page_show_print_box_info_record_pic)
    @Click
    private ImageView mRecordPic;

    @FVBId(R.id.page_show_print_box_info_record_text)
    @Click
    private TextView mRecordText;

    @FVBId(R.id.page_show_print_box_info_save_to_phone)
    @Click
    private TextView mSaveToPhone;

    @FVBId(R.id.page_show_print_box_info_item_print_range)
    @Click
    private View mItemPrintRange;

    @FVBId(R.id.activity_title_text_right)
    @Click
    private TextView mDelete;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data_container)
    private ScrollView mWifiTestDataContainer;

    @FVBId(R.id.page_show_print_box_info_wifi_test_show_data)
    private LinearLayout mWifiTestDataLl;

    @FVBId(R.id.others_print_box_tip)
    private TextView mTvOthersPrinterTip;

    @FVBId(R.id.page_show_print_box_info_item_wifi)
    @Click
    private RelativeLayout mItemWifi;

    @FVBId(R.id.page_show_print_box_info_item_print_speed)
    @Click
    private RelativeLayout mItemPrintSpeed;

    // 选择速度框的容器
    @FVBId(R.id.page_show_print_box_info_sp)
    private RelativeLayout mSp;

    /**
     * Built on the first tap of the speed row and kept, so later taps reuse the same menu view
     * inside mSp.
     */
    private BottomMenu chooseSpeedMenu;

    /**
     * PRINT_RANGE_TYPE_GOT only after the latest getPrintRange call succeeded. The range row and
     * the tip dialog need both this and a non-null printRangeInfo before opening
     * PrintRangeShowPage.
     */
    int printRangeInfoType;
    AutoPrintDetail printRangeInfo;

    /**
     * Copied from the box details and passed to deletePrintBox and createQrCode; it stays null if
     * the details never load.
     */
    String printerPlatform;

    /**
     * Static, so it is shared by every instance, and public, so any class may set it. onCreate
     * sets it true, and the onResume body fetches the range only while it is true. Success clears
     * it, so a failed fetch is retried on the next resume.
     */
    public static boolean needRefreshPrintRange = true;

    private MineYesOrNotDialog ifDeleteDialog;

    private MineYesOrNotDialog tipDialog;

    /**
     * The three request codes tell onActivityResult which child page is answering: rename,
     * concentration or Wi-Fi.
     */
    private static final int REQUEST_CODE_CHANGE_NAME = 0;
    private static final int REQUEST_CODE_SET_PRINT_CONCENTRATION = 1;
    private static final int REQUEST_CODE_WIFI = 2;

    public static final String PRINT_RANGE_INFO = "print_range_info";

    private final int PRINT_RANGE_TYPE_NOT_GET = 0;
    private final int PRINT_RANGE_TYPE_GOT = 1;

    /**
     * -1 means the concentration has not been fetched yet. The concentration row fetches first in
     * that case and otherwise opens the set page straight away.
     */
    private int level = -1;

    String siid;

    /**
     * Each join point is built lazily once per instance under double-checked locking. volatile
     * makes another thread see the field only after the point is fully configured.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_show_print_box_info);
        LW.go(this);
        initTitleThing();
        // initIntentThing must run before getPrintBoxInfo, because getPrintBoxInfo returns at once
        // while siid is empty.
        initIntentThing();
        getPrintBoxInfo();
        initSwitchEvent();
        // Forces a range fetch on the first resume even if an earlier instance cleared the shared
        // flag.
        needRefreshPrintRange = true;

        // 默认显示
        mItemModel.setVisibility(View.VISIBLE);
    }

    private void initIntentThing() {
        siid = getIntent().getStringExtra("siid");

        // A missing id only shows a toast. The activity stays open with mSiid unset, and
        // getPrintBoxInfo then skips the request.
        if (TextUtils.isEmpty(siid)) {
            Toast.makeText(this, "没有标示", Toast.LENGTH_SHORT).show();
            return;
        }

        mSiid.setText(siid);
    }

    /**
     * fromClick true means the user tapped the concentration row: progress is shown, and success
     * opens the set page. With false, the call only fills the label in the background and a
     * failure shows nothing, though progressHide is still called.
     */
    private void initPrintConcentration(final boolean fromClick) {
        if (printBoxDetailInfo == null) {
            showToast("请等待...");
            return;
        }

        if (fromClick) {
            progressShow("正在获取打印浓度...");
        }

        // The request needs the box's upsign, which is why the null check above comes first.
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
            public void getPrintConcentrationFail(String reason) {
                progressHide();
                if (fromClick) {
                    showToast("获取打印浓度失败，" + reason);
                }
            }
        });
    }

    @AopKeep
    public final void onResume$$4ffa5dfd1f925e45ab3543c15a65d3ec$$AndroidAOP() {
        super.onResume();
        if (needRefreshPrintRange) {
            // Resetting the type before the request keeps the range row and tip dialog from
            // opening a stale range while the refresh is in flight. A failure leaves it at
            // NOT_GET.
            printRangeInfoType = PRINT_RANGE_TYPE_NOT_GET;
            CourierHelperApi.getPrintRange(new CourierHelperApi.GetPrintRangeCallBack() {
                @Override
                public void getPrintRangeSuc(AutoPrintDetail info) {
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

    /**
     * The dialog is created once and reused. With the left button hidden, its only action opens
     * the range page, or shows a wait toast if the range has not arrived.
     */
    private void showTipsDialog() {
        if (tipDialog == null) {
            tipDialog = new MineYesOrNotDialog(this);
            tipDialog.setDialogTitle("开启自动打印后，所选客户的订单都会自动打印，注意单号损耗，避免浪费。");
            tipDialog.setRightButtonText("先去设置打印范围");
            tipDialog.hideLeftButton();
            tipDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    if (printRangeInfoType == PRINT_RANGE_TYPE_GOT && printRangeInfo != null) {
                        Intent intent = new Intent(CloudBoxDetailActivity.this, PrintRangeShowPage.class);
                        intent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                        startActivity(intent);
                    } else {
                        showToast("正在获取打印范围数据，请稍等");
                    }
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        tipDialog.show();
    }

    private void initTitleThing() {
        mTitle.setText("云打印机");
        if (LoginData.isManager()) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setText("删除");
        }
    }

    /**
     * Only managers may change auto-print. For others the switch is set back to its previous
     * position with a toast, in both directions.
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
     * If the details are not loaded yet, the switch is returned to its prior state (!autoPrint)
     * and nothing is sent.
     */
    private void changeState(final boolean autoPrint) {
        if (printBoxDetailInfo == null) {
            showToast("正在获取打印盒子数据，请稍等");
            mAutoPrint.setOpened(!autoPrint);
            return;
        }

        progressShow("正在设置...");
        CourierHelperApi.changeAutoPrintState(autoPrint, siid, printBoxDetailInfo.upsign, new CourierHelperApi.ChangePringBoxAutoPrintStateCallBack() {
            @Override
            public void changeSuc(boolean autoPrint) {
                showToast("打印机" + (autoPrint ? "设置" : "关闭") + "自动打印成功");
                // On success the switch follows the state the callback reports. The range row is
                // shown only when auto-print is on, and the tip dialog appears only when turning
                // it on.
                mAutoPrint.toggleSwitch(autoPrint);

                // 展示或隐藏打印范围子条目
                mItemPrintRange.setVisibility(autoPrint ? View.VISIBLE : View.GONE);

                progressHide();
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

    /**
     * Fills the page from the server's box details. When online, the connection label is built in
     * layers. For example, online, printer connected and Wi-Fi not connected gives "在线", the
     * online icon, the printer type name and the version. Offline gives "离线" with both fields set
     * to "无法获取", and the icon is left unchanged.
     */
    private void getPrintBoxInfo() {
        if (TextUtils.isEmpty(siid)) {
            return;
        }
        progressShow("正在获取盒子数据...");
        CourierHelperApi.getPrintBoxDetailInfo(false, siid, true, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail info) {
                progressHide();

                // 记录信息
                printBoxDetailInfo = info;
                mName.setText(info.comment);
                mQrCode.setContent(info.url);

                // 自动打印
                mAutoPrint.setOpened(info.isAutoPrint());

                // 展示或隐藏打印范围子条目
                if (info.isAutoPrint()) {
                    mItemPrintRange.setVisibility(View.VISIBLE);
                } else {
                    mItemPrintRange.setVisibility(View.GONE);
                }

                //在线与否设置
                if (info.isOnline()) {

                    if (info.isPrinterConnected()) {
                        mPrinterName.setText(info.typeString);

                        if (info.isWifiConnected()) {
                            mIsOnlineAndWifiName.setText("在线|无线网络（" + info.wifiname + "）");

                            // The Wi-Fi row text is filled only for BLE-capable boxes, matching
                            // that row's visibility set further down.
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

                printerPlatform = info.printerPlatform;
                // 非第三方打印机获取打印浓度，第三方打印机隐藏相关条目并显示提示
                if (!info.isOthersPrinter()) {
                    initPrintConcentration(false);
                } else {
                    mPrintConcentration.setVisibility(View.GONE);
                    mItemModel.setVisibility(View.GONE);
                    mItemSystemVersion.setVisibility(View.GONE);
                    mPrint.setVisibility(View.GONE);
                    mTvOthersPrinterTip.setVisibility(View.VISIBLE);
                }

                // 设置速度等设置可见性
                if (info.canBLE()) {
                    mItemWifi.setVisibility(View.VISIBLE);
                    mItemPrintSpeed.setVisibility(View.VISIBLE);

                    PermissionTools.Companion.request(
                            CloudBoxDetailActivity.this,
                            PermissionTools.Companion.getBTScanPermission(),
                            () -> {
                                getInfoFromBlueTooth(false);
                                return null;
                            }
                    );

                } else {
                    mItemWifi.setVisibility(View.GONE);
                }
            }

            @Override
            public void getFail() {
                // On failure printBoxDetailInfo stays null, so the detail actions keep answering
                // with a wait toast.
                progressHide();
            }
        });
    }

    @AopKeep
    public final void onClick$$2bdc8c714c42ffe82dccc657a15f2200$$AndroidAOP(View v) {
        switch (v.getId()) {

            case R.id.activity_title_text_right:
                // The delete confirmation is built once. Confirming deletes the box and closes the
                // page on success. A failure only hides progress and keeps the page open.
                if (ifDeleteDialog == null) {
                    ifDeleteDialog = new MineYesOrNotDialog(this);
                    ifDeleteDialog.setDialogTitle("是否确认删除该打印机？");
                    ifDeleteDialog.setLeftButtonText("否");
                    ifDeleteDialog.setRightButtonText("是");
                    ifDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void rightButtonClick() {
                            progressShow("正在删除...");
                            CourierHelperApi.deletePrintBox(siid, printerPlatform, new CourierHelperApi.DeletePrintBoxCallBack() {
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

                        @Override
                        public void leftButtonClick() {

                        }
                    });
                }
                ifDeleteDialog.show();
                break;
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.page_show_print_box_info_name:
            case R.id.page_show_print_box_info_edit:
                // Non-managers get no response at all for the name and edit views.
                if (!LoginData.isManager()) {
                    return;
                }

                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }

                // The rename page receives the current name, siid and upsign. Its OK result is
                // applied in onActivityResult under REQUEST_CODE_CHANGE_NAME.
                Intent intent = new Intent(CloudBoxDetailActivity.this, ChangePrintBoxNamePage.class);
                intent.putExtra("name", printBoxDetailInfo.comment);
                intent.putExtra("siid", siid);
                intent.putExtra("upsign", printBoxDetailInfo.upsign);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_NAME);

                break;
            case R.id.page_show_print_box_info_print:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }

                // Two chained calls: createQrCode returns a url, then printQrCode prints it.
                // Progress stays up across both and is hidden by whichever callback ends the
                // chain.
                progressShow("正在打印二维码...");
                CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, printerPlatform, new CourierHelperApi.CreateQRCodeCallBack() {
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
                break;
            case R.id.page_show_print_box_info_item_print_concentration:
                if (level == -1) {
                    // Only after a fetch does level leave -1, so this path fetches, and the set
                    // page opens from the fetch's success callback.
                    initPrintConcentration(true);
                } else {
                    toPrintConcentrationSetPage();
                }
                break;
            case R.id.page_show_print_box_info_item_print_range:
                if (printRangeInfoType == PRINT_RANGE_TYPE_GOT && printRangeInfo != null) {
                    intent = new Intent(CloudBoxDetailActivity.this, PrintRangeShowPage.class);
                    intent.putExtra(PRINT_RANGE_INFO, printRangeInfo);
                    startActivity(intent);
                } else {
                    showToast("正在获取打印范围数据，请稍等");
                }

                break;

            case R.id.page_show_print_box_info_item_print_speed:
                // 切换盒子打印速度
                showChooseSpeedMenu();
                break;

            case R.id.page_show_print_box_info_item_wifi:
                // Wi-Fi setup needs Bluetooth switched on, so the system Bluetooth settings open
                // if it is off, and the device must support BLE.
                if (BlueToothChecker.isBlueDisable()) {
                    showToast("请先开启蓝牙");
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }

                if (!BleManager.getInstance().isSupportBle()) {
                    showToast("当前Android设备不支持该功能");
                    return;
                }

                progressShow("正在获取wifi列表...");
                // 获取wifi列表后跳转到wifi选择页面
                PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10000, new PrintBoxWifiHelper.GetWifiListCallBack() {
                    @Override
                    public void getWifiListSuc(String wifiListResult) {
                        progressHide();

                        showToast("获取wifi成功");

                        // The raw list result is reduced to network names before WifiListActivity
                        // opens. Its OK result triggers a Bluetooth refresh in onActivityResult.
                        jumpToWifiConnectPage(DataMapper.Companion.extractWifiNames(wifiListResult));
                    }

                    @Override
                    public void getWifiListFail(String reason) {
                        progressHide();
                        showToast("获取wifi失败，" + reason + "，请重试");
                    }
                });
                break;
            case R.id.page_show_print_box_info_save_to_phone:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }

                progressShow("正在获取图片...");
                // Saving first asks createQrCode for the picture path. It then builds a download
                // request from siid, upsign, the courier id, the login token and that path.
                CourierHelperApi.createQrCode(siid, printBoxDetailInfo.upsign, printerPlatform, new CourierHelperApi.CreateQRCodeCallBack() {
                    @Override
                    public void createQRCodeSuc(String url) {
                        String imgUrl = "https://cp.example/cpuser/downloadcode.do?siid=" + siid + "&upsign=" + printBoxDetailInfo.upsign
                                + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&token=" + LoginData.getInstance().getLoginData().getToken()
                                + "&picpath=" + url;
                        // Glide is bound to the application context, so the load follows the
                        // application's lifecycle rather than this activity's. The loaded bitmap
                        // goes to saveBitmap.
                        Glide.with(AppContext.get().getApplicationContext()).asBitmap()
                                .load(imgUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                progressHide();
                                saveBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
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
            case R.id.page_show_print_box_info_record_text:
            case R.id.page_show_print_box_info_record_pic:
                if (printBoxDetailInfo == null) {
                    showToast("正在获取打印盒子数据，请稍等");
                    return;
                }

                // The status page receives siid, the whole BoxDetail and the upsign.
                intent = new Intent(CloudBoxDetailActivity.this, PrinterStatusShowPage.class);
                intent.putExtra("siid", siid);
                intent.putExtra("info", printBoxDetailInfo);
                intent.putExtra("upsign", printBoxDetailInfo.upsign);
                startActivity(intent);
                break;
        }
    }

    /**
     * On the first call the menu is created with two items and added to mSp at full size. Later
     * calls only show it again. The chosen item text goes to setSpeed.
     */
    private void showChooseSpeedMenu() {
        if (this.chooseSpeedMenu == null) {
            this.chooseSpeedMenu = new BottomMenu(this);

            List<String> items = new ArrayList<>();
            items.add("标准");
            items.add("高速");

            chooseSpeedMenu.setItems(items);
            chooseSpeedMenu.setItemClickListener(this::setSpeed);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mSp.addView(chooseSpeedMenu, lp);

            chooseSpeedMenu.appear();
        } else {
            chooseSpeedMenu.appear();
        }
    }

    private void setSpeed(final String speed) {
        progressShow("正在设置速度...");

        // 设置打印速度
        int speedLevel = speed.equals("标准") ? 1 : 2;
        PrintBoxWifiHelperWithThirdHelp.getInstance().setPrintSpeed(speedLevel, new PrintBoxWifiHelper.SetPrintSpeedCallBack() {
            @Override
            public void setPrintSpeedCallBackSuc() {
                progressHide();
                showToast("速度设置成功");

                // The label changes only on success, so a failure keeps showing the previous
                // speed.
                mTextPrintSpeed.setText(speed);

            }

            @Override
            public void setPrintSpeedCallBackFail(String reason) {
                progressHide();
                showToast("速度设置失败，" + reason);
            }
        });
    }

    /**
     * Sends the Wi-Fi names under "data" plus the siid, and waits for a result under
     * REQUEST_CODE_WIFI.
     */
    final void jumpToWifiConnectPage(ArrayList<String> wifiInfos) {
        Intent intent = new Intent(CloudBoxDetailActivity.this, WifiListActivity.class);
        intent.putStringArrayListExtra("data", wifiInfos);
        intent.putExtra("siid", siid);
        intent.putExtra("siid", siid);
        startActivityForResult(intent, REQUEST_CODE_WIFI);
    }

    /**
     * Reads printBoxDetailInfo without a check. It is reached only from a concentration fetch,
     * which needs the details, or when level is no longer -1, which also needs that fetch.
     */
    private void toPrintConcentrationSetPage() {
        Intent intent = new Intent(CloudBoxDetailActivity.this, PrintConcentrationAndOrientationSetPage.class);
        intent.putExtra("concentration", level);
        intent.putExtra("siid", siid);
        intent.putExtra("upsign", printBoxDetailInfo.upsign);
        startActivityForResult(intent, REQUEST_CODE_SET_PRINT_CONCENTRATION);
    }

    final void saveBitmap(Bitmap bitmap) {
        String filepath;
        // Uses the external storage root when it is mounted and the app's files directory
        // otherwise, with the same subpath. The file name joins the box name, a fixed label and
        // SDFUtil's current-time text.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            filepath = Environment.getExternalStorageDirectory() + "/courierhelper/qrcode/printbox";
        } else {
            filepath = getFilesDir() + "/courierhelper/qrcode/printbox";
        }
        BMapUtil.saveMyBitmap(bitmap, filepath, printBoxDetailInfo.comment + "的盒子二维码" + SDFUtil.getCurTimeCh() + "保存");
        // The bitmap belongs to Glide's cache, so it is not recycled here.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled. The new name is written into the model as well, so
        // the next rename starts from it.
        if (requestCode == REQUEST_CODE_CHANGE_NAME && resultCode == RESULT_OK) {
            printBoxDetailInfo.comment = data.getStringExtra("name");
            mName.setText(printBoxDetailInfo.comment);
        } else if (requestCode == REQUEST_CODE_SET_PRINT_CONCENTRATION && resultCode == RESULT_OK) {
            // Falls back to 1 when the page returns no concentration extra.
            level = data.getIntExtra("concentration", 1);
            setLevel();
        } else if (requestCode == REQUEST_CODE_WIFI && resultCode == RESULT_OK) {
            // 获取一次基础信息
            PermissionTools.Companion.request(
                    this,
                    PermissionTools.Companion.getBTScanPermission(),
                    () -> {
                        // After Wi-Fi setup, the box is re-read over Bluetooth with needUserKnow
                        // true, so progress and failure toasts are visible.
                        getInfoFromBlueTooth(true);
                        return null;
                    }
            );
        }
    }

    private void getInfoFromBlueTooth(final boolean needUserKnow) {

        // Returns silently while Bluetooth is off, even when needUserKnow is true, so no progress
        // or toast appears.
        if (BlueToothChecker.isBlueDisable()) {
            return;
        }

        if (needUserKnow) {
            progressShow("正在获取信息...");
        }
        PrintBoxWifiHelperWithThirdHelp.getInstance().getBoxInfo(siid, new PrintBoxWifiHelper.GetBoxInfoCallBack() {
            @Override
            public void getBoxInfoSuc(BoxInfoFromBT boxInfoFromBT) {
                // Success always calls progressHide, even when no progress was shown.
                progressHide();

                // 更新信息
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
                    showToast("获取信息失败，" + reason);
                }
            }
        });
    }

    private void setLevel() {
        // Shows only the numeric level in the concentration row.
        mLevelAndOrientation.setText(String.valueOf(level));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared BleManager instance once this page is destroyed.
        BleManager.getInstance().destroy();
    }

    // 点击事件经 AndroidAOP 切面分发
    @Override
    @AopKeep
    public void onClick(View v) {
        // On the first call the join point is configured with the MatchOnClick cut class, one View
        // parameter named v, a void return, and the Invoke object whose invoke calls the renamed
        // body. Later calls reuse it.
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_CloudBoxDetailActivity$Invoke0363e16febc6a43c3058bc88957d5e32",
                                CloudBoxDetailActivity.class, "onClick",
                                "onClick$$2bdc8c714c42ffe82dccc657a15f2200$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CloudBoxDetailActivity$Invoke0363e16febc6a43c3058bc88957d5e32(),
                                false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // Any Throwable from the join point or the body is thrown on unchanged through rethrow
            // rather than wrapped.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 生命周期回调经 AndroidAOP 切面分发
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        // Same lazy setup as onClick, but with the MatchActLifecycle cut class, no
                        // parameters, and the Invoke object for the renamed onResume body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_CloudBoxDetailActivity$Invokee57d1e7ace285a8a96799081d79b9348",
                                CloudBoxDetailActivity.class, "onResume",
                                "onResume$$4ffa5dfd1f925e45ab3543c15a65d3ec$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CloudBoxDetailActivity$Invokee57d1e7ace285a8a96799081d79b9348(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T, which callers infer as RuntimeException, lets checked throwables
     * escape without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(...), so their catch blocks end in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
