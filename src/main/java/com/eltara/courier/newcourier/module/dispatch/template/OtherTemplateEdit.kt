/*
 * Sets up the template editor for an official template that can be viewed but not edited. It
 * offers no tags to insert, no signature, agreement notice, save button or send link. It does show
 * shop info, with a tip that editing the shop info syncs the address and phone. The preview still
 * lists five field names, and the create and update calls go to the courier send-template methods
 * of DispatchRepository.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

class OtherTemplateEdit: TemplateEditType() {
    override fun getToolbarTitle(editType: Int): String {
        return "查看官方模板"
    }

    /**
     * Returns an empty list and ignores the listener, so no tag can be inserted.
     */
    override fun getTemplateTagList(defaultClickListener: View.OnClickListener): ArrayList<TemplateTagData> {
        return arrayListOf()
    }

    override fun getPreviewTagList(): ArrayList<String> {
        return arrayListOf("快递公司", "快递单号", "包裹编码", "手机号码" , "取件地址")
    }

    override fun isNeedSign(): Boolean {
        return false
    }

    override fun isShowAgreement(): Boolean {
        return false
    }

    override fun isNeedSaveButton(): Boolean {
        return false
    }

    override fun isNeedShopInfo(): Boolean {
        return true
    }

    override fun getTemplateTip(): String? {
        return "注：官方模板由系统管理，无法修改，用户只需修改店铺信息即可同步地址和电话\n"
    }

    /**
     * Together with isNeedSaveButton returning false, this leaves the template content fixed.
     */
    override fun isEditable(): Boolean {
        return false
    }

    override suspend fun createTemplate(
        templateContent: String,
        templateTitle: String
    ): SmsTemplate {
        return DispatchRepository.addCourierSendTemplateNew(templateContent, templateTitle)
    }

    override suspend fun updateTemplate(
        id: Long,
        content: String,
        name: String
    ): SmsTemplate {
        return DispatchRepository.updateCourierSendTemplateNew(id, content, name)
    }

    /**
     * Returns null, so no send link is supplied, unlike PostInnerTemplateEdit, which returns the
     * market short link.
     */
    override fun getSendLink(): String? {
        return null
    }
}
