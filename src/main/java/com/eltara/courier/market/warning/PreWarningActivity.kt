/*
 * Shows an abnormal-order warning dashboard. Its rows are filled from the statData and isEmpty
 * LiveData of PreWarningViewModel. initView sets titles and click handlers that open
 * WarningOrdersActivity with a category type constant. registerObservers rebinds every row
 * whenever new stats arrive. WarnItemData maps each type constant onto its StatData fields to
 * decide row visibility, description, count and color. The settings row goes through
 * PrivilegeCheckHelper; a granted check opens PreWarningSettingActivity for a result, and an OK
 * result reloads the stats.
 */
package com.eltara.courier.market.warning

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.base.widget.EmptyDisplay
import com.eltara.courier.databinding.PreWarningActivityBinding
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.market.warning.model.StatData
import com.eltara.courier.market.warning.viewmodel.PreWarningViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.util.QMUIViewHelper

class PreWarningActivity : BaseViewBindingActivity<PreWarningActivityBinding>() {

    companion object {
        /**
         * Matches the settings screen's result in onActivityResult, which reloads stats only for
         * this code.
         */
        private const val REQUEST_CODE_WARNING_SETTING = 100
    }

    /**
     * Created first in onCreate, because registerObservers reads its LiveData.
     */
    private lateinit var viewModel: PreWarningViewModel
    /**
     * Assigned after initView, which is fine because the settings row's click lambda reads it only
     * when clicked.
     */
    private lateinit var privilegeCheckHelper: PrivilegeCheckHelper

