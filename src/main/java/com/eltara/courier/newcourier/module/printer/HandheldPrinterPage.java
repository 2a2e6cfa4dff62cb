/*
 * Drives a handheld Bluetooth printer inside the print menu dialog: it inflates the printer panel,
 * shows the connected printer's name and prints data on a background PrintThread. startPrint
 * checks Bluetooth, then either prints at once or first reconnects in the background to the
 * printer whose address and search name are kept in shared preferences. It prints only if that
 * reconnect succeeds, and otherwise offers a retry dialog. Connection state is read from the
 * BlueToothPrinterOperator singleton, pushed to the dialog as listener, and refreshed by a
 * broadcast receiver. Print progress is relayed to the dialog on the UI thread, and release stops
 * the thread.
 */
package com.eltara.courier.newcourier.module.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.product.ProductDialog;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.util.BannerHelper;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 蓝牙打印机处理类
 */
public class HandheldPrinterPage implements PrinterInterface {
    private TextView tvTakePrinter;
    private TextView tvPrinterName;
    private ProgressHelper progressHelper;
    private BroadcastReceiver receiver;
    /**
     * Pending background reconnect, kept so that a newer attempt or release can unsubscribe it and
     * its stale result never reaches the UI.
     */
    private Subscription autoConnectTask;
    /**
     * Created on the first failure and reused afterwards; only its title is rebuilt for each
     * failure.
     */
    private MineYesOrNotDialog connectFailDialog;
    private OnHandHeldPrinterChangeListener onHandHeldPrinterChangeListener;
    private PrintMenuDialog printMenuDialog;
    private PrintThread printThread;

    /**
     * PrintThread reports through these callbacks, and each one goes through progressShow or
     * progressHide, which post to the UI thread, so they may be called off the main thread.
     */
    private PrintThread.PrintCallback printCallback = new PrintThread.PrintCallback() {

        @Override
        public void onStart() {
            progressShow("正在打印...");
        }

        @Override
        public void onSuccess() {
            progressHide("打印完成");
        }

        @Override
        public void onFail(String msg) {
            // An empty or null message from the printer falls back to the generic failure text.
            if (!TextUtils.isEmpty(msg))
                progressHide(msg);
            else
                progressHide("打印失败");
        }
    };

    /**
     * Starts the print thread at once and reports the current connection to the dialog; no view
     * exists yet, so setSelectedPrinter only notifies the listener and returns before touching any
     * views.
     */
    HandheldPrinterPage(PrintMenuDialog printMenuDialog) {
        this.printMenuDialog = printMenuDialog;
        setOnHandHeldPrinterChangeListener(printMenuDialog);
        printThread = new PrintThread(printCallback);
        printThread.start();
        setSelectedPrinter();
    }

    private FragmentActivity getActivity() {
        return printMenuDialog.getAct();
    }

