/*
 * Sets up the template editor for creating or editing a post-station template that the user can
 * write freely. It offers four tags to insert, named the same as the preview list. Each tag is
 * built with the caller's shared click listener and the tag text from
 * TemplateEditTextProxy.getTag. The send-link tag is filled by the market short link from
 * TemplateConfig. Saving goes through DispatchRepository's post template methods, and the editor
 * shows a signature and a save button but hides shop info.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.dispatch.api.TemplateConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

class PostInnerTemplateEdit: TemplateEditType() {

    override fun getSendLink(): String {
        return TemplateConfig.marketShortLink
    }

    /**
     * editType 0 gives the create title and 1 the edit title. Any other value throws
     * IllegalArgumentException, so callers may pass only these two.
     */
    override fun getToolbarTitle(editType: Int): String {
        return when(editType){
            0 -> "新建驿站模板"
            1 -> "修改驿站模板"
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Every tag is non-grey and clickable, and all four share defaultClickListener, so one handler
     * serves every tap.
     */
    override fun getTemplateTagList(defaultClickListener: View.OnClickListener): ArrayList<TemplateTagData> {
        return arrayListOf<TemplateTagData>().apply {
            add(TemplateTagData(
                R.drawable.sms_ic_com,
                "快递公司",
                isGreyTag = false,
                isTagClickable = true,
                defaultClickListener,
                TemplateEditTextProxy.getTag("快递公司")
            ))
            add(TemplateTagData(
                R.drawable.sms_ic_cno,
                "快递单号",
                isGreyTag = false,
                isTagClickable = true,
                defaultClickListener,
                TemplateEditTextProxy.getTag("快递单号")
            ))
            add(TemplateTagData(
                R.drawable.sms_ic_pkg,
                "包裹编码",
                isGreyTag = false,
                isTagClickable = true,
                defaultClickListener,
                TemplateEditTextProxy.getTag("包裹编码")
            ))
            add(TemplateTagData(
                R.drawable.sms_ic_link,
                "寄件链接",
                isGreyTag = false,
                isTagClickable = true,
                defaultClickListener,
                TemplateEditTextProxy.getTag("寄件链接")
            ))
        }
    }

    /**
     * Holds the same four names, in the same order, as the tags in getTemplateTagList.
     */
    override fun getPreviewTagList(): ArrayList<String> {
        return arrayListOf(
            "快递公司",
            "快递单号",
            "包裹编码",
            "寄件链接"
        )
    }

    /**
     * Returns the SmsTemplate given back by the repository, and any exception it throws reaches
     * the calling coroutine.
     */
    override suspend fun createTemplate(templateContent: String, templateTitle: String): SmsTemplate{
        return DispatchRepository.addPostTemplateNew(templateContent, templateTitle)
    }

    override suspend fun updateTemplate(id: Long, content: String, name: String): SmsTemplate {
        return DispatchRepository.updatePostTemplateNew(id, content, name)
    }

    /**
     * The tip says message length counts content, inserted fields and signature, with each
     * tracking number counted as 14 characters.
     */
    override fun getTemplateTip(): String? {
        return "注意：\n" +
                "1、短信字数 = 短信内容 + 插入字符 + 短信签名\n" +
                "2、快递单号字数预设为14个字，因各家品牌的单号位数不同，所以实际所占用的字数以发送时具体情况为准\n" +
                "3、为了免去您入库时手动输入手机号，我们为您提供部分快递公司代发取件短信功能，此时发出的短信将不会使用您设置的短信签名。如：圆通代发的短信，签名统一为【圆通快递】"
    }

    override fun isEditable(): Boolean {
        return true
    }

    override fun isNeedSign(): Boolean {
        return true
    }

    override fun isNeedSaveButton(): Boolean {
        return true
    }

    override fun isNeedShopInfo(): Boolean {
        return false
    }
}
