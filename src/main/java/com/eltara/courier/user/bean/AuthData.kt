/*
 * A Serializable holder for a person's name, card number and card type, each nullable.
 */
package com.eltara.courier.user.bean

import java.io.Serializable

data class AuthData(
    var name:String? = "",
    var cardNo:String? = "",
    var cardType:String? = "",
) : Serializable
