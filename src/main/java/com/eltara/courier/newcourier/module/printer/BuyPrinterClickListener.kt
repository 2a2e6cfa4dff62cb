/*
 * Handles taps on the buy-printer view by passing the observer's fragment activity to
 * BannerHelper.toGetPrinterPage.
 */
package com.eltara.courier.newcourier.module.printer

import android.view.View
import com.eltara.util.BannerHelper

internal class BuyPrinterClickListener(private val observer: PrinterNameObserver) : View.OnClickListener {

    override fun onClick(v: View?) {
        BannerHelper.toGetPrinterPage(observer.fragment.activity)
    }

}
