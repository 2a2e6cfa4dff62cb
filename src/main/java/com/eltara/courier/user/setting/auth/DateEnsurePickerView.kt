/*
 * A LinearLayout that inflates a host layout and embeds a year/month/day wheel date picker into
 * its content frame, topped by a custom bar with a title, a confirm button and a long-term
 * checkbox row. Callers chain the setters for title, button text, tips text and the initial
 * checked state, then call createPickerView with a range and a selected date, then showPicker. The
 * setter values are read when the picker is built, so changes need another createPickerView.
 * Confirm makes the picker return its date to the button listener, and tapping the tips row flips
 * a checked flag, reports it to the tips listener and toggles the icon and a cover view.
 */
package com.eltara.courier.user.setting.auth

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.drawable
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class DateEnsurePickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Applied only when non-empty; otherwise the layout's own title text stays.
     */
    private var titleBarTitle: String = ""

    //确定按钮文字
    private var buttonText: String = "确定"

    //长期勾选项的提示文字
    private var tipsText: String = "长期（若有效期截止日期为长期，请勾选）"

    /**
     * Seeds the picker's checked state at build time; toggling the row never writes back here, so
     * a rebuild returns to this value.
     */
    private var isChecked: Boolean = false

    /**
     * Assigned in init during construction, so every public method sees it initialised.
     */
    private lateinit var pickerContent: FrameLayout

    /**
     * Null before createPickerView and after clearPickerView; showPicker and the confirm handler
     * then do nothing.
     */
    private var timePicker: TimePickerView? = null

    private var mSetOnButtonClickedListener: ((Date) -> Unit)? = null

    /**
     * Receives the state the row is switching to, before the icon and cover change.
     */
    private var mSetOnTipsCheckedListener: ((Boolean) -> Unit)? = null


    init {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.view_date_interval_picker, this)
        pickerContent = findViewById<FrameLayout>(R.id.view_picker_content)!!
    }

    fun setTitleBarText(title: String): DateEnsurePickerView {
        this.titleBarTitle = title
        return this
    }

    fun setChecked(isChecked: Boolean): DateEnsurePickerView {
        this.isChecked = isChecked
        return this
    }

    fun setBottomText(buttonText: String): DateEnsurePickerView {
        this.buttonText = buttonText
        return this
    }

    fun setTipsText(buttonText: String): DateEnsurePickerView {
        this.tipsText = buttonText
        return this
    }

    /**
     * Clears first so repeated calls replace the picker instead of stacking a second one in the
     * frame.
     */
    fun createPickerView(
        startDate: Calendar,
        endDate: Calendar,
        selectedDate: Calendar
    ) {
        clearPickerView()
        initPickerView(startDate, endDate, selectedDate)
    }

    fun clearPickerView() {
        pickerContent.removeAllViews()
        timePicker = null
    }

    private fun initPickerView(
        startDate: Calendar,
        endDate: Calendar,
        selectedDate: Calendar
    ) {
        // Only the year, month and day wheels are enabled, each with a 年/月/日 label. setTextXOffset
        // pushes the year wheel right by 88 and the day wheel left by 88. setDecorView renders the
        // picker inside pickerContent rather than the window, and tapping outside does not dismiss
        // it.
        timePicker = TimePickerBuilder(context) { date, _ ->
            mSetOnButtonClickedListener?.invoke(date)
        }.setLayoutRes(R.layout.view_date_ensure_picker_title_bottom) { v ->
            val isChecked = Ref.BooleanRef().apply { element = this@DateEnsurePickerView.isChecked}
            // Every view is force-unwrapped, so the custom layout must contain all six ids or
            // building throws.
            val titleTv = v.findViewById<TextView>(R.id.view_picker_tv_title)!!
            val ok = v.findViewById<QMUIRoundButton>(com.eltara.courier.user.R.id.btn_ok)!!
            val tips = v.findViewById<TextView>(R.id.tv_tips)!!
            val ivChose = v.findViewById<ImageView>(R.id.iv_chose)!!
            val llTips = v.findViewById<QMUILinearLayout>(R.id.ll_tips)!!
            val cover = v.findViewById<View>(R.id.view_cover)!!

            if (titleBarTitle.isNullOrEmpty().not()) {
                titleTv.text = titleBarTitle
            }
            // This is the local BooleanRef seeded from the field, shared with the tips handler.
            // Only the checked look is applied; the unchecked icon and hidden cover come from the
            // layout.
            if (isChecked.element){
                ivChose.setImageDrawable(drawable(R.drawable.limit_chose))
                cover.visibility = View.VISIBLE
            }
            ok.text = buttonText
            tips.text = tipsText
            ok.setChangeAlphaWhenPress(true)
            ok.setOnClickListener {
                //按钮的点击
                buttonClickAop(this)
            }
            llTips.setOnClickListener {
                //长期的点击
                tipsClickAop(this, isChecked, ivChose, cover)
            }
            cover.setOnClickListener {
                //覆盖层的点击
                coverClickAop()
            }
        }.setType(
            booleanArrayOf(
                true, true, true,
                false, false, false
            )
        ).setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
            .setDividerColor(Color.WHITE)
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(pickerContent)
            .setOutSideColor(Color.TRANSPARENT)
            .setTextColorCenter(color(com.eltara.courier.user.R.color.blue_kuaidi100))
            .setOutSideCancelable(false)
            .setLineSpacingMultiplier(1.8f)
            .setTextXOffset(88, 0, -88, 0, 0, 0)
            .isDialog(false)
            .build()
        // The back key also does not dismiss the embedded picker.
        timePicker?.setKeyBackCancelable(false)
    }

    fun showPicker() {
        // Shown with no trigger view and no animation.
        timePicker?.show(null, false)
    }

    fun setOnTipsCheckedListener(listener: (Boolean) -> Unit): DateEnsurePickerView {
        this.mSetOnTipsCheckedListener = listener
        return this
    }

    fun setOnButtonClickedListener(listener: (Date) -> Unit): DateEnsurePickerView {
        this.mSetOnButtonClickedListener = listener
        return this
    }

    private fun buttonClickAop(view: DateEnsurePickerView) {
        // returnData makes the picker pass its current wheel date to the builder callback, which
        // forwards it to the button listener.
        view.timePicker?.returnData()
    }

    private fun tipsClickAop(
        view: DateEnsurePickerView,
        isChecked: Ref.BooleanRef,
        ivChose: ImageView,
        cover: View
    ) {
        // The listener gets the inverse of the old state, e.g. element false gives true. Then
        // element becomes true, the chosen icon is set and the cover shown.
        view.mSetOnTipsCheckedListener?.invoke(!isChecked.element)
        if (isChecked.element){
            isChecked.element = false
            ivChose.setImageDrawable(drawable(R.drawable.limit_not_chose))
            cover.visibility = View.GONE
        }else{
            isChecked.element = true
            ivChose.setImageDrawable(drawable(R.drawable.limit_chose))
            cover.visibility = View.VISIBLE
        }
    }

    /**
     * The listener makes the cover clickable, so while visible it absorbs taps on the views it
     * overlaps.
     */
    private fun coverClickAop() {
        //do nothing
    }
}
