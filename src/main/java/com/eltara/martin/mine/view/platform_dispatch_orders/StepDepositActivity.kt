/*
 * Shows the deposit step of an application and gates the open button on whether the earnest
 * deposit is paid. onCreate resolves the application id, starts the detail load and observes it;
 * each success calls setPayStatus, which swaps the status badge and the click handlers of the pay
 * row and the open button. A successful return from the pay screen re-runs the same load, so the
 * observer repaints the state.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.startActivityForResult
import com.eltara.courier.base.ext.toast
import com.eltara.data.entity.pdo.Apply
import com.eltara.data.repo.ApplyRepository
import com.eltara.domain.pdo.LoadApplyDetailUseCase
import kotlinx.android.synthetic.main.apply_step_deposit_activity.*

class StepDepositActivity : BaseAppCompatActivity() {
    private val loadApplyDetailUseCase = LoadApplyDetailUseCase()
    // -1 means no id. The value is written to the saved state, so a recreated screen reloads the
    // same application.
    private var applyId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_step_deposit_activity)

        toolbar.setOnClickListener { onBackPressed() }

        // A restored bundle takes priority over the launch extra, so an id that a successful load
        // replaced survives recreation. With neither source, the id stays -1.
        applyId = if (savedInstanceState != null) {
            savedInstanceState.getLong("id")
        } else {
            intent.getLongExtra("id", -1)
        }

        loadApplyDetailUseCase.execute(applyId)
        loadApplyDetailUseCase.observe().observe(this, ResultObserver {
            when {
                it.isLoading -> showProgress("加载中...")
                it.isSuccess -> {
                    hideProgress()
                    // The id from the server replaces the requested one. A success with null data
                    // resets it to -1, and because a null status is not PAYED, the unpaid state is
                    // shown.
                    applyId = it.data?.id ?: -1
                    setPayStatus(it.data?.earnestStatus == Apply.EarnestStatus.PAYED)
                }
                it.isError -> {
                    hideProgress()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("id", applyId)
    }

    private fun openApply() {
        // Work status 1 is requested directly from the repository, and each call observes its own
        // returned stream.
        ApplyRepository.updateWorkStatus(applyId, 1).observe(this, ResultObserver {
            when {
                it.isLoading -> showProgress("正在开启...")
                it.isSuccess -> {
                    hideProgress()
                    startActivity(Intent(this, PDOPassedDataShowPage::class.java))
                    // Finishing removes this step, so back does not return here after opening.
                    finish()
                }
                it.isError -> {
                    hideProgress()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
    }

    private fun setPayStatus(payed: Boolean) {
        if (payed) {
            statusView.setText("已完成")
            statusView.setTextColor(color(this, R.color.font_color_gray))
            statusView.setBackgroundResource(R.drawable.shape_pdo_basic_seting_state_complete)
            // Clearing the listener stops a second payment from starting once the deposit is paid.
            layout_pay_deposit.setOnClickListener(null)
            btn_open.setOnDeBounceClickListener {
                openApply()
            }
        } else {
            statusView.setText("待完成")
            statusView.setTextColor(color(this, R.color.font_color_orange))
            statusView.setBackgroundResource(R.drawable.shape_pdo_basic_seting_state_not_complete)
            layout_pay_deposit.setOnClickListener {
                DepositPayActivity.newIntent(this, applyId).startActivityForResult(this, REQUEST_CODE_PAY)
            }
            // Opening is blocked until the deposit has been paid
            btn_open.setOnDeBounceClickListener {
                toast("请先完成缴纳保证金")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pay reply reloads, and a cancel keeps the current state. The new
        // result reaches the observer set up in onCreate.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAY) {
            loadApplyDetailUseCase.execute(applyId)
        }
    }

    companion object {
        const val REQUEST_CODE_PAY = 1000

        /**
         * Without an applyId, -1 is passed, and the load receives it unchanged.
         */
        fun newIntent(context: Context, applyId: Long = -1): Intent {
            return Intent(context, StepDepositActivity::class.java).putExtra("id", applyId)
        }
    }
}
