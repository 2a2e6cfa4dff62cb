/*
 * List of type 4. It has no create text, so the fragment hides its bottom button, and it shows a
 * header tip. It fetches through fetchPostOuterTemplate but shares sortPostTemplate and the sort
 * event with type 2. Its selection is kept in UserPostOuterTemplate.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

class TemplateListTypeOuter() : TemplateListType(4) {

    override suspend fun uploadSortedTemplates(ids: Map<Long, Int>) {
        JAnalyticsUtil.countEvent("post_sent_templet_sort__change")
        DispatchService.sortPostTemplate(ids)
    }

    override fun getUserTemplate(): UserTemplate = UserPostOuterTemplate

    override suspend fun requestPageData(
        offset: Int,
        limit: Int,
        keyword: String?
    ): IPagingResult<SmsTemplate> {
        return DispatchService.fetchPostOuterTemplate(offset,limit,keyword)
    }

    override fun getTip(): CharSequence? {
        return "注:隐私面单只支持官方模板，官方模板暂不支持修改"
    }
}
