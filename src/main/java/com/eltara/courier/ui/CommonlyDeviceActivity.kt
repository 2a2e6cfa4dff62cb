/*
 * Shows the user's commonly used login devices in a list and lets them delete one after confirming
 * in a dialog. onCreate gets the view model, wires the views, attaches the observers and then
 * requests the list. Fetch events switch the status view between loading, empty, content and
 * error. A confirmed delete goes to the view model with the row position, and the delete event
 * returns that position so the adapter can drop the row.
 */
package com.eltara.courier.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityCommonlyDeviceBinding

class CommonlyDeviceActivity : BaseViewBindingActivity<ActivityCommonlyDeviceBinding>() {

    private val adapter: CommonlyDeviceAdapter by lazy { CommonlyDeviceAdapter() }

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    private lateinit var viewModel: SettingViewModel

    override fun createViewBinding() = ActivityCommonlyDeviceBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because the retry and delete handlers set up in initView, and the
        // observers, all call into it.
        viewModel = getViewModel(SettingViewModel::class.java)
        initView()
        // Sets the flag to true every time this screen is created.
        UserPref.putBoolean("COMMONLY_DEVICE_HAS_KNOWN", true)
        initObservers()
        // Requested after the observers are attached, so its loading, result and failure events
        // drive the status view.
        viewModel.getCommonDevice()
    }

    private fun initObservers() {

        viewModel.eventGetCommonDevices.observe(this, EventObserver { (status, list) ->
            when (status) {
                Status.RUNNING -> {
                    viewBind.deviceStatusView.showLoading()
                }

                Status.SUCCESS -> {
                    // A null or empty result shows the empty state without submitting, so the
                    // adapter keeps its earlier rows.
                    if (list.isNullOrEmpty()) viewBind.deviceStatusView.showEmpty()
                    else {
                        adapter.submitList(list)
                        viewBind.deviceStatusView.showContent()
                    }
                }

                Status.FAILED -> viewBind.deviceStatusView.showError()
                else -> {}
            }
        })

        viewModel.eventDeleteCommonDevice.observe(this, EventObserver { position ->
            adapter.remove(position)
            adapter.notifyDataSetChanged()
        })

    }

    private fun initView() {
        viewBind.topBar.setTitle("登录设备管理")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        viewBind.deviceRvList.adapter = adapter
        viewBind.deviceRvList.layoutManager = LinearLayoutManager(this)

        viewBind.deviceStatusView.setOnRetryClickListener { viewModel.getCommonDevice() }
        // Nothing is deleted until the dialog's positive button is pressed, which sends the
        // request and then closes the dialog.
        adapter.setOnDeleteDeviceClicked { deviceData, position ->
            val dialog = showAlert2(
                title = "删除设备确认",
                content = "删除后，该设备下次登录需进行短信验证。如设备当前为登录状态，将强制登出。",
                onPositive = {
                    viewModel.deleteCommonDevice(deviceData, position)
                    it?.dismiss()
                }
            )

            // If showAlert2 returns null, the safe call skips the text size change.
            dialog?.setTextSize(contentSize = 16f)
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CommonlyDeviceActivity::class.java)
        }
    }
}
