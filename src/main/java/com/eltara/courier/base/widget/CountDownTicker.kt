/*
 * A countdown widget that stacks a background image, a CircleProgress ring and centred text, and
 * drives them from a start and an end date. The public start stores its arguments, then works out
 * the total span, the time remaining and how long until the start. The private start then shows
 * the finished state at once, or shows a delay state and posts a CountDownRunnable, or runs that
 * runnable straight away. The runnable creates a CountDownTimer that ticks once a second. Each
 * state sets its colour on the text and ring and takes its text from innerTickListener. Detaching
 * or becoming non-visible cancels the timer and any posted runnable, and attaching replays the
 * stored arguments.
 */
package com.eltara.courier.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.visible
import com.eltara.util.SpannableUtil
import timber.log.Timber
import java.util.Calendar
import java.util.Date

/**
 * 一个可嵌入layout的倒计时组件
 *
 */
class CountDownTicker : FrameLayout {

    companion object {

        private const val COUNT_DOWN_INTERVAL = 1000L


        /**
         * 超过1小时的会返回 :  01:24:13
         * 少于1小时返回 : 23:32
         */
        @Suppress("MagicNumber")
        fun getRemainTime(remain: Long): String {
            // Integer division truncates at each step. For example, 5,053,000 ms gives sec 5053,
            // so hour 1, minute 24 and second 13, which is "01:24:13". 1,412,000 ms has no hour
            // part and gives "23:32".
            val sec = remain / 1000
            val hourCount = sec / (60 * 60)

            return StringBuilder().apply {
                val hour = hourCount
                if (hour > 0) {
                    append(String.format("%02d", hour))
                    append(":")
                }

                val minute = (sec / 60) % 60
                append(String.format("%02d", minute))
                append(":")

                val second = sec % 60
                append(String.format("%02d", second))
            }.toString()
        }

        /**
         * hour:xx小时 minute:xx分
         */
        fun getRemainTime2(remain: Long): String {
            // Seconds are dropped. 5,053,000 ms gives "1小时24分", and anything under a minute gives
            // "0分".
            val sec = remain / 1000
            val hourCount = sec / (60 * 60)
            val sb = StringBuilder()
            val hour = hourCount
            if (hour > 0) {
                sb.append(hour.toString() + "小时")
            }
            val minute = (sec / 60) % 60
            sb.append(minute.toString() + "分")
            return sb.toString()
        }

        val TICK_COLOR_RED = Color.rgb(235, 0, 0)
        val TICK_COLOR_BLUE = Color.parseColor("#15a7ee")
        val TICK_COLOR_GREY = Color.rgb(170, 170, 170)

    }

    private lateinit var progressView: CircleProgress
    private lateinit var backImageView: ImageView
    private lateinit var textView: TextView

    private var tickColor = TICK_COLOR_RED
    private var delayColor = TICK_COLOR_RED
    private var finishColor = TICK_COLOR_GREY

