/*
 * Holds a share code and its QR code; either may be null.
 */
package com.eltara.courier.brand.service

class ShareCode(
    val code:String?,
    val qrCode:String?
)
