/*
 * Lists USB printers and opens the chosen one, first asking the system for USB permission when the
 * printer does not yet hold it. onStateChanged creates the IPrinter once, then runs initDevice and
 * findDevice on every call, and findPrinter adds each device found. A tap either opens the device
 * at once or sends a permission request whose answer comes back as a broadcast with
 * ACTION_USB_PERMISSION. mUsbReceiver, registered in onResume and removed in onDestroy, opens the
 * device when permission is granted. Both success paths notify the listeners, set RESULT_OK and
 * finish the activity.
 */
package cn.com.quadarix.startprint.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.startprint.IPrinter;

public class PrinterLinkWithUSBFragment extends DeviceChooseFragment implements PrinterListener {

    IPrinter mPrinter;


    /**
     * Broadcast action shared by the PendingIntent in onDeviceSelected and the IntentFilter in
     * onResume; the two must match for the permission answer to reach mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.lutery.USB_PERMISSION";
    /**
     * Keeps registration to one: onResume can run many times, and onDestroy unregisters only a
     * receiver that was registered.
     */
    private boolean mReceiverRegistered = false;
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    // The device the answer refers to, wrapped below in a new DeviceInfo because
                    // the broadcast does not carry the DeviceInfo that was tapped.
                    UsbDevice device = intent.getParcelableExtra(
                            UsbManager.EXTRA_DEVICE);
                    final IPrinter t = mPrinter;
                    // The default is false, so an answer without this extra counts as a refusal
                    // and nothing is opened.
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        //user choose YES for your previuosly popup window asking for grant perssion for this usb device
                        Log.d("DEV", "得到访问权限\r\n");
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setDeviceName(device.getDeviceName());
                        deviceInfo.setDeviceObject(device);
                        t.openDevice(deviceInfo);
                        notifyPrinterSelected(mPrinter);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        //user choose NO for your previously popup window asking for grant perssion for this usb device
                        Log.d("DEV", "申请权限被拒绝，无法发送树\r\n");
                    }
                }
            }
        }
    };

    @Override
    protected void onStateChanged(boolean isOpen) {
        if (mPrinter == null) {
            mPrinter = IPrinter.getPrinter(getActivity(), 1);
            mPrinter.setPrinterListener(this);

        }
        // These run on every state change whatever the value of isOpen, so each call sets the
        // printer up again and starts a new search.
        mPrinter.initDevice();
        mPrinter.findDevice();
    }

    @Override
    protected void onDeviceSelected(View view, int position, DeviceInfo deviceInfo) {
        final UsbDevice device = (UsbDevice) deviceInfo.getDeviceObject();
        IPrinter t = mPrinter;
        // When permission is already held the device opens straight away; otherwise the flow
        // continues in mUsbReceiver once the user answers the system prompt.
        if (t.hasUSBPermission(deviceInfo)) {
            t.openDevice(deviceInfo);
            notifyPrinterSelected(t);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // Request code 0 and flags 0; the intent carries only the action, which is all the
            // receiver filters on.
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(ACTION_USB_PERMISSION), 0);
            t.requestUSBPermission(deviceInfo, mPermissionIntent);
        }


    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void findPrinter(PrinterType type, int errorCode, DeviceInfo pDeviceInfo) {
        addDeviceItem(pDeviceInfo);
    }

    @Override
    public void openPrinter(PrinterType type, int errorCode) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            getActivity().registerReceiver(mUsbReceiver, filter);
            mReceiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag is checked first.
        if (mReceiverRegistered) {
            getActivity().unregisterReceiver(mUsbReceiver);
            mReceiverRegistered = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
