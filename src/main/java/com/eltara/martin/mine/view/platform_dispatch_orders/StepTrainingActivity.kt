/*
 * Drives the video training step. It loads the current application to learn its id, opens the
 * training page for that id, and lets the user continue to the deposit step only after training is
 * reported done. Completion arrives as an EventTrainingCompleted on the default EventBus, which
 * this screen listens to from onCreate until onDestroy. The handler sets the flag that btn_next
 * checks and marks the status badge complete.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.dornemex.mylibrary.data.LoginData
import com.eltara.base.BaseAppCompatActivity
import com.eltara.base.TitleAndUrlWebView
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.event.EventTrainingCompleted
import com.eltara.domain.pdo.LoadApplyDetailUseCase
import kotlinx.android.synthetic.main.apply_step_training_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StepTrainingActivity : BaseAppCompatActivity() {
    /**
     * The flag is set only by the training event and is not saved, so it starts false in every new
     * instance.
     */
    private var trainingCompleted = false
    private var applyId: Long = -1
    private val loadApplyDetailUseCase = LoadApplyDetailUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are received for the whole life of
        // this screen.
        EventBus.getDefault().register(this)

        setContentView(R.layout.apply_step_training_activity)

        toolbar.setOnClickListener { onBackPressed() }

        layout_start_training.setOnClickListener {
            // Clicks are ignored until a load has set a real id.
            if (applyId != (-1).toLong()) {
                val trainingUrl = "https://m.courier-site.example/order/app/training-test/training-video.html?applyid=$applyId"
                TitleAndUrlWebView.open(this, LoginData.addIdInfo(trainingUrl), 100)
            }
        }

        btn_next.setOnClickListener {
            if (trainingCompleted) {
                // The deposit step is started without an id, so it begins with -1 and takes its id
                // from its own load.
                startActivity(StepDepositActivity.newIntent(this))
            } else {
                toast("您还未完成视频培训学习")
            }
        }

        showTipDialog()

        loadApplyDetailUseCase.observe().observe(this, ResultObserver {
            when {
                it.isLoading -> showProgress("加载中...")
                it.isSuccess -> {
                    hideProgress()
                    // A success with null data leaves the id at -1, which keeps the training row
                    // inactive.
                    applyId = it.data?.id ?: -1
                }
                it.isError -> {
                    hideProgress()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
        // The load is requested with -1, and the id used afterwards is the one the result carries.
        loadApplyDetailUseCase.execute(-1)
    }

    // Shows the tip only the first time
    private fun showTipDialog() {
        val dispalyed = UserPref.getBoolean(PREF_KEY, false)
        if (!dispalyed) {
            MaterialDialog.Builder(this)
                    .title("提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("恭喜您,初审已经通过啦\n现在开始视频培训学习")
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText("知道了")
                    .buttonsGravity(GravityEnum.CENTER)
                    .show()
            // The flag is written as soon as the dialog is shown, not on dismissal, so the tip
            // never reappears even if it was closed without tapping.
            UserPref.putBoolean(PREF_KEY, true)
        }
    }

    @Subscribe
    fun onTrainingCompleted(event: EventTrainingCompleted) {
        trainingCompleted = true

        statusView.setText("已完成")
        statusView.setTextColor(color(this, R.color.font_color_gray))
        statusView.setBackgroundResource(R.drawable.shape_pdo_basic_seting_state_complete)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val PREF_KEY = "training_tip_displayed"

        fun newIntent(context: Context): Intent {
            return Intent(context, StepTrainingActivity::class.java)
        }
    }
}
