/*
 * Shows a bottom dialog where the user picks either a limited or an unlimited number of bill
 * numbers, and types a count when limited. The constructor flag sets both the starting and the
 * current choice. initData copies that choice into the radio buttons, the label colours and the
 * visibility of the input block. The two row click handlers change currentIsLimit and make the
 * same view updates. Confirm checks the input, passes the choice and the trimmed text to the
 * listener set through setOnConfirmClickedListener, then hides the keyboard and dismisses.
 */
package com.eltara.martin.mine.view.ele.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.util.KeyBoardUtil
import kotlinx.android.synthetic.main.view_ele_bill_num_setting.*

/**
 *    desc  : 单号设置dialog
 */
class EleBillSetNumDialog(context: Context, isLimit: Boolean) :
    Dialog(context, R.style.BottomDialogStyle) {
    /** 初始时是否限制单号数量 **/
    private var initIsLimit: Boolean = false

    /** 当前选择是否限制单号数量 **/
    private var currentIsLimit: Boolean = false

    /** 设置完点击确定后所做的事，参数1是是否限制单号，参数2是限制为用户输入的单号数 **/
    private var mOnConfirmClickedListener: ((Boolean, String) -> Unit)? = null

    // Both fields start from the constructor argument, and only currentIsLimit changes later,
    // through the row clicks.
    init {
        initIsLimit = isLimit
        currentIsLimit = isLimit

        // Gravity is set here, and show() sets it again together with full width and wrap-content
        // height.
        val window = window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    // The layout must be set before initData and initListener, because both use synthetic view
    // properties that come from it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_ele_bill_num_setting)
        initData()
        initListener()
    }

    // This reads initIsLimit, which equals currentIsLimit when onCreate runs, so the first screen
    // matches the constructor flag.
    private fun initData() {
        if (initIsLimit) {
            view_rb_num_limit.isChecked = true
            view_tv_num_limit.setTextColor(Color.parseColor("#317ee7"))

            view_rb_num_noLimit.isChecked = false
            view_tv_num_noLimit.setTextColor(Color.parseColor("#888888"))

            view_ll_num_setting_content.visibility = View.VISIBLE
        } else {
            view_rb_num_limit.isChecked = false
            view_tv_num_limit.setTextColor(Color.parseColor("#888888"))

            view_rb_num_noLimit.isChecked = true
            view_tv_num_noLimit.setTextColor(Color.parseColor("#317ee7"))

            view_ll_num_setting_content.visibility = View.GONE
        }
    }

    private fun initListener() {
        view_tv_cancel.setOnClickListener {
            this.dismiss()
        }

        view_tv_confirm.setOnClickListener {
            checkSettingData()
        }

        // Choosing the limit row shows the input block but leaves any text already typed in place.
        view_ll_num_limit.setOnClickListener {
            currentIsLimit = true
            view_rb_num_limit.isChecked = true
            view_tv_num_limit.setTextColor(Color.parseColor("#317ee7"))

            view_rb_num_noLimit.isChecked = false
            view_tv_num_noLimit.setTextColor(Color.parseColor("#888888"))

            view_ll_num_setting_content.visibility = View.VISIBLE
        }

        view_ll_num_noLimit.setOnClickListener {
            currentIsLimit = false
            view_rb_num_limit.isChecked = false
            view_tv_num_limit.setTextColor(Color.parseColor("#888888"))

            view_rb_num_noLimit.isChecked = true
            view_tv_num_noLimit.setTextColor(Color.parseColor("#317ee7"))

            view_ll_num_setting_content.visibility = View.GONE

            // The input block is now gone, so the keyboard is closed with it.
            KeyBoardUtil.hideKeyboard(view_et_num_setting, context)
        }
    }

    /** 检查设置的数据 **/
    private fun checkSettingData() {
        // Text is required only in the limited case, and whitespace-only input counts as empty.
        // For example, "  " shows the toast and the dialog stays open. The text is not parsed as a
        // number here.
        if (currentIsLimit) {
            val num = view_et_num_setting.text.toString()
            if (TextUtils.isEmpty(num.trim())) {
                toast("请输入面单数量")
                return
            }
        }

        // In the unlimited case the trimmed text is still passed, so it may be empty or hold
        // whatever was typed before switching. If no listener is set, confirm only dismisses.
        mOnConfirmClickedListener?.invoke(
            currentIsLimit, view_et_num_setting.text.toString().trim()
        )

        KeyBoardUtil.hideKeyboard(view_et_num_setting, context)

        this.dismiss()
    }

    // The attributes are changed after super.show(). With MATCH_PARENT width and zero decor
    // padding, the dialog fills the screen width at the bottom.
    override fun show() {
        super.show()
        val window = window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        // 去掉decorView的内边距
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.attributes = lp
    }

    // It returns the dialog itself, so the call can be chained before show().
    fun setOnConfirmClickedListener(listener: (Boolean, String) -> Unit): EleBillSetNumDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
