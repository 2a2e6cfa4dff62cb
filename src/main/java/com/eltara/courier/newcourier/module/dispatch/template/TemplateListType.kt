/*
 * Per-type strategy for TemplateListFragment, covering the type code, header tip, create
 * permission, create text, shared selection, paged fetching and order upload. Null defaults mean
 * no tip, no restriction and no create button.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import androidx.lifecycle.DefaultLifecycleObserver

import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

abstract class TemplateListType(
    val type: Int
) : DefaultLifecycleObserver {

    open fun getTip(): CharSequence? = null

    open fun checkCreatePermission(): String? = null

    open fun getCreateText(): CharSequence? = null

    abstract fun getUserTemplate(): UserTemplate

    abstract suspend fun requestPageData(
        offset: Int,
        limit: Int,
        keyword: String?
    ): IPagingResult<SmsTemplate>

    abstract suspend fun uploadSortedTemplates(ids: Map<Long, Int>)
}
