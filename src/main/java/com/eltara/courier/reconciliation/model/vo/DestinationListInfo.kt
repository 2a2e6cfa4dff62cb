/*
 * Pairs a pName with a list of province strings, and is Serializable.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable
import java.util.ArrayList

data class DestinationListInfo(
    var pName: String? = "",
    var province: ArrayList<String>? = arrayListOf()
) : Serializable
