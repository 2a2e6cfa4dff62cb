/*
 * Supplies the SMS-template settings for the shared template editor through TemplateEditType
 * overrides. The editor is editable, has a save button, needs a signature and skips shop info.
 * Creating and updating templates are suspend calls passed straight to DispatchRepository. Of the
 * four insertable tags, the courier company and tracking number tags only show a "not supported"
 * toast. The SMS number and send-link tags use the listener passed in by the caller.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.api.TemplateConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

/**
 * 短信模板
 */
class SmsTemplateEdit : TemplateEditType() {

    override fun getToolbarTitle(editType: Int): String {
        // 0 means create and 1 means edit; any other editType throws IllegalArgumentException.
        return when (editType) {
            0 -> "新建短信模板"
            1 -> "修改短信模板"
            else -> throw IllegalArgumentException()
        }
    }

    override fun isNeedShopInfo(): Boolean = false

    override fun isNeedSign(): Boolean = true

    override fun isEditable(): Boolean = true

    override fun isNeedSaveButton(): Boolean = true

    override fun getSendLink(): String {
        return TemplateConfig.workerShortLink
    }

    override fun getTemplateTagList(defaultClickListener: View.OnClickListener): ArrayList<TemplateTagData> {

        // Each entry pairs an icon, a label, two flags, a click listener and the tag built by
        // TemplateEditTextProxy.getTag from the same label.
        return ArrayList<TemplateTagData>().apply {
            // This listener replaces the default one, so tapping the tag only shows a toast and
            // inserts nothing.
            add(TemplateTagData(R.drawable.sms_ic_com, "快递公司", true, true, {
                toast("短信模板不支持插入快递公司")
            }, TemplateEditTextProxy.getTag("快递公司")))
            add(TemplateTagData(R.drawable.sms_ic_cno, "快递单号", true, true, {
                toast("短信模板不支持插入快递单号")
            }, TemplateEditTextProxy.getTag("快递单号")))
            // Unlike the first two entries, this one passes false as the third argument and uses
            // the caller's default listener.
            add(TemplateTagData(R.drawable.sms_ico_code, "短信编号", false, true, defaultClickListener, TemplateEditTextProxy.getTag("短信编号")))
            add(TemplateTagData(R.drawable.sms_ic_link, "寄件链接", false, true, defaultClickListener, TemplateEditTextProxy.getTag("寄件链接")))
        }
    }

    override fun getPreviewTagList(): ArrayList<String> {
        // Uses the same four labels in the same order as getTemplateTagList.
        return arrayListOf("快递公司", "快递单号", "短信编号", "寄件链接")
    }

    override suspend fun createTemplate(templateContent: String, templateTitle: String): SmsTemplate? {
        // Returns whatever the repository gives back, which may be null.
        return DispatchRepository.addCourierSendTemplateNew(templateContent, templateTitle)
    }

    override suspend fun updateTemplate(id: Long, content: String, name: String): SmsTemplate? {
        return DispatchRepository.updateCourierSendTemplateNew(id, content, name)
    }

    override fun getTemplateTip(): String {
        // The tip says the SMS length is content plus inserted tags plus signature, with a
        // tracking number counted as 14 characters.
        return "注意：\n1、短信字数 = 短信内容 + 插入字符 + 短信签名\n" +
                "2、快递单号字数预设为14个字，因各家品牌的单号位数不同，所以实际所占用的字数以发送时具体情况为准。"
    }

}
