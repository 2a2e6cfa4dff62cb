/*
 * Serializable pair of a required open-status flag and a nullable nickname that has a default.
 */
package com.eltara.martin.mine.bean

import java.io.Serializable

data class OnlinePayOpenStatus( val openStatus: Boolean ,val nickName: String?="") : Serializable
