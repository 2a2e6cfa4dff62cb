/*
 * Provisions a printer's Wi-Fi over BluFi. The "siid" extra seeds the view model, and a
 * BluFiProtocolClient accepts scanned Bluetooth devices whose names match that siid. The view
 * model drives the work through two events: one starts a Wi-Fi scan and one sends an SSID and
 * password. Scan and connect results go back into the view model. The client is prepared only
 * after location permission is granted and is released when the activity is destroyed.
 */
package com.eltara.martin.mine.view.printer

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.lifecycle.ViewModelProviders

import blufi.espressif.response.BlufiScanResult

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.ui.cloud.BluFiProtocolClient
import com.eltara.util.BlueToothChecker

class ESPDetailActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: ESPDetailViewModel
    private lateinit var bluFiPrinterClient: BluFiProtocolClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_show_print_esp)

        // The view model is scoped to this activity, and its loading state drives the shared
        // loading indicator.
        viewModel = ViewModelProviders.of(this).get(ESPDetailViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        val siid = intent.getStringExtra("siid")
        // init runs only when the extra is present and non-empty.
        if (!siid.isNullOrEmpty()) {
            viewModel.init(siid)
        }

        bluFiPrinterClient = BluFiProtocolClient(this)
        // A device matches when the last four characters of its name equal those of the siid
        bluFiPrinterClient.setScanFoundCallback(object : BluFiProtocolClient.ScanFoundCallback {
            override fun onFindRule(device: BluetoothDevice): Boolean {
                // A null device name is treated as empty. For example, the name "BLUFI_9C3F" and
                // the siid "P0019C3F" both end in "9C3F", so they match.
                return (device.name ?: "").takeLast(4) == viewModel.siid.takeLast(4)
            }
        })

        viewModel.eventScanWifi.observe(this, EventObserver {
            scanWifi()
        })

        // The connect event carries a pair: the first value is the SSID and the second is the
        // password.
        viewModel.eventConnectWifi.observe(this, EventObserver {
            connectWifi(it.first, it.second)
        })

        PermissionTools.request(this, arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )) {
            // prepare is called only inside the grant callback, so the client is not prepared
            // until location permission, which Android requires for BLE scanning, is granted.
            bluFiPrinterClient.prepare()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bluFiPrinterClient.release()
    }

    private fun connectWifi(wifiName: String, pwd: String) {
        bluFiPrinterClient.connectWiFi(wifiName, pwd, object : BluFiProtocolClient.OnConnectWiFiCallback {
            override fun onStart() {
                showProgress("正在配置网络...")
            }

            override fun onSuccess() {
                hideProgress()
                // On success the SSID that was sent is reported to the view model before the toast
                // appears.
                viewModel.onConnectWiFiSuccess(wifiName)
                toast("配网成功")
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                toast(error?.message ?: "配网失败")
            }

        })
    }

    private fun scanWifi() {
        // The checks run in order: if Bluetooth is off, the user is sent to the Bluetooth
        // settings; if BLE is unsupported, the method stops; only when both checks pass does the
        // scan begin.
        if (BlueToothChecker.isBlueDisable()) {
            toast("请先开启蓝牙")
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            return
        }
        if (!BlueToothChecker.isSupportBle(this)) {
            toast("当前Android设备不支持该功能")
            return
        }
        //开始扫描wifi
        bluFiPrinterClient.scanWiFi(object : BluFiProtocolClient.OnScanWiFiCallback {
            override fun onStart() {
                viewModel.onScanWifiStart()
            }

            override fun onSuccess(results: List<BlufiScanResult>) {
                // Only each network's SSID is forwarded to the view model.
                viewModel.onScanWifiSuccess(results.map { it.ssid })
            }

            override fun onFail(error: Throwable?) {
                viewModel.onScanWifiFail(error)
            }
        })
    }

}
