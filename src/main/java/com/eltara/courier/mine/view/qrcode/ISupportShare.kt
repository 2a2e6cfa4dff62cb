/*
 * Lets a host screen trigger shareToWX on a page without knowing the page's type.
 */
package com.eltara.courier.mine.view.qrcode

/**
 * 支持分享
 */
interface ISupportShare {
    fun shareToWX()
}