    override fun createViewBinding() = PreWarningActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(PreWarningViewModel::class.java)
        initView()
        registerObservers()
        privilegeCheckHelper = PrivilegeCheckHelper().bind(this)
        // Receives the outcome of checkEarlyWarningPrivilege(true), which the settings row's click
        // triggers.
        privilegeCheckHelper.setEarlyWarningPrivilegeListener { isGranted ->
            if (isGranted) {
                startActivityForResult(
                    PreWarningSettingActivity.newIntent(this),
                    REQUEST_CODE_WARNING_SETTING
                )
            } else {
                // When privilege is missing, the helper is handed a fixed source key instead of
                // opening settings.
                privilegeCheckHelper.jumpToOpenNotGranted("abnormalorder_warning_pay")
            }
        }
    }

    private fun registerObservers() {
        // Swaps between the empty placeholder and the content; only one of the two is shown at a
        // time.
        viewModel.isEmpty.observe(this, NoNullObserver {
            if (it) {
                viewBind.emptyView.show(
                    EmptyDisplay(iconRes = R.drawable.pre_warn_setting_empty)
                )
                viewBind.contentView.gone()
            } else {
                viewBind.emptyView.hide()
                viewBind.contentView.visible()
            }
        })
        viewModel.statData.observe(this, NoNullObserver {
            // A positive settingsCount gives gray text with the count, while zero gives the orange
            // not-enabled text.
            if (it.settingsCount > 0) {
                viewBind.itemWarningSetting.setRightText("已开启${it.settingsCount}项")
                viewBind.itemWarningSetting.setRightTextColor(color(R.color.font_color_gray))
            } else {
                viewBind.itemWarningSetting.setRightText("未开启")
                viewBind.itemWarningSetting.setRightTextColor(color(R.color.font_color_orange))
            }

            // First group: the filter keeps only rows that displayItem left visible. For example,
            // if only itemForgotPrint is visible, it is index 0 and also lastIndex, so it loses
            // its divider and gets a 10dp bottom margin.
            viewBind.itemForgotPrint.displayItem(WarnItemData(WarnItemData.TYPE_FORGET_PRINT, it))
            viewBind.itemUnpaid.displayItem(WarnItemData(WarnItemData.TYPE_UNPAID, it))
            // 最后一个可见项隐藏分割线并加底部间距
            listOf(viewBind.itemForgotPrint, viewBind.itemUnpaid)
                .filter { item -> item.isVisible() }
                .let { items ->
                    items.forEachIndexed { index, view ->
                        if (index == items.lastIndex) {
                            view.showDivider(false)
                            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dip2px(10f)
                        } else {
                            view.showDivider(true)
                        }
                    }
                }

            // Second group: every visible row except the last keeps its divider. For example, with
            // itemRet and itemNotSign hidden, itemNotGot and itemNotTrans show dividers and
            // itemCheckTimeout does not.
            viewBind.itemNotGot.displayItem(WarnItemData(WarnItemData.TYPE_NOT_GOT, it))
            viewBind.itemNotTrans.displayItem(WarnItemData(WarnItemData.TYPE_NOT_TRANS, it))
            viewBind.itemRet.displayItem(WarnItemData(WarnItemData.TYPE_RETURN, it))
            viewBind.itemCheckTimeout.displayItem(WarnItemData(WarnItemData.TYPE_CHECK_TIMEOUT, it))
            viewBind.itemNotSign.displayItem(WarnItemData(WarnItemData.TYPE_NOT_SIGN, it))
            // 最后一个可见项隐藏分割线
            listOf(
                viewBind.itemNotGot, viewBind.itemNotTrans, viewBind.itemRet,
                viewBind.itemCheckTimeout, viewBind.itemNotSign
            ).filter { item -> item.isVisible() }
                .let { items ->
                    items.forEachIndexed { index, view ->
                        view.showDivider(index != items.lastIndex)
                    }
                }
        })
    }

    /**
     * Texts and color are written only for visible rows, so a hidden row keeps whatever it showed
     * before. visible() throws for a type with no branch.
     */
    private fun CommonItemView.displayItem(item: WarnItemData) {
        setGone(item.visible())
        if (item.visible()) {
            this.setDescText(item.descText)
            this.setRightText(item.rightText)
            this.setRightTextColor(item.rightColor)
        }
    }

    private fun initView() {
        // The back button behaves like the system back press.
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.setTitle("异常订单预警")
        // Gets a freshly generated view id and opens a web page through WebHelper.
        viewBind.topBar.addRightTextButton(
            "提建议",
            QMUIViewHelper.generateViewId()
        ).setOnClickListener {
            WebHelper.openWeb(
                this,
                "https://www.wjx.cn/jq/83536734.aspx"
            )
        }

        // 预警设置
        if (LoginData.isManager()) {
            viewBind.itemWarningSetting.visible()
            // The title is the plain label followed by an orange text-image badge drawn on the
            // 40x18dp outlined background from createBackground.
            viewBind.itemWarningSetting.setTitle(SpannableStringBuilder().apply {
                append("预警设置 ")
                append(
                    SpannableUtil.textImage(
                        createBackground(dip2px(40f), dip2px(18f)),
                        "特权", color(R.color.font_color_orange), 10
                    )
                )
            })
            viewBind.itemWarningSetting.setOnClickListener {
                privilegeCheckHelper.checkEarlyWarningPrivilege(true)
            }
        } else {
            viewBind.itemWarningSetting.gone()
        }

        // Passes the row's current title text along with the type to the orders screen.
        viewBind.itemForgotPrint.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_FORGET_PRINT,
                    viewBind.itemForgotPrint.title.toString()
                )
            )
        }
        // The badge drawable may resolve to null; bounds of 44x16dp are set only when it exists.
        viewBind.itemUnpaid.setTitle(SpannableStringBuilder().apply {
            append("未支付订单提醒 ")
            append(
                SpannableUtil.textImage(
                    drawable(R.drawable.new_feature_tip)?.apply {
                        setBounds(0, 0, dip2px(44f), dip2px(16f))
                    },
                    "一键催款", color(R.color.font_color_white), 8
                )
            )
        })
        // Sends a fixed title rather than the row's title, which here also carries the appended
        // badge span.
        viewBind.itemUnpaid.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_UNPAID,
                    "未支付订单提醒"
                )
            )
        }
        viewBind.itemNotGot.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_NOT_GOT,
                    viewBind.itemNotGot.title.toString()
                )
            )
        }
        viewBind.itemNotTrans.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_NOT_TRANS,
                    viewBind.itemNotTrans.title.toString()
                )
            )
        }
        viewBind.itemRet.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_RETURN,
                    viewBind.itemRet.title.toString()
                )
            )
        }
        viewBind.itemCheckTimeout.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_CHECK_TIMEOUT,
                    viewBind.itemCheckTimeout.title.toString()
                )
            )
        }
        viewBind.itemNotSign.setOnClickListener {
            startActivity(
                WarningOrdersActivity.newIntent(
                    this,
                    WarnItemData.TYPE_NOT_SIGN,
                    viewBind.itemNotSign.title.toString()
                )
            )
        }
        // Shows the empty placeholder until the first isEmpty value arrives.
        viewBind.emptyView.show(
            EmptyDisplay(iconRes = R.drawable.pre_warn_setting_empty)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current stats untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_WARNING_SETTING -> {
                // Refetches stats so the settings count and rows reflect the changed settings.
                viewModel.loadStatData()
            }
        }
    }

    /**
     * Builds a rounded, orange-bordered badge background with a 2dp radius and a 1dp border.
     */
    private fun createBackground(width: Int, height: Int): Drawable {
        val background = RoundDrawable.Builder()
            .radius(dip2px(2f))
            .borderWidth(dip2px(1f))
            .borderColorRes(R.color.font_color_orange)
            .build()
        // Explicit bounds give the drawable its size; here that is the 40x18dp requested by
        // initView.
        background.setBounds(0, 0, width, height)
        return background
    }

    /**
     * Wraps one StatData snapshot with a category type, so each getter re-selects the fields for
     * that type on every call.
     */
    private class WarnItemData(val type: Int, val data: StatData) {
        companion object {
            /**
             * These constants are also passed to WarningOrdersActivity, so both screens share
             * these values.
             */
            const val TYPE_FORGET_PRINT = 0 // 未打印订单
            const val TYPE_NOT_GOT = 1 // 超时未揽收
            const val TYPE_NOT_TRANS = 2 // 超时未更新物流信息
            const val TYPE_RETURN = 3 // 出现退回物流信息
            const val TYPE_CHECK_TIMEOUT = 4 // 超时未完成签收
            const val TYPE_NOT_SIGN = 5 // 派件后未签收
            const val TYPE_UNPAID = 9 // 未支付订单提醒
        }

        /**
         * Returns the StatData flag for the type; any value outside the seven constants throws.
         */
        fun visible(): Boolean {
            return when (type) {
                TYPE_FORGET_PRINT -> data.forgetPrint
                TYPE_NOT_GOT -> data.notGot
                TYPE_NOT_TRANS -> data.transNotUpdate
                TYPE_RETURN -> data.ret
                TYPE_CHECK_TIMEOUT -> data.checkTimeout
                TYPE_NOT_SIGN -> data.notSign
                TYPE_UNPAID -> data.unpaid
                else -> throw IllegalStateException("非法状态")
            }
        }

        /**
         * Thresholds are filled in from StatData, and some are converted from hours to days.
         */
        val descText: String
            get() {
                return when (type) {
                    TYPE_FORGET_PRINT -> "每天${data.forgetPrintTime}点检测到未打印订单，则为异常"
                    TYPE_NOT_GOT -> "订单超过${data.notGotTime}小时未揽收，则为异常"
                    // Integer division truncates: 72 hours shows 3 days, and 30 hours shows 1 day.
                    TYPE_NOT_TRANS -> "订单超过${data.transNotUpdateTime / 24}天未更新物流信息，则为异常"
                    TYPE_RETURN -> "订单出现退回物流信息，则为异常"
                    TYPE_CHECK_TIMEOUT -> "超过${data.checkTimeoutTime / 24}天未完成签收，则为异常"
                    // Values under 24 stay in hours, for example 12 gives 12 hours. Larger values
                    // become truncated days, so 48 gives 2 days and 36 gives 1 day.
                    TYPE_NOT_SIGN -> "派件后超过${if (data.notSignTime / 24 == 0) "${data.notSignTime}小时" else "${data.notSignTime / 24}天"}未完成签收，则为异常"
                    TYPE_UNPAID -> "每天${data.unpaidTime}点检测到未支付订单，则为异常"
                    else -> throw IllegalStateException("非法状态")
                }
            }

        /**
         * Count followed by a space and the unit, for example "5 单".
         */
        val rightText: String
            get() = "$count 单"

        /**
         * Selects the per-type count field and throws for unknown types, like visible().
         */
        private val count: Int
            get() {
                return when (type) {
                    TYPE_FORGET_PRINT -> data.forgetPrintCount
                    TYPE_NOT_GOT -> data.notGotCount
                    TYPE_NOT_TRANS -> data.transNotUpdateCount
                    TYPE_RETURN -> data.retCount
                    TYPE_CHECK_TIMEOUT -> data.checkTimeoutCount
                    TYPE_NOT_SIGN -> data.notSignCount
                    TYPE_UNPAID -> data.unpaidCount
                    else -> throw IllegalStateException("非法状态")
                }
            }

        /**
         * Red when the count is positive, and gray for zero or a negative count.
         */
        val rightColor: Int
            get() = color(
                if (count > 0) R.color.font_color_red else R.color.font_color_gray
            )
    }
}
