/*
 * Binds each SMS template row to a SendSmsManagerView and routes the view's clicks back to callers
 * through three listener lambdas. convert shows the title, the content of the selected tab and
 * both switch states, then attaches handlers that store the chosen tab on the row item before
 * acting. Tab 1 selects the SEND detail and any other tab selects REC, a choice repeated in
 * convert, dealSwitchClicked and setTemplateData. Switch clicks are filtered by the detail's audit
 * value before the switch listener is told.
 */
package com.eltara.courier.sms.sendSms.view

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateList

class SendSmsTemplateAdapter : DiffAdapter<SendSmsTemplateList>(layoutResId = R.layout.item_send_sms_template) {

    /**
     * Receives the row's tip text, or an empty string when the row has none.
     */
    private var onTipClickedListener: ((lastTime: String) -> Unit)? = null
    /**
     * Called only for switch clicks whose audit is neither -1 nor 0; the position excludes header
     * rows.
     */
    private var onSwitchChangedListener: ((detail: SendSmsTemplateDetail?, isOpen: Boolean, position: Int) -> Unit)? = null
    /**
     * Unlike the other two listeners this one is internal, so code in the module can assign it
     * directly as well as through its setter.
     */
    internal var onModifyClickedListener: ((detail: SendSmsTemplateDetail?, type: String, title: String, position: Int) -> Unit)? = null


    override fun convert(holder: BaseViewHolder, item: SendSmsTemplateList) {
        val templateView = holder.getView<SendSmsManagerView>(R.id.send_sms_template_edit)
        //设置模板头部title
        templateView.setTemplateTitle(item.title)
        //设置短信内容
        setTemplateData(item, templateView)
        //设置开关是否开启
        setTemplateSwitch(item.SEND, templateView)
        // Each call picks the sender or receiver switch from the detail's tag, not from which
        // field was passed, so a detail tagged neither SEND nor REC leaves both switches as they
        // were.
        setTemplateSwitch(item.REC, templateView)
        templateView.run {
            //点击时间tip
            setOnTipClickedListener {
                onTipClickedListener?.invoke(item.tip ?: "")
            }
            //属性切换
            setOnTypeChangedListener {
                // Stored on the item so that a later rebind of this row shows the same tab.
                item.currentSelectedTab = it
                setTemplateData(item, templateView)
            }
            //开关点击
            setOnSwitchClickedListener { currentPosition, isOpen ->
                item.currentSelectedTab = currentPosition
                dealSwitchClicked(holder, item, isOpen)
            }
            //短信模板修改点击
            setOnModifyClickedListener {
                item.currentSelectedTab = it
                // Tab 1 edits the SEND detail and any other value edits REC; a null type or title
                // is sent as an empty string.
                if (item.currentSelectedTab == 1) {
                    onModifyClickedListener?.invoke(item.SEND, item.type ?: "",
                            item.title ?: "", holder.adapterPosition - headerLayoutCount)
                } else {
                    onModifyClickedListener?.invoke(item.REC, item.type ?: "",
                            item.title ?: "", holder.adapterPosition - headerLayoutCount)
                }
            }

        }


    }


    /**
     * 处理Switch开关点击事件
     */
    internal fun dealSwitchClicked(holder: BaseViewHolder, item: SendSmsTemplateList, isOpen: Boolean) {
        if (item.currentSelectedTab == 1) {
            // A null detail or audit matches neither branch and reaches the listener, as does any
            // other value; for example audit 1 forwards the click, while audit 0 only shows the
            // review notice.
            when (item.SEND?.audit) {
                -1 -> {
                    toast("请先更换模板才能开启")
                }
                0 -> {
                    showTip(mContext, title = null, content = "修改的模板在审核中，审核通过后\n自动生效。\n审核中不能发送短信也无法操作。",
                            okText = "知道了")
                }
                else -> {
                    // Subtracting headerLayoutCount turns the adapter position into an index in
                    // the data list.
                    onSwitchChangedListener?.invoke(item.SEND, isOpen, holder.adapterPosition - headerLayoutCount)
                }
            }
        } else {
            when (item.REC?.audit) {
                -1 -> {
                    toast("请先更换模板才能开启")
                }
                0 -> {
                    showTip(mContext, title = null, content = "修改的模板在审核中，审核通过后\n自动生效。\n审核中不能发送短信也无法操作。",
                            okText = "知道了")
                }
                else -> {
                    onSwitchChangedListener?.invoke(item.REC, isOpen, holder.adapterPosition - headerLayoutCount)
                }
            }
        }

    }

