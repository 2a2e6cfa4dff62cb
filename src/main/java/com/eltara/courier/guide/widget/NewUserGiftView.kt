/*
 * A FrameLayout banner for a new-user gift that shows claimed/total progress, a countdown to the
 * end of a validity period, and a receive icon that pulses. setData drives both parts: it first
 * computes the end time and starts the CountdownView, then fills the progress text and, on the
 * first call only, schedules a Timer task that cycles through the content strings and posts each
 * one to currentTitle for observers. releaseTimer stops that background timer. Countdown end and
 * clicks on the banner are passed to lambdas set by the caller.
 */
package com.eltara.courier.guide.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import cn.iwgang.countdownview.CountdownView

import com.eltara.courier.R
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class NewUserGiftView : FrameLayout {
    private lateinit var giftLayout: View
    private lateinit var tvGiftTitle: TextView
    private lateinit var tvTimeResidue: TextView
    private lateinit var tvProgress: TextView  //红包领取进度
    private lateinit var countdownView: CountdownView

    private lateinit var ivReceive: ImageView

    /**
     * Created in init and cleared by releaseTimer; the task field also serves as the marker that
     * the title rotation has already started.
     */
    private var titleTimer: Timer? = null
    private var titleTimerTask: TimerTask? = null


    /**
     * Written only from the Timer thread through postValue, so observers receive each rotated
     * title on the main thread.
     */
    internal val currentTitle: MutableLiveData<String> by lazy { MutableLiveData<String>() }


    /**
     * End of the validity period in epoch milliseconds; it stays 0 until a non-empty registration
     * time has been parsed.
     */
    var currentLastTime = 0L
        private set

    private var mOnCountDownEndListener: (() -> Unit)? = null
    private var mOnViewClickedListener: (() -> Unit)? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_new_user_gift, this)
        giftLayout = findViewById(R.id.layout_new_user_gift)
        tvGiftTitle = findViewById(R.id.new_user_gift_tv_title)
        countdownView = findViewById(R.id.new_user_gift_countDown)
        tvTimeResidue = findViewById(R.id.new_user_gift_tv_residue_time)
        tvTimeResidue.text = "领取时间剩 :"
        tvProgress = findViewById(R.id.new_user_gift_rateOfProgress)
        ivReceive = findViewById(R.id.new_user_gift_iv_receive)
        titleTimer = Timer()

        //领取图标缩放动画
        val animatorSet = AnimatorSet()
        // Both axes run 1.2 → 0.8 → 1.2 together over 1666 ms and repeat without end, starting as
        // soon as the view is built.
        val widthAnimation =
            ObjectAnimator.ofFloat(ivReceive, "scaleX", 1.2f, 0.8f, 1.2f)
        val heightAnimation =
            ObjectAnimator.ofFloat(ivReceive, "scaleY", 1.2f, 0.8f, 1.2f)
        widthAnimation.repeatCount = ObjectAnimator.INFINITE
        heightAnimation.repeatCount = ObjectAnimator.INFINITE

        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(widthAnimation).with(heightAnimation)
        animatorSet.duration = 1666
        animatorSet.start()


        // Both listeners call the stored lambdas through ?.invoke, so nothing happens until the
        // caller sets them.
        countdownView.setOnCountdownEndListener {
            mOnCountDownEndListener?.invoke()
        }


        giftLayout.setOnClickListener {
            mOnViewClickedListener?.invoke()
        }
    }

    /**
     * The countdown is updated before the gift data, and each call restarts the countdown from the
     * current time.
     */
    fun setData(status: NewUserStatusData?, giftGainProgress: NewUserGiftGainProgress?) {
        updateCountDown(status)
        updateGiftData(giftGainProgress)
    }

    fun setTitle(title: String?) {
        // An empty or null title falls back to the default text; any other title is parsed as HTML
        // so markup such as font colours takes effect.
        tvGiftTitle.text = if(TextUtils.isEmpty(title)) "免费领取新人礼包" else Html.fromHtml(title)
    }

    fun getTitleLiveData(): MutableLiveData<String> {
        return currentTitle
    }

    private fun updateGiftData(giftGainProgress: NewUserGiftGainProgress?) {
        // StringBuilder writes a null value as the word null, so a missing progress object shows
        // null/null.
        tvProgress.text = buildString {
            append("已领取")
            append(giftGainProgress?.finish)
            append('/')
            append(giftGainProgress?.schedule)
        }

        // Later setData calls refresh only the progress text; the title and its rotation are set
        // up once per task.
        if (titleTimerTask == null) {
            tvGiftTitle.text =
                Html.fromHtml("免费领<font color='#FAED1E'>${giftGainProgress?.rewardTotalPrice}</font>元新人礼包")

            if (giftGainProgress?.content.isNullOrEmpty().not()) {
                titleTimerTask = object : TimerTask() {
                    override fun run() {
                        // Returns -1 when the current value is not in the list, which includes the
                        // very first run, so the next index is 0. With three items and the third
                        // one showing, lastIndex 2 ≥ 2 wraps back to index 0.
                        val lastIndex =
                            giftGainProgress!!.content!!.indexOf(currentTitle.value ?: "")
                        val index =
                            if (lastIndex >= giftGainProgress.content!!.size - 1) 0 else lastIndex + 1
                        currentTitle.postValue(giftGainProgress.content!![index])
                    }

                }
                // First rotation after 666 ms, then every 2666 ms, on the Timer's own thread.
                titleTimer?.schedule(titleTimerTask!!, 666L, 2666L)
            } else {
                tvGiftTitle.text =
                    Html.fromHtml("免费领<font color='#FAED1E'>${giftGainProgress?.rewardTotalPrice}</font>元新人礼包")
            }

        }

    }

    private fun updateCountDown(newUserStatusData: NewUserStatusData?) {
        val registerTime = newUserStatusData?.registerTime
        // A missing day count gives 0, so the end time equals the registration time.
        val validDayCount = newUserStatusData?.validDayCount?.toLong() ?: 0L

        if (!TextUtils.isEmpty(registerTime)) {
            //注册日历
            val calendarRegister = Calendar.getInstance()
            //注册日历设置到注册时间
            calendarRegister.time =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(registerTime!!)!!
            //注册时间毫秒值
            val registerTimeInMillis = calendarRegister.timeInMillis
            //注册时间戳+有效期限毫秒值 = 结束时间毫秒值
            currentLastTime = registerTimeInMillis + validDayCount * 24 * 60 * 60 * 1000

            // When the end time has already passed, the countdown is not started and its end
            // listener does not fire.
            if (currentLastTime > System.currentTimeMillis()) {
                countdownView.start(currentLastTime - System.currentTimeMillis())
            }
        }
    }

    /**
     * The task is cancelled and cleared before the timer is cancelled and purged, which leaves the
     * guard in updateGiftData reset.
     */
    fun releaseTimer() {
        titleTimerTask?.cancel()
        titleTimerTask = null
        titleTimer?.cancel()
        titleTimer?.purge()
        titleTimer = null
    }

    /**
     * 倒计时完成时回调
     */
    fun setOnCountDownEndListener(listener: () -> Unit) {
        mOnCountDownEndListener = listener
    }

    fun setOnViewClickedListener(listener: () -> Unit) {
        mOnViewClickedListener = listener
    }

}
