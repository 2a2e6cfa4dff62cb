/*
 * Drives Wi-Fi provisioning of a nearby Bluetooth device through BluFiProtocolClient, with
 * ESPDetailViewModel holding the state. onCreate passes the "siid" extra to the view model, limits
 * scanning to devices whose names match it, and calls prepare() once the permissions are granted.
 * The view model fires scan and connect events, the activity does the Bluetooth work, and it
 * reports each start, result and failure back to the view model.
 */
package com.eltara.courier.mine.view.printer

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import blufi.espressif.response.BlufiScanResult
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.ui.cloud.BluFiProtocolClient
import com.eltara.util.ApiUtil
import com.eltara.util.BlueToothChecker
import com.eltara.courier.base.ext.attachLoading

class ESPDetailActivity : BaseAppCompatActivity() {

    /**
     * Created in onCreate and released in onDestroy.
     */
    private lateinit var bluFiPrinterClient: BluFiProtocolClient

    private lateinit var viewModel: ESPDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_show_print_esp)
        viewModel = getViewModel(ESPDetailViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        // When the extra is missing or empty, init is not called.
        val siid = intent.getStringExtra("siid")
        if (!siid.isNullOrEmpty()) {
            viewModel.init(siid)
        }
        bluFiPrinterClient = BluFiProtocolClient(this)
        // Match the device whose name ends with the same 4 characters as the siid
        bluFiPrinterClient.setScanFoundCallback(object : BluFiProtocolClient.ScanFoundCallback {
            // For example, the name "Printer-A1B2" matches any siid ending in "A1B2", and a name
            // shorter than four characters is compared whole.
            override fun onFindRule(device: BluetoothDevice): Boolean {
                val takeLast = device.name.orEmpty().takeLast(4)
                return takeLast == viewModel.siid.takeLast(4)
            }
        })

        // Each event arrives from the view model and only starts the Bluetooth work here, and the
        // outcome goes back through the viewModel.onScanWifi... and onConnectWiFiSuccess calls.
        viewModel.eventScanWifi.observe(this, EventObserver{
            scanWifi()
        })
        viewModel.eventConnectWifi.observe(this, EventObserver{
            connectWifi(it.first, it.second)
        })
        // From Android 12 (API S) onward, scanning and connecting need the BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT permissions, and older versions need location permission for BLE scans
        // instead.
        val array = if (ApiUtil.isSupportApi(Build.VERSION_CODES.S))  {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // prepare() runs only inside the grant callback, so the client is not prepared without the
        // permissions.
        PermissionTools.request(this, *array) {
            bluFiPrinterClient.prepare()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bluFiPrinterClient.release()
    }

    private fun connectWifi(name: String, pwd: String) {
        bluFiPrinterClient.connectWiFi(name,pwd, object : BluFiProtocolClient.OnConnectWiFiCallback{
            override fun onStart() {
                showProgress("正在配置网络...")
            }

            override fun onSuccess() {
                hideProgress()

                // Only the network name is passed on, and the password is not kept.
                viewModel.onConnectWiFiSuccess(name)
                toast("配网成功")
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                // Falls back to the default text when the error or its message is null.
                toast(error?.message ?: "配网失败")
            }
        })
    }

    private fun scanWifi() {
        // Bluetooth must be on before scanning, so the user is sent to the system Bluetooth
        // settings and the scan is skipped.
        if (BlueToothChecker.isBlueDisable()) {
            toast("请先开启蓝牙")
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            return
        }
        if (!BlueToothChecker.isSupportBle(this)) {
            toast("当前Android设备不支持该功能")
            return
        }
        bluFiPrinterClient.scanWiFi(object : BluFiProtocolClient.OnScanWiFiCallback{
            override fun onStart() {
                viewModel.onScanWifiStart()
            }

            override fun onSuccess(results: List<BlufiScanResult>) {
                // Only the SSIDs are forwarded, and the rest of each scan result is dropped.
                viewModel.onScanWifiSuccess(results.map { it.ssid })
            }

            override fun onFail(error: Throwable?) {
                viewModel.onScanWifiFail(error)
            }
        })
    }
}
