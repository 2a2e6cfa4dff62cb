/*
 * Updates the fragment's printer name label from the view model, using orDef with a not-connected
 * default. The buy-printer link is shown only when the name is empty and
 * PrintRouter.everGetPrinter is false.
 */
package com.eltara.courier.newcourier.module.printer

import androidx.lifecycle.Observer
import android.widget.TextView
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.visible

internal class PrinterNameObserver(val fragment: BTPrinterFragment) : Observer<String> {

    override fun onChanged(t: String) {
        fragment.view!!.findViewById<TextView>(R.id.tv_printer_name).text = t.orDef("未连接")
        if ((t == null || t.isEmpty()) && !PrintRouter.everGetPrinter) {
            fragment.view!!.findViewById<TextView>(R.id.tv_buy_printer).visible()
        } else {
            fragment.view!!.findViewById<TextView>(R.id.tv_buy_printer).gone()
        }

        // The listener is bound again on every change. It reaches the activity through this
        // observer's fragment.
        fragment.view!!.findViewById<TextView>(R.id.tv_buy_printer)
            .setOnClickListener(BuyPrinterClickListener(this))
    }
}
