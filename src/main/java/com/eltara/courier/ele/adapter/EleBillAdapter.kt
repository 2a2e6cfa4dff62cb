/*
 * Renders a list of EleBillWrapper items as two kinds of rows: a header row when the item has no
 * elecAccount, and an account row otherwise. The inner multi-type delegate picks the row's layout
 * from that null check, and convert binds the row according to the chosen view type. Clicks on row
 * controls are passed to optional lambdas that are registered through the setters. Each lambda is
 * read when the click happens, so it can be set before or after binding. The diff callbacks match
 * rows by wrapper id together with account id.
 */
package com.eltara.courier.ele.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.EleBillWrapper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.util.SpannableUtil

/**
 * 对接账号列表适配器
 */

class EleBillAdapter : DiffAdapter<EleBillWrapper>(-1) {

    /**
     * Layouts come only from the delegate's registrations, so it is installed before any row is
     * created or bound.
     */
    init {
        multiTypeDelegate = MyMultiTypeDelegate()
    }

    /**
     * A view type other than the two registered ones binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: EleBillWrapper) {
        when (helper.itemViewType) {
            ITEM_ELE_BILL_CATEGORICAL -> {
                adapterEleBillCategorical(helper, item)
            }
            ITEM_ELE_BILL_CONTENT -> {
                adapterEleBillContent(helper, item)
            }
        }
    }

    /**
     * Both ids must match. Two header rows with equal ids match because both account ids are null.
     */
    override fun areItemsTheSame(oldItem: EleBillWrapper, newItem: EleBillWrapper): Boolean {
        return (oldItem.id == newItem.id && oldItem.elecAccount?.id == newItem.elecAccount?.id)
    }

    /**
     * Any difference under EleBillWrapper's equals counts as changed content and causes the row to
     * be rebound.
     */
    override fun areContentsTheSame(oldItem: EleBillWrapper, newItem: EleBillWrapper): Boolean {
        return oldItem == newItem
    }

