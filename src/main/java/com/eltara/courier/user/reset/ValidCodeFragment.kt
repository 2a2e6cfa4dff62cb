/*
 * Drives the verification-code step of a password reset: the user's mobile number and codes are
 * entered here and written into a ResetPwdViewModel, which does the fetching and checking. The
 * fragment mirrors the view model's state back into the view through observers for the resend
 * countdown, the captcha prompt and the next-step event. When a captcha is required, a
 * WebViewDialog is shown, and its bridge callback hands the ticket back to the view model and
 * retries the code fetch. The SMS-receive permission is requested on each fetch tap so an incoming
 * code can be filled in automatically.
 */
package com.eltara.courier.user.reset

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.encryptAsPhone
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.user.R
import com.eltara.courier.user.databinding.UserResetPwdValidFragmentBinding
import com.eltara.courier.user.login.ValidCodeObserver
import com.eltara.courier.user.login.WebViewDialog
import com.eltara.courier.user.reset.vm.ResetPwdViewModel
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData
import timber.log.Timber

class ValidCodeFragment : Fragment() {

    internal lateinit var viewBinding: UserResetPwdValidFragmentBinding
    private lateinit var viewModel: ResetPwdViewModel
    private val validCodeObserver: ValidCodeObserver by lazy {
        ValidCodeObserver().bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the host activity rather than from this fragment, so its
        // values are not tied to this fragment's instance.
        viewModel = requireActivity().getViewModel(ResetPwdViewModel::class.java)
    }

    /**
     * Only a granted permission installs the listener that copies a received code into the field.
     * A denial just logs, and the user types the code by hand.
     */
    private fun requestReceiveSms() {
        PermissionTools.request(this, arrayOf(Manifest.permission.RECEIVE_SMS), {
            //已获取接收短信权限
            validCodeObserver.setOnValidCodeListener(object :
                ValidCodeObserver.ValidCodeListener {
                override fun onReceiveCode(code: String) {
                    viewBinding.edtCode.setText(code.trim())
                    // Moves the cursor to the end of the code that was filled in.
                    viewBinding.edtCode.setSelection(viewBinding.edtCode.text.length)
                }
            })
        }, {
            //未获取接收短信权限
            Timber.d("未获取接收短信权限,无法自动回填验证码")
        })
    }

    private val webViewDialog: WebViewDialog by lazy {
        WebViewDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = UserResetPwdValidFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Outside the forgot-password flow, a mobile number already held by the view model is
        // locked and cannot be edited.
        if (!viewModel.isForgotPwd && viewModel.mobile.isNotEmpty()) {
            viewBinding.edtMobile.isEnabled = false
        }
        viewBinding.btnNext.setOnClickListener {
            viewModel.checkCode()
        }
        viewBinding.btnFetchCode.setOnClickListener {
            requestReceiveSms()
            viewModel.fetchValidCode()
        }
        viewBinding.edtMobile.setText(viewModel.mobile.encryptAsPhone())
        // The watcher is added after the masked number is set, so that initial setText does not
        // overwrite viewModel.mobile with the masked text.
        viewBinding.edtMobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.mobile = s?.toString() ?: ""
            }
        })
        viewBinding.edtMobile.setSelection(viewBinding.edtMobile.text.length)
        viewBinding.edtCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setValidCode(s?.toString() ?: "")
            }
        })

        viewBinding.edtCodePic.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPicCode(s?.toString() ?: "")
            }
        })
        viewBinding.ivCodePic.setOnClickListener {
            loadPicCode()
        }
        viewBinding.tvPwdTip.text = viewModel.pwdTip
        viewBinding.tvPwdTip.setGone(!TextUtils.isEmpty(viewModel.pwdTip))

        /**
         * 获取验证码倒计时
         */
        viewModel.countDownSeconds.observe(viewLifecycleOwner, Observer {
            // Zero re-enables the button with its original label. Any other value, for example 45,
            // disables it and shows "45秒".
            if (it == 0) {
                viewBinding.btnFetchCode.setEnabled(true)
                viewBinding.btnFetchCode.setText("获取验证码")
            } else {
                viewBinding.btnFetchCode.setEnabled(false)
                viewBinding.btnFetchCode.setText("${it}秒")
            }
        })


        /**
         * 运行时是否需要输入验证码
         */
        viewModel.inputPicCode.observe(viewLifecycleOwner, Observer {
            // Only an explicit true opens the captcha dialog, while false or null hides the
            // picture-code row.
            if (true == it) {
                webViewDialog.showDialog(childFragmentManager, null)
            } else {
                viewBinding.itemCodePic.gone()
            }
        })

        /**
         * 跳转重置密码页面
         */
        viewModel.eventNextStep.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(view).navigate(R.id.reset_pwd)
        })

        webViewDialog.setH5TriggerListener { funName, params, dialogFragment ->
            if (TextUtils.equals("verifyForGetCaptcha", funName)) {
                val data = Gson().fromJson(params, VerifyForCaptchaBridgeData::class.java)
                data?.data?.let {
                    if (!TextUtils.isEmpty(it.ticket) && !TextUtils.isEmpty(it.randstr)) {
                        viewModel.updateVerifyForCaptchaData(it)
                        //重新获取验证码
                        viewModel.fetchValidCode()
                    }
                }
            }
            dialogFragment.dismiss()
        }
    }

    private fun loadPicCode() {
        val url = "https://sso.courier.example/sso/verifycode.do?method=getVerification&name=" +
                viewModel.mobile
        // Memory and disk caches are skipped, so each tap loads a fresh picture code for the
        // current mobile value.
        Glide.with(
            requireContext()
        )
            .load(url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(viewBinding.ivCodePic)
    }
}
