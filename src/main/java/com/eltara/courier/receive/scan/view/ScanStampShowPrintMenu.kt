/*
 * Shows the print menu of ScanStampActivity with the protocol data just received. The protocol
 * checkbox is wired to orderPrintHelper and VIP server errors to VipHelper, and the menu is shown
 * afterwards. Each call sets both listeners again, replacing the earlier ones.
 */
package com.eltara.courier.receive.scan.view

import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.mine.vip.helper.VipHelper

internal class ScanStampShowPrintMenu internal constructor(private val activity: ScanStampActivity) : (BTPrintProtocolData?) -> Unit {
    override fun invoke(data: BTPrintProtocolData?) {
        // Both listeners are set before show(), so they are in place when the menu appears.
        activity.printMenu.setOnProtocolClickListener { isAgree ->
            if (isAgree) {
                // On agreement, orderPrintHelper records it first and then the menu's protocol
                // data is cleared to null.
                activity.orderPrintHelper.agreeBtPrintProtocol(false)
                activity.printMenu.setPrintProtocolData(null)
            } else {
                // Declining changes neither the data nor the menu; it only shows the toast.
                toast("请勾选同意后，开始打印")
            }
        }
        activity.printMenu.setOnVipProblemListener { serverCodeError: ServerCodeError ->
            VipHelper.dealServerVipErrorShow(activity, serverCodeError.msg)
            // The VIP message is raised first, then the menu is dismissed, so printing does not go
            // on after a VIP error.
            activity.printMenu.dismiss()
        }
        // Null data leaves the menu's protocol data as it was; the menu is shown either way.
        if (data != null) {
            activity.printMenu.setPrintProtocolData(data)
        }
        activity.printMenu.show()
    }
}
