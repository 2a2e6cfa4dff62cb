/*
 * Callback that runs the fragment's saveToGallery step when it is invoked.
 */
package com.eltara.courier.mine.view.qrcode

private class QRCodeYXFragmentInitViewSaveToGallery(private val fragment: QRCodeYXFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.saveToGallery()
    }
}
