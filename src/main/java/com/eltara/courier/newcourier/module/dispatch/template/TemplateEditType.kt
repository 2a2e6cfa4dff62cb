/*
 * Base type for one kind of template editing screen. Subclasses supply the tag list, tip, button
 * and editing flags, title, and the create and update calls. The signature, mobile number and
 * pickup address come from TemplateConfig, with login data as the fallback.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.text.TextUtils
import android.view.View

import com.eltara.courier.newcourier.module.dispatch.api.TemplateConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.pojo.login.LoginData

/**
 * 渲染模板编辑界面各文本
 */
abstract class TemplateEditType {
    abstract fun getTemplateTagList(defaultClickListener: View.OnClickListener): ArrayList<TemplateTagData>
    abstract fun getTemplateTip(): String?
    abstract fun getPreviewTagList(): ArrayList<String>
    abstract fun isNeedSaveButton(): Boolean
    abstract fun isEditable(): Boolean
    abstract fun isNeedSign(): Boolean

    // 是否展示协议
    open fun isShowAgreement(): Boolean = true

    // 短信签名
    open fun getSmsSign(): String = TemplateConfig.smsSign

    // 是否需要店铺信息
    abstract fun isNeedShopInfo(): Boolean

    // 寄件链接
    abstract fun getSendLink(): String?

    abstract fun getToolbarTitle(editType: Int): String

    /**
     * These are suspend functions, so callers must run them in a coroutine, and their result is
     * nullable.
     */
    abstract suspend fun createTemplate(templateContent: String, templateTitle: String): SmsTemplate?
    abstract suspend fun updateTemplate(
        id: Long,
        content: String,
        name: String
    ): SmsTemplate?

    /**
     * 手机号，未配置时取登录手机号
     */
    open fun getMobile(): String? {
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
        // phone in the login data, which may itself be null.
        return if (TextUtils.isEmpty(TemplateConfig.sendGotMobile)) {
            LoginData.getInstance().loginData?.phone
        } else {
            TemplateConfig.sendGotMobile
        }
    }

    /**
     * 取件地址，未配置时取默认地址
     */
    open fun getPickAddress(): String? {
        // Same fallback as getMobile, here to the default address in the login data's mktInfo.
        return if (TextUtils.isEmpty(TemplateConfig.sendGotAddress)) {
            LoginData.getInstance().loginData?.mktInfo?.defaultAddr
        } else {
            TemplateConfig.sendGotAddress
        }
    }

}
