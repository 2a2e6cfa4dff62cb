/*
 * Shows one send box's details and drives its Bluetooth actions, reading everything through
 * SendBoxDetailViewModel. onCreate picks the box from a serialized SendBox or loads it by siid,
 * and observes boxStatus so that an online box starts the Bluetooth connect flow. initContentView
 * binds the layout and ClickHandlers and maps boxStatus, loadingStatus and connectStatus onto the
 * status text, loading states and connect row. The click handlers start activities or call the
 * view model. onActivityResult routes the results back by request code: 100 for edit and 200 for
 * scan.
 */
package com.eltara.sendbox

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import com.eltara.ble.sendbox.SendBoxManager
import com.eltara.courier.R
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.dot
import com.eltara.courier.base.ext.setDrawableLeft
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ui.LoadingFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.SendBoxDetailFragmentBinding
import com.eltara.courier.scan.ScanActivity
import com.eltara.sendbox.bean.SendBox

class SendBoxDetailFragment : LoadingFragment() {
    private lateinit var viewModel: SendBoxDetailViewModel
    private lateinit var binding: SendBoxDetailFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SendBoxDetailViewModel::class.java)
        // When savedInstanceState exists it replaces arguments entirely, and only siid is saved,
        // so after recreation "box" reads null and the siid branch reloads the detail. With
        // neither value present, nothing is loaded.
        val box = (savedInstanceState ?: arguments)?.getSerializable("box") as SendBox?
        val siid = (savedInstanceState ?: arguments)?.getString("siid") ?: ""
        if (box != null) {
            viewModel.setSendBox(box)
        } else if (!TextUtils.isEmpty(siid)) {
            viewModel.loadDetail(siid)
        }
        viewModel.boxStatus.observe(this, Observer {
            // Only an explicit false shows the offline tip; true and null both start the connect
            // flow. This observer and the one in initContentView each react to every boxStatus
            // value.
            if (it == false) {
                context?.showTip("提示", "寄件柜离线，请连接蓝牙配置网络后开始操作")
            } else {
                connectSendBox()
            }
        })
    }

    private fun refreshDetail() {
        viewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only siid is saved, not the SendBox, so onCreate reloads the box through loadDetail
        // after recreation.
        outState.putString("siid", viewModel.siid)
    }

    @SuppressLint("SetTextI18n")
    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        binding = SendBoxDetailFragmentBinding.bind(view)
        binding.viewmodel = viewModel
        viewModel.boxStatus.observe(this, Observer {
            // Any value other than true, including null, is shown as offline in gray.
            if (it == true) {
                binding.tvStatus.text = "在线"
                binding.tvStatus.setTextColor(color(R.color.font_color_green))
                binding.tvStatus.setDrawableLeft(dot(color(R.color.font_color_green)), dip2px(4F))
            } else {//离线
                binding.tvStatus.text = "离线"
                binding.tvStatus.setTextColor(color(R.color.font_color_gray))
                binding.tvStatus.setDrawableLeft(dot(color(R.color.font_color_gray)), dip2px(4F))
            }

        })
        binding.handlers = ClickHandlers()
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.registerGlobalLoading(activity as? ISupportLoading)
        viewModel.loadingStatus.observe(this, Observer {
            // On failure, the error view's retry calls the view model's refreshDetail, which is
            // separate from the refresh used after editing.
            when (it!!) {
               Status.FAILED->{
                    showError(retry = View.OnClickListener { viewModel.refreshDetail() })
                }
                Status.RUNNING->{
                    showLoading()
                }
                Status.SUCCESS->{
                    showContent()
                }
            }
        })
        viewModel.connectStatus.observe(this, Observer { result ->
            when (result!!.status) {
                Status.SUCCESS -> {
                    // A successful result whose data is false or null still counts as not
                    // connected and offers the connect action again.
                    if (result.data == true) {
                        binding.itemConnect.setRightTextColor(color(R.color.font_color_gray))
                        binding.itemConnect.setRightText("蓝牙已连接")
                    } else {
                        binding.itemConnect.setRightTextColor(color(R.color.font_color_blue))
                        binding.itemConnect.setRightText("连接蓝牙")
                    }
                }
                Status.FAILED -> {
                    binding.itemConnect.setRightTextColor(color(R.color.font_color_blue))
                    binding.itemConnect.setRightText("连接失败")
                    context?.showTip("提示", "请确认寄件柜已经启动,或在接收范围内", okText = "确定")
                }
                Status.RUNNING->{
                    binding.itemConnect.setRightTextColor(color(R.color.font_color_blue))
                    binding.itemConnect.setRightText("正在连接...")
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 100) {
            refreshDetail()
        } else if (requestCode == 200 && data != null) {
            val result = data.getStringExtra("result")
            if (result != null) {
                // Only hierarchical URIs carry query parameters, so an opaque one such as
                // "abc:def" gives null. For example, scanned text "box?siid=42" yields "42", which
                // must equal this page's siid before opening the door is offered.
                val siid = Uri.parse(result).let { if (it.isHierarchical) it.getQueryParameter("siid") else null }
                if (siid == viewModel.siid) {
                    context?.showAlert("提示", "请确认是否打开取件门", negativeText = "暂不打开", positiveText = "打开取件门",
                        onPositive = { viewModel.openSendBox() })
                } else {
                    // A non-empty but different siid means another box was scanned; null or empty
                    // means the code carried no siid.
                    context?.showTip("提示", if (!siid.isNullOrEmpty()) {
                        "所扫描的寄件柜不是当前页面显示的寄件柜,请确认寄件柜位置后再打开取件门"
                    } else {
                        "无效的设备码"
                    })
                }

            }
        }
    }


    /**
     * When not connected, the tip is shown and the action still runs with false, so callers can
     * undo UI changes such as a toggled switch.
     */
    private fun checkConnectedAndDo(action: (isConnected: Boolean) -> Unit) {
        if (!viewModel.isConnected()) {
            context?.showTip("提示", "请先连接蓝牙后再设置")
            action.invoke(false)
        } else {
            action.invoke(true)
        }
    }

    companion object {
        fun newInstance(box: SendBox): SendBoxDetailFragment {
            val fragment = SendBoxDetailFragment()
            val args = Bundle()
            args.putSerializable("box", box)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(siid:String):SendBoxDetailFragment{
            val fragment = SendBoxDetailFragment()
            val args = Bundle()
            args.putString("siid", siid)
            fragment.arguments = args
            return fragment
        }
    }

    inner class ClickHandlers {
        fun jumpToEdit() {
            // With request code 100, onActivityResult refreshes the detail when the edit screen
            // returns RESULT_OK.
            startActivityForResult(SendBoxEditActivity.newIntent(context!!, viewModel.sendBox.value, "EDIT"), 100)
        }

        fun jumpToWifiList() {
            // The Wi-Fi screen opens only when connected; otherwise checkConnectedAndDo has
            // already shown the tip.
            checkConnectedAndDo {
                if (it) {
                    startActivity(SendBoxWiFiActivity.newIntent(context!!, viewModel.siid))
                }
            }
        }

        fun openDoor() {
            // With request code 200, the scanned text comes back under "result", and
            // onActivityResult checks it against this box's siid.
            startActivityForResult(ScanActivity.newIntent(context!!), 200)
        }

        fun jumpToSystemInfo() {
            //跳转到系统信息界面
            viewModel.sendBox.value?.let {
                startActivity(SendBoxSysInfoActivity.newIntent(context!!, it.senderInfo?.stateInfo))
            }
        }

        fun startCall(mobile: String) {
            SystemIntent.startCall(this@SendBoxDetailFragment, mobile)
        }

        fun switch4G(view: View) {
            var sw = view as Switch
            checkConnectedAndDo {
                if (it) {
                    // The switch has already changed state when this runs, so isChecked is the
                    // requested 4G setting.
                    if (sw.isChecked) {
                        viewModel.switch4G(true)
                    } else {
                        viewModel.switch4G(false)
                    }
                } else {
                   sw.isChecked= !sw.isChecked//恢复点击之前
                }
            }
        }

        fun startConnect(){
            connectSendBox()
        }


    }

    override fun onResume() {
        super.onResume()
        // Connection state is re-read on each resume, so the connect row matches the state after
        // returning from settings or other screens.
        viewModel.refreshConnectStatus()
    }

    private fun connectSendBox(){
        // Bluetooth must be on first, and the alert leads to the system Bluetooth settings. With
        // it on, fine location permission is requested: if granted, the view model starts
        // connecting; if denied, an alert leads to the location settings.
        if (!SendBoxManager.isBluetoothEnable()) {
            context?.showAlert("提示", "请先打开手机蓝牙", onPositive = { startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) })
        } else {
            //扫描蓝牙需要定位权限
            PermissionTools.request(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), hasPermission = { viewModel.startConnect() }, noPermission = {
                context?.showAlert("提示", "当前手机扫描蓝牙需要打开定位功能。",
                    onPositive = { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) })
            })
        }
    }

    override fun getContentResId(): Int {
        return R.layout.send_box_detail_fragment
    }

    override fun getTitle(): String {
        return "寄件柜详情"
    }
}
