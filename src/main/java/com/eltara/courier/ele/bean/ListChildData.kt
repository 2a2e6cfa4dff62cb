/*
 * Serializable child row of a grouped list, holding a group id plus an optional company and brand.
 */
package com.eltara.courier.ele.bean

import com.eltara.courier.db.sqlite.Company
import com.eltara.courier.ele.model.SupportEleBillBrandData
import java.io.Serializable

data class ListChildData(var groupId: Int?=0,var mCom: Company?=null,var brandData: SupportEleBillBrandData?=null): Serializable
