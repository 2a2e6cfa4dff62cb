/*
 * Dismiss callback of the not-open dialog; it takes no action.
 */
package com.eltara.courier.mine.view.qrcode

import android.app.Dialog

private object QRCodeYXFragmentDisplayNotOpenDismiss : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
    }
}
