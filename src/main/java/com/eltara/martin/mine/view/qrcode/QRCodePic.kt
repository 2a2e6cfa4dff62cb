/*
 * Holds one card's image address, caption and purchase address.
 */
package com.eltara.martin.mine.view.qrcode

data class QRCodePic(val picUrl: String,
                     val text: String,
                     val purchaseUrl: String)
