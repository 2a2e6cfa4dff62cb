/*
 * Serializable package code style record; all seven fields are nullable strings defaulting to
 * null.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

data class PkgCodeStyleData(
    var id: String? = null,
    var tempId: String? = null,
    var name: String? = null,
    var tip: String? = null,
    var tipColor: String? = null,
    var templateUrl: String? = null,
    var templateConf:String? = null,
): Serializable
