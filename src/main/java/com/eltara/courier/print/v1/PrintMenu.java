/*
 * Entry point for printing that shows a tabbed dialog and routes the user's choice to either a
 * handheld Bluetooth printer or a cloud printer. Chained setters set the tab flags and button text
 * that appear() passes to each new dialog, and push the print type, extras and batch mode into
 * both controllers. When the dialog's print button is pressed, the matching listener checks that a
 * printer is ready and hands it to the OnClickListener, after which the caller runs one of the
 * cloudPrint or blueToothPrint methods. Cloud results come back through the API callback, which
 * hides progress, shows a toast and notifies the listeners.
 */
package com.eltara.courier.print.v1;

import androidx.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.common.StringUtils;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierListCache;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.print.LifecycleController;
import com.eltara.courier.print.entity.BlueToothPrinter;
import com.eltara.courier.print.entity.CloudPrinter;
import com.eltara.courier.print.entity.CloudTemplate;
import com.eltara.courier.receive.pay.model.entity.PAYMENT;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 打印的入口。
 * 整合云打印、蓝牙打印两种方式。
 */
public class PrintMenu extends LifecycleController {

    /**
     * Holds the cloud printer and template selection; both are read again for every cloud print
     * request.
     */
    private final CloudController cloudController;
    private final BlueToothController blueToothController;

    /**
     * The dialog currently shown, or null after disappear() has dismissed it; appear() replaces it
     * with a fresh instance each time.
     */
    private PrintMenuDialog printMenuDialog;

    /**
     * Label for the dialog's print button; left null, the dialog falls back to its own default
     * text.
     */
    private String buttonText;

    /**
     * Stays DEFAULT until setPrintType is called; only isNotPrintCopyType and getPrintType read it
     * here.
     */
    private int printType = PrintType.DEFAULT;
    private OnClickListener onClickListener;
    /**
     * Bit set of PrintMenuDialog.SHOW_TAB_* values handed to each new dialog; starts as 6, both
     * tabs shown.
     */
    private int displayFlag = PrintMenuDialog.SHOW_TAB_BOTH;
    private PrintOverListener printOverListener;
    /**
     * When true, a successful printer choice closes the dialog as part of the print button
     * handling.
     */
    public boolean autoDismiss = true;

    /**
     * 打印结束的回调。
     * cloudPrintSuccess 会触发该回调，cloudPrintFail 不会触发该回调。
     */
    public interface PrintOverListener {
        void printOver();
    }

    public interface OnClickListener {
        void blueToothPrintClick(BlueToothPrinter printer);

        void cloudPrintClick(CloudPrinter printer);
    }

    /**
     * Fired by cloudPrint and batchCloudPrint: success after printSuc, failure for both printFail
     * and authProblem.
     */
    public interface CloudPrintListener {
        void cloudPrintSuccess();

        void cloudPrintFail();
    }

    public interface BlueToothPrintListener {

        void blueToothPrintComplete();

        void blueToothPrintFail();
    }

    /**
     * bindLifecycle runs before the controllers are built, and both controllers get the same
     * fragment as host.
     */
    public PrintMenu(@org.jetbrains.annotations.NotNull Fragment fragment) {
        super(fragment);
        bindLifecycle();
        cloudController = new CloudController(fragment);
        blueToothController = new BlueToothController(fragment);
    }

    public PrintMenu(@org.jetbrains.annotations.NotNull FragmentActivity activity) {
        super(activity);
        bindLifecycle();
        cloudController = new CloudController(activity);
        blueToothController = new BlueToothController(activity);
    }

    /**
     * 设置贴纸打印使用的二维码图片
     */
    public void setStickerQrCode(@org.jetbrains.annotations.NotNull Bitmap bitmap) {
        blueToothController.setStickerQrCode(bitmap);
    }

