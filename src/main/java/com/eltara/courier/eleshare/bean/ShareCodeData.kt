/*
 * A share code paired with its QR code string; neither may be null.
 */
package com.eltara.courier.eleshare.bean

data class ShareCodeData(val code:String,
                         val qrCode:String)
