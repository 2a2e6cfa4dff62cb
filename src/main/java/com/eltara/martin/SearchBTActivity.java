/*
 * Lets the user pick a Bluetooth printer and connect to it. onCreate lists the paired printers
 * from BlueToothUtil as buttons, registers a receiver for discovery broadcasts, hooks a handler
 * into DrawerService and starts a scan. The receiver adds a button for each device found. A tap
 * shows a blocking progress dialog and connects the printer object shared through
 * DetailPlusActivity on a worker thread. The worker then posts checkConnStatusTask through the
 * static handler to the main thread. On success the task saves the address under
 * "blueToothAddress" and closes the screen; on failure it shows a toast and leaves the list open.
 * onDestroy sets the handler to null, so a worker that finishes late posts nothing.
 */
package com.eltara.martin;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.myprinter.DrawerService;
import com.dornemex.mylibrary.util.BlueToothUtil;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;
import com.qr.print.PrintPP_CPCL;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SearchBTActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Static so the worker thread reads whichever handler is current; onDestroy sets it to null as
     * a signal that results should no longer be delivered.
     */
    private static Handler mHandler = null;

    /**
     * Address from the most recent tap; checkConnStatusTask saves this value, so a later tap
     * replaces it.
     */
    private String connectingAddress;

    private ProgressDialog dialog;

    static class MHandler extends Handler {
        /**
         * Holds the activity only weakly, so this handler does not keep a closed screen from being
         * garbage-collected.
         */
        WeakReference<SearchBTActivity> mActivity;

        MHandler(SearchBTActivity activity) {
            mActivity = new WeakReference<SearchBTActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchBTActivity theActivity = mActivity.get();
            switch (msg.what) {
                // connect result from DrawerService
                case 100005:

                    // An arg1 of 1 counts as success; any other value is reported as a failure.
                    int result = msg.arg1;

                    Toast.makeText(theActivity, result == 1 ? "连接成功" : "连接失败", Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "Connect Result: " + result);
                    theActivity.dialog.cancel();

                    break;
            }
        }
    }

    private static String TAG = "SearchBTActivity";

    private ProgressBar progressBarSearchStatus;

    private LinearLayout linearlayoutdevices;

    private LinearLayout ly_paired_devices;

    private LinearLayout ly_search_devices;

    /**
     * Each map carries "mac" and "name" entries, both read as strings to label the buttons.
     */
    private static List<Map<String, Object>> boundedPrinters;

    private PrintPP_CPCL p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbt);

        findViewById(R.id.buttonSearch).setOnClickListener(this);
        progressBarSearchStatus = (ProgressBar) findViewById(R.id.progressBarSearchStatus);
        linearlayoutdevices = (LinearLayout) findViewById(R.id.linearlayoutdevices);

        ly_paired_devices = (LinearLayout) findViewById(R.id.ly_paired_devices);
        ly_search_devices = (LinearLayout) findViewById(R.id.ly_search_devices);

        // One dialog is reused for every connection attempt on this screen.
        this.dialog = new ProgressDialog(this);

        findViewById(R.id.id_im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initBroadcast();
        // Created before any device button exists, so a connection started from a button always
        // finds a handler unless the screen was destroyed.
        mHandler = new MHandler(this);

        DrawerService.addHandler(mHandler);

        boundedPrinters = BlueToothUtil.getBoundedPrinters();
        // The "paired" header is added only when at least one paired printer exists.
        if (boundedPrinters != null && boundedPrinters.size() > 0) {
            TextView tv = new TextView(this);
            tv.setText("已配对");
            ly_paired_devices.addView(tv);

            for (int i = 0; i < boundedPrinters.size(); i++) {
                Map<String, Object> map = boundedPrinters.get(i);
                Button btn = addButton(this, (String) map.get("mac"), (String) map.get("name"));
                ly_paired_devices.addView(btn);
            }
        }

        // A scan starts as soon as the screen opens; the search button restarts it.
        searchBTPrinter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DrawerService.delHandler(mHandler);
        // Removes a check that is still pending so it does not touch this destroyed activity's
        // dialog. This has to happen before the handler reference is set to null.
        mHandler.removeCallbacks(checkConnStatusTask);

        mHandler = null;

        uninitBroadcast();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSearch:
                searchBTPrinter();
                break;
        }
    }

    private void searchBTPrinter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null adapter means the device has no Bluetooth, so the screen closes.
        if (bluetoothAdapter == null) {
            finish();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                // If enable() returns false, Bluetooth could not be switched on and the screen
                // closes. Otherwise the loop blocks until the adapter reports enabled, because
                // discovery needs an enabled adapter.
                if (!bluetoothAdapter.enable()) {
                    finish();
                    return;
                }

                while (!bluetoothAdapter.isEnabled()) {
                }

                Log.v(TAG, "Enable BluetoothAdapter");
            }

            // Any running scan is cancelled first so startDiscovery begins a fresh one. Old
            // results are cleared, and the started broadcast adds the header again.
            bluetoothAdapter.cancelDiscovery();

            ly_search_devices.removeAllViews();
            bluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Request code 0. When that request returns with its first permission granted, the same
     * enable-and-discover steps as searchBTPrinter run.
     */
    private final int REQUEST_CODE_BLUETOOTH = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_BLUETOOTH) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (bluetoothAdapter == null) {
                    finish();
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        if (!bluetoothAdapter.enable()) {
                            finish();
                            return;
                        }

                        while (!bluetoothAdapter.isEnabled()) {
                        }

                        Log.v(TAG, "Enable BluetoothAdapter");
                    }

                    bluetoothAdapter.cancelDiscovery();

                    ly_search_devices.removeAllViews();
                    bluetoothAdapter.startDiscovery();
                }
            }
        }
    }


    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;

    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only found broadcasts carry the device extra; for the start and finish
                // broadcasts it is null and unused.
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    ToggleLog.d("BT", "找到蓝牙设备");
                    if (bluetoothDevice != null) {
                        String address = bluetoothDevice.getAddress();
                        String name = bluetoothDevice.getName();

                        // A device with no name, or whose name is just its address, is labelled
                        // with the generic Bluetooth-device text.
                        if (name == null) {
                            name = "蓝牙设备";
                        } else if (name.equals(address)) {
                            name = "蓝牙设备";
                        }

                        Button btn = addButton(context, address, name);
                        ly_search_devices.addView(btn);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    ToggleLog.d("BT", "开始搜索设备");
                    TextView tv = new TextView(SearchBTActivity.this);
                    tv.setText("找到的设备");
                    // The header is added at the start of every scan, because searchBTPrinter
                    // cleared the list just before.
                    ly_search_devices.addView(tv);

                    // The bar spins while a scan runs and stops when the finished broadcast
                    // arrives.
                    progressBarSearchStatus.setIndeterminate(true);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    ToggleLog.d("BT", "结束搜索设备");
                    progressBarSearchStatus.setIndeterminate(false);

                }
            }
        };

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(broadcastReceiver, intentFilter);
    }

    private Button addButton(Context context, final String address, String name) {
        Button btn = new Button(context);
        // The label reads "name: address", so a device named Printer shows as "Printer: " followed
        // by its MAC.
        btn.setText(name + ": " + address);
        btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The address is stored before connecting, so the status check can save the device
                // that was tapped.
                connectingAddress = address;

                dialog.setMessage("正在连接 " + address);
                dialog.setIndeterminate(true);
                // The dialog cannot be cancelled, so the user waits until the status check
                // dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                // connect runs off the main thread. The static handler is read into a local once,
                // so a null set by onDestroy between the check and the post cannot fail the call.
                new Thread() {
                    public void run() {
                        // Connects the printer object held by DetailPlusActivity, so the
                        // connection lives on that shared object, not on this screen.
                        p = DetailPlusActivity.printer;
                        p.connect(address);
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(checkConnStatusTask);
                        }
                    }
                }.start();

            }
        });

        // An alpha of 100 out of 255 makes the button background partly transparent.
        btn.getBackground().setAlpha(100);

        return btn;
    }

    private Runnable checkConnStatusTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread after connect returns. Only a confirmed connection saves the
            // address and closes the screen; a failure keeps the list open for another choice.
            if (p.isConnected()) {
                Toast.makeText(SearchBTActivity.this, "连接成功", Toast.LENGTH_SHORT).show();

                SharedPrefsUtil.putValue(SearchBTActivity.this, "blueToothAddress", connectingAddress);

                dialog.dismiss();
                SearchBTActivity.this.finish();
            } else {
                Toast.makeText(SearchBTActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    };

    private void uninitBroadcast() {
        // The receiver is created in initBroadcast, so the null check covers the case where it was
        // never set up.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