    private fun adapterEleBillCategorical(
        helper: BaseViewHolder,
        item: EleBillWrapper
    ) {
        helper.setText(R.id.item_type_tv_name, item.title)
        helper.getView<TextView>(R.id.item_type_tv_name).paint.isFakeBoldText = true
        //用于确定是否需要显示删除按钮（此处验证为0）
        helper.setGone(R.id.item_type_iv_delete, item.id == null || item.id != 0L)
        // If no listener has been set, the click does nothing.
        helper.getView<ImageView>(R.id.item_type_iv_delete).setOnClickListener {
            onDeleteClickedListener?.invoke(item)
        }

        helper.getView<TextView>(R.id.item_type_tv_expired).apply {
            // The expired notice depends only on expired == 1. Any other value, including null,
            // gives false.
            setGone(item.expired == 1)
            text = SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.red_ff4d4a), "授权已到期，"))
                .append(SpannableUtil.color(color(R.color.blue_0082FA), "请重新授权"))

            setOnClickListener {
                onAuthorizeClickedListener?.invoke(item)
            }
        }
    }

    private fun adapterEleBillContent(
        helper: BaseViewHolder,
        item: EleBillWrapper
    ) {
        val itemBean = item.elecAccount
        // The name and logo are looked up in the local database by the company code. A missing URL
        // becomes an empty string, so loadCircle falls back to the ico_m placeholder.
        val name = DBHelper.getShortNameByComcode(mContext, itemBean?.kuaidiCom)
        val url = DBHelper.getCompanyLogoUrlByNumber(mContext, itemBean?.kuaidiCom) ?: ""

        val viewContent = helper.getView<LinearLayout>(R.id.item_eleBill_ll_content)
        val viewNotVip = helper.getView<LinearLayout>(R.id.item_eleBill_ll_open)
        val viewShare = helper.getView<LinearLayout>(R.id.item_eleBill_ll_share)
        val viewTemplate = helper.getView<LinearLayout>(R.id.item_eleBill_ll_template)
        val viewMonthly = helper.getView<LinearLayout>(R.id.item_eleBill_ll_monthly)

        helper.setText(R.id.item_eleBill_tv_name, name)
        helper.getView<TextView>(R.id.item_eleBill_tv_name).paint.isFakeBoldText = true

        val ivLogo = helper.getView<ImageView>(R.id.item_eleBill_iv_logo)
        ivLogo.loadCircle(url, R.drawable.ico_m, R.drawable.ico_m)

        // True only when def equals 1. A null account or a null def gives false.
        helper.setGone(
            R.id.item_eleBill_tv_def,
            itemBean != null && itemBean.def != null && itemBean.def == 1
        )
        //如果是月结  且  不是共享账号
        viewMonthly.setGone(item.elecAccount?.isNetPointEle() == true && item.elecAccount?.isShareEle() != true)
        viewMonthly.setOnClickListener {
            onMonthlyClickedListener?.invoke(item)
        }

        helper.setText(R.id.item_eleBill_tv_monthly, itemBean?.accountNum)
        // A shared account shows its platform name in brackets before the detail, for example "[A]
        // B".
        if (item.elecAccount?.isShareEle() == true) {
            helper.setText(R.id.item_eleBill_tv_detail, "[${itemBean?.platformZh}] ${itemBean?.elecDetail}")
        } else {
            helper.setText(R.id.item_eleBill_tv_detail, itemBean?.elecDetail)
        }
        // The flag checks elecDetail alone, not the composed text with the prefix.
        helper.setGone(R.id.item_eleBill_tv_detail, !TextUtils.isEmpty(itemBean?.elecDetail))
        //计费项目余额
        helper.setText(R.id.item_eleBill_tv_balance, itemBean?.getRestShowText())

        helper.getView<TextView>(R.id.item_eleBill_tv_operation).setOnClickListener {
            onOperateClickedListener?.invoke(item)
        }

        // ab is true for a non-default account whose user lacks the entitlement. With the new VIP
        // library enabled, the entitlement is the "MULTIELEC" ability. Otherwise it is
        // LoginData.isVip. An account with def = 1 always gives false.
        val ab = if (LoginData.hasNewVipEnable())
            !(itemBean != null && itemBean.def != null && itemBean.def == 1) && !VipHelper.INSTANCE.hasAbility(
                "MULTIELEC"
            )
        else
            !(itemBean != null && itemBean.def != null && itemBean.def == 1) && !LoginData.isVip()

        // Rows are recycled, so each branch sets the alpha and the share and template visibility
        // again. Without this, a dimmed 0.4 row could reappear on an unlocked account.
        if (ab) {//有新vip库时，判断新库 电子面单账号 权益
            //非VIP，且为非默认账户
            viewNotVip.visible()
            viewContent.alpha = 0.4f
            viewShare.gone()
            viewTemplate.gone()
        } else {
            viewNotVip.gone()
            //不是共享账号且是老板或管理员
            viewShare.setGone(LoginData.isManager() && item.elecAccount?.isShareEle() != true)
            //是员工
            viewTemplate.setGone(!LoginData.isManager())
            viewContent.alpha = 1f
        }

        // 共享给好友
        helper.setText(
            R.id.item_eleBill_tv_share,
            if (itemBean == null || itemBean.shareCount == null || itemBean.shareCount == 0L) "共享给好友" else "已共享给${itemBean.shareCount}人"
        )
        viewShare.setOnClickListener {
            onShareClickedListener?.invoke(item)
        }

        //电子面单模板设置
        viewTemplate.setOnClickListener {
            onTemplateClickedListener?.invoke(item)
        }

        //开通电子面单
        helper.getView<CheckBox>(R.id.item_eleBill_cb_open).let { checkBox ->
            checkBox.setOnClickListener {
                // The box is unchecked right away, so the open action is left entirely to the
                // listener and the box never stays checked.
                checkBox.isChecked = false
                onOpenClickedListener?.invoke(item)
            }
        }

        //网点子账号 - 账号明细
        if (item.elecAccount?.isNetPointEle() == true) {
            // Other accounts get a null listener so that a recycled view drops the previous row's
            // detail click.
            viewContent.setOnClickListener {
                onNetPointDetailClickedListener?.invoke(item)
            }
        } else {
            viewContent.setOnClickListener(null)
        }
    }

    /**
     * An item with a null elecAccount uses item_ele_bill_type. Every other item uses
     * item_ele_bill.
     */
    private inner class MyMultiTypeDelegate : MultiTypeDelegate<EleBillWrapper>() {
        init {
            registerItemType(ITEM_ELE_BILL_CATEGORICAL, R.layout.item_ele_bill_type)
            registerItemType(ITEM_ELE_BILL_CONTENT, R.layout.item_ele_bill)
        }

        override fun getItemType(info: EleBillWrapper): Int {
            return if (info.elecAccount == null)
                ITEM_ELE_BILL_CATEGORICAL
            else
                ITEM_ELE_BILL_CONTENT
        }
    }

    /**
     * Each event has one nullable listener. It stays null until its setter is called.
     */
    private var onDeleteClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onAuthorizeClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onOperateClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onMonthlyClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onOpenClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onShareClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onTemplateClickedListener: ((EleBillWrapper) -> Unit)? = null
    private var onNetPointDetailClickedListener: ((EleBillWrapper) -> Unit)? = null

    /**
     * Calling a setter again replaces the previous listener.
     */
    fun setOnDeleteClickedListener(listener: (EleBillWrapper) -> Unit) {
        onDeleteClickedListener = listener
    }

    fun setOnAuthorizeClickedListener(listener: (EleBillWrapper) -> Unit) {
        onAuthorizeClickedListener = listener
    }

    fun setOnOperateClickedListener(listener: (EleBillWrapper) -> Unit) {
        onOperateClickedListener = listener
    }

    fun setOnMonthlyClickedListener(listener: (EleBillWrapper) -> Unit) {
        onMonthlyClickedListener = listener
    }

    fun setOnOpenClickedListener(listener: (EleBillWrapper) -> Unit) {
        onOpenClickedListener = listener
    }

    fun setOnShareClickedListener(listener: (EleBillWrapper) -> Unit) {
        onShareClickedListener = listener
    }

    fun setOnTemplateClickedListener(listener: (EleBillWrapper) -> Unit) {
        onTemplateClickedListener = listener
    }

    fun setOnNetPointDetailClickedListener(listener: (EleBillWrapper) -> Unit) {
        onNetPointDetailClickedListener = listener
    }

    companion object {
        /**
         * These view type ids tie the delegate's registrations to the dispatch in convert.
         */
        private const val ITEM_ELE_BILL_CATEGORICAL = 1
        private const val ITEM_ELE_BILL_CONTENT = 2
    }
}
