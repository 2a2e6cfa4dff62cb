/*
 * Serializable pair of mutable, nullable EleTemplate slots, APP and WEB, both null by default.
 */
package com.eltara.courier.ele.model

import java.io.Serializable

data class CurrentTemplateData(
        var APP: EleTemplate? = null,
        var WEB: EleTemplate? = null
) : Serializable