    /**
     * These keep the last arguments of the public start so that onAttachedToWindow can call it
     * again with the same values.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var onDelay: ((Long, Long, Long) -> CharSequence?)? = null
    private var onTick: ((Long, Long) -> CharSequence?)? = null
    private var onFinish: ((Boolean) -> CharSequence?)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The layout draws nothing itself; only its children paint.
        setWillNotDraw(true)

        progressView = CircleProgress(context)
        progressView.setPercent(0F)
        progressView.strokeProgressColor = tickColor
        backImageView = ImageView(context)
        backImageView.scaleType = ImageView.ScaleType.FIT_XY
        // Added first, so it is drawn beneath the ring and the text. The margin of 1.5 stroke
        // widths, rounded, matches the ring's inner edge in a square view, because CircleProgress
        // insets its arc by one stroke and the stroke adds half a stroke of thickness. A 6px
        // stroke gives 9.5, which rounds down to 9px.
        addView(backImageView, FrameLayout.LayoutParams(-1, -1).apply {
            gravity = Gravity.CENTER
            val margin = (1.5F * progressView.strokeWidth + 0.5F).toInt()
            setMargins(margin, margin, margin, margin)
        })
        addView(progressView, FrameLayout.LayoutParams(-1, -1))

        textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(tickColor)
        textView.gravity = Gravity.CENTER
        addView(textView, FrameLayout.LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER
            val margin = progressView.strokeWidth * 2
            setMargins(margin, margin, margin, margin)
        })

        context.obtainStyledAttributes(attrs, R.styleable.CountDownTicker, defStyleAttr, 0).run {
            val backDrawable: Drawable? = getDrawable(R.styleable.CountDownTicker_cdt_back_drawable)
            // setColor only stores the colours. The ring and text keep the default red set above
            // until the next delay, tick or finish state calls updateColor.
            setColor(getColor(R.styleable.CountDownTicker_cdt_tick_color, tickColor),
                    getColor(R.styleable.CountDownTicker_cdt_delay_color, delayColor),
                    getColor(R.styleable.CountDownTicker_cdt_finish_color, finishColor))
            recycle()
            if (backDrawable != null) {
                backImageView.visible()
                backImageView.setImageDrawable(backDrawable)
            } else {
                backImageView.gone()
            }
        }
    }

    /**
     * This also fires when an ancestor's visibility changes. Any state other than VISIBLE stops
     * the countdown, and this override does not resume it when visibility returns.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow")
        // If start was never called, the stored dates are null and the public start hides the
        // view.
        if (isVisible()) {
            start(startDate, endDate, onDelay, onTick, onFinish)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("onDetachedFromWindow")
        stop()
    }

    private var countDownTimer: CountDownTimer? = null
    private var countDownRunnable: CountDownRunnable? = null

    /**
     * Calling stop when nothing is running does nothing, since both fields are null-checked.
     */
    fun stop() {
        countDownRunnable?.let {
            removeCallbacks(it)
        }
        countDownTimer?.cancel()
        countDownRunnable = null
        countDownTimer = null
    }

    fun setColor(tickColor: Int, delayColor: Int = tickColor, finishColor: Int = TICK_COLOR_GREY) {
        this.tickColor = tickColor
        this.delayColor = delayColor
        this.finishColor = finishColor
    }

    /**
     * Any earlier timer and pending runnable are cleared first, so repeated calls never run two
     * countdowns.
     */
    private fun start(remainMillis: Long, totalMillis: Long, delay: Long) {
        countDownTimer?.cancel()
        countDownRunnable?.let {
            removeCallbacks(it)
        }
        // This covers an end that has already passed, because remain is clamped to 0, and a
        // zero-length span. Both go straight to the finish state with ticked false.
        if (remainMillis == 0L || totalMillis == 0L) {
            onFinish()
            return
        }
        countDownRunnable = CountDownRunnable(remainMillis, totalMillis)
        // In the delay state the ring is drawn full in delayColor. The posted runnable starts the
        // timer after delay ms.
        if (delay > 0) {
            onDelay(remainMillis, totalMillis, delay)
            postDelayed(countDownRunnable, delay)
        } else {
            countDownRunnable?.run()
        }
    }

    /**
     * ticked is true only when the CountDownTimer ran out, and false when start finished without
     * ticking.
     */
    private fun onFinish(ticked: Boolean = false) {
        val finishStr = innerTickListener.onFinish(ticked)
        updateColor(finishColor)
        textView.text = finishStr
        progressView.setPercent(0F)
    }

    private fun onDelay(remainMillis: Long, totalMillis: Long, delayMillis: Long) {
        updateColor(delayColor)
        progressView.setPercent(1F)
        val delayStr = innerTickListener.onDelay(remainMillis, totalMillis, delayMillis)
        textView.text = delayStr
    }

    private fun onTick(remainMillis: Long, totalMillis: Long) {
        updateColor(tickColor)
        // For example, 30,000 ms left of 120,000 gives 0.25, so the arc spans 90 degrees. The cap
        // at 1 keeps the arc within a full circle.
        val percent = Math.min(remainMillis.toFloat() / totalMillis, 1F)
        progressView.setPercent(percent)
        val tickStr = innerTickListener.onTick(remainMillis, totalMillis)
        textView.text = tickStr
    }

