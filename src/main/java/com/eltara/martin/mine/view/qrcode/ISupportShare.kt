/*
 * Lets a hosting activity ask its current page to share through shareToWX.
 */
package com.eltara.martin.mine.view.qrcode

interface ISupportShare {
    fun shareToWX()
}
