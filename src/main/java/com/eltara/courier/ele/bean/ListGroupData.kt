/*
 * Serializable group header of a grouped list: an id and display text.
 */
package com.eltara.courier.ele.bean

import java.io.Serializable

data class ListGroupData(var groupId: Int?=0,var mContent: String?="") :Serializable
