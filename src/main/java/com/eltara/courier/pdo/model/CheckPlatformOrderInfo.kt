/*
 * Calls the platform order-check endpoint with the popup flag, wraps the response in a JsonResult
 * and copies each keyed value into a new PlatformOrderCheckInfo, which it returns.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo

/**
 * 检查平台接单与推送状态
 */
suspend fun checkPlatformOrderInfo(popup: String): PlatformOrderCheckInfo {
    val info = PlatformOrderCheckInfo()
    // run makes the JsonResult the receiver, so every opt call below reads from this one response.
    JsonResult(PDOService.API.checkPlatformOrderInfo(popup = popup)).run {
        info.alive = optIntOrThrow("alive", 0)
        info.allCount = optIntOrThrow("allcount", 0)
        info.minAllCount = optIntOrThrow("minallcount", 0)
        info.finishPct = optStringOrThrow("finishpct")
        info.minFinishPct = optStringOrThrow("minfinishpct")
        info.kdRec = optBooleanOrThrow("kdrec", false)
        info.matchKDRec = optBooleanOrThrow("matchkdrec", false)
        info.recCount = optIntOrThrow("reccount", 0)
        info.against = optIntOrThrow("against", 0)
        info.maxagainst = optIntOrThrow("maxagainst", 0)
        info.newmkt = optIntOrThrow("newmkt", 0)
        info.minexps = optIntOrThrow("minexps", 0)
        info.finishcount = optIntOrThrow("finishcount", 0)
        info.popup = optBooleanOrThrow("popup", false)
        info.expcounts = optIntOrThrow("expcounts", 0)
        // The response key expgotcounts fills pushGetCount, while every other key is the lowercase
        // form of its field name.
        info.pushGetCount = optIntOrThrow("expgotcounts", 0)
    }
    return info
}
