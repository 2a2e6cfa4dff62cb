/*
 * A compound LinearLayout for editing SMS notifications: a type label, a timing icon, either a
 * list of templates or one template editor, an SMS billing estimate, the remaining balance and a
 * send button. The host fills it with setTemplateList or setSingleTemplate. A single template's
 * text goes into the edit text through TemplateEditTextProxy, whose count callback feeds
 * setTemplateLength; that stores the length that getSingleSmsNumber later reads. Edit-text clicks
 * prefer etViewClicked over the template's own click, but only when a listener is rebound, so
 * setTemplateEtClickListener must come before setSingleTemplate, setSingleTemplateClick or
 * setTemplateEtInputEnable to take effect.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.databinding.ViewNotificationEditBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.NotificationTemplateAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.NotificationTemplateData
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.template.TemplateEditTextProxy
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil
import kotlin.math.ceil

class NotificationEditView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children are added directly into this
     * LinearLayout.
     */
    private val viewBind = ViewNotificationEditBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Default click for the type label and timing icon: opens NotificationSettingActivity with the
     * flag set to true.
     */
    private val defaultNotificationSet: (View) -> Unit = {
        context.startActivity(NotificationSettingActivity.newIntent(context, true))
    }

    private val defaultRecharge: (View) -> Unit = {
        context.startActivity(ActivityMessageContainer.newIntent(context))
    }

    private val mTemplateAdapter: NotificationTemplateAdapter by lazy {
        NotificationTemplateAdapter()
    }

    /**
     * Assigned in initView during init, so it is ready once construction finishes.
     */
    private lateinit var etMessageProxy: TemplateEditTextProxy

    /**
     * Last count reported by the proxy; it stays 0 until the first callback, which
     * getSingleSmsNumber then reads as 1 message.
     */
    private var currentSingleSmsLength = 0

    /**
     * Read only while click listeners are being bound; changing it later does not replace a
     * listener that is already set.
     */
    private var etViewClicked:((View)->Unit)? = null

    var currentTemplateSingle:NotificationTemplateData? = null
    var currentTemplateList:ArrayList<NotificationTemplateData>? = null

    init {
        initView()
    }

    private fun initView(){
        viewBind.notificationRvTemplate.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            adapter = mTemplateAdapter
        }
        viewBind.notificationTvType.setOnClickListener {
            defaultNotificationSet.invoke(it)
        }
        viewBind.notificationIvTiming.setOnClickListener {
            defaultNotificationSet.invoke(it)
        }
        // Each count change from the proxy rewrites the billing label and currentSingleSmsLength.
        etMessageProxy = TemplateEditTextProxy(viewBind.notificationEtTemplateContent).also {
            it.setSmsSignLength(7, false)
            it.setOnCountChangeListener {  count ->
                setTemplateLength(count)
            }
        }
    }

    fun setNotificationType(typeText:CharSequence){
        viewBind.notificationTvType.text = typeText
    }

    /**
     * Passing null explicitly removes the click listener; calling with no argument restores the
     * default settings screen.
     */
    fun setNotificationTypeClick(listener:((View)->Unit)? = defaultNotificationSet){
        viewBind.notificationTvType.setOnClickListener(listener?.let {
            View.OnClickListener {  v ->
                listener.invoke(v)
            }
        })
    }

    /**
     * The listener is rebound even when the icon is hidden.
     */
    fun dealTimingSignShow(show:Boolean,listener:((View)->Unit)? = defaultNotificationSet){
        viewBind.notificationIvTiming.visibility = if (show) View.VISIBLE else View.GONE
        viewBind.notificationIvTiming.setOnClickListener(listener?.let {
            View.OnClickListener {  v ->
                listener.invoke(v)
            }
        })
    }

    /**
     * When disabled, the edit text cannot take focus but is clickable, so a tap runs the bound
     * click. When enabled, the click listener is cleared so taps go to normal editing. Calling
     * with no argument locks the field.
     */
    fun setTemplateEtInputEnable(enable:Boolean = false){
        viewBind.notificationEtTemplateContent.apply {
            isFocusable = enable
            isFocusableInTouchMode = enable
            isCursorVisible = enable
            isLongClickable = enable
            isClickable = !enable
        }
        viewBind.notificationEtTemplateContent.setOnClickListener(
            (if (!enable) etViewClicked ?: currentTemplateSingle?.templateClicked else null)?.let {
            View.OnClickListener {  v ->
                it.invoke(v)
            }
        })
    }

    fun setTemplateEtClickListener(listener: ((View) -> Unit)? = null){
        etViewClicked = listener
    }

    fun dealChangeTemplateShow(show:Boolean,listener: ((View) -> Unit)? = null){
        viewBind.notificationTvChange.visibility = if (show) View.VISIBLE else View.GONE
        viewBind.notificationTvChange.setOnClickListener(listener?.let {
            View.OnClickListener {  v ->
                listener.invoke(v)
            }
        })
    }

    /**
     * The copy is stored even for an empty list. An empty list leaves every view unchanged, and a
     * one-item list is shown as a single template. With 3 items the recycler is shown, but
     * currentTemplateSingle keeps any earlier value.
     */
    fun setTemplateList(list:MutableList<NotificationTemplateData>){
        currentTemplateList = ArrayList(list)
        if (list.isNotEmpty()){
            if (list.size>1){
                viewBind.notificationRvTemplate.visibility = View.VISIBLE
                viewBind.notificationTvAddTemplate.visibility = View.GONE
                viewBind.notificationLlTemplate.visibility = View.GONE
                mTemplateAdapter.replaceData(list)
                mTemplateAdapter.notifyDataSetChanged()
            }else{
                setSingleTemplate(list[0])
            }
        }
    }

    fun setSingleTemplate(template:NotificationTemplateData){
        currentTemplateSingle = template
        viewBind.notificationRvTemplate.visibility = View.GONE
        // No template data yet: shows a "+ add <title>" prompt wired to the template's click
        // instead of the content block.
        if (template.templateData == null){
            viewBind.notificationTvAddTemplate.visibility = View.VISIBLE
            viewBind.notificationLlTemplate.visibility = View.GONE
            viewBind.notificationTvAddTemplate.text = "+  添加${template.templateTitle}"
            viewBind.notificationTvAddTemplate.setOnClickListener(template.templateClicked?.let {
                View.OnClickListener {  v ->
                    it.invoke(v)
                }
            })
        }else{
            viewBind.notificationTvAddTemplate.visibility = View.GONE
            viewBind.notificationLlTemplate.visibility = View.VISIBLE
            setTemplateContent(template.templateData!!)
            viewBind.notificationLlTemplate.setOnClickListener(template.templateClicked?.let {
                View.OnClickListener {  v ->
                    it.invoke(v)
                }
            })
            // etViewClicked wins over the template's click, matching the rule used by
            // setTemplateEtInputEnable.
            viewBind.notificationEtTemplateContent.setOnClickListener((etViewClicked ?: template.templateClicked)?.let {
                View.OnClickListener {  v ->
                    it.invoke(v)
                }
            })
        }
    }

    private fun setTemplateContent(templateData:SmsTemplate){
        // A null sms is shown as empty text.
        etMessageProxy.setText(templateData.sms ?: "")
    }

    //70字以内按1条计费，超出后每67字计1条
    private fun setTemplateLength(length:Int){
        currentSingleSmsLength = length
        // Worked numbers: 70 characters shows 1 message in grey. 71 gives ceil(71/67) = 2 in
        // orange, 134 still gives 2, and 135 gives 3.
        if (length<=70){
            viewBind.notificationTvTemplateLength.setTextColor(color(R.color.grey_878787))
            viewBind.notificationTvTemplateLength.text = "预计按1条计费 (${currentSingleSmsLength}字)"
        }else{
            viewBind.notificationTvTemplateLength.setTextColor(color(R.color.orange_ff7f02))
            val num = ceil(currentSingleSmsLength / 67f).toInt()
            viewBind.notificationTvTemplateLength.text = "预计按${num}条计费 (${currentSingleSmsLength}字)"
        }
    }

    /**
     * Same billing rule as setTemplateLength, without touching the UI; for example, 140 characters
     * gives ceil(2.09) = 3.
     */
    fun getSingleSmsNumber(): Int {
        return if (currentSingleSmsLength<=70) {
            1
        }else {
            ceil(currentSingleSmsLength / 67f).toInt()
        }
    }

    fun getEtView():EditText{
        return viewBind.notificationEtTemplateContent
    }

    fun getEtMessageProxy():TemplateEditTextProxy{
        return etMessageProxy
    }

    /**
     * Replaces the listeners bound by setSingleTemplate, and null clears them. The edit text again
     * prefers etViewClicked over contentClick.
     */
    fun setSingleTemplateClick(
        addClick:((View) -> Unit)? = null,
        contentClick:((View) -> Unit)? = null
    ){
        viewBind.notificationTvAddTemplate.setOnClickListener( addClick?.let {
            View.OnClickListener {  v ->
                it.invoke(v)
            }
        })
        viewBind.notificationLlTemplate.setOnClickListener( contentClick?.let {
            View.OnClickListener {  v ->
                it.invoke(v)
            }
        })
        viewBind.notificationEtTemplateContent.setOnClickListener( (etViewClicked ?: contentClick)?.let {
            View.OnClickListener {  v ->
                it.invoke(v)
            }
        })
    }

    /**
     * Builds the remaining-count text followed by a blue recharge link; the default listener opens
     * the recharge screen.
     */
    fun setSmsLastAmount(smsLastAmount:Int){
        val content = SpannableStringBuilder()
            .append("剩余短信${smsLastAmount}条，")
            .append(SpannableUtil.color(color(R.color.blue_317ee7),"去充值 >"))
        setSmsLastContent(content)
    }

    fun setSmsLastContent(
        smsLastContent:CharSequence,
        listener:((View)->Unit)? = defaultRecharge
    ){
        viewBind.notificationTvSmsRecharge.text = smsLastContent
        viewBind.notificationTvSmsRecharge.setOnClickListener(listener?.let {
            View.OnClickListener {  v ->
                listener.invoke(v)
            }
        })
    }

    fun dealSendButtonShow(show:Boolean, listener: ((View) -> Unit)? = null){
        viewBind.notificationTvSend.visibility = if (show) View.VISIBLE else View.GONE
        viewBind.notificationTvSend.setChangeAlphaWhenPress(true)
        viewBind.notificationTvSend.setOnClickListener(listener?.let {
            View.OnClickListener {  v ->
                listener.invoke(v)
            }
        })
    }

    fun setSendButtonContent(content:CharSequence){
        viewBind.notificationTvSend.text = content
    }

    //检查单选模板是否设置
    fun checkSingleTemplateHasSet():Boolean{
        // True only after a single template has been set and its templateData is non-null.
        return currentTemplateSingle?.templateData != null
    }

    fun checkTemplateListHasSet():Boolean{
        // False before any setTemplateList call. Otherwise true when no entry lacks templateData,
        // so an empty list also counts as set.
        return currentTemplateList != null && currentTemplateList?.find { it.templateData == null } == null
    }

}
