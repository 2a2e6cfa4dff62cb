/*
 * Value object for one pager page: image URL, caption and purchase URL.
 */
package com.eltara.courier.mine.view.qrcode

data class QRCodePic(val picUrl: String, val text: String,val purchaseUrl:String)
