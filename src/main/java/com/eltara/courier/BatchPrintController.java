/*
 * Runs batch printing of a list of order ids through a PrintMenu, by cloud or by Bluetooth. show
 * stores the ids and opens the menu. A cloud choice asks the server to check template sizes, then
 * sends all ids in one batch call. A Bluetooth choice skips that check in Bluetooth-only mode,
 * fetches a server ordering of the ids and prints them one at a time, each job started from the
 * previous one's completion callback. The static PrintHelperNew.printing flag blocks new Bluetooth
 * requests while a batch runs, and results go to an optional OnPrintCallback.
 */
package com.eltara.courier;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;

import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.print.entity.BlueToothPrinter;
import com.eltara.courier.print.entity.CloudPrinter;
import com.eltara.courier.print.v1.PrintMenu;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.print.PrintHelperNew;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BatchPrintController implements LifecycleObserver {

    private final FragmentActivity activity;
    /**
     * show fills this list, and adjustIdQueue replaces its contents with the server's order before
     * a Bluetooth run.
     */
    private final List<String> expIds = new ArrayList<>();
    private PrintMenu printMenu;
    private ProgressHelper progressHelper;
    /**
     * Index of the next Bluetooth job; reset to 0 at the start of each Bluetooth run and advanced
     * only after a job completes.
     */
    private int printIndex;

    private static final int PRINT_TYPE_CLOUD = 0;
    private static final int PRINT_TYPE_BLUETOOTH = 1;

    private OnPrintCallback printCallback;
    /**
     * Chosen route, which checkTemplateSizeDone reads after the asynchronous size check returns.
     */
    private int printType;

    public BatchPrintController(FragmentActivity fa) {
        activity = fa;
        // addObserver brings a new observer up to the current lifecycle state, so onCreate still
        // runs when the controller is built after the activity was created.
        fa.getLifecycle().addObserver(this);
        init();
    }

    public void init() {
        printMenu = new PrintMenu(activity);
        printMenu.setOnClickListener(new PrintMenu.OnClickListener() {
            @Override
            public void cloudPrintClick(CloudPrinter printInfo) {
                //云打印
                if (expIds.isEmpty()) {
                    showToast("没有打印数据");
                    return;
                }
                printType = PRINT_TYPE_CLOUD;
                checkTemplateSize();
            }

            @Override
            public void blueToothPrintClick(BlueToothPrinter btPrinterModel) {
                //蓝牙打印
                if (PrintHelperNew.printing) {
                    showToast("正在打印，请稍等");
                    return;
                }
                if (expIds.isEmpty()) {
                    showToast("没有打印数据");
                    return;
                }
                printType = PRINT_TYPE_BLUETOOTH;
                // 5 is the value show sets in Bluetooth-only mode; in that mode the template check
                // is skipped and ordering starts at once.
                if (printMenu.getPrintType() == 5) {
                    checkTemplateSizeDone();
                    return;
                }
                checkTemplateSize();
            }
        });
        printMenu.setBatchMode();
    }

    private void showToast(String msg) {
        ToastExtKt.toast(msg);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The progress helper exists only from ON_CREATE on, which is why progressShow and
        // progressHide check it for null.
        progressHelper = new ProgressHelper(activity);
    }

    private void checkTemplateSize() {
        progressShow("正在检查模板尺寸...");
        // The second argument tells the server whether the check is for cloud printing.
        CourierHelperApi.checkTemplateSize(joinIds(expIds), printType == PRINT_TYPE_CLOUD, new MyHttpCallBack() {
            @Override
            public void notSuc(String msg) {
                printMenu.hideProgress();
                progressHide();
                // A null code from getCode() is taken as a connection failure and ends the flow.
                // Any other failure opens the dialog, which lets the user continue despite
                // differing templates.
                if (getCode() == null) {
                    showToast("检查模板尺寸失败，连接失败");
                    return;
                }
                showNotSameSizeDialog();
            }

            @Override
            public void suc(JSONObject json) {
                progressHide();
                checkTemplateSizeDone();
            }
        });
    }

    private void progressHide() {
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    private void progressShow(String msg) {
        if (progressHelper != null) {
            progressHelper.show(msg);
        }
    }

    /**
     * Common continuation after a passed check, a confirmed dialog or the Bluetooth-only shortcut;
     * it branches on printType.
     */
    private void checkTemplateSizeDone() {
        if (printType == PRINT_TYPE_BLUETOOTH) {
            adjustIdQueue();
        } else {
            cloudPrintALot();
        }
    }

    private void showNotSameSizeDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(activity);
        dialog.setDialogTitle("您选了多家快递公司一起打印，请确认已设置打印模板且模板尺寸一致，否则会导致打印的效果错乱");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("继续打印");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            // The left button adds no action, so cancelling ends the flow; the right button
            // proceeds as if the size check had passed.
            @Override
            public void leftButtonClick() {
            }

            @Override
            public void rightButtonClick() {
                checkTemplateSizeDone();
            }
        });
        dialog.show();
    }

    private void adjustIdQueue() {
        String printIds = getPrintIds();
        progressShow("正在排序...");
        CourierHelperApi.getIdQueueByTime(printIds, new CourierHelperApi.GetIdQueueByTimeCallBack() {
            @Override
            public void getIdQueueByTimeSuc(List<String> order) {
                // The server's ordering replaces expIds before printing starts, so jobs run in
                // that order.
                resetExpIds(order);
                progressHide();
                blueToothPrintALot();
            }

            @Override
            public void getIdQueueByTimeFail(String err) {
                // On an ordering failure nothing is printed and no OnPrintCallback method is
                // called.
                printMenu.hideProgress();
                progressHide();
                showToast("排序失败，" + err);
            }
        });
    }

    private void resetExpIds(List<String> order) {
        expIds.clear();
        expIds.addAll(order);
    }

    private String getPrintIds() {
        StringBuilder sb = new StringBuilder();
        try {
            int size = expIds.size();
            String id;
            for (int i = 0; i < size; i++) {
                id = expIds.get(i);
                sb.append(id);
                // A comma goes after every id but the last: [a, b, c] gives "a,b,c", one id gives
                // "a" and an empty list gives "".
                if (size > 1 && i < size - 1) {
                    sb.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void blueToothPrintALot() {
        if (!expIds.isEmpty()) {
            printIndex = 0;
            printAll();
        } else {
            showToast("没有打印数据");
        }
    }

    private void printAll() {
        int size = expIds.size();
        // Recursion stops once printIndex reaches the size. With 3 ids, jobs 0, 1 and 2 run, and
        // the call with index 3 takes the finishing branch.
        if (printIndex < size) {
            String id = expIds.get(printIndex);
            showToast("正在打印第" + (printIndex + 1) + "个");
            printMenu.blueToothPrint(id, new PrintMenu.BlueToothPrintListener() {
                @Override
                public void blueToothPrintComplete() {
                    // The flag is set when a job finishes and stays set until the batch ends or
                    // fails, covering the gap before the next job.
                    PrintHelperNew.printing = true;
                    progressShow("请等待...");
                    new Thread() {
                        @Override
                        public void run() {
                            if (!BlueToothPrinterOperator.isBigPrinter()) {
                                // For printers that isBigPrinter does not report as big, the
                                // worker thread waits 5 seconds before the next job. The wait is
                                // off the UI thread, so the screen stays responsive.
                                SystemClock.sleep(5000);
                            }
                            if (activity != null) {
                                // The next job starts back on the UI thread. If the activity is
                                // finishing or destroyed, the batch stops there: only the flag is
                                // cleared and no callback is made.
                                activity.runOnUiThread(() -> {
                                    if (activity.isFinishing() || activity.isDestroyed()) {
                                        PrintHelperNew.printing = false;
                                        return;
                                    }
                                    progressHide();
                                    printIndex++;
                                    printAll();
                                });
                            }
                        }
                    }.start();
                }

                @Override
                public void blueToothPrintFail() {
                    // A failed job ends the whole batch, so the remaining ids are not printed.
                    // printIndex stays where it stopped until the next run resets it.
                    PrintHelperNew.printing = false;
                    progressHide();
                    showToast("打印出错");
                    if (printCallback != null) printCallback.onPrintFail();
                }
            });
        } else {
            // After the last job, this branch clears the flag and then reports success.
            PrintHelperNew.printing = false;
            if (printCallback != null) printCallback.onPrintSuccess();
            showToast("打印完成");
        }
    }

    private void cloudPrintALot() {
        // All ids go in one comma-joined call, and its success or failure is passed straight to
        // the callback.
        printMenu.batchCloudPrint(joinIds(expIds), new PrintMenu.CloudPrintListener() {
            @Override
            public void cloudPrintSuccess() {
                if (printCallback != null) printCallback.onPrintSuccess();
            }

            @Override
            public void cloudPrintFail() {
                if (printCallback != null) printCallback.onPrintFail();
            }
        });
    }

    private String joinIds(List<String> ids) {
        return StringExtKt.join(ids, ",");
    }

    /**
     * The ids are copied into expIds, so later changes to the caller's list do not affect this
     * batch. The print type set here is what blueToothPrintClick checks.
     */
    public void show(List<String> ids, boolean isOnlyShowBlueTooth) {
        resetExpIds(ids);
        if (isOnlyShowBlueTooth) {
            printMenu.setPrintType(5);
            printMenu.setOnlyBlueTooth();
        } else {
            printMenu.setBoth();
            printMenu.setPrintType(-1);
        }
        printMenu.appear();
    }

    public void setOnPrintCallback(OnPrintCallback callback) {
        this.printCallback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
    }

    public interface OnPrintCallback {
        void onPrintSuccess();

        void onPrintFail();
    }
}
