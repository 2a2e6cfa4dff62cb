/*
 * Shows a dialog that asks for an SMS code for a real phone number and, once the code checks out,
 * asks the view model to retry the plaintext batch for the given ids. newInstance stores the
 * masked phone, real phone and ids in the arguments bundle. The shared OrderPlaintextViewModel
 * drives the rest: the buttons call it, and its LiveData updates the countdown, opens the captcha
 * web dialog and reports the check result. A captcha ticket returned from the web page is handed
 * to the view model, and the code is then sent again.
 */
package com.eltara.courier.order.helper

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.gson.Gson
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogPlaintextVerifyBinding
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel
import com.eltara.courier.user.login.WebViewDialog
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData

/**
 * 明文脱敏 - 验证码验证弹窗
 */
class PlaintextVerifyDialog : BaseVBDialogFragment<DialogPlaintextVerifyBinding>() {

  /**
   * Set by bindViewModel before the dialog is shown. A dialog the system recreates (rotation,
   * process restore) is not bound, so onViewCreated takes the model of the parent fragment that
   * showed it.
   */
  private lateinit var viewModel: OrderPlaintextViewModel


  /**
   * Falls back to an empty list when there are no arguments; the list is passed unchanged to
   * retryBatchPlaintext on success.
   */
  private val expIds by lazy { arguments?.getStringArrayList(ARG_EXP_IDS) ?: emptyList() }
  private val realPhone by lazy { arguments?.getString(ARG_REAL_PHONE) ?: "" }

  /**
   * One instance serves both captcha events, so the listener set once in initWebViewDialog applies
   * to every time it is shown.
   */
  private val webViewDialog by lazy {
    WebViewDialog()
  }

  /**
   * 绑定 ViewModel
   */
  fun bindViewModel(vm: OrderPlaintextViewModel): PlaintextVerifyDialog {
    // Returns this so the call can be chained onto newInstance before showing.
    viewModel = vm
    return this
  }

  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): DialogPlaintextVerifyBinding {
    return DialogPlaintextVerifyBinding.inflate(inflater, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Pans the window rather than resizing it, so the keyboard does not cover the code field; it
    // is set here because the dialog window exists by onStart.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A bound model wins; the parent lookup is only a fallback, and requireParentFragment throws
    // if no parent fragment exists.
    if (!::viewModel.isInitialized) {
      viewModel = getViewModel(requireParentFragment(), OrderPlaintextViewModel::class.java)
    }
    viewBind.tvPhone.text = arguments?.getString(ARG_MASKED_PHONE) ?: ""
    viewBind.tvCancel.setOnClickListener { dismiss() }
    viewBind.tvSendCode.setOnClickListener { viewModel.sendVerifyCode(realPhone) }
    viewBind.tvConfirm.setOnClickListener {
      // The input is trimmed, so " 12345 " counts as 5 characters, shows the toast and sends no
      // request.
      val code = viewBind.edtCode.text?.toString()?.trim() ?: ""
      if (code.length != 6) {
        "请输入 6 位验证码".toast()
        return@setOnClickListener
      }
      viewModel.checkVerifyCode(realPhone, code)
    }

    // 初始化验证码弹窗
    initWebViewDialog()
    registerObservers()

    // A blank real phone skips the automatic send, and the user can still tap to send. A recreated
    // dialog sends no second code.
    if (savedInstanceState == null && realPhone.isNotBlank()) {
      viewModel.sendVerifyCode(realPhone)
    }
  }

  private fun initWebViewDialog() {
    webViewDialog.setH5TriggerListener { funName, params, dialog ->
      if (TextUtils.equals("verifyForGetCaptcha", funName)) {
        // If the JSON has no data, captchaData is null, TextUtils.isEmpty treats null as empty,
        // and nothing is sent.
        val captchaData =
          Gson().fromJson(params, VerifyForCaptchaBridgeData::class.java)?.data
        if (!TextUtils.isEmpty(captchaData?.ticket) && !TextUtils.isEmpty(captchaData?.randstr)) {
          viewModel.updateCaptchaData(captchaData)
          viewModel.sendVerifyCode(realPhone)
        }
      }
      // Runs for every funName, whether or not a valid ticket arrived.
      dialog.dismiss()
    }
  }

  private fun registerObservers() {
    // 倒计时
    viewModel.verifyCountDown.observe(viewLifecycleOwner) { seconds ->
      if (seconds!! > 0) {
        viewBind.tvSendCode.isEnabled = false
        // For example, 9 seconds shows "09秒" with the button disabled; zero or less enables it
        // again.
        viewBind.tvSendCode.text = "%02d秒".format(seconds)
      } else {
        viewBind.tvSendCode.isEnabled = true
        viewBind.tvSendCode.text = "获取验证码"
      }
    }

    // 显示验证码弹窗
    viewModel.showCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
      webViewDialog.showDialog(childFragmentManager, "captcha")
    })

    // 刷新验证码弹窗
    viewModel.refreshCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
      // Unlike showCaptchaEvent, this skips the show when the captcha dialog is already up.
      if (!webViewDialog.isDialogShowing()) {
        webViewDialog.showDialog(childFragmentManager, "captcha")
      }
    })

    // 验证码校验结果
    viewModel.verifyCodeEvent.observe(viewLifecycleOwner, EventObserver {
      when (it) {
        Status.RUNNING -> {
          viewBind.tvConfirm.isEnabled = false
          showProgress("正在验证...")
        }
        Status.SUCCESS -> {
          hideProgress()
          this@PlaintextVerifyDialog.dismiss()
          // The dialog is dismissed first, then the view model retries using the ids from the
          // arguments.
          viewModel.retryBatchPlaintext(expIds)
        }
        Status.FAILED -> {
          // Re-enables confirm so the user can try another code; other statuses are ignored.
          viewBind.tvConfirm.isEnabled = true
          hideProgress()
        }
        else -> {}
      }
    })
  }

  companion object {
    /**
     * Keys into the arguments bundle, which the framework keeps across recreation, unlike the
     * bound view model.
     */
    private const val ARG_MASKED_PHONE = "arg_masked_phone"
    private const val ARG_REAL_PHONE = "arg_real_phone"
    private const val ARG_EXP_IDS = "arg_exp_ids"

    fun newInstance(
      maskedPhone: String,
      realPhone: String,
      expIds: ArrayList<String>,
    ): PlaintextVerifyDialog {
      return PlaintextVerifyDialog().apply {
        arguments = Bundle().apply {
          putString(ARG_MASKED_PHONE, maskedPhone)
          putString(ARG_REAL_PHONE, realPhone)
          putStringArrayList(ARG_EXP_IDS, expIds)
        }
      }
    }
  }
}
