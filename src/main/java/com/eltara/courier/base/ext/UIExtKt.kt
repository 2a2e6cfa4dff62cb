/*
 * Extension helpers that build the app's shared UI pieces: placeholder views for empty, loading
 * and error states, wheel pickers for options and dates, and MaterialDialog or ConfirmDialog
 * prompts with the app's own colours and centring. Every picker and dialog helper builds, styles
 * and shows its widget in one call, then passes the user's choice back through a lambda. The
 * loading helpers share one ProgressHelper per activity, kept in a tag on the content view, so
 * showLoading and hideLoading must run on the same activity. The remaining helpers adjust existing
 * views: TabLayout indicator spacing, ripple backgrounds and status bar height.
 */
@file:JvmName("UIExtKt")

package com.eltara.courier.base.ext

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.android.material.tabs.TabLayout
import com.eltara.courier.base.R
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.widget.dialog.ConfirmDialog

import java.lang.reflect.Field
import java.util.Calendar
import java.util.Date

import timber.log.Timber

/**
 * 创建自定义空页面View
 *
 * @param emptyRes Layout 资源
 * @param perform 点击回调
 */
fun LayoutInflater.getEmptyView(root: ViewGroup, emptyRes: Int, perform: (() -> Unit)? = null): View {
    // Inflating with attachToRoot false lets root supply the layout params without adding the
    // view, so the caller must add it to a parent.
    val view = inflate(emptyRes, root, false)
    // The listener is set even when perform is null, so the whole placeholder is clickable either
    // way.
    view.setOnClickListener {
        perform?.invoke()
    }
    return view
}

/**
 * 创建自定义Loading View
 *
 * @param loadingRes Layout 资源
 */
fun LayoutInflater.getLoadingView(root: ViewGroup, loadingRes: Int): View {
    return inflate(loadingRes, root, false)
}

/**
 * 创建自定义Error View
 *
 * @param errorRes Layout 资源
 * @param perform 点击回调
 */
fun LayoutInflater.getErrorView(root: ViewGroup, errorRes: Int, perform: (() -> Unit)? = null): View {
    // Inflated the same way as the empty view: root gives the layout params, and the caller adds
    // the view.
    val view = inflate(errorRes, root, false)
    view.setOnClickListener {
        perform?.invoke()
    }
    return view
}

/**
 * 创建自定义空页面View
 *
 * @param perform 点击回调
 */
fun LayoutInflater.getEmptyView(root: ViewGroup, perform: (() -> Unit)?): View {
    // Delegates to the overload above with the module's default empty layout.
    return getEmptyView(root, R.layout.layout_empty_view, perform)
}

/**
 * 创建自定义Loading View
 */
fun LayoutInflater.getLoadingView(root: ViewGroup): View {
    return getLoadingView(root, R.layout.layout_loading_view)
}

/**
 * 创建自定义Error View
 *
 * @param perform 点击回调
 */
fun LayoutInflater.getErrorView(root: ViewGroup, perform: (() -> Unit)?): View {
    // Delegates to the overload above with the module's default error layout.
    return getErrorView(root, R.layout.layout_error_view, perform)
}

/**
 * 改变TabLayout下划线宽度
 */
