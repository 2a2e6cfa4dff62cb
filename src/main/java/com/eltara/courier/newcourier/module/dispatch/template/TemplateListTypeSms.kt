/*
 * List of type 1, the fragment's default. Pages come from fetchSmsTemplate, and orders are
 * uploaded through sortCourierSendTemplate with their own analytics event. The selection is kept
 * in UserSmsTemplate. Since there is no permission override, any account may create templates.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

class TemplateListTypeSms : TemplateListType(1) {
    override suspend fun requestPageData(
        offset: Int,
        limit: Int,
        keyword: String?
    ): IPagingResult<SmsTemplate> {
        return DispatchService.fetchSmsTemplate(offset, limit, keyword)
    }

    override suspend fun uploadSortedTemplates(ids: Map<Long, Int>) {
        JAnalyticsUtil.countEvent("message_sent_templet_sort_change")
        DispatchService.sortCourierSendTemplate(ids)
    }

    override fun getUserTemplate(): UserTemplate = UserSmsTemplate

    override fun getCreateText(): CharSequence = "创建短信模板"
}
