/*
 * Carries one take-order guide step as a serializable id, icon value and optional text.
 */
package com.eltara.courier.guide.bean

import java.io.Serializable

data class TakeOrderGuideStepData(
    var stepId: Int,
    var stepIcon: Int = 0,
    var stepContent: String? = "",
) : Serializable