fun TabLayout.setIndicatorPadding(leftDip: Int, rightDip: Int) {
    // Reads TabLayout's private mTabStrip field by reflection. If the field is absent, the !!
    // below throws, the outer catch logs it, and the tabs keep their old layout.
    try {
        val tabLayout = javaClass
        var tabStrip: Field? = null
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        tabStrip!!.isAccessible = true
        var llTab: LinearLayout? = null
        try {
            llTab = tabStrip.get(this) as LinearLayout
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Converts dip to pixels with the system display metrics rather than the view's context.
        // For example, 10 dip at density 2.0 gives 20 px.
        val left = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
        val right = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        // Each tab child gets zero padding, zero width and weight 1, so all tabs share the strip
        // equally. The left and right margins then narrow each tab and its underline.
        for (i in 0 until llTab!!.childCount) {
            val child = llTab.getChildAt(i)
            child.setPadding(0, 0, 0, 0)
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
            )
            params.leftMargin = left
            params.rightMargin = right
            child.layoutParams = params
            child.invalidate()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * The callback receives only the first-column index of the chosen option.
 */
typealias OnOptionsSelectListener = (index: Int) -> Unit

/**
 * 显示单列选项选择器
 *
 * @param selectOption 默认选择为第几项
 */
fun Context.showOptionPicker(title: String, options: List<String>, selectListener: OnOptionsSelectListener, selectOption: Int = 0) {
    // The builder's callback gives three column indices plus a view. Only the first is passed on,
    // because setPicker below supplies a single column.
    val optionsPickerView = OptionsPickerBuilder(this) { index, _, _, _ ->
        selectListener(index)
    }
        .setTitleText(title)
        .setContentTextSize(18)
        .setDividerColor(color(R.color.divider))
        .setCancelColor(color(R.color.grey_333333))
        .setSubmitColor(color(R.color.grey_333333))
        .setTextColorCenter(color(R.color.grey_333333))
        .isRestoreItem(true)
        .isCenterLabel(true)
        .setSelectOptions(selectOption)
        .build<String>()
    // The option list is set after build. selectOption is an index into this list, so it should
    // fall within its size.
    optionsPickerView.setPicker(options)
    optionsPickerView.show()
}

/**
 * 显示单列选项选择器
 *
 * @param selectOption 默认选择为第几项
 */
fun Context.showOptionPicker(options: List<String>, selectListener: OnOptionsSelectListener, selectOption: Int = 0): OptionsPickerView<String> {
    // Same styling as the titled overload, but with no title. The picker is returned so the caller
    // can keep a reference to it.
    val optionsPickerView: OptionsPickerView<String> = OptionsPickerBuilder(this) { index, _, _, _ ->
        selectListener(index)
    }
        .setContentTextSize(18)
        .setDividerColor(color(R.color.divider))
        .setCancelColor(color(R.color.grey_333333))
        .setSubmitColor(color(R.color.grey_333333))
        .setTextColorCenter(color(R.color.grey_333333))
        .isRestoreItem(true)
        .isCenterLabel(true)
        .setSelectOptions(selectOption)
        .build<String>()
    optionsPickerView.setPicker(options)
    optionsPickerView.show()
    return optionsPickerView
}

/**
 * Opens a year, month, day, hour and minute picker, with seconds hidden, that can only range from
 * now up to the same date four years ahead.
 */
fun Context.showTimePicker(onTimeSelected: (date: Date, view: View?) -> Unit, delayTimeMilliSeconds: Int = 0) {
    //时间选择器
    val currentCld = Calendar.getInstance()
    // The upper bound changes only year, month and day. The hour and minute keep the current time
    // of day.
    val selectedCld = Calendar.getInstance()
    selectedCld.set(
        currentCld[Calendar.YEAR] + 4,
        currentCld[Calendar.MONTH],
        currentCld[Calendar.DAY_OF_MONTH]
    )
    // The wheel starts at now plus delayTimeMilliSeconds. For example, 3600000 opens one hour
    // ahead, and a negative value falls before the range start.
    val startCld = Calendar.getInstance()
    if (delayTimeMilliSeconds != 0) {
        startCld.add(Calendar.MILLISECOND, delayTimeMilliSeconds)
    }
    val pvTime = TimePickerBuilder(this) { date, v ->
        onTimeSelected(date, v)
    }
        .setType(booleanArrayOf(true, true, true, true, true, false))
        .setLabel("年", "月", "日", "", "", "")
        .setCancelColor(color(R.color.grey_333333))
        .setSubmitColor(color(R.color.grey_333333))
        .setTextColorCenter(color(R.color.grey_333333))
        .setDividerColor(color(R.color.divider))
        .setContentTextSize(18)
        .setOutSideCancelable(true)
        .isCyclic(false)
        .setDate(startCld)
        .setRangDate(currentCld, selectedCld)
        .isCenterLabel(false)
        .build()
    pvTime.show()
}

/**
 * 打印日期选择器
 * @param onTimeSelected 选择回调
 * @param startRang 日期起始
 * @param endRang 日期结束
 * @param currentSelected 当前已选日期
 * @param showYear 是否显示年
 * @param showMonth 是否显示月
 * @param showDay 是否显示日
 */
fun Context.showTimePicker(onTimeSelected: (date: Date, view: View?) -> Unit, startRang: String = "2010-01-01", endRang: String = "2099-01-01",
                           currentSelected: Calendar, showYear: Boolean = true, showMonth: Boolean = true, showDay: Boolean = true) {
    //时间选择器
    val startCld = Calendar.getInstance()
    val endCld = Calendar.getInstance()
    startCld.time = parse(startRang, "yyyy-MM-dd")
    endCld.time = parse(endRang, "yyyy-MM-dd")
    // Horizontal offset applied to the year wheel. The month and day wheels get its negative or
    // zero depending on showDay.
    val invalidTextY = 88

    // Only the wheels flagged by showYear, showMonth and showDay appear. The hour, minute and
    // second wheels are always hidden.
    val pvTime = TimePickerBuilder(this) { date, v ->
        onTimeSelected(date, v)
    }
        .setType(booleanArrayOf(showYear, showMonth, showDay, false, false, false))
        .setLabel("年", "月", "日", "", "", "")
        .setCancelColor(color(R.color.grey_333333))
        .setSubmitColor(color(R.color.grey_333333))
        .setTextColorCenter(color(R.color.grey_333333))
        .setDividerColor(color(R.color.divider))
        .setContentTextSize(18)
        .setOutSideCancelable(true)
        .isCyclic(false)
        .setDate(currentSelected)
        .setRangDate(startCld, endCld)
        .setLineSpacingMultiplier(1.8f)
        .setTextXOffset(invalidTextY, if (showDay) 0 else -invalidTextY, if (!showDay) 0 else -invalidTextY, 0, 0, 0)
        .isCenterLabel(false)
        .build()
    pvTime.show()
}

/**
 * Click callback with no arguments, used by the single-button tip.
 */
typealias OnDialogClick = () -> Unit

/**
 * 提示对话框
 *
 * @param title 对话框标题，可null
 * @param content 内容
 * @param okText 按钮文案
 * @param okListener 按钮点击回调
 */
fun Context?.showTip(title: CharSequence? = "提示", content: CharSequence, okText: CharSequence = "知道了", okListener: OnDialogClick? = null, extraConfig: ((MaterialDialog.Builder) -> Unit)? = null): Dialog? {
    // A null receiver returns null without building a dialog, so callers may pass a context that
    // could be null.
    this ?: return null
    val builder = MaterialDialog.Builder(this)
    // The title is set only when non-empty. Passing null or "" gives a dialog without a title.
    if (!TextUtils.isEmpty(title)) {
        builder.title(title!!)
        builder.titleColorRes(R.color.font_color_black)
        builder.titleGravity(GravityEnum.CENTER)
    }
    // extraConfig runs before the content, colour and button calls below, so those calls win for
    // any property they both set.
    extraConfig?.invoke(builder)
    val dialog = builder.content(content)
        .contentColorRes(R.color.font_color_black)
        .neutralText(okText)
        .callback(object : MaterialDialog.ButtonCallback() {

            // The single button is the neutral one. okListener fires after the library's own
            // neutral handling.
            override fun onNeutral(dialog: MaterialDialog?) {
                super.onNeutral(dialog)
                okListener?.invoke()
            }
        })
        .buttonsGravity(GravityEnum.CENTER)
        .show()
    return dialog
}

/**
 * 确定 / 取消
 */
fun Context.showAlert(
    content: CharSequence,
    negativeText: String = "取消",
    onNegative: ((dialog: Dialog) -> Unit)? = null,
    positiveText: String = "确定",
    onPositive: ((dialog: Dialog) -> Unit)? = null
): Dialog {
    // Passes an empty title, which the isNullOrEmpty check in the full overload skips, so no title
    // is set.
    return showAlert("", content, negativeText, onNegative, positiveText, onPositive)
}

/**
 * 确定 / 取消
 */
fun Context.showAlert(
    title: CharSequence?=null,
    content: CharSequence,
    negativeText: String = "取消",
    onNegative: ((dialog: Dialog) -> Unit)? = null,
    positiveText: String = "确定",
    onPositive: ((dialog: Dialog) -> Unit)? = null,
    extraConfig: ((MaterialDialog.Builder) -> Unit)? = null
): Dialog {
    val builder = MaterialDialog.Builder(this)
    if (!title.isNullOrEmpty()) {
        builder.title(title)
            .titleColorRes(R.color.font_color_black)
            .titleGravity(GravityEnum.CENTER)
    }
    // The custom builder changes run before content and buttons are applied, so the later calls
    // override any overlapping settings.
    extraConfig?.invoke(builder)
    val dialog = builder.content(content)
        .contentColorRes(R.color.font_color_black)
        .contentGravity(GravityEnum.CENTER)
        .positiveText(positiveText)
        .negativeText(negativeText)
        .buttonsGravity(GravityEnum.CENTER)
        .callback(object : MaterialDialog.ButtonCallback() {
            override fun onPositive(dialog: MaterialDialog?) {
                super.onPositive(dialog)
                // The user callback gets the dialog only when the library passes a non-null one.
                // Otherwise nothing is called.
                dialog?.let { onPositive?.invoke(it) }
            }

            override fun onNegative(dialog: MaterialDialog?) {
                super.onNegative(dialog)
                dialog?.let { onNegative?.invoke(it) }
            }
        })
        .show()
    return dialog
}

fun Context.showTip2(title: CharSequence? = null,
                     content: CharSequence? = null,
                     positiveText: CharSequence? = "确定",
                     onPositive: ((v: DialogFragment) -> Unit)? = null): ConfirmDialog? {
    // Passes null negative text and callback to showAlert2, so the confirm dialog has only the
    // positive button.
    return showAlert2(title, content, positiveText, onPositive, null, null)
}

fun Context.showAlert2(title: CharSequence? = null,
                       content: CharSequence? = null,
                       positiveText: CharSequence? = "确认",
                       onPositive: ((v: DialogFragment) -> Unit)? = null,
                       negativeText: CharSequence? = "取消",
                       onNegative: ((v: DialogFragment) -> Unit)? = null): ConfirmDialog? {
    // Picks a fragment manager from the receiver type. For any other receiver the function returns
    // null and shows nothing.
    val fm = when (this) {
        is FragmentActivity -> supportFragmentManager
        is Fragment -> childFragmentManager
        else -> return null
    }
    val dialog = ConfirmDialog()
    // The ConfirmDialog is given its texts, callbacks and four text sizes, then shown with a null
    // tag. The result of showDialog is returned.
    return dialog.setDialogData(title, content, positiveText, onPositive, negativeText, onNegative)
        .setTextSize(17f, 14f, 17f, 17f)
        .showDialog(fm, null)
}

fun Context.showSingleSelectDialog(
    title: CharSequence,
    items: Array<CharSequence>,
    onItemClick: (position: Int, text: CharSequence?) -> Unit) {
    // The callback's which is the zero-based index into items, and text is that item's label.
    MaterialDialog.Builder(this)
        .titleColorRes(R.color.font_color_black)
        .title(title)
        .cancelable(true)
        .items(*items)
        .itemsColorRes(R.color.font_color_gray)
        .itemsCallback { dialog, view, which, text ->
            onItemClick(which, text)
        }
        .show()
}

fun Context.showInputDialog(
    title: CharSequence,
    hint: CharSequence,
    preFill: CharSequence,
    allowEmptyInput: Boolean,
    onConfirm: (String) -> Unit) {

    // The input lambda only logs each submitted value. The confirmed text is read separately in
    // onPositive.
    MaterialDialog.Builder(this)
        .title(title)
        .titleColorRes(R.color.font_color_black)
        .contentColorRes(R.color.font_color_black)
        .input(hint, preFill, allowEmptyInput
        ) { _, input -> Timber.d("input:$input") }
        .negativeText("取消")
        .callback(object : MaterialDialog.ButtonCallback() {
            override fun onPositive(dialog: MaterialDialog?) {
                super.onPositive(dialog)
                // Reads the edit field's current text when the positive button is pressed and
                // hands it to onConfirm as a String.
                val text = dialog?.inputEditText?.text.toString()
                onConfirm(text)
            }
        })
        .show()
}

fun <T : View> T.ripple(borderless: Boolean = true): T {
    // By default the ripple is borderless. Passing false uses the bounded selectable background.
    var styleId = android.R.attr.selectableItemBackground
    if (borderless) {
        styleId = android.R.attr.selectableItemBackgroundBorderless
    }
    // Resolves the theme attribute through the view's own context, so the drawable follows that
    // context's theme. The TypedArray is recycled after its single read.
    val arr = context.obtainStyledAttributes(intArrayOf(styleId))
    background = arr.getDrawable(0)
    arr.recycle()
    return this
}

/**
 * 为FragmentActivity附加一个Loading
 *
 * @param globalLoading
 */
fun FragmentActivity.attachLoading(globalLoading: LiveData<Event<NetworkState>>) {
    // Each event maps to the activity-wide loading: RUNNING shows it with its message, or an empty
    // one if the message is null, and SUCCESS or FAILED hide it.
    globalLoading.observe(this, EventObserver {
        when (it.status) {
            Status.SUCCESS -> hideLoading()
            Status.RUNNING -> showLoading(it.msg ?: "")
            Status.FAILED -> hideLoading()
        }
    })
}

fun FragmentActivity.showLoading(msg: String) {
    // Returns silently before the content view exists.
    val content = findViewById<View>(android.R.id.content) ?: return
    // 进度helper存放在内容View的tag中
    var progressHelper = content.getTag(R.id.activity_tag_progress) as? ProgressHelper
    // Created lazily on first show and stored in the tag, so later show and hide calls on this
    // activity reuse the same helper.
    if (progressHelper == null) {
        progressHelper = ProgressHelper(this)
        content.setTag(R.id.activity_tag_progress, progressHelper)
    }
    progressHelper.show(msg)
}

fun FragmentActivity.hideLoading() {
    val content = findViewById<View>(android.R.id.content) ?: return
    // Only reads the tag and never creates a helper, so hiding before any show does nothing.
    val progressHelper = content.getTag(R.id.activity_tag_progress) as? ProgressHelper
    progressHelper?.hide()
}

fun FragmentActivity.getStatusBarHeight(): Int {
    var statusBarHeight = 0
    try {
        // Looks up the platform dimen by name. If the lookup returns 0, getDimensionPixelSize
        // throws, and the catch leaves the result at 0.
        val resourceId = resources?.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = resources?.getDimensionPixelSize(resourceId ?: 0) ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return statusBarHeight
}