    /**
     * Same as the JSONObject overload, but gives the controller an id string instead of the data
     * itself.
     */
    public void blueToothPrint(@org.jetbrains.annotations.NotNull String thirdRedisId, BlueToothPrintListener blueToothPrintListener) {
        blueToothController.blueToothPrint(thirdRedisId, blueToothPrintListener);
    }

    /**
     * 蓝牙打印
     */
    public void blueToothPrint(@org.jetbrains.annotations.NotNull JSONObject data, BlueToothPrintListener blueToothPrintListener) {
        blueToothController.blueToothPrint(data, blueToothPrintListener);
    }


    /**
     * 蓝牙打印
     */
    public void blueToothPrint(@org.jetbrains.annotations.NotNull JSONObject data) {
        blueToothController.blueToothPrint(data, null);
    }


    /**
     * 蓝牙批量打印
     */
    public void batchBlueToothPrint(@org.jetbrains.annotations.NotNull List<JSONObject> data, BlueToothPrintListener blueToothPrintListener) {
        // The list is copied, so adding or removing items in the caller's list afterwards does not
        // change the batch.
        blueToothController.batchBlueToothPrint(new ArrayList<>(data), blueToothPrintListener);
    }

    /**
     * 当前打印类型是否不是 PRINT_COPY
     */
    public boolean isNotPrintCopyType() {
        return printType != PrintType.PRINT_COPY;
    }

    public int getPrintType() {
        return printType;
    }

