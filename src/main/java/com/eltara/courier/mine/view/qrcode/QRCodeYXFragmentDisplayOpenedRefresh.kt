/*
 * Callback that runs the fragment's refresh when it is invoked.
 */
package com.eltara.courier.mine.view.qrcode

private class QRCodeYXFragmentDisplayOpenedRefresh(private val fragment: QRCodeYXFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
