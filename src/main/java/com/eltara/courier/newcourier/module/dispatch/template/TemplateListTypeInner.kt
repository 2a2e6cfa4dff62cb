/*
 * List of type 2. Creation is offered but allowed only for managers, and staff get a message
 * instead. Pages come from fetchPostTemplate, new orders go to sortPostTemplate with an analytics
 * event, and the selection lives in UserPostInnerTemplate.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.pojo.login.LoginData

class TemplateListTypeInner() : TemplateListType(2) {

    override fun getCreateText(): CharSequence = "创建驿站模板"

    override suspend fun uploadSortedTemplates(ids: Map<Long, Int>) {
        JAnalyticsUtil.countEvent("post_sent_templet_sort__change")
        DispatchService.sortPostTemplate(ids)
    }

    override fun getUserTemplate(): UserTemplate = UserPostInnerTemplate

    override suspend fun requestPageData(
        offset: Int,
        limit: Int,
        keyword: String?
    ): IPagingResult<SmsTemplate> {
        return DispatchService.fetchPostTemplate(offset, limit, keyword)
    }

    /**
     * A null result lets the fragment open the create screen; the string is shown as a toast
     * instead.
     */
    override fun checkCreatePermission() : String? {
        return if(LoginData.isManager()){
            null
        } else {
            "员工帐号不支持创建驿站模板"
        }
    }
}
