/*
 * Shows a privacy settings screen with a server-backed switch for personalized content and six
 * permission rows (location, camera, contacts, album, Bluetooth, microphone). The two view models
 * take different paths. The switch state arrives through `personalizedStatus` and is written back
 * through `setPersonalizedStatus`, whose outcome comes back as `eventPersonalSetting`. Each
 * permission row shows a `Boolean` status that is re-checked on every resume. `initViewModel` runs
 * before `initView`, because the initial load in `initView` posts to observers that must already
 * be registered.
 */
package com.eltara.courier.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionSetting
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityPrivacySettingBinding
import com.eltara.courier.user.privacy.ProtocolHelper
import java.util.Calendar

class PrivacySettingActivity : BaseViewBindingActivity<ActivityPrivacySettingBinding>() {

    private lateinit var viewModel: SettingViewModel
    private lateinit var privacyViewModel: PrivacySettingViewModel
    // Set while the switch is being reverted after a failed update, so the listener does not resend it
    private var isRecovery = false
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }
    private val isOpenedText = "已开启"
    private val notOpenedText = "去设置"
    private val isOpenedTextColor = color(R.color.green_08B900)
    private val notOpenedTextColor = color(R.color.blue_kuaidi100)
    override fun createViewBinding() = ActivityPrivacySettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initView()
    }

    /**
     * Runs on every resume, not only the first, so the rows reflect any change the user made on
     * the system settings page before returning.
     */
    override fun onResume() {
        super.onResume()
        this.apply {
            privacyViewModel.checkLocationPerm(this)
            privacyViewModel.checkCameraPerm(this)
            privacyViewModel.checkContactsPerm(this)
            privacyViewModel.checkAlbumPerm(this)
            privacyViewModel.checkBluetoothPerm(this)
            privacyViewModel.checkMicrophonePerm(this)
        }
    }
    /**
     * Wires the static texts, the load-retry path and the six permission rows. All six rows follow
     * the same branch: a granted permission opens the system settings page, and a missing one
     * triggers a runtime request.
     */
    private fun initView() {
        viewBind.topBar.setTitle("隐私设置")
        viewBind.topBar.addLeftBackImageButton()
            .setOnClickListener {
                onBackPressed()
            }
        val protocolHelper = ProtocolHelper(this)
        // The `LinkMovementMethod` set below is what makes the links in this text tappable.
        viewBind.btnPolicy.text = protocolHelper.makeProtocolText("《示例用户协议》和《隐私协议》")
        viewBind.btnPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The year is read from the device clock on each creation, so the notice follows the
        // current year.
        viewBind.tvCopyright.text = "Copyright © ${Calendar.getInstance()
                .get(Calendar.YEAR)},courier.example All Rights Reserved"
        getPersonalizedStatus()
        viewBind.errorView.setOnClickListener {
            getPersonalizedStatus()
        }
        viewBind.statusLocationPerm.setOnClickListener {
            // The `!!` requires the status `LiveData` to already hold a value when the row is
            // tapped.
            if (privacyViewModel.locationStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.LOCATION_PERMISSION)
            }
        }

        viewBind.statusCameraPerm.setOnClickListener {
            if (privacyViewModel.cameraStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.CAMERA_PERMISSION)
            }
        }

        viewBind.statusContactsPerm.setOnClickListener {
            if (privacyViewModel.contactsStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.CONTACTS_PERMISSION)
            }
        }

        viewBind.statusAlbumPerm.setOnClickListener {
            if (privacyViewModel.albumStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.ALBUM_PERMISSION)
            }
        }

        viewBind.statusBluetoothPerm.setOnClickListener {
            if (privacyViewModel.bluetoothStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.BLUETOOTH_PERMISSION)
            }
        }

        viewBind.statusMicrophonePerm.setOnClickListener {
            if (privacyViewModel.microphoneStatus.value!!) {
                PermissionSetting.jump(this)
            } else {
                request(privacyViewModel.MICROPHONE_PERMISSION)
            }
        }
    }

    /**
     * The callback is empty, so a grant does not update the row here. The row changes only when a
     * status check posts a new value, such as those in `onResume`.
     */
    private fun request(permissions: Array<String>) {
        PermissionTools.request(this, permissions) {
        }
    }

    /**
     * Swaps the error view for the loading view before asking for the switch state. The result
     * lands in the `personalizedStatus` observer, which hides the loading view. This method is
     * also the retry action of the error view.
     */
    private fun getPersonalizedStatus() {
        viewBind.errorView.visibility = View.GONE
        viewBind.loadingView.visibility = View.VISIBLE
        viewModel.loadPersonalizedStatus()
    }

    private fun initViewModel() {
        viewModel = getViewModel(SettingViewModel::class.java)
        privacyViewModel = getViewModel(PrivacySettingViewModel::class.java)
        // The pair holds whether the load succeeded and the stored state. On success, `isChecked`
        // is assigned before the listener is attached, so setting the initial state does not send
        // an update back to the server.
        viewModel.personalizedStatus.observe(this, NoNullObserver {
            val (success: Boolean, status: Boolean) = it
            viewBind.loadingView.visibility = View.GONE
            if (success) {
                viewBind.switchButton.isChecked = status
                viewBind.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    if (!isRecovery) {
                        viewModel.setPersonalizedStatus(isChecked)
                    }
                    // Cleared after every change, so only the one programmatic revert is skipped.
                    // Any later user toggle is sent again.
                    isRecovery = false
                }
                viewBind.switchButton.visibility = View.VISIBLE
                viewBind.errorView.visibility = View.GONE
            } else {
                viewBind.switchButton.visibility = View.GONE
                viewBind.errorView.visibility = View.VISIBLE
            }
        })
        // The pair holds whether the update succeeded and the state that was sent. Example: the
        // user turns the switch on, so `true` is sent. If that fails, the flag is raised and the
        // switch is set to `false`, and the listener skips sending that revert.
        viewModel.eventPersonalSetting.observe(this, EventObserver {
            val (success: Boolean, status: Boolean) = it
            if (!success) {
                isRecovery = true
                viewBind.switchButton.isChecked = !status
            } else {
                // The message wording is chosen from the switch's current state, which after a
                // success matches what was sent.
                toast((if (viewBind.switchButton.isChecked) "开启" else "关闭") + "成功")
            }
        })
        // The same mapping is used for all six rows. `true` shows the opened label in green, and
        // `false` shows the go-to-settings label in the other color.
        privacyViewModel.locationStatus.observe(this, Observer {
            if (it) {
                viewBind.statusLocationPerm.text = isOpenedText
                viewBind.statusLocationPerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusLocationPerm.text = notOpenedText
                viewBind.statusLocationPerm.setTextColor(notOpenedTextColor)
            }
        })

        privacyViewModel.cameraStatus.observe(this, Observer {
            if (it) {
                viewBind.statusCameraPerm.text = isOpenedText
                viewBind.statusCameraPerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusCameraPerm.text = notOpenedText
                viewBind.statusCameraPerm.setTextColor(notOpenedTextColor)
            }
        })

        privacyViewModel.contactsStatus.observe(this, Observer {
            if (it) {
                viewBind.statusContactsPerm.text = isOpenedText
                viewBind.statusContactsPerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusContactsPerm.text = notOpenedText
                viewBind.statusContactsPerm.setTextColor(notOpenedTextColor)
            }
        })
        privacyViewModel.albumStatus.observe(this, Observer {
            if (it) {
                viewBind.statusAlbumPerm.text = isOpenedText
                viewBind.statusAlbumPerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusAlbumPerm.text = notOpenedText
                viewBind.statusAlbumPerm.setTextColor(notOpenedTextColor)
            }
        })

        privacyViewModel.bluetoothStatus.observe(this, Observer {
            if (it) {
                viewBind.statusBluetoothPerm.text = isOpenedText
                viewBind.statusBluetoothPerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusBluetoothPerm.text = notOpenedText
                viewBind.statusBluetoothPerm.setTextColor(notOpenedTextColor)
            }
        })

        privacyViewModel.microphoneStatus.observe(this, Observer {
            if (it) {
                viewBind.statusMicrophonePerm.text = isOpenedText
                viewBind.statusMicrophonePerm.setTextColor(isOpenedTextColor)
            } else {
                viewBind.statusMicrophonePerm.text = notOpenedText
                viewBind.statusMicrophonePerm.setTextColor(notOpenedTextColor)
            }
        })
    }

    companion object {

        /**
         * Builds an explicit intent for callers that open this screen; no extras are added.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PrivacySettingActivity::class.java)
        }
    }
}
