package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talsavel.widget.CameraScanView
import com.talsavel.widget.decoder.ZBarDecoder
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.decoder.BarAndMobilePhoneDecoder
import com.eltara.courier.newcourier.module.dispatch.decoder.MobilePhoneDecoder
import com.eltara.courier.newcourier.module.dispatch.decoder.PDAMobileDecoder
import com.lanletix.PDAScanManager

/**
 * Dispatch package entry screen. It fills courier number, mobile and shelf code from the camera or
 * the PDA scanner.
 */
class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private var scanType = 0 // 扫描类型，0=运单号，1=识别手机号（暂停画面），2=手机号，3=货架码
    private var isMobileStick = false // 是否需要粘贴手机号

    private lateinit var myHandler: MyHandler

    private lateinit var packageCodePrintType: PackageCodePrintType

    private lateinit var pdaScanManager: PDAScanManager

    private fun showPrinterStateTip(isConnect: Boolean) {
        // The printer icon shows only when auto-print is on. Its image still follows the
        // connection state while hidden.
        if (packageCodePrintType.config.isAutoPrint) {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.GONE
        }
        if (isConnect) {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).setImageResource(R.drawable.dispatch_ic_print_yes)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).setImageResource(R.drawable.dispatch_ic_print_no)
        }
    }

    // 停止摄像头扫描
    private fun stopCameraScan() {
        // Drops any pending message 10 so it cannot fire after scanning has stopped.
        myHandler.removeMessages(10)
        requireView().findViewById<TextView>(R.id.tv_scan_tip).text = "点击开启扫描"
        requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
        requireView().findViewById<CameraScanView>(R.id.scan_view).stopScan()
        requireView().findViewById<ImageButton>(R.id.btn_flash).visibility = View.GONE
        hideAllHint()
    }

    // 扫描运单号
    private fun scanCourierNumberByPDA() {
        startPDAScan(0)
    }

    // 货架码区域可见时扫描货架码，否则扫描运单号
    private fun scanPkgCodeByPDA() {
        // The shelf-code area decides the target. While it is visible, the PDA key scans shelf
        // codes; otherwise it scans the courier number.
        if (requireView().findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility == View.VISIBLE) {
            startPDAScan(3)
        } else {
            startPDAScan(0)
        }
    }

    // 扫描手机号
    private fun scanMobileByPDA() {
        startPDAScan(2)
    }

    private fun startPDAScan(type: Int) {
        scanType = type
        stopVoiceRecognize()
        hideAllHint()
        // A type other than 0, 2 or 3 only updates scanType and clears the hints.
        when (scanType) {
            0 -> {
                // 扫描 运单号
                pdaScanManager.setScanType(3)
                speaking(getString(R.string.dispatch_hint_scan_courier_num))
                requireView().findViewById<EditText>(R.id.et_courier_number).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_courier_num).visibility = View.VISIBLE
            }
            3 -> {
                // 扫描 条形码 货架码
                pdaScanManager.setScanType(3)
                speaking(getString(R.string.dispatch_hint_scan_pkg_code))
                requireView().findViewById<EditText>(R.id.et_other_num_show).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_pkg_code).visibility = View.VISIBLE
            }
            2 -> {
                // 扫描 手机号码
                pdaScanManager.setScanType(4)
                // Only the mobile mode installs an image decoder. Modes 0 and 3 leave the decoder
                // as it was.
                pdaScanManager.setImageDecoder(PDAMobileDecoder(true))
                speaking(getString(R.string.dispatch_hint_scan_mobile))
                requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = getString(R.string.dispatch_hint_scan_mobile_ing)
            }
        }
        hideSoftInput()
    }

    private fun startCameraScan(type: Int) {
        // scanType is set before the permission check. If the camera is denied, the requested mode
        // is still remembered even though nothing else here runs.
        scanType = type
        stopVoiceRecognize()
        val activity: Activity = requireActivity()
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hideAllHint()
            // 根据当前是否已有手机号，设置对应的decoder
            when (scanType) {
                // Mode 1 leaves full-scan and the custom decoder as the previous mode set them.
                0 -> {
                    // 扫描 运单号
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(true)
                    val hasMobile = BusinessHelper.isMobile(getMobilePhone())
                    isMobileStick = !hasMobile
                    // With no valid mobile number entered yet, the courier-number scan uses
                    // BarAndMobilePhoneDecoder so a phone number can be picked up in the same
                    // pass. isMobileStick records that case. Once a valid mobile exists, plain
                    // ZBar barcode decoding is enough.
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(if (hasMobile) ZBarDecoder() else BarAndMobilePhoneDecoder())
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_courier_num_stick_mobile)
                    speaking(getString(R.string.dispatch_hint_scan_courier_num))
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_courier_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_courier_num).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_scan_courier_number).setImageResource(R.drawable.img_scanning)
                }
                1 -> {
                    // 识别 手机号码
                    val hint = "正在识别手机号码"
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = hint
                    speaking(hint)
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = hint
                }
                3 -> {
                    // 扫描 条形码 货架码
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(false)
                    // Clears any mobile or combined decoder left by other modes so shelf codes are
                    // read as plain barcodes.
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(null)
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_pkg_code)
                    speaking(getString(R.string.dispatch_hint_scan_pkg_code))
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_other_num_show).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_pkg_code).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_scan_shelf).setImageResource(R.drawable.img_scanning)
                }
                2 -> {
                    // 扫描 手机号码
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(false)
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(MobilePhoneDecoder(true))
                    val scanTip = getString(R.string.dispatch_hint_scan_mobile)
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = scanTip
                    speaking(scanTip)
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = getString(R.string.dispatch_hint_scan_mobile_ing)
                    requireView().findViewById<ImageView>(R.id.iv_scan_phone).setImageResource(R.drawable.img_scanning)
                }
            }
            requireView().findViewById<CameraScanView>(R.id.scan_view).startScan()
            // Mode 1 recognises the phone number from a still frame, so rendering is paused right
            // after the scan starts. Every other mode resumes rendering, which undoes an earlier
            // pause.
            if (type == 1) {
                requireView().findViewById<CameraScanView>(R.id.scan_view).pauseRender()
            } else {
                requireView().findViewById<CameraScanView>(R.id.scan_view).resumeRender()
            }
            requireView().findViewById<ImageButton>(R.id.btn_flash).visibility = View.VISIBLE
            hideSoftInput()
            resetTime()
        } else {
            // Request code 2 identifies this camera request. Apart from scanType, no UI state
            // changes until permission is granted.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    /**
     * Resets every field to manual-input state: hint labels hidden, edit texts shown, scan icons
     * idle. Each scan mode calls this first and then shows only its own hint.
     */
    private fun hideAllHint() {
        for (textView in arrayOf<View>(requireView().findViewById(R.id.tv_hint_courier_num), requireView().findViewById(R.id.tv_hint_mobile), requireView().findViewById(R.id.tv_hint_pkg_code))) {
            textView.visibility = View.GONE
        }
        for (editText in arrayOf<View>(requireView().findViewById(R.id.et_courier_number), requireView().findViewById(R.id.et_phone_number), requireView().findViewById(R.id.et_other_num_show))) {
            editText.visibility = View.VISIBLE
        }
        for (imageView in arrayOf<ImageView>(requireView().findViewById(R.id.iv_scan_courier_number), requireView().findViewById(R.id.iv_scan_phone), requireView().findViewById(R.id.iv_scan_shelf))) {
            imageView.setImageResource(R.drawable.img_scan)
        }
    }
}
