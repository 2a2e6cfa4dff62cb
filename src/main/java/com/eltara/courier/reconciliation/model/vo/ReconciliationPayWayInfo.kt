/*
 * Pairs an identifier key with its display text as a Java-serializable value.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

data class ReconciliationPayWayInfo constructor(
    var key: String? = "", //标识
    var value: String? = "", //文案
): Serializable
