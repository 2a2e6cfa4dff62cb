/*
 * Collects a mobile number, an SMS code and, when asked for, a picture code for a password reset,
 * and writes each edit into the activity-scoped ResetPwdViewModel. The view model drives the
 * screen back through LiveData: the countdown sets the fetch button, inputPicCode shows or hides
 * the picture-code row, and eventNextStep moves on to reset_pwd. onCreate must obtain the view
 * model before onViewCreated wires any listener to it.
 */
package com.eltara.courier.user.setting.reset

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.tools.ValidCodeObserver
import com.eltara.courier.user.databinding.UserResetPwdValidFragmentBinding
import timber.log.Timber

open class ValidCodeFragment : Fragment() {

    /**
     * Lazy, so the observer is bound to this fragment only on first use, which is the first
     * fetch-code tap.
     */
    private val validCodeObserver by lazy { ValidCodeObserver().bind(this) }

    private lateinit var viewModel: ResetPwdViewModel

    /** The views of user_reset_pwd_valid_fragment, bound on the fragment's view. */
    private val views get() = UserResetPwdValidFragmentBinding.bind(requireView())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the reset_pwd screen reached later shares the same mobile and
        // code state.
        viewModel = ViewModelProviders.of(activity!!).get(ResetPwdViewModel::class.java)
    }


    private fun requestReceiveSms() {
        // The SMS listener is set only when the permission is granted; on denial the code is only
        // logged about and must be typed by hand.
        PermissionTools.request(this, arrayOf(Manifest.permission.RECEIVE_SMS), {
            validCodeObserver.setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
                override fun onReceiveCode(code: String) {
                    // A received " 123456" becomes "123456", and the caret moves to index 6 at the
                    // end.
                    views.edtCode.setText(code.trim())
                    views.edtCode.setSelection(views.edtCode.length())
                }
            })
        }, {
            Timber.d("未获取接收短信权限,无法自动回填验证码")
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_reset_pwd_valid_fragment, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        // The number is locked only outside the forgot-password flow, and only when a mobile is
        // already held.
        if (!viewModel.isForgotPwd && viewModel.mobile.isNotEmpty()) {
            views.edtMobile.isEnabled = false
        }

        views.btnNext.setOnClickListener {
            viewModel.checkCode()
        }

        views.btnFetchCode.setOnClickListener {
            // The permission request runs alongside fetchValidCode, and the fetch does not wait
            // for the grant.
            requestReceiveSms()
            viewModel.fetchValidCode()
        }

        views.edtMobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.mobile = s?.toString() ?: ""
            }
        })

        // The watcher is already attached, so this restore writes the same value back into
        // viewModel.mobile.
        views.edtMobile.setText(viewModel.mobile)
        views.edtMobile.setSelection(views.edtMobile.length())

        views.edtCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setValidCode(s?.toString() ?: "")
            }
        })

        views.edtCodePic.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPicCode(s?.toString() ?: "")
            }
        })

        // Tapping the image loads a new one.
        views.ivCodePic.setOnClickListener {
            loadPicCode()
        }

        viewModel.countDownSeconds.observe(viewLifecycleOwner, Observer { timeDown ->
            if (timeDown == 0) {
                views.btnFetchCode.isEnabled = true
                views.btnFetchCode.text = "获取验证码"
            } else {
                views.btnFetchCode.isEnabled = false
                views.btnFetchCode.text = "${timeDown}秒"
            }
        })

        // A null value counts as false and hides the row.
        viewModel.inputPicCode.observe(viewLifecycleOwner, Observer { b ->
            if (b == true) {
                views.itemCodePic.visible()
                loadPicCode()
            } else {
                views.itemCodePic.gone()
            }
        })

        viewModel.eventNextStep.observe(viewLifecycleOwner, EventObserver {

            Navigation.findNavController(view).navigate(R.id.reset_pwd)

        })
    }

    private fun loadPicCode() {
        // The request carries the mobile currently held as its name parameter, so the image
        // matches the typed number.
        val picCodeUrl = "https://sso.parcel-portal.example/sso/verifycode.do?method=getVerification&name=${viewModel.mobile}"
        // Memory and disk caching are both off, so each load fetches a new image instead of
        // showing the last one.
        Glide.with(context!!)
            .load(picCodeUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(views.ivCodePic)
    }

}
