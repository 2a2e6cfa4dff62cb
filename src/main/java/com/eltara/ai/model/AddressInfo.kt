/*
 * Serializable card data, with every field nullable: address, phone, name, plus the card's click
 * event and operation type.
 */
package com.eltara.ai.model

import java.io.Serializable

data class AddressInfo(
    var address: String? = null,
    var phone: String? = null,
    var name: String? = null,
    /**卡片的点击事件*/
    var event: String? = null,
    /**卡片的操作类型*/
    var eventKey: String? = null
): Serializable
