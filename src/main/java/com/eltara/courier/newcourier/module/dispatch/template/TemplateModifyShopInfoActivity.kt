/*
 * Lets the user edit a sending address and phone number, prefilled from intent extras, and saves
 * them through DispatchRepository.saveShopInfo, returning RESULT_OK to the caller on success.
 * onCreate first loads the extras into the mSkip fields and the edit texts, then wires the toolbar
 * back button, the status view's retry and the save button, where retry and save both run
 * requestSaveInfo. Saving validates the input, then runs on a main-thread coroutine scope that
 * onDestroy cancels, with a progress dialog shown during the request.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityModifyShopInfoBinding
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 *  功能说明 修改/完善网点信息
 *
 */
class TemplateModifyShopInfoActivity : BaseViewBindingActivity<ActivityModifyShopInfoBinding>() {

    companion object {

        private const val EXTRA_DATA_ADDRESS = "EXTRA_DATA_ADDRESS"

        private const val EXTRA_DATA_MOBILE = "EXTRA_DATA_MOBILE"

        fun newIntent(context: Context, address: String?, mobile: String?): Intent {
            return Intent(context, TemplateModifyShopInfoActivity::class.java)
                    .putExtra(EXTRA_DATA_ADDRESS, address)
                    .putExtra(EXTRA_DATA_MOBILE, mobile)
        }

    }

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so the user can tap save
     * again; onDestroy cancels it so no request outlives the page.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * Values passed in by the caller; requestSaveInfo compares the trimmed input against them to
     * skip saving when nothing changed.
     */
    private var mSkipAddress: String = ""

    private var mSkipMobile: String = ""

    override fun createViewBinding(): ActivityModifyShopInfoBinding =
            ActivityModifyShopInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealIntentData()
        initListener()
    }

    private fun dealIntentData() {
        // A missing extra becomes "" so the fields and the later comparison never see null.
        mSkipAddress = intent.getStringExtra(EXTRA_DATA_ADDRESS) ?: ""
        mSkipMobile = intent.getStringExtra(EXTRA_DATA_MOBILE) ?: ""

        viewBind.modifyEtAddress.setText(mSkipAddress)
        viewBind.modifyEtPhone.setText(mSkipMobile)

        viewBind.modifyStatusView.showContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initListener() {
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        viewBind.modifyStatusView.setOnRetryClickListener {
            requestSaveInfo()
        }

        viewBind.modifyTvSave.setOnClickListener {
            requestSaveInfo()
        }
    }

    private fun requestSaveInfo() {
        val address = viewBind.modifyEtAddress.text.toString().trim()
        val phone = viewBind.modifyEtPhone.text.toString().trim()

        // Unchanged input just closes the page, sending no request and setting no RESULT_OK.
        if (address == mSkipAddress && phone == mSkipMobile) {
            onBackPressed()
            return
        }

        // Checks run in order (address present, phone present, phone passes isMobile); the first
        // failure shows a toast and stops.
        if (address.isEmpty()) {
            toast("请输入寄件地址")
            return
        }

        if (phone.isEmpty()) {
            toast("请输入电话号码")
            return
        }

        if (!phone.isMobile()) {
            toast("请输入正确的电话号码")
            return
        }

        // Any exception from saveShopInfo lands here: defaultHandle reports it and the dialog is
        // hidden, while the page stays open for another try.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            progressHelper.hide()
        }

        uiScope.launch(handler) {
            progressHelper.show("正在保存信息...")
            DispatchRepository.saveShopInfo(phone, address)
            progressHelper.hide()
            toast("保存成功")

            // Reached only after saveShopInfo returns without throwing, so the caller sees
            // RESULT_OK only for a completed save.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