    /**
     * Keeps setSelectedPrinter from touching the text views before initView has assigned them.
     */
    private boolean isViewCreated = false;

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.print_menu_handheld_fragment, container, false);
        isViewCreated = true;
        initView(view);
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        LinearLayout layoutPrinter = (LinearLayout) view.findViewById(R.id.layout_printer);
        // 领取打印机
        tvTakePrinter = (TextView) view.findViewById(R.id.tv_buy_printer);
        tvPrinterName = (TextView) view.findViewById(R.id.tv_printer_name);
        LinearLayout layoutPageSize = (LinearLayout) view.findViewById(R.id.layout_page_size);
        TextView pageSizeDesc = (TextView) view.findViewById(R.id.page_size_desc);
        // Builds two coloured spans: the paper size in dark grey, followed by a blue purchase
        // link.
        pageSizeDesc.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("333333", "76*45（便携版邮码纸）" + "  ") + FromHtmlUtil.getHtmlString("317ee7", "点击购买>")));
        layoutPageSize.setVisibility(View.VISIBLE);
        layoutPageSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity context = getActivity();
                if (context != null)
                    ProductDialog.Companion.newInstance(45536280L).show(context.getSupportFragmentManager(), null);
            }
        });
        //获取以连接打印机的名字
        setSelectedPrinter();
        layoutPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, opens the system Bluetooth settings instead of the device
                // search screen.
                if (BlueToothChecker.isBlueDisable()) {
                    ToastExtKt.toast("请先开启蓝牙");
                    getActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                Intent intent = new Intent(getActivity(), SearchBTActivityNew.class);
                getActivity().startActivity(intent);
            }
        });

        tvTakePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerHelper.toGetPrinterPage(getActivity());
            }
        });

        // This is the only place progressHelper is assigned, so autoConnect and
        // autoConnectAndPrint need getView to have run first.
        progressHelper = new ProgressHelper(getActivity());
    }

    private void setSelectedPrinter() {
        //获取以连接打印机的名字
        String conntectName = BlueToothPrinterOperator.getInstance().getConnectedPrinterName();
        // Connected means the operator's name is anything other than the "未连接" placeholder; the
        // listener hears this even before the view exists.
        if (onHandHeldPrinterChangeListener != null)
            onHandHeldPrinterChangeListener.onHandHeldPrinterStateChanged(!conntectName.equals("未连接"));
        if (!isViewCreated) return;
        // The get-a-printer link shows only when nothing is connected and
        // PrintRouter.everGetPrinter is false; for example, a disconnected user who already got a
        // printer sees just the placeholder name.
        if (conntectName.equals("未连接") && !PrintRouter.everGetPrinter) {
            tvTakePrinter.setVisibility(View.VISIBLE);
        } else {
            tvTakePrinter.setVisibility(View.GONE);
        }
        tvPrinterName.setText(conntectName);
    }

    /**
     * Reads the live connection from the singleton, not the name shown on screen.
     */
    public boolean hasSelectedPrinter() {
        return BlueToothPrinterOperator.getInstance().isConnected();
    }

    @Override
    public void startPrint(Object[] datas) {
        // Checks run in order: empty data, then Bluetooth off, then connection; each failure only
        // shows a toast and prints nothing.
        if (datas == null || datas.length == 0) {
            ToastExtKt.toast("打印参数不能为空");
            return;
        }
        //判断蓝牙是不是开启
        if (BlueToothChecker.isBlueDisable()) {
            ToastExtKt.toast("请先开启蓝牙");
            return;
        }
        //检查并连接蓝牙打印机
        if (BlueToothPrinterOperator.getInstance().isConnected()) {
            print(datas);
        } else {
            // When not connected, it reconnects first, and datas is printed only after the
            // reconnect reports success.
            autoConnectAndPrint(datas);
        }
    }

    @Override
    public void stopPrint() {
        printThread.stopPrint();
    }

    /**
     * Hands the data to the background thread; progress comes back through printCallback.
     */
    private void print(Object[] datas) {
        printThread.startPrint(datas);
    }

    private void showConnectFailDialog() {
        if (connectFailDialog == null) {
            // The dialog is bound to the activity that is current at the first failure and is not
            // rebuilt later.
            connectFailDialog = new MineYesOrNotDialog(getActivity());
            connectFailDialog.setLeftButtonText("添加新打印机");
            connectFailDialog.setRightButtonText("重试");
            connectFailDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    if (BlueToothChecker.isBlueDisable()) {
                        ToastExtKt.toast("请先开启蓝牙");
                        getActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        return;
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), SearchBTActivityNew.class));
                    }
                }

                @Override
                public void rightButtonClick() {
                    // Retry reconnects with null data, so the pending job is not printed
                    // automatically after a successful retry.
                    autoConnectAndPrint(null);
                }
            });
        }
        String brand = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothBrand", "");
        String type = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothType", "");
        StringBuilder sb = new StringBuilder();
        sb.append("无法连接打印机");
        // Brand and type are joined inside full-width parentheses only if at least one of them is
        // set; with both empty, the title has no parenthesised part.
        if (!TextUtils.isEmpty(brand) || !TextUtils.isEmpty(type)) {
            sb.append("（");
            sb.append(brand);
            sb.append(type);
            sb.append("）");
        }
        sb.append("，请确认打印机是否已开机，打印机闲置超时会自动休眠，请确认开机后重试");
        connectFailDialog.setDialogTitle(sb.toString());
        connectFailDialog.show();
    }

    /**
     * Reconnects without printing; with Bluetooth off it only shows a toast.
     */
    public void autoConnect() {
        if (BlueToothChecker.isBlueDisable()) {
            ToastExtKt.toast("请先开启蓝牙");
            return;
        }

        autoConnectAndPrint(null);
    }

    private void autoConnectAndPrint(Object[] datas) {
        progressHelper.show("正在自动连接蓝牙打印机...");
        // Any earlier attempt is unsubscribed, so only the newest result hides the progress and
        // acts on it.
        if (autoConnectTask != null) {
            autoConnectTask.unsubscribe();
        }

        autoConnectTask = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Runs on an io thread; the saved values are read fresh on every attempt.
                    String address = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothAddress", "");
                    final String searchName = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothSearchName", "");
                    final String blueToothBrand = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothBrand", "");
                    final String blueToothType = SharedPrefsUtil.getValue(getActivity().getApplicationContext(), "blueToothType", "");

                    // A connect attempt is made only if both address and search name were saved;
                    // otherwise the current state is emitted as it is, for example false when no
                    // printer was ever chosen, which leads to the fail dialog.
                    if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(searchName)) {
                        BlueToothPrinterOperator.getInstance().setBrand(blueToothBrand);
                        BlueToothPrinterOperator.getInstance().setType(blueToothType);
                        BlueToothPrinterOperator.getInstance().tryConnect(searchName, address, getActivity());
                    }
                    subscriber.onNext(BlueToothPrinterOperator.getInstance().isConnected());
                } catch (Exception e) {
                    // Any exception during the attempt counts as a failed connection, so the retry
                    // dialog appears instead of an error.
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        progressHelper.hide();
                        // Back on the main thread, success refreshes the shown name and the
                        // listener, then prints if data was passed.
                        if (result) {
                            setSelectedPrinter();
                            if (datas != null) print(datas);
                        } else {
                            showConnectFailDialog();
                        }
                    }
                });
    }

    public void registerBroadCast() {
        // Each broadcast with the connect action re-reads the connection and refreshes the view
        // and the listener.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setSelectedPrinter();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT");
        // Must be paired with unRegisterBroadCast on the same activity; each call registers a new
        // receiver and replaces the field.
        getActivity().registerReceiver(receiver, filter);
    }

    public void unRegisterBroadCast() {
        // Does nothing if registerBroadCast was never called.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    private void setOnHandHeldPrinterChangeListener(OnHandHeldPrinterChangeListener onHandHeldPrinterChangeListener) {
        this.onHandHeldPrinterChangeListener = onHandHeldPrinterChangeListener;
    }

    /**
     * Receives true when the operator reports a printer name other than the placeholder, and false
     * otherwise.
     */
    interface OnHandHeldPrinterChangeListener {
        void onHandHeldPrinterStateChanged(boolean isConnected);
    }

    @Override
    public void release() {
        // Cancels any pending reconnect so that its result never reaches a dismissed UI.
        if (autoConnectTask != null) autoConnectTask.unsubscribe();
        if (printThread != null) {
            // Quits the print thread through quitSynchronously, then drops it, so startPrint and
            // stopPrint must not be called afterwards.
            printThread.quitSynchronously();
            printThread = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void progressShow(final String msg) {
        // The activity can be null once the dialog is detached, and progress updates are then
        // dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printMenuDialog.progressShow(msg);
            }
        });
    }

    /**
     * Hides the dialog's progress and shows the message as a toast unless it is empty;
     * printCallback always passes a non-empty one.
     */
    private void progressHide(final String msg) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printMenuDialog.progressHide();
                if (!TextUtils.isEmpty(msg))
                    ToastExtKt.toast(msg);
            }
        });
    }
}
