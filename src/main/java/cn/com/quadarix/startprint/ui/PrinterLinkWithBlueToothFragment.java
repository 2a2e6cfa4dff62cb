/*
 * Lists Bluetooth printers for the user to pick and connects to the chosen one, closing the host
 * activity on success. The first onStateChanged call builds the IPrinter, registers this fragment
 * as its listener and fills the list with the devices the printer already knows. A start call then
 * waits on a worker thread for the Bluetooth adapter before posting findDevice to the main thread.
 * Devices found arrive through findPrinter, a tap in onDeviceSelected stops the search and opens
 * the device, and openPrinter reports the result.
 */
package cn.com.quadarix.startprint.ui;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.startprint.IPrinter;
import cn.com.quadarix.startprint.R;

public class PrinterLinkWithBlueToothFragment extends DeviceChooseFragment implements PrinterListener {
    private IPrinter mPrinter;

    @Override
    protected void onStateChanged(boolean isStart) {
        // Setup runs once, so later start and stop calls reuse the same printer and listener and
        // the known devices are not added a second time.
        if (mPrinter == null) {
            mPrinter = IPrinter.getPrinter(getActivity(), 2);
            mPrinter.setPrinterListener(this);
            mPrinter.initDevice();
            addDeviceItems(mPrinter.getDeviceInfos());
        }
        if (isStart) {
            Toast.makeText(getActivity(), R.string.msg_begin_search_blue_tooth, Toast.LENGTH_LONG).show();
            // Copied into a final local so the anonymous Runnables below can capture it.
            final IPrinter printer = mPrinter;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // wait up to about 5 seconds for the adapter to become enabled
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    int schedule = 0;
                    // Each pass sleeps 50 ms and the break fires once schedule passes 100, so the
                    // loop ends after about 101 sleeps even if Bluetooth never turns on.
                    while (!bluetoothAdapter.isEnabled()) {
                        schedule++;
                        try {
                            Thread.sleep(50);
                            if (schedule > 100) {
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // findDevice runs on the main thread only after the adapter is enabled or
                    // the wait has run out.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            printer.findDevice();
                        }
                    });
                }
            });
            thread.start();
        } else {
            stopFindBlueTooth();
        }
    }

    private void stopFindBlueTooth() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void findPrinter(PrinterType type, int errorCode, DeviceInfo pDeviceInfo) {
        addDeviceItem(pDeviceInfo);
    }

    @Override
    public void openPrinter(PrinterType type, int errorCode) {
        // A non-negative errorCode counts as success: the printer is handed to the registered
        // listeners and the activity closes. A negative one only shows a toast and keeps the list
        // open.
        if (errorCode >= 0) {
            notifyPrinterSelected(mPrinter);
            getActivity().finish();
        } else
            Toast.makeText(getActivity(), "打开失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onDeviceSelected(View view, int position, DeviceInfo deviceInfo) {
        IPrinter printer = mPrinter;
        // The search is stopped first, then the chosen device is opened; the result comes back
        // through openPrinter.
        printer.stopFindDevice();
        printer.openDevice(deviceInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
