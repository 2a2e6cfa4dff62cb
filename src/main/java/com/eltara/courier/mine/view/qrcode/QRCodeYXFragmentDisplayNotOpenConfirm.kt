/*
 * Confirm action of the not-open dialog: it marks the fragment for reload and opens the platform
 * order page with INVITE.
 */
package com.eltara.courier.mine.view.qrcode

import android.app.Dialog

private class QRCodeYXFragmentDisplayNotOpenConfirm(private val fragment: QRCodeYXFragment) :
    (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.needReload = true
        fragment.pdoPageEntrance.toOpenPlatformOrder("INVITE")
    }
}