    private fun updateColor(color: Int) {
        textView.setTextColor(color)
        progressView.strokeProgressColor = color
    }


    /**
     * 获取剩余时间文字
     */
    internal fun tickText(remain: Long): SpannableStringBuilder {
        // Under an hour the digits are drawn at 1.5 times size, and with hours at normal size to
        // fit the longer string. The fixed label goes on a second line.
        val hour = remain / 1000 / 3600
        val remainTime = getRemainTime(remain)
        return SpannableStringBuilder().also { builder ->
            val sigCharSize = if (hour > 0) 1.0F else 1.5F
            builder.append(SpannableUtil.bold(SpannableUtil.relativeSize(sigCharSize, remainTime)))
            builder.append("\n")
            builder.append("剩余时间")
        }
    }

    private fun Long.clamp(min: Long, max: Long): Long {
        return Math.max(Math.min(this, max), min)
    }

    /**
     * The caller's lambda is used when it is present. If it is absent or returns null, the default
     * text is used instead: the remaining time for delay and tick, or a bold timeout label for
     * finish.
     */
    private val innerTickListener = object : OnTickListener {
        override fun onDelay(remain: Long, total: Long, delay: Long): CharSequence? {
            return onDelay?.invoke(remain, total, delay) ?: tickText(remain)
        }

        override fun onTick(remain: Long, total: Long): CharSequence? {
            return onTick?.invoke(remain, total) ?: tickText(remain)
        }

        override fun onFinish(ticked: Boolean): CharSequence? {
            return onFinish?.invoke(ticked) ?: SpannableUtil.bold(SpannableUtil.relativeSize(1.2F, "已超时"))
        }
    }

    interface OnTickListener {
        fun onDelay(remain: Long, total: Long, delay: Long): CharSequence?
        fun onTick(remain: Long, total: Long): CharSequence?
        fun onFinish(ticked: Boolean): CharSequence?
    }

    /**
     * Each run cancels any earlier timer before creating a new one. CountDownTimer calls onTick
     * with the milliseconds still left, and onFinish once the whole remainMillis has passed.
     */
    inner class CountDownRunnable(val remainMillis: Long, val totalMillis: Long) : Runnable {
        override fun run() {
            countDownTimer?.cancel()
            if (remainMillis <= 0) {
                onFinish()
                return
            }
            countDownTimer = object : CountDownTimer(remainMillis, COUNT_DOWN_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    this@CountDownTicker.onTick(millisUntilFinished, totalMillis)
                }

                override fun onFinish() {
                    this@CountDownTicker.onFinish(true)
                }
            }
            countDownTimer?.start()
        }
    }


    /**
     * @param start 起始时间
     * @param end 到达时间
     * @param onDelay 即将开始显示
     * @param onTick 剩余时间显示
     * @param onFinish 已完成显示
     */
    fun start(start: Date?, end: Date?,
              onDelay: ((Long, Long, Long) -> CharSequence?)? = null,
              onTick: ((Long, Long) -> CharSequence?)? = null,
              onFinish: ((Boolean) -> CharSequence?)? = null
    ) {
        // The arguments are saved even when null, so a reattach replays the hidden state as well.
        startDate = start
        endDate = end

        this.onDelay = onDelay
        this.onTick = onTick
        this.onFinish = onFinish

        if (start == null || end == null) {
            gone()
            return
        }

        visible()

        // A negative span is clamped to 0. For example, with start five minutes from now and end
        // thirty-five minutes from now, total is 1,800,000. finishTime is 2,100,000, which is
        // clamped to 1,800,000, and startDelay is 300,000. The full ring therefore shows the delay
        // state for five minutes and then ticks down.
        val totalTime = Math.max(end.time - start.time, 0)

        val calendar = Calendar.getInstance()
        val finishTime = end.time - calendar.time.time
        val remainTime = finishTime.clamp(0, totalTime)
        val startDelay = Math.max(start.time - calendar.time.time, 0)
        start(remainTime, totalMillis = totalTime, delay = startDelay)
    }
}
