/*
 * Fetches the package code rule, then replaces its frame and area with local settings before
 * returning it.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig

internal suspend fun getPkgCodeRule(): CustomCodeRule {
    // Null data throws EmptyDataError instead of returning a rule with only local settings.
    val rule = DispatchService.API.getPkgCodeRule().dataOrThrow ?: throw EmptyDataError()
    //如果有自定义件码规则设置就使用自定义的，没有就使用 DispatchConfig 中的 frame / area
    val customRule = DispatchConfig.getCustomizedPackageCodeRule()
    rule.frame = customRule.frame ?: DispatchConfig.getFrame()
    rule.area = customRule.area ?: DispatchConfig.getArea()
    return rule
}
