/*
 * A custom LinearLayout for SMS templates: it shows a template's text, a character count with a
 * billing estimate and a review badge, plus a sender and a receiver tab, each with its own switch.
 * currentTemplateType is the shared state. Tab taps and switch taps both set it through
 * dealSenderSms or dealReceiverSms, which also restyle the tabs. The host learns of changes only
 * through the three lambda listeners, so it should register them before the user interacts. The
 * switches never toggle on a tap; the host must push the new state back through setSenderSmsSwitch
 * or setReceiverSmsSwitch.
 */
package com.eltara.courier.sms.sendSms.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.eltara.courier.R
import com.eltara.courier.databinding.ViewSendSmsManagerBinding
import com.eltara.courier.newcourier.module.dispatch.template.TemplateRichText

/**
 * 短信模板管理view
 */
class SendSmsManagerView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var viewBind: ViewSendSmsManagerBinding // View绑定
    /**
     * Starts as sender, which matches the dealSenderSms call made during construction. It is also
     * the value handed to the modify and switch listeners.
     */
    private var currentTemplateType = SMS_TEMPLATE_SENDER // 短信模板当前类型 寄件人或者收件人
    private var checkSenderResponse = true //检测寄件人状态是否响应了
    private var checkReceiverResponse = true //检测收件人状态是否响应了
    // 修改短信模板
    private var onModifyClickedListener: ((Int) -> Unit)? = null
    // 切换寄件人 收件人
    private var onTypeChangedListener: ((Int) -> Unit)? = null
    // 开关点击
    private var onSwitchClickedListener:((Int,Boolean) -> Unit)? = null
    init {
        // Inflates straight into this LinearLayout. This has to happen before init, because every
        // listener and tab-styling call reads viewBind.
        viewBind = ViewSendSmsManagerBinding.inflate(LayoutInflater.from(context), this, true)
        init(attributeSet)
    }

    private fun init(attrs: AttributeSet?) {
        initListener()
        dealSenderSms()
    }

    private fun initListener() {

        viewBind.sendSmsTvModify.setOnClickListener {
            onModifyClickedListener?.invoke(currentTemplateType)
        }

        viewBind.sendSmsLlToSender.setOnClickListener {
            // Tapping the tab that is already active does nothing, so onTypeChangedListener only
            // fires on a real change.
            if (currentTemplateType != SMS_TEMPLATE_SENDER) {
                dealSenderSms()
                onTypeChangedListener?.invoke(SMS_TEMPLATE_SENDER)
            }
        }
        //开关在手指抬起时触发, 把切换后的状态交给监听处理
        viewBind.sendSmsCbToSender.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The tab switches first, so the switch callback below always receives
                // SMS_TEMPLATE_SENDER. onTypeChangedListener fires before onSwitchClickedListener.
                if (currentTemplateType != SMS_TEMPLATE_SENDER) {
                    dealSenderSms()
                    onTypeChangedListener?.invoke(SMS_TEMPLATE_SENDER)
                }
                // Consuming ACTION_UP stops the checkbox from toggling itself. The callback gets
                // the negation of the current state, which is the state the user is asking for,
                // and the checkbox keeps its old value until the host calls the setter.
                onSwitchClickedListener?.invoke(currentTemplateType,!viewBind.sendSmsCbToSender.isChecked)
                return@setOnTouchListener true
            }
            // Other touch actions are not consumed and go on to the checkbox's own handling.
            false
        }


        viewBind.sendSmsLlToReceiver.setOnClickListener {
            if (currentTemplateType != SMS_TEMPLATE_RECEIVER) {
                dealReceiverSms()
                onTypeChangedListener?.invoke(SMS_TEMPLATE_RECEIVER)
            }
        }

        viewBind.sendSmsCbToReceiver.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (currentTemplateType != SMS_TEMPLATE_RECEIVER) {
                    dealReceiverSms()
                    onTypeChangedListener?.invoke(SMS_TEMPLATE_RECEIVER)
                }
                // Same flow as the sender switch, but it first moves to the receiver tab, so the
                // callback receives SMS_TEMPLATE_RECEIVER.
                onSwitchClickedListener?.invoke(currentTemplateType,!viewBind.sendSmsCbToReceiver.isChecked)
                return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * 设置标题
     */
    fun setTemplateTitle(title: String?) {
        viewBind.sendSmsTvTitle.text = title
    }

    /**
     * 设置短信模板内容以及长度统计, 以及当前寄件人 收件人以及状态
     */
    fun setSmsTemplateData(
            template: String? = "",
            templateStatus: Int = 1,
            templateType:Int = SMS_TEMPLATE_SENDER
    ) {
        // A one-slot array whose first element is read after TemplateRichText.convert returns, and
        // used as the character count.
        val result = IntArray(1)
        viewBind.sendSmsTvContent.text =
                TemplateRichText.convert(context, template ?: "", result)
        // Up to 70 characters is billed as one message. Above that, each message carries 67,
        // rounded up. For example, 71 gives ceil(71/67)=2, and 140 gives ceil(140/67)=3.
        if (result[0] > 70) {
            val expectSms = Math.ceil(result[0] / 67.0)
            viewBind.sendSmsTvContentLength.text =
                    "${result[0]}字(预计按${expectSms.toInt()}条计费)"
        } else {
            viewBind.sendSmsTvContentLength.text =
                    "${result[0]}字(预计按1条计费)"
        }
        // -1 shows the not-passed tag and 0 shows the auditing tag. 1 and any other value hide the
        // badge.
        when(templateStatus){
            -1 ->{
                viewBind.sendSmsIvStatus.isVisible = true
                viewBind.sendSmsIvStatus.setImageResource(R.drawable.tag_right_top_nopass)
            }
            0 ->{
                viewBind.sendSmsIvStatus.isVisible = true
                viewBind.sendSmsIvStatus.setImageResource(R.drawable.tag_right_top_auditing)
            }
            1 ,->{
                viewBind.sendSmsIvStatus.isVisible = false
            }
            else->{
                viewBind.sendSmsIvStatus.isVisible = false
            }
        }
        // This restyles the tabs and records the current type. Any other type leaves both as they
        // were.
        when(templateType){
            SMS_TEMPLATE_SENDER ->{
                dealSenderSms()
            }
            SMS_TEMPLATE_RECEIVER ->{
                dealReceiverSms()
            }
        }
    }

    /**
     * 处理寄件人: records it as currentTemplateType and styles the tabs for it.
     */
    private fun dealSenderSms() {
        currentTemplateType = SMS_TEMPLATE_SENDER
        viewBind.sendSmsLlTab.setBackgroundResource(R.drawable.bg_left_top_card)
        viewBind.sendSmsTvToSender.setTextColor(
                ContextCompat.getColor(context, R.color.blue_317ee7)
        )
        viewBind.sendSmsTvToReceiver.setTextColor(
                ContextCompat.getColor(context, R.color.grey_878787)
        )
    }

    /**
     * 设置寄件人开关状态
     */
    fun setSenderSmsSwitch(isOpen: Boolean,response:Boolean = true) {
        viewBind.sendSmsCbToSender.isChecked = isOpen
        checkSenderResponse = response //是否响应
    }
    /**
     * Because ACTION_UP is consumed, tapping the switch does not change this value. It normally
     * reflects the last setSenderSmsSwitch call.
     */
    fun getSenderSmsSwitchStatus():Boolean{
        return viewBind.sendSmsCbToSender.isChecked
    }

    /**
     * 处理收件人: records it as currentTemplateType and styles the tabs for it.
     */
    private fun dealReceiverSms() {
        currentTemplateType = SMS_TEMPLATE_RECEIVER
        viewBind.sendSmsLlTab.setBackgroundResource(R.drawable.bg_right_top_card)
        viewBind.sendSmsTvToSender.setTextColor(
                ContextCompat.getColor(context, R.color.grey_878787)
        )
        viewBind.sendSmsTvToReceiver.setTextColor(
                ContextCompat.getColor(context, R.color.blue_317ee7)
        )
    }

    /**
     * 设置收件人开关状态
     */
    fun setReceiverSmsSwitch(isOpen: Boolean,response:Boolean = true) {
        viewBind.sendSmsCbToReceiver.isChecked = isOpen
        checkReceiverResponse = response
    }
    fun getReceiverSmsSwitchStatus():Boolean{
        return viewBind.sendSmsCbToReceiver.isChecked
    }
    /**
     * 是否显示修改文本内容
     */
    fun setModifyVisibility(visible:Int){
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        viewBind.sendSmsTvModify.visibility = visible
    }

    /**
     * The listener goes directly onto the tip icon; passing null removes its click handling.
     */
    fun setOnTipClickedListener(listener:((View) -> Unit)?){
        viewBind.sendSmsIvTip.setOnClickListener(listener)
    }

    fun setOnModifyClickedListener(listener: ((Int) -> Unit)){
        onModifyClickedListener =  listener
    }

    fun setOnTypeChangedListener(listener: ((Int) -> Unit)){
        onTypeChangedListener = listener
    }

    fun setOnSwitchClickedListener(listener: ((Int,Boolean) -> Unit)){
        onSwitchClickedListener = listener
    }

    companion object {
        /**
         * These two values are the only types the tab logic and setSmsTemplateData recognise. They
         * are also the Int passed to all three listeners.
         */
        const val SMS_TEMPLATE_SENDER = 1
        const val SMS_TEMPLATE_RECEIVER = 2
    }
}
