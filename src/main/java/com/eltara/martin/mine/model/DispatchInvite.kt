/*
 * Immutable invite data: two Int values and three cash-back amounts stored as nullable strings.
 */
package com.eltara.martin.mine.model

data class DispatchInvite(val active: Int,
                      val cashBack: String?,
                      val cashBackTodayCount: Int,
                      val cashBackTotal: String?,
                      val cashBackWait: String?
)