    /**
     * 需要重新授权
     */
    private void showToAuthDialog(int accountType) {
        // Cancel adds no action of its own; the confirm button opens EleAcctAuthActivity with the
        // account type the API reported, so that account can be authorised again.
        MineYesOrNotDialog yesOrNotDialog = new MineYesOrNotDialog(context);
        yesOrNotDialog.setDialogTitle("菜鸟电子面单需要重新认证");
        yesOrNotDialog.setLeftButtonText("取消");
        yesOrNotDialog.setRightButtonText("去认证");
        yesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                Intent intent = new Intent(context, EleAcctAuthActivity.class);
                intent.putExtra("accountType", accountType);
                startActivity(intent);
            }
        });
        yesOrNotDialog.show();
    }

    /**
     * 主要用于单号集合打印
     *
     * @param values 含单号（expid）的数据集合
     */
    public void batchCloudPrint(List<JSONObject> values, CloudPrintListener cloudPrintListener) {
        // Collects each record's expid in list order and joins them with commas, e.g. records with
        // A1, B2 and C3 become "A1,B2,C3" for the string overload.
        List<String> expIds = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            expIds.add(values.get(i).optString("expid"));
        }
        batchCloudPrint(StringExtKt.join(expIds, ","), cloudPrintListener);
    }

    /**
     * 批量单号进行打印
     */
    public void batchCloudPrint(String joinExpIds, CloudPrintListener cloudPrintListener) {
        // Printer fields are read at call time, so whatever was last selected in the dialog is
        // used.
        CloudPrinter printer = getCloudPrinter();
        String devType = printer.devType;
        String id = printer.id;
        String siid = printer.siid;
        String upsign = printer.upsign;

        // Progress is shown before the request, and every callback branch hides it again.
        showProgress("正在打印...");
        CourierHelperApi.cloudPrintALot(
                devType,
                id,
                getCloudTemplateId(),
                joinExpIds,
                siid,
                upsign,
                new CourierHelperApi.PrintBoxPrintCallBack() {
                    @Override
                    public void printSuc() {
                        hideProgress();
                        toast("打印成功");
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintSuccess();
                        }
                        // Only the success branch notifies printOverListener; a failed or
                        // unauthorised print is not treated as the print being over.
                        if (printOverListener != null) {
                            printOverListener.printOver();
                        }

                    }

                    @Override
                    public void authProblem(int accountType) {
                        hideProgress();
                        showToAuthDialog(accountType);
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintFail();
                        }
                    }

                    @Override
                    public void printFail(String des) {
                        hideProgress();
                        toast("打印失败，" + des);
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintFail();
                        }
                    }
                }
        );
    }

    public void cloudPrint(JSONObject data, CloudPrintListener cloudPrintListener) {

        // Fields are read with optString, so a missing key does not throw; payment falls back to
        // the SHIPPER name when absent.
        String weight = data.optString("weight");
        String cost = data.optString("price");
        String valins = data.optString("valins");
        // The valinspay value goes into the request right after valins.
        String enclosure = data.optString("valinspay");
        String payment = data.optString("payment", PAYMENT.SHIPPER.name());
        String expId = data.optString("expid");

        CloudPrinter printer = getCloudPrinter();
        String devType = printer.devType;
        String id = printer.id;
        String siid = printer.siid;
        String upsign = printer.upsign;

        showProgress("正在打印...");

        // The cost is sent as an empty string whenever StringUtils.noValue judges it to have no
        // value; the other fields go as read.
        CourierHelperApi.cloudPrint(devType,
                id,
                getCloudTemplateId(),
                expId,
                weight,
                valins,
                enclosure,
                payment,
                StringUtils.noValue(cost) ? "" : cost,
                siid,
                upsign,
                new CourierHelperApi.PrintBoxPrintCallBack() {

                    @Override
                    public void printSuc() {
                        hideProgress();
                        toast("打印成功");
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintSuccess();
                        }
                        if (printOverListener != null) {
                            printOverListener.printOver();
                        }
                    }

                    @Override
                    public void printFail(String des) {
                        hideProgress();
                        toast("打印失败，" + des);
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintFail();
                        }
                    }

                    // Same handling as the batch path: prompt to re-authorise and report failure.
                    @Override
                    public void authProblem(int accountType) {
                        hideProgress();
                        showToAuthDialog(accountType);
                        if (cloudPrintListener != null) {
                            cloudPrintListener.cloudPrintFail();
                        }
                    }
                });

    }


    /**
     * 获取当前云模板的 id
     */
    private String getCloudTemplateId() {
        // Null when no template has been chosen, and that null is then passed to the print API as
        // the template id.
        CloudTemplate cloudTemplate = cloudController.getTemplate();
        return cloudTemplate != null ? cloudTemplate.getId() : null;
    }

    public void cloudPrint(JSONObject data) {
        cloudPrint(data, null);
    }

    /**
     * Looks the id up in the shared courier cache: an empty string when the cache is not loaded,
     * the fallback label when nothing matches, otherwise the first matching name.
     */
    protected String getName(String courierId) {
        if (CourierListCache.courierList == null) {
            return "";
        }
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo e = CourierListCache.courierList.get(i);
            if (e.id.equals(courierId)) {
                return e.name;
            }
        }
        return "未知者";
    }

    public CloudPrinter getCloudPrinter() {
        return cloudController.getPrinter();
    }

    public PrintMenu setOnlyBlueTooth() {
        // & binds before |, so this clears the cloud bit, sets the Bluetooth bit and keeps
        // CLOUD_FIRST: 6 becomes 2, and 14 becomes 10.
        displayFlag = displayFlag & ~PrintMenuDialog.SHOW_TAB_CLOUD | PrintMenuDialog.SHOW_TAB_BLUETOOTH;
        return this;
    }

    public PrintMenu setOnlyCloud() {
        // Clears the Bluetooth bit and sets the cloud bit: the default 6 becomes 4.
        displayFlag = displayFlag & ~PrintMenuDialog.SHOW_TAB_BLUETOOTH | PrintMenuDialog.SHOW_TAB_CLOUD;
        return this;
    }


    public PrintMenu setBoth() {
        // Only sets bits, so it restores both tabs after setOnlyBlueTooth or setOnlyCloud but
        // leaves CLOUD_FIRST untouched.
        displayFlag |= PrintMenuDialog.SHOW_TAB_BOTH;
        return this;
    }


    /**
     * 云打印优先
     */
    public PrintMenu setCloudFirst() {
        // Adds bit 8; the dialog then reverses its tab order, which only matters when both tabs
        // are shown.
        displayFlag |= PrintMenuDialog.SHOW_TAB_CLOUD_FIRST;
        return this;
    }

    public PrintMenu setButtonText(String text) {
        buttonText = text;
        return this;
    }

    /**
     * 隐藏云打印模板选择
     */
    public PrintMenu hideCloudTemplate() {
        cloudController.hideCloudTemplate();
        return this;
    }

    /**
     * 批量模式
     */
    public PrintMenu setBatchMode() {
        blueToothController.setBatchMode();
        cloudController.setBatchMode();
        return this;
    }

    /**
     * Stored here and forwarded to both controllers, so set it before printing for them to use the
     * new type.
     */
    public void setPrintType(int printType) {
        this.printType = printType;
        blueToothController.setPrintType(printType);
        cloudController.setPrintType(printType);
    }

    public PrintMenu setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public PrintMenu setExtra(Map<String, String> extra) {
        blueToothController.setExtra(extra);
        cloudController.setExtra(extra);
        return this;
    }

    public void appear() {
        // Prevents a second dialog while one is resumed; otherwise a new dialog is built from the
        // current flags, text and listeners.
        if (printMenuDialog != null && printMenuDialog.isResumed()) {
            return;
        }
        printMenuDialog = new PrintMenuDialog()
                .setDisplayFlag(displayFlag)
                .setButtonText(buttonText)
                .setOnBlueToothClickListener(blueToothClickListener)
                .setOnCloudClickListener(cloudClickListener);

        printMenuDialog.show(getFragmentManager(), null);
    }

    public void disappear() {
        if (printMenuDialog == null) {
            return;
        }

        // Dismisses only once the dialog has reached STARTED; before that the call does nothing
        // and the reference is kept.
        if (printMenuDialog.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            printMenuDialog.dismiss();
            printMenuDialog = null;
        }
    }

    private final View.OnClickListener blueToothClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A Bluetooth printer must already be selected, otherwise a toast asks for one and the
            // dialog stays open; onClickListener is called directly, so it must be set before the
            // button is pressed.
            BlueToothPrinter blueToothPrinter = blueToothController.getPrinter();
            if (blueToothPrinter != null) {
                onClickListener.blueToothPrintClick(blueToothPrinter);
                if (autoDismiss) {
                    disappear();
                }
            } else {
                toast("请选择蓝牙打印机");
            }
        }
    };
    private final View.OnClickListener cloudClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The controller checks the cloud printer asynchronously, and everything else happens
            // in its callback.
            cloudController.makeSurePrinterPrepared(new CloudController.OnPrinterPreparedCallback() {
                @Override
                public void prepared(@org.jetbrains.annotations.NotNull CloudPrinter printer) {
                    // A non-empty business error is shown as a toast and leaves the dialog open.
                    String businessError = cloudController.checkBusinessError();
                    if (!TextUtils.isEmpty(businessError)) {
                        toast(businessError);
                    } else {
                        // The dialog closes even when the printer then turns out to be offline, in
                        // which case no click is reported.
                        if (autoDismiss) {
                            disappear();
                        }
                        // 只有云打印机在线，才返回点击事件
                        if (printer.isOnline()) {
                            onClickListener.cloudPrintClick(printer);
                        }
                    }
                }

                @Override
                public void onPrepareFail(@org.jetbrains.annotations.Nullable Throwable t) {
                    // A null throwable ends the attempt without any toast.
                    if (t != null) {
                        toast(t.getMessage());
                    }
                }
            });
        }
    };

    public void setPrintOverListener(PrintOverListener printOverListener) {
        this.printOverListener = printOverListener;
        // The Bluetooth controller receives the listener itself, while cloud prints fire it from
        // this class on success.
        blueToothController.setPrintOverListener(printOverListener);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
