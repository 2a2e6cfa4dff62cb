/*
 * Builds the QR-code address for pickup codes from the current login: managers get only the sign
 * parameter, other users also get optor, and the pickup-code variant adds a code parameter after
 * them.
 */
package com.eltara.courier.print.params

import com.eltara.courier.pojo.login.LoginData

class PickupCodeUtil {

    companion object {

        /**
         * A getter, so it reads the login again on every access and follows account changes.
         */
        val qRCodeUrl: String
            get() = if (LoginData.isManager()) {
                "https://m.express-app.example/order/market/eb.jsp?_mta_ref_id=package_code&sign=" + LoginData.getInstance().loginData.sign
            } else {
                "https://m.express-app.example/order/market/eb.jsp?_mta_ref_id=package_code&sign=" +
                    LoginData.getInstance().loginData.sign + "&optor=" +
                    LoginData.getInstance().loginData.optor
            }

        /**
         * A null code still adds the code parameter, with nothing after its equals sign.
         */
        fun getQRCodeUrlWithPickupCode(code: String?): String = if (LoginData.isManager()) {
            "https://m.express-app.example/order/market/eb.jsp?_mta_ref_id=package_code&sign=" + LoginData.getInstance().loginData.sign + "&code=" + (code
                ?: "")
        } else {
            "https://m.express-app.example/order/market/eb.jsp?_mta_ref_id=package_code&sign=" +
                LoginData.getInstance().loginData.sign + "&optor=" +
                LoginData.getInstance().loginData.optor + "&code=" + (code ?: "")
        }
    }
}
