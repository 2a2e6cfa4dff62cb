/*
 * Shows a first-order guide with setup steps, each step's button reflecting a status object and
 * the order buttons blocked until setup is done. The status starts from the launching intent's
 * extra and is replaced by a fresh fetch from MineService on every resume. Each new value goes
 * through the taskStatus LiveData to dealStatusShow, which repaints the step buttons. The click
 * handlers read taskStatus.value directly, so they always act on the latest value. Fetches run in
 * uiScope, which is cancelled in onDestroy.
 */
package com.eltara.courier.guide

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.ExpressBrandManageActivity
import com.eltara.courier.databinding.ActivityFirstOrderGuideBinding
import com.eltara.courier.ele.EleBillManageActivity
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FirstOrderGuideActivity : BaseViewBindingActivity<ActivityFirstOrderGuideBinding>() {

    companion object {
        /**
         * The data goes under the same "extra_data" key that onCreate reads back, so the two
         * strings must stay equal; passing null leaves the extra empty.
         */
        fun newIntent(context: Context, data: ReceiveGuideParamsData? = null): Intent {
            return Intent(context, FirstOrderGuideActivity::class.java)
                    .putExtra(
                        "extra_data",
                        data
                    )
        }
    }

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later launches, and
     * Dispatchers.Main lets the coroutine assign LiveData.value, which must happen on the main
     * thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * Holds the only copy of the step flags and stays null until the intent extra or a fetch sets
     * it.
     */
    private val taskStatus by lazy { MutableLiveData<ReceiveGuideParamsData>() }

    override fun getStatusBarColor(): Int {
        return color(R.color.blue_0082FA)
    }

    override fun createViewBinding(): ActivityFirstOrderGuideBinding {
        return ActivityFirstOrderGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so it repaints only while the screen
        // is active and stops once the activity is destroyed.
        taskStatus.observe(this, NoNullObserver {
            dealStatusShow(it)
        })
        viewBind.topBar.setTitle("首单收件送会员")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBind.stepFirstTitle.paint.isFakeBoldText = true
        viewBind.stepSecondTitle.paint.isFakeBoldText = true
        viewBind.stepThirdTitle.paint.isFakeBoldText = true
        viewBind.stepForthTitle.paint.isFakeBoldText = true
        viewBind.btShowCode.setChangeAlphaWhenPress(true)
        viewBind.btPlaceOrder.setChangeAlphaWhenPress(true)
        viewBind.stepSecondButton.setChangeAlphaWhenPress(true)
        viewBind.stepThirdButton.setChangeAlphaWhenPress(true)
        viewBind.stepForthButton.setChangeAlphaWhenPress(true)

        viewBind.btShowCode.setOnClickListener {
            // Runs the action only when both setup steps are done; otherwise the user sees a toast
            // and nothing opens.
            checkPlaceOrderEnable {
                JAnalyticsUtil.countEvent("Orderlist_Wait_ShowQRcode")
                startActivity(Intent(this, MarketQRCodeActivity::class.java))
            }
        }
        viewBind.btPlaceOrder.setOnClickListener {
            checkPlaceOrderEnable {
                JAnalyticsUtil.countEvent("Orderlist_Wait_OnlinePlaceOrder")
                startActivity(BatchPlaceOrderActivity.getBatchPlaceOrderIntent(this))
            }
        }
        viewBind.stepSecondButton.setOnClickListener {
            JAnalyticsUtil.countEvent("Newuser-guide_guide-bar_set-number")
            // The login gray flag decides which setup screen this step opens.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                startActivity(EleBillManageActivity.newIntent(this))
            } else {
                startActivity(ExpressBrandManageActivity.newIntent(this))
            }
        }
        viewBind.stepThirdButton.setOnClickListener {
            ARouter.getInstance().build("/brand/manager/list").navigation()
        }
        // Behaves the same as btShowCode, including the gate and the analytics event.
        viewBind.stepForthButton.setOnClickListener {
            checkPlaceOrderEnable {
                JAnalyticsUtil.countEvent("Orderlist_Wait_ShowQRcode")
                startActivity(Intent(this, MarketQRCodeActivity::class.java))
            }
        }
        // A missing intent or extra yields null, so every step renders as not done until the fetch
        // started in onResume arrives.
        taskStatus.value = if (intent != null) {
            intent.getSerializableExtraSafe(
                "extra_data",
                ReceiveGuideParamsData::class.java
            )
        } else {
            null
        }
    }

    /**
     * The checks are ordered: elecSetUp is tested first, then priceSetup. For example, elecSetUp=1
     * and priceSetup=0 gives the price toast, while elecSetUp=0 gives the waybill toast whatever
     * the price flag is. A null status fails the first check.
     */
    private fun checkPlaceOrderEnable(action: () -> Unit) {
        if (taskStatus.value?.elecSetUp == 1) {
            //电子面单已设置
            if (taskStatus.value?.priceSetup == 1) {
                action.invoke()
            } else {
                toast("请先完成接单价格设置方可接单")
            }
        } else {
            toast("请先完成添加电子面单")
        }
    }

    /**
     * Each step button is driven by one flag. A value of exactly 1 gives a grey, disabled button
     * with its tip visible. Anything else (0, other numbers, or a null info) gives a blue, enabled
     * button with its tip hidden, which lets a repaint undo an earlier "done" state. If a button
     * has no background, the safe calls skip its colour change but the text and enabled state are
     * still set.
     */
    private fun dealStatusShow(info: ReceiveGuideParamsData?) {
        val drawableSecond = viewBind.stepSecondButton.background as QMUIRoundButtonDrawable?
        val drawableThird = viewBind.stepThirdButton.background as QMUIRoundButtonDrawable?
        val drawableForth = viewBind.stepForthButton.background as QMUIRoundButtonDrawable?

        if (info?.elecSetUp == 1) {
            drawableSecond?.setBgData(ColorStateList.valueOf(color(R.color.grey_b2b2b2)))
            viewBind.stepSecondButton.isEnabled = false
            viewBind.stepSecondButton.text = "已完成"
            viewBind.stepSecondTip.visible()
        } else {
            drawableSecond?.setBgData(ColorStateList.valueOf(color(R.color.blue_0082FA)))
            viewBind.stepSecondButton.isEnabled = true
            viewBind.stepSecondButton.text = "去完成"
            viewBind.stepSecondTip.gone()
        }

        if (info?.priceSetup == 1) {
            drawableThird?.setBgData(ColorStateList.valueOf(color(R.color.grey_b2b2b2)))
            viewBind.stepThirdButton.isEnabled = false
            viewBind.stepThirdButton.text = "已完成"
            viewBind.stepThirdTip.visible()
        } else {
            drawableThird?.setBgData(ColorStateList.valueOf(color(R.color.blue_0082FA)))
            viewBind.stepThirdButton.isEnabled = true
            viewBind.stepThirdButton.text = "去完成"
            viewBind.stepThirdTip.gone()
        }

        if (info?.firstOrder == 1) {
            drawableForth?.setBgData(ColorStateList.valueOf(color(R.color.grey_b2b2b2)))
            viewBind.stepForthButton.isEnabled = false
            viewBind.stepForthButton.text = "已完成"
            viewBind.stepForthTip.visible()
        } else {
            drawableForth?.setBgData(ColorStateList.valueOf(color(R.color.blue_0082FA)))
            viewBind.stepForthButton.isEnabled = true
            viewBind.stepForthButton.text = "去完成"
            viewBind.stepForthTip.gone()
        }
    }

    /**
     * When a fetch fails, the handler reports the error through defaultHandle and hides the
     * progress dialog if one was shown, so loading never stays on screen after an error. A failure
     * leaves taskStatus unchanged.
     */
    private fun updateFirstOrderStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            if (showLoading) progressHelper.hide()
        }) {
            if(showLoading) progressHelper.show("正在更新任务状态...")
            // Setting the value here triggers the observer, which repaints the steps with the
            // fetched flags.
            taskStatus.value = MineService.getReceiveGuideParams()
            if(showLoading) progressHelper.hide()
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops any pending fetch from writing status after the activity
        // is gone.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume, without a loading dialog, updates the steps after the user
        // returns from a setup screen opened by one of the buttons.
        updateFirstOrderStatus()
    }
}
