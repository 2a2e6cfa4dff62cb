/*
 * Covers PrintSuccessDialog shown from a child fragment manager, as a page fragment does it. A
 * bare FragmentActivity with the app theme hosts an empty Fragment. The dialog is shown from that
 * fragment's child manager, and tapping "SMS to client" must add SendOrderToClientDialog there and
 * remove the print dialog. The theme has to be set before setup so the dialogs inflate with the
 * app's attributes.
 */
package com.eltara.widget

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** After printing: the print-success dialog's "SMS to the client" opens the send dialog, which stays when the print dialog closes. */
@RunWith(RobolectricTestRunner::class)
class PrintSuccessDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun smsToClientOpensTheSendDialog() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup, since a plain FragmentActivity would not
        // have the app theme otherwise.
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        // the batch order page shows the dialog from its child fragment manager
        val page = Fragment()
        // commitNow attaches the fragment at once, so its child fragment manager can be used on
        // the next line.
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        // The argument is the order id the dialog is built for.
        PrintSuccessDialog.newInstance("E1").show(page.childFragmentManager, null)
        val view = awaitValue("print success dialog") {
            page.childFragmentManager.fragments.filterIsInstance<PrintSuccessDialog>().firstOrNull()?.view
        }

        view.findViewById<View>(R.id.btn_sms_to_client).performClick()
        await("the send dialog") {
            // The send dialog only counts once its view exists.
            page.childFragmentManager.fragments.any { it is SendOrderToClientDialog && it.view != null }
        }
        // The print dialog is gone while the send dialog is still there.
        assertTrue(page.childFragmentManager.fragments.none { it is PrintSuccessDialog })
    }
}
