/*
 * Searches for Wi-Fi printers and connects to the one the user taps, closing the host activity
 * once the connection succeeds. The IPrinter is built, set up and told to search only on the first
 * onStateChanged call, and a later call with isStart false stops the search. The findPrinter and
 * openPrinter callbacks move onto the UI thread before they touch the list, toasts or activity.
 * They return early when the fragment has no activity.
 */
package cn.com.quadarix.startprint.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.startprint.IPrinter;
import cn.com.quadarix.startprint.R;

import rx.Subscription;

public class PrinterLinkWithWifiFragment extends DeviceChooseFragment implements PrinterListener {
    private IPrinter mWifiPrinter;
    Subscription mWifiScanSubscription;

    boolean isopened = false;

    @Override
    protected void onStateChanged(boolean isStart) {
        // The search starts only together with creation, so a later start call does not call
        // findDevice again.
        if (mWifiPrinter == null) {
            mWifiPrinter = IPrinter.getPrinter(getActivity(), 3);
            mWifiPrinter.setPrinterListener(this);
            mWifiPrinter.initDevice();
            mWifiPrinter.findDevice();
        }
        Log.e("demj", "state changed");
        if (!isStart) {
            stopFind();
        }
    }

    private void stopFind() {
        if (mWifiPrinter != null) {
            mWifiPrinter.stopFindDevice();
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onDeviceSelected(View view, int position, DeviceInfo deviceInfo) {
        // openDevice is called only while isopened is false; the result is reported through
        // openPrinter.
        if (!isopened)
            mWifiPrinter.openDevice(deviceInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void findPrinter(PrinterType type, int errorCode, final DeviceInfo pDeviceInfo) {
        Activity activity = getActivity();
        // A callback that arrives after the fragment has detached finds no activity and is
        // dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addDeviceItem(pDeviceInfo);
            }
        });
    }

    @Override
    public void openPrinter(PrinterType type, final int errorCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("demj", "state is " + errorCode);
                // A non-negative errorCode means connected. For example, 0 shows the success
                // message and closes the screen, while -1 shows the failure message and leaves the
                // list open.
                boolean isSuc = errorCode >= 0;
                int res = isSuc ? R.string.msg_connect_success : R.string.msg_connect_failed;
                Toast.makeText(getActivity(),
                        res, Toast.LENGTH_LONG).show();
                if (isSuc) {
                    notifyPrinterSelected(mWifiPrinter);
                    mWifiScanSubscription = null;
                    // The search ends before the activity closes, since a printer has now been
                    // chosen.
                    stopFind();
                    getActivity().finish();
                }
            }
        });
    }

}
