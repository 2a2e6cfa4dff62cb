/*
 * Groups a WeChat Pay order's fields, all strings, including prepay id and signature, in one
 * immutable value.
 */
package com.eltara.data.entity.product

data class WechatPayOrder(
        val appId: String,
        val timeStamp: String,
        val signType: String,
        val prepay_id: String,
        val partnerId: String,
        val packageValue: String,
        val nonceStr: String,
        val paySign: String)
