/*
 * Adds helpers that show styled pickers and a tip dialog, all using the shared color resources.
 * The option picker shows one wheel of strings and reports the chosen index; the time picker shows
 * year to minute wheels limited to the range from now until the same day four years later; the tip
 * dialog shows centered text with one neutral button. Each helper builds its widget and shows it
 * right away.
 */
@file:JvmName("UIStyleExtKt")

package com.eltara.courier.base.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.LayoutRes
import com.google.android.material.tabs.TabLayout
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.base.R

import java.lang.reflect.Field
import java.util.Calendar
import java.util.Date

/* getEmptyView / getLoadingView / getErrorView and TabLayout.setIndicatorPadding: see UIExtKt.kt. */

/**
 * 显示选择器
 */
fun Context.showOptionPicker(options: MutableList<String>, selectListener: (Int) -> Unit, selectOption: Int = 0): OptionsPickerView<String> {
    //条件选择器
    val pvOptions1 = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
        selectListener(options1)
    })
            .setContentTextSize(18) //设置滚轮字体大小
            .setDividerColor(color(R.color.divider)) //设置分割线的颜色
            .setCancelColor(color(R.color.grey_333333)) //取消按钮文字颜色
            .setSubmitColor(color(R.color.grey_333333))
            .setTextColorCenter(color(R.color.grey_333333))
            .setOutSideColor(color(R.color.transparent)) //设置外部遮罩颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(true)
            .setSelectOptions(selectOption) //设置默认选中的词条
            .build<String>()

    //绑定数据
    pvOptions1.setPicker(options)
    pvOptions1.show()
    // The picker is returned already shown so the caller can keep it; only options1 reaches
    // selectListener, so one column is expected.
    return pvOptions1
}

/**
 * delayTimeMilliSeconds moves the initially selected time forward from now; 0 leaves it at the
 * current moment.
 */
fun Context.showTimePicker(onTimeSelected: (Date, View) -> Unit, delayTimeMilliSeconds: Int = 0) {
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    val year = startDate.get(Calendar.YEAR)
    val month = startDate.get(Calendar.MONTH)
    val day = startDate.get(Calendar.DAY_OF_MONTH)
    // Only the date fields change, so endDate keeps the current time of day; a lenient Calendar
    // turns a February 29 start into March 1 four years on.
    endDate.set(year + 4, month, day)
    //时间选择器
    val selectedDate = Calendar.getInstance() //系统当前时间
    // Being an Int, the delay tops out at 2147483647 ms, about 24.8 days; 3600000 preselects one
    // hour ahead.
    if (delayTimeMilliSeconds != 0) {
        selectedDate.add(Calendar.MILLISECOND, delayTimeMilliSeconds)
    }


    // The flag array enables year, month, day, hour and minute wheels and hides seconds; empty
    // labels hide units on the hour, minute and second wheels.
    val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
        onTimeSelected(date, v)
    })
            .setType(booleanArrayOf(true, true, true, true, true, false))// 不显示秒
            .setLabel("年", "月", "日", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .setCancelColor(color(R.color.grey_333333))
            .setSubmitColor(color(R.color.grey_333333))
            .setTextColorCenter(color(R.color.grey_333333))
            .setDividerColor(color(R.color.divider))
            .setOutSideColor(color(R.color.transparent)) //设置外部遮罩颜色
            .setContentTextSize(18)
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .isCenterLabel(false)
            .build()

    // Nothing is returned, so the caller cannot dismiss this picker itself.
    pvTime.show()
}

/**
 *desc : 弹窗显示提示
 */
fun Activity.showTip(content: String) {
    // No button callback is attached, so the dialog only informs and the caller gets no result
    // from it.
    MaterialDialog.Builder(this)
            .content(content)
            .contentColorRes(R.color.font_color_black)
            .contentGravity(GravityEnum.CENTER)
            .neutralText("知道了")
            .buttonsGravity(GravityEnum.CENTER)
            .show()
}
