/*
 * Submits an NPS survey result by combining the score and the customer opinions with fixed product
 * fields into one JSON body.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.ext.toJson

internal class NpsSubmitter(
    private val score: String, private val customerOpinions: String,
    private val position: String
) {

    suspend operator fun invoke(): Any? {
        val toJson = mapOf<String, String>(
            "product" to "收件端",
            "application" to "安卓App",
            "score" to score,
            "customerOpinions" to customerOpinions,
            "businessType" to "收件端APP"
        ).toJson()
        // If toJson returns null, an empty string is sent instead, and position is passed to
        // submitNPS as its own argument.
        return MineService.API_P.submitNPS(toJson ?: "", position).dataOrThrow
    }

}
