/*
 * Bottom-sheet dialog for editing how a package entry is notified: it shows either one template or
 * a two-item list of templates, the current notification type and the remaining SMS balance.
 * Configuration from setIsSingleTemplate and setSmsType is read when the view is built, and
 * dealTemplateData then decides single or list mode. Three LiveData sources feed the view: the
 * station config drives the notification-type line, and the two template sources rebuild their
 * wrapper and redraw the templates. The balance is fetched on every onResume through uiScope,
 * which onDestroy cancels.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.eltara.courier.R
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogNotificationEditBinding
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.entity.NotificationTemplateData
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.newcourier.module.dispatch.template.UserPostInnerTemplate
import com.eltara.courier.newcourier.module.dispatch.template.UserPostOuterTemplate
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SELECT

class NotificationEditDialog : BottomVBDialogFragment<DialogNotificationEditBinding>() {

    /**
     * SupervisorJob keeps a failed balance fetch from cancelling the scope, so the retry launched
     * from the error text can still start a new coroutine.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var isSingleTemplate: Boolean = true
    /**
     * The default of -1 is neither 0 nor 1, so unless setSmsType is called with 0 or 1 the dialog
     * falls back to list mode.
     */
    private var smsType: Int? = -1

    private val notificationType = StationConfigLiveData
    private val innerSmsTmp: LiveData<SmsTemplate> = UserPostInnerTemplate
    /**
     * Placeholder wrapper holding only a title and a click action that opens the selection screen;
     * the inner-template observer replaces it once a template arrives.
     */
    private var currentInnerTmpData = NotificationTemplateData("短信模板") {
        startActivity(TemplatePostInnerActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT))
    }
    /**
     * Same role as innerSmsTmp but for the outer template source; its value replaces
     * currentOuterTmpData.
     */
    private val outerSmsTmp: LiveData<SmsTemplate> = UserPostOuterTemplate
    private var currentOuterTmpData = NotificationTemplateData("官方模板") {
        startActivity(TemplatePostOuterActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogNotificationEditBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //处理模板显示逻辑
        dealTemplateData()

        //注册观察者
        registerObservers()

        //注册事件
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Running here rather than once means the balance is fetched again whenever the dialog
        // comes back to the front, for example after a selection screen closes.
        getSmsLastAmount()
    }

    /**
     * 设置默认的是否是单个模板模式
     */
    fun setIsSingleTemplate(isSingle: Boolean = true): NotificationEditDialog {
        // Returns this so callers can chain both setters; it only has an effect if called before
        // onViewCreated.
        this.isSingleTemplate = isSingle
        return this
    }

    /**
     * 设置默认的短信类型
     */
    fun setSmsType(smsType: Int?): NotificationEditDialog {
        this.smsType = smsType
        return this
    }

    private fun registerObservers() {

        //修改当前选择的类型
        notificationType.observe(this, NoNullObserver(::dealNotificationTypeShow))

        //修改内部短信模板
        innerSmsTmp.observe(this, NoNullObserver {
            // The wrapper is rebuilt with the same click action, so only its template data changes
            // between updates.
            currentInnerTmpData = NotificationTemplateData("短信模板", it) {
                startActivity(TemplatePostInnerActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT))
            }
            dealTemplateData()
        })

        //修改官方短信模板
        outerSmsTmp.observe(this, NoNullObserver {
            currentOuterTmpData = NotificationTemplateData("官方模板", it) {
                startActivity(TemplatePostOuterActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT))
            }
            dealTemplateData()
        })
    }

    private fun initListener() {

        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }

        viewBind.notificationEditSave.setOnClickListener {
            // && binds tighter than ||, so single mode checks only the single template and list
            // mode checks only the list; if the relevant check fails the dialog stays open.
            if (isSingleTemplate && !viewBind.notificationEditView.checkSingleTemplateHasSet() || !isSingleTemplate && !viewBind.notificationEditView.checkTemplateListHasSet()
            ) {
                toast("选择模板后才能保存")
                return@setOnClickListener
            }

            dismiss()
        }
    }


    fun getSmsLastAmount() {

        // On any exception the balance line turns red with a failure message, and tapping it calls
        // this method again as a retry.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            viewBind.notificationEditView.setSmsLastContent(SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.red_f03e08), "获取短信余额失败"))) {
                getSmsLastAmount()
            }
        }) {
            viewBind.notificationEditView.setSmsLastContent("正在获取短信余额", null)

            val counts = DispatchRepository.getSmsCount2()

            // The shown balance is the sum of three counters, e.g. 10 + 5 + 2 shows 17.
            viewBind.notificationEditView.setSmsLastAmount(counts.monthfreeleft + counts.normalleft + counts.dispatchfreeleft)
        }
    }

    private fun dealTemplateData() {
        //得到对应的是否是展示单个的还是多个的
        if (smsType != 0 && smsType != 1) isSingleTemplate = false

        if (isSingleTemplate) {
            dealSingleTemplate()
        } else {
            dealTemplateList()
        }
    }

    private fun dealTemplateList() {
        // List mode passes false, so the change-template control is not enabled as it is in single
        // mode.
        viewBind.notificationEditView.dealChangeTemplateShow(false)

        viewBind.notificationEditView.setTemplateList(
            arrayListOf(currentInnerTmpData, currentOuterTmpData)
        )
    }

    private fun dealSingleTemplate() {

        // smsType 1 picks the outer template and its screen; any other value that reaches single
        // mode (only 0) picks the inner one.
        val intent: Intent =
            if (smsType == 1) {
                viewBind.notificationEditView.setSingleTemplate(currentOuterTmpData)
                TemplatePostOuterActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT)
            } else {
                viewBind.notificationEditView.setSingleTemplate(currentInnerTmpData)
                TemplatePostInnerActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SELECT)
            }

        // The change control is enabled only once the chosen wrapper holds template data, and
        // tapping it reopens the matching selection screen.
        viewBind.notificationEditView.dealChangeTemplateShow(
            if (smsType == 1) currentOuterTmpData.templateData != null
            else currentInnerTmpData.templateData != null
        ) {
            startActivity(intent)
        }
    }

    /**
     * 处理是否显示当前通知方式的逻辑
     */
    private fun dealNotificationTypeShow(it: PkgInputNotificationConfig) {
        if (it.noNotification) {
            viewBind.notificationEditView.setNotificationType(SpannableStringBuilder()
                .append("通知方式：")
                .append(SpannableUtil.color(color(R.color.blue_317ee7), "入库不发通知 >")))

            viewBind.notificationEditView.dealTimingSignShow(false)
        } else {
            // True only in single mode with smsType 0, because reaching single mode requires
            // smsType 0 or 1.
            val isSingleInnerTemplate = isSingleTemplate && smsType != 1

            //如果当前通知方式不是短信的话，那么需要切换为短信
                if (isSingleInnerTemplate ||
                    it.checkCurrentTypeChosen(1)
                ) {
                    viewBind.notificationEditView.setNotificationType(SpannableStringBuilder()
                        .append("通知方式：")
                        .append(SpannableUtil.color(color(R.color.blue_317ee7), it.getCurrentTypeDesc() + " >")))
                } else {
                    // Any other case writes type 1 back to the station config; that update
                    // triggers this observer again, which then takes the first branch.
                    notificationType.updateNotificationType(1)

                    viewBind.notificationEditView.setNotificationType(SpannableStringBuilder()
                        .append("通知方式：")
                        .append(SpannableUtil.color(color(R.color.blue_317ee7), "短信 >")))
                    toast("含有隐私号仅能使用短信通知方式")
                }

            // The timing mark follows the config only when notifications are on; the
            // no-notification branch always hides it.
            viewBind.notificationEditView.dealTimingSignShow(it.timingOpen)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending balance fetch so it cannot touch the binding after the fragment is
        // destroyed.
        uiScope.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
