/*
 * Shows the share code and QR code that EleShareCodeVM loads for the kuaidiCom and eleId passed in
 * the launching intent. onCreate reads the extras, sets up the top bar and listeners, then
 * observes three LiveData values: shareCode fills the text, qrCode fills and reveals the QR view,
 * and loadDataStatus drives the loading view. The request itself is sent from onResume, so it
 * repeats each time the screen comes back to the foreground. Tapping the code text copies the view
 * model's current shareCode.
 */
package com.eltara.courier.eleshare

import android.graphics.Color
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityEleShareCodeBinding
import com.eltara.courier.eleshare.vm.EleShareCodeVM
import com.eltara.util.ClipBoardManagerUtil
import com.eltara.util.SpanTextUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import java.text.MessageFormat

/**
 * 共享码
 */
class EleShareCodeActivity : BaseViewBindingActivity<ActivityEleShareCodeBinding>() {

    override fun createViewBinding(): ActivityEleShareCodeBinding {
        return ActivityEleShareCodeBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in initView, so initListener must run after it, or this lateinit access
     * throws.
     */
    private lateinit var tbBack: QMUIAlphaImageButton
    /**
     * getStringExtra yields null when the extra is absent; onResume then sends an empty string
     * instead.
     */
    private var kuaidiCom: String? = ""
    private var eleId: String? = ""

    private lateinit var viewModel: EleShareCodeVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, EleShareCodeVM::class.java)

        // Extras are read here, before the first onResume request needs them.
        getIntentParams()
        initView()
        initListener()
        registerObserver()
    }

    private fun getIntentParams() {
        kuaidiCom = intent?.getStringExtra("kuaidiCom")
        eleId = intent?.getStringExtra("eleId")
    }

    private fun initView() {
        viewBind.topBar.setTitle("面单共享管理")
        tbBack = viewBind.topBar.addLeftBackImageButton()
    }

    private fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }

        viewBind.tvShareCode.setOnClickListener {
            ClipBoardManagerUtil.setClipboard(this, viewModel.shareCode.value)
            "复制成功".toast()
        }
    }

    private fun registerObserver() {
        viewModel.shareCode.observe(this, NoNullObserver {
            updateShareCode(it)
        })
        viewModel.qrCode.observe(this, NoNullObserver {
            viewBind.qrCodeView.setContent(it)
            viewBind.qrCodeView.visible()
        })
        // FAILED and SUCCESS both stop and hide the loading view; RUNNING only starts it.
        viewModel.loadDataStatus.observe(this, NoNullObserver {
            when (it) {
                Status.FAILED -> {
                    viewBind.loadingView.stop()
                    viewBind.loadingView.gone()
                }

                Status.SUCCESS -> {
                    viewBind.loadingView.stop()
                    viewBind.loadingView.gone()
                }

                Status.RUNNING -> viewBind.loadingView.start()
            }
        })
    }

    /**
     * Builds text such as "共享码：AB12" with only "AB12" coloured dark, then appends "  复制" with only
     * "复制" coloured blue, so one TextView holds both the code and the copy prompt.
     */
    private fun updateShareCode(shareCode: String) {
        val span = SpanTextUtils.spanColorBuilder(
            MessageFormat.format("共享码：{0}", shareCode),
            shareCode,
            Color.parseColor("#001A32"), true
        )
        span.append(
            SpanTextUtils.spanColorBuilder(
                "  复制",
                "复制",
                Color.parseColor("#0082FA")
            )
        )
        // The whole TextView, not just the blue prompt, carries the copy click listener.
        viewBind.tvShareCode.text = span
    }

    override fun onResume() {
        super.onResume()

        viewModel.getShareCode(this.kuaidiCom ?: "", this.eleId ?: "", true)
    }
}
