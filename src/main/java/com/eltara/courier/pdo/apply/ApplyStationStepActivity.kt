/*
 * Shows the steps for opening online payment collection and sends the user onward once it is open.
 * onCreate binds the layout, wires clicks and observers, and waits for the first layout before
 * starting two floating tips scrolling from right to left. Every onResume asks the view model for
 * the station open status; if payment is open, the observer opens the station send detail screen
 * and pops this page. A tap on step 2 or the open button fetches wallet status, and its observer
 * routes on paymentStatus to the agreement page, the web result page or the detail screen.
 */
package com.eltara.courier.pdo.apply

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityApplyStationStepBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity
import com.eltara.courier.pdo.apply.viewmodel.StationOpenStepViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.ScreenUtils
import com.eltara.util.SpannableUtil
import kotlin.random.Random

/**
 * 到站寄门店信息引导页
 */
class ApplyStationStepActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * The intent carries no extras, because this page loads its own status in onResume.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ApplyStationStepActivity::class.java)
        }
    }

    private lateinit var mViewBind: ActivityApplyStationStepBinding
    private lateinit var viewModel: StationOpenStepViewModel
    /**
     * Assigned only inside dealFloatTip1Animate and dealFloatTip2Animate, which run from the
     * layout callbacks registered in onCreate; onDestroy reads both.
     */
    private lateinit var translationX1: ObjectAnimator
    private lateinit var translationX2: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before registerObservers attaches to its loading state and
        // events.
        viewModel = getViewModel(StationOpenStepViewModel::class.java)
        mViewBind = ActivityApplyStationStepBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)

        initView()
        initListener()
        registerObservers()
        // Runs after the first layout so measuredWidth is known when the animator sets its end
        // value; the listener removes itself so this happens once.
        mViewBind.tvFloatTip1.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBind.tvFloatTip1.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mViewBind.tvFloatTip1.x = ScreenUtils.getScreenWidth(this@ApplyStationStepActivity)
                    .toFloat()
                // Random.nextInt excludes the upper bound, so the starting y falls in [10dp,
                // 160dp).
                mViewBind.tvFloatTip1.y = Random.nextInt(dip2px(10f), dip2px(160f)).toFloat()
                mViewBind.tvFloatTip1.visible()
                dealFloatTip1Animate()
            }
        })
        // Same set-up as the first tip; only the start delay in dealFloatTip2Animate differs.
        mViewBind.tvFloatTip2.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBind.tvFloatTip2.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mViewBind.tvFloatTip2.x = ScreenUtils.getScreenWidth(this@ApplyStationStepActivity)
                    .toFloat()
                mViewBind.tvFloatTip2.y = Random.nextInt(dip2px(10f), dip2px(160f)).toFloat()
                mViewBind.tvFloatTip2.visible()
                dealFloatTip2Animate()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from the agreement or web page refreshes
        // step 2 and can forward the user on its own.
        viewModel.getStationOpenStatus(true)
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        viewModel.eventGotOpenStatus.observe(this, EventObserver {
            // A null event payload counts as not opened.
            val isOpenPayment = it?.isOpenPayment() == true
            if (isOpenPayment) {
                // 已经开通
                mViewBind.ivStep2Status.isSelected = true
                startActivity(StationSendDetailActivity.newIntent(this))
                // The detail screen is started first, then this guide is popped through the back
                // dispatcher so it does not stay underneath.
                onBackPressedDispatcher.onBackPressed()
            } else {
                // 未开通
                mViewBind.ivStep2Status.isSelected = false
            }
        })

        viewModel.eventGotWalletStatus.observe(this, EventObserver {
            // "UNCOMMIT" opens the agreement page for "WEIXIN"; "FINISHED" acts like an open
            // status; "MODIFYSETTLE" and every other value, null included, open the same web
            // result page.
            when (it?.paymentStatus) {
                "UNCOMMIT" -> {
                    startActivity(CollectionAgreementActivity.newIntent(this, "WEIXIN"))
                }
                "MODIFYSETTLE" -> {
                    WebHelper.openWeb(
                        this,
                        String.format(
                            "https://m.courier-app.example/h5activities/onlineChargeOpen/#/result?openPlatform=%s",
                            "WEIXIN"
                        )
                    )
                }
                "FINISHED" -> {
                    mViewBind.ivStep2Status.isSelected = true
                    startActivity(StationSendDetailActivity.newIntent(this))
                    onBackPressedDispatcher.onBackPressed()
                }
                else -> {
                    WebHelper.openWeb(
                        this,
                        String.format(
                            "https://m.courier-app.example/h5activities/onlineChargeOpen/#/result?openPlatform=%s",
                            "WEIXIN"
                        )
                    )
                }
            }
        })
    }

    private fun initView() {
        mViewBind.topBar.setTitle("到站寄门店信息")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            JAnalyticsUtil.countEvent(
                "daozhanji_pay_apply_return_click", "daozhanji", "点击左上角返回",
                mapOf<String, String>(
                    "id" to "daozhanji_pay_apply_return_click",
                    "openid" to LoginData.getInstance().loginData.userId.toString(),
                    "time" to System.currentTimeMillis().formatToYMDHMS()
                )
            )
            onBackPressedDispatcher.onBackPressed()
        }

        // Only the "1" is styled: blue, 1.6 times the size, italic and bold, so the number of
        // remaining steps stands out between the plain text around it.
        mViewBind.tvTip.text = SpannableStringBuilder()
            .append("还差 ")
            .append(
                SpannableUtil.bold(
                    SpannableUtil.italic(
                        SpannableUtil.relativeSize(
                            1.6f,
                            SpannableUtil.color(color(R.color.blue_317ee7), "1")
                        )
                    )
                )
            )
            .append(" 步，开通线上收款\n平台帮你引客到店！")

        // Step 1 always shows as done here; step 2's selected state is set only by the two
        // observers.
        mViewBind.ivStep1Status.isSelected = true
        mViewBind.btOpen.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        // The card and the button log the same analytics event and make the same wallet request,
        // so a tap on either behaves the same.
        mViewBind.cvStep2.setOnClickListener {
            JAnalyticsUtil.countEvent(
                "daozhanji_pay_apply_click", "daozhanji", "点击立即开通",
                mapOf<String, String>(
                    "id" to "daozhanji_pay_apply_click",
                    "openid" to LoginData.getInstance().loginData.userId.toString(),
                    "time" to System.currentTimeMillis().formatToYMDHMS()
                )
            )
            viewModel.getWalletStatus(true)
        }
        mViewBind.btOpen.setOnClickListener {
            JAnalyticsUtil.countEvent(
                "daozhanji_pay_apply_click", "daozhanji", "点击立即开通",
                mapOf<String, String>(
                    "id" to "daozhanji_pay_apply_click",
                    "openid" to LoginData.getInstance().loginData.userId.toString(),
                    "time" to System.currentTimeMillis().formatToYMDHMS()
                )
            )
            viewModel.getWalletStatus(true)
        }
    }

    private fun dealFloatTip1Animate() {
        // Moves from the screen width to minus the tip's measured width, so the tip enters at the
        // right edge and fully leaves at the left. With a 1080 px screen and a 300 px tip, it
        // covers 1380 px in 6666 ms, about 0.21 px per ms at a constant speed.
        translationX1 = ObjectAnimator.ofFloat(
            mViewBind.tvFloatTip1,
            "translationX",
            ScreenUtils.getScreenWidth(this).toFloat(),
            -mViewBind.tvFloatTip1.measuredWidth.toFloat()
        )
        translationX1.interpolator = LinearInterpolator()
        translationX1.duration = 6666
        translationX1.repeatMode = ObjectAnimator.RESTART
        // With INFINITE and RESTART, each cycle jumps back to the right edge. The animation does
        // not end by itself, so only cancel stops it.
        translationX1.repeatCount = ObjectAnimator.INFINITE
        translationX1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Each repeat picks a new y in [10dp, 130dp), so the tip comes back on a different
                // line every pass.
                mViewBind.tvFloatTip1.y = Random.nextInt(dip2px(10f), dip2px(130f)).toFloat()
            }
        })
        translationX1.start()
    }

    private fun dealFloatTip2Animate() {
        translationX2 = ObjectAnimator.ofFloat(
            mViewBind.tvFloatTip2,
            "translationX",
            ScreenUtils.getScreenWidth(this).toFloat(),
            -mViewBind.tvFloatTip2.measuredWidth.toFloat()
        )
        translationX2.interpolator = LinearInterpolator()
        translationX2.duration = 6666
        translationX2.repeatMode = ObjectAnimator.RESTART
        translationX2.repeatCount = ObjectAnimator.INFINITE
        // The 3333 ms delay is half of the 6666 ms cycle, so the second tip runs half a cycle
        // behind the first. On Android the start delay applies only to the first start, and the
        // two tips stay out of step on later repeats.
        translationX2.startDelay = 3333
        translationX2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                mViewBind.tvFloatTip2.y = Random.nextInt(dip2px(10f), dip2px(130f)).toFloat()
            }
        })
        translationX2.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the endless animators stops them from updating the tip views after the
        // activity is destroyed.
        translationX1.cancel()
        translationX2.cancel()
    }


}