    /**
     * 更新短信模板内容
     */
    internal fun setTemplateData(item: SendSmsTemplateList, templateView: SendSmsManagerView) {

        if (item.currentSelectedTab == 1) {
            // A missing detail or audit is passed to the view as 1, while setModifyVisibility gets
            // the raw value, where null also shows the modify control.
            templateView.setSmsTemplateData(item.SEND?.content, item.SEND?.audit
                    ?: 1, item.currentSelectedTab)
            setModifyVisibility(item.SEND?.audit, templateView)
        } else {
            templateView.setSmsTemplateData(item.REC?.content, item.REC?.audit
                    ?: 1, item.currentSelectedTab)
            setModifyVisibility(item.REC?.audit, templateView)
        }

    }

    /**
     * Hides the modify control only while audit is 0, the value dealSwitchClicked treats as under
     * review; null, -1 and all other values show it.
     */
    private fun setModifyVisibility(audit: Int?, templateView: SendSmsManagerView){
        if (audit == 0) {
            templateView.setModifyVisibility(View.GONE)
        } else {
            templateView.setModifyVisibility(View.VISIBLE)
        }
    }

    /**
     * 设置开关开启
     */
    private fun setTemplateSwitch(item: SendSmsTemplateDetail?, templateView: SendSmsManagerView) {
        if (TextUtils.equals(item?.tag, "SEND")) {
            templateView.setSenderSmsSwitch(item != null && item.enable == 1, false)
        } else if (TextUtils.equals(item?.tag ?: null, "REC")) {
            templateView.setReceiverSmsSwitch(item != null && item.enable == 1, false)
        }
    }

    /**
     * Rows are the same item when title and type both match; TextUtils.equals counts two nulls as
     * equal.
     */
    override fun areItemsTheSame(oldItem: SendSmsTemplateList, newItem: SendSmsTemplateList): Boolean {
        return TextUtils.equals(oldItem.title, newItem.title)
                && TextUtils.equals(oldItem.type, newItem.type)
    }

    /**
     * Includes the selected tab, so a tab change alone counts as a content change and the row is
     * rebound.
     */
    override fun areContentsTheSame(oldItem: SendSmsTemplateList, newItem: SendSmsTemplateList): Boolean {
        return (oldItem.currentSelectedTab == newItem.currentSelectedTab)
                && TextUtils.equals(oldItem.REC?.content, newItem.REC?.content)
                && oldItem.REC?.enable == newItem.REC?.enable
                && oldItem.REC?.audit == newItem.REC?.audit
                && TextUtils.equals(oldItem.SEND?.content, newItem.SEND?.content)
                && oldItem.SEND?.enable == newItem.SEND?.enable
                && oldItem.SEND?.audit == newItem.SEND?.audit

    }


    fun setOnTipClickedListener(listener: ((lastTime: String) -> Unit)) {
        this.onTipClickedListener = listener
    }

    fun setOnSwitchChangedListener(listener: ((detail: SendSmsTemplateDetail?, isOpened: Boolean, position: Int) -> Unit)) {
        this.onSwitchChangedListener = listener
    }

    fun setOnModifyClickedListener(listener: ((detail: SendSmsTemplateDetail?, type: String,
                                               title: String, position: Int) -> Unit)) {
        this.onModifyClickedListener = listener
    }
}
