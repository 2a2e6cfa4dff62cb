/*
 * Runs the cloud-printer tab of a print menu dialog: it loads online cloud printers, selects one,
 * shows it, and sends shelf-code or batch print jobs to it. The constructor starts a silent fetch
 * before any view exists. Each result goes through setSelectPrinter, which notifies the listener
 * and updates the name label only once getView has run. Clicking the label either refetches with a
 * chooser or opens the printer settings screen; a matching result passed to onActivityResult
 * triggers another fetch. Progress display goes through the owning dialog, and release cancels a
 * pending fetch.
 */
package com.eltara.courier.newcourier.module.printer;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.api.ApiDataResultSubscriber;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.newcourier.module.dispatch.api.SendOrderBPRequest;
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig;
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService;
import com.eltara.courier.newcourier.module.printer.config.PrinterConfig;
import com.eltara.courier.newcourier.module.printer.entity.CloudPrinter;
import com.eltara.courier.newcourier.module.printer.repository.PrinterRepository;
import com.eltara.courier.product.ProductDialog;
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage;
import com.eltara.util.FromHtmlUtil;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudPrinterPage implements PrinterInterface {
    /**
     * Request code for the printer settings screen; onActivityResult compares against it to decide
     * when to refetch.
     */
    private static final int REQUEST_SETTING_PRINTER = 100;
    private PrintMenuDialog printMenuDialog;

    private TextView tvPrinterName;
    private LinearLayout layoutPageSize;
    private TextView tvPageSizeDesc;

    private Subscription fetchPrinterTask;

    /**
     * Set in getView; until then setSelectPrinter skips the label update, because tvPrinterName is
     * still null.
     */
    private boolean isViewCreated = false;

    private OnCloudPrinterStateChangeListener onCloudPrinterChangeListener;
    /**
     * Null means no usable printer: startPrint does nothing and hasSelectedPrinter reports false.
     */
    private CloudPrinter selectedPrinter;

    /**
     * The dialog is registered as listener before the fetch starts, so the first result reaches
     * it; this fetch shows no loading and picks a printer automatically.
     */
    CloudPrinterPage(PrintMenuDialog printMenuDialog) {
        this.printMenuDialog = printMenuDialog;
        setOnCloudPrinterChangeListener(printMenuDialog);
        fetchOnlinePrinters(false, false);
    }

    private FragmentActivity getActivity() {
        return printMenuDialog.getActivity();
    }

    private void initView(View view) {
        tvPrinterName = view.findViewById(R.id.tv_printer_name);
        tvPageSizeDesc = view.findViewById(R.id.tv_page_size_desc);
        layoutPageSize = view.findViewById(R.id.layout_page_size);
        // getActivity can return null, so the product dialog is shown only while an activity is
        // available.
        layoutPageSize.setOnClickListener((v) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ProductDialog.Companion.newInstance(3L).show(activity.getSupportFragmentManager(), null);
            }
        });

        // The description is two coloured HTML spans, the paper size followed by a buy link,
        // joined and rendered by Html.fromHtml.
        String desc1 = FromHtmlUtil.getHtmlString("333333", "60*50（普通版邮码纸）" + "  ");
        String desc2 = FromHtmlUtil.getHtmlString("317ee7", "点击购买>");
        tvPageSizeDesc.setText(Html.fromHtml(desc1 + desc2));

        // Re-applies a printer chosen before the view existed, since the earlier setSelectPrinter
        // call returned before touching the label.
        setSelectPrinter(selectedPrinter);
    }

    /**
     * 开始获取云打印机
     *
     * @param showLoading    是否需要加载框的提示
     * @param needSelectUser 是否需要选择打印机
     */
    private void fetchOnlinePrinters(boolean showLoading, boolean needSelectUser) {
        // Cancels any earlier fetch so only the latest result changes the selection.
        if (fetchPrinterTask != null) fetchPrinterTask.unsubscribe();
        fetchPrinterTask = PrinterRepository.INSTANCE.getOnlineCloudPrintersAsync()
                .subscribe(new ApiDataResultSubscriber<List<CloudPrinter>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) progressShow("正在获取打印机...");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (showLoading) progressHide();
                        ToastExtKt.toast("获取打印机失败，" + errorMessage);
                    }

                    @Override
                    public void onSuccess(List<CloudPrinter> printers) {
                        if (showLoading) progressHide();

                        // A null or empty list clears the selection, which turns the label into
                        // the add-printer prompt.
                        if (printers == null || printers.isEmpty()) {
                            setSelectPrinter(null);
                            return;
                        }

                        // A user-started refetch shows a chooser; otherwise the saved or first
                        // printer is picked without asking.
                        if (needSelectUser) {
                            showSelectPrinterDialog(printers);
                        } else {
                            setSelectPrinter(getOptimalPrinter(printers));
                        }
                    }
                });
    }

    private CloudPrinter getSaveCloudPrinter() {
        return PrinterConfig.Companion.getSavedCloudPrintInfo();
    }

    private void saveCloudPrinterInfo(CloudPrinter printer) {
        PrinterConfig.Companion.savePrintConfig(printer);
    }

    /**
     * 获取最合适的打印机，优先上次设置的打印机
     */
    private CloudPrinter getOptimalPrinter(List<CloudPrinter> printerList) {
        if (printerList == null || printerList.isEmpty()) {
            return null;
        }

        // Example: with a saved id B and the list [A, B], B is returned; if B is not listed or
        // nothing is saved, A is returned.
        CloudPrinter savedPrinter = getSaveCloudPrinter();
        // 查找上次设置的打印机
        if (savedPrinter != null) {
            for (CloudPrinter printer : printerList) {
                if (printer.id.equals(savedPrinter.id)) {
                    return printer;
                }
            }
        }

        return printerList.get(0);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the caller adds the view to the container.
        View viewContent = inflater.inflate(R.layout.print_menu_cloud_fragment, container, false);
        // Must be set before initView, whose setSelectPrinter call relies on it to update the
        // label.
        isViewCreated = true;
        initView(viewContent);
        return viewContent;
    }

    @Override
    public void startPrint(Object[] datas) {
        // Without a selected printer the request is dropped silently.
        if (selectedPrinter == null) return;

        // Three elements mean a batch job of frame, area and a boxed Integer count, e.g. {"A",
        // "1", 5}; the cast fails if the third is not an Integer. Any other length is treated as a
        // shelf-code job that reads the first two elements.
        if (datas.length == 3) {
            String frame = datas[0].toString();
            String area = datas[1].toString();
            int printNum = (int) datas[2];
            printPkgCodeBatch(frame, area, printNum);
        } else {
            // The first two elements become the frame and area arguments of printShelfCode.
            String nextCode = datas[0].toString();
            String prevCode = datas[1].toString();
            printShelfCode(nextCode, prevCode);
        }
    }

    /**
     * 打印货架编码
     */
    private void printShelfCode(String frame, String area) {
        // Device fields come from the selected printer; the QR code URL comes from dispatch
        // configuration.
        String qrCodeUrl = DispatchConfig.Companion.getQRCodeUrl();
        String machineId = selectedPrinter.id;
        String sessionId = selectedPrinter.siid;
        String devType = selectedPrinter.devType;
        String upsign = selectedPrinter.upsign;
        // Work runs on the IO scheduler and callbacks on the main thread, so the progress dialog
        // can be updated.
        PrinterRepository.INSTANCE.printShelfCode(qrCodeUrl, frame, area, devType, machineId, sessionId, upsign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDataResultSubscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressShow("开始打印...");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        progressHide();
                    }

                    // A failure only hides progress; no message is shown for shelf-code jobs.
                    @Override
                    public void onError(String errorMessage) {
                        progressHide();
                    }
                });
    }

    /**
     * 多包裹批量打印
     */
    private void printPkgCodeBatch(String frame, String area, int printNum) {
        SendOrderBPRequest requestBody = new SendOrderBPRequest();
        requestBody.setFrame(frame);
        requestBody.setArea(area);
        // The count is sent as a string, so 5 becomes "5".
        requestBody.setPrintCount(String.valueOf(printNum));
        requestBody.setAddUrl(DispatchConfig.Companion.getQRCodeUrl());
        requestBody.setMachineid(selectedPrinter.id);
        requestBody.setType(selectedPrinter.devType);
        requestBody.setSiid(selectedPrinter.siid);
        requestBody.setUpsign(selectedPrinter.upsign);
        // Takes start, success and error callbacks; each returns null to satisfy the Kotlin
        // function type.
        DeliveryService.Companion.batchPrint(
                requestBody,
                () -> {
                    progressShow("开始打印...");
                    return null;
                },
                () -> {
                    progressHide();
                    ToastExtKt.toast("正在打印货架编码");
                    return null;
                },
                errorMessage -> {
                    progressHide();
                    ToastExtKt.toast(errorMessage);
                    return null;
                }
        );
    }

    /**
     * 停止打印机
     */
    private void stopPrinter() {
        // The stop request is sent when siid or upsign is non-empty; when both are empty nothing
        // happens. selectedPrinter is read directly, so a printer must be selected when this is
        // called.
        if (!TextUtils.isEmpty(selectedPrinter.siid) || !TextUtils.isEmpty(selectedPrinter.upsign))
            PrinterRepository.INSTANCE.stopPrintPkgCode(selectedPrinter.siid, selectedPrinter.upsign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDataResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastExtKt.toast("结束打印");
                        }

                        @Override
                        public void onError(String errorMessage) {
                            ToastExtKt.toast(errorMessage);
                        }
                    });
    }

    @Override
    public void stopPrint() {
        // 停止云打印机
        stopPrinter();
    }

    @Override
    public void release() {
        // Only the fetch is cancelled; print and stop subscriptions are not kept.
        if (fetchPrinterTask != null) fetchPrinterTask.unsubscribe();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings screen refetches silently, whatever the resultCode.
        if (requestCode == REQUEST_SETTING_PRINTER) {
            fetchOnlinePrinters(false, false);
        }
    }

    private void setOnCloudPrinterChangeListener(OnCloudPrinterStateChangeListener onCloudPrinterChangeListener) {
        this.onCloudPrinterChangeListener = onCloudPrinterChangeListener;
    }

    public boolean hasSelectedPrinter() {
        return selectedPrinter != null;
    }

    /**
     * 设置被选中的打印机
     */
    private void setSelectPrinter(CloudPrinter printer) {
        // The listener hears every change, even before the view exists, and gets true when a
        // printer is set.
        selectedPrinter = printer;
        if (onCloudPrinterChangeListener != null)
            onCloudPrinterChangeListener.onCloudPrinterChanged(printer != null);

        if (!isViewCreated) return;

        // 更新打印机名字
        updatePrinterName();
    }

    private void updatePrinterName() {
        // The label's click action depends on the state: add a printer when none is selected,
        // choose again when one is.
        if (selectedPrinter == null) {
            // 如果没有搜索到可用的打印机，改为显示添加打印机
            tvPrinterName.setTextColor(getActivity().getResources().getColor(R.color.font_color_blue));
            tvPrinterName.setText("暂无云打印机，点击添加>");
            tvPrinterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToPrinterSettingPage();
                }
            });
        } else {
            tvPrinterName.setTextColor(getActivity().getResources().getColor(R.color.font_color_black));
            tvPrinterName.setText(selectedPrinter.comment);
            tvPrinterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows loading and a chooser so the user can switch printers.
                    fetchOnlinePrinters(true, true);
                }
            });
        }
    }

    private void jumpToPrinterSettingPage() {
        // Started through the dialog so that the result comes back with REQUEST_SETTING_PRINTER.
        printMenuDialog.startActivityForResult(PrinterChooseNewPage.newIntent(getActivity(), 1, true), REQUEST_SETTING_PRINTER);
    }

    /**
     * 弹出打印机选择
     *
     * @param printers 打印机列表
     */
    private void showSelectPrinterDialog(List<CloudPrinter> printers) {
        // Wheel titles are the printers' comment fields, index-aligned with the list, so the
        // chosen index maps back to the same printer.
        String[] printerTitles = new String[printers.size()];
        for (int index = 0; index < printers.size(); index++) {
            printerTitles[index] = printers.get(index).comment;
        }
        WheelDialogNew dialog = new WheelDialogNew(getActivity(), printerTitles);
        dialog.setDialogTitle("请选择云打印机");
        dialog.setOnEnsureClickListener2(new WheelDialogNew.OnEnsureClickListener2() {
            @Override
            public void onEnsureClick(int index) {
                CloudPrinter selectPrinter = printers.get(index);
                setSelectPrinter(selectPrinter);
                // Saving makes this printer the one getOptimalPrinter prefers on later silent
                // fetches.
                saveCloudPrinterInfo(selectPrinter);
            }
        });
        dialog.show();
    }

    /**
     * The progress indicator belongs to the owning dialog.
     */
    private void progressShow(String text) {
        printMenuDialog.progressShow(text);
    }

    private void progressHide() {
        printMenuDialog.progressHide();
    }

    /**
     * Implemented by the dialog; hasSelected tells it whether a printer is currently selected.
     */
    interface OnCloudPrinterStateChangeListener {
        void onCloudPrinterChanged(boolean hasSelected);
    }
}
