/*
 * Decides whether an order is limited to an agreed customer or to a staff member, and supplies the
 * matching tip title and content. Both checks need a manager login. getTipsTextString tests the
 * agreed-customer case first, so that case wins when both apply.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.StringUtils

class OrderTypeCheck {

    companion object {

        fun isAgreedCustomer(payAccount: String?, payment: String?): Boolean {
            return LoginData.isManager() && isBindAgreedCustomer(payAccount, payment)
        }

        fun isStaff(gotCourierId: String?): Boolean {
            return LoginData.isManager() && CourierListCache.isStaff(gotCourierId ?: "")
        }

        /**
         * Tip title and content for orders bound to an agreed customer or a staff member
         */
        fun getTipsTextString(
            payAccount: String?,
            payment: String?,
            gotCourierId: String?,
            isStaffShare: Boolean
        ): Array<String> {
            if (isAgreedCustomer(payAccount, payment)) {
                return arrayOf(
                    "当前仅展示订单绑定的客户，可用的面单",
                    "绑定了协议客户的订单，只显示店铺给协议客户开启了共享的面单账号。如需使用其他面单，请先给客户配置共享。"
                )
            } else if (isStaff(gotCourierId) && !isStaffShare) {
                return arrayOf(
                    "当前仅显示订单绑定的员工，可用的面单",
                    "绑定员工的订单，显示订单中的员工可使用的面单账号。如果未共享面单给员工，该员工需要添加面单后才可使用。"
                )
            }
            // Two empty strings come back when neither case applies, so callers always get a
            // two-element array.
            return arrayOf("", "")
        }

        fun isBindAgreedCustomer(payAccount: String?, payment: String?): Boolean {
            if (StringUtils.isNotEmpty(payAccount ?: "")) {
                // A non-empty payAccount must parse as a Long. For example, "123" with payment
                // "MONTHLY" gives true, while "0", a null account or an empty account gives false.
                if (payAccount!!.toLong() > 0 && isMonthGet(payment)) {
                    return true
                }
            }
            return false
        }

        fun isMonthGet(payment: String?): Boolean {
            return payment == "MONTHLY"
        }
    }

}
