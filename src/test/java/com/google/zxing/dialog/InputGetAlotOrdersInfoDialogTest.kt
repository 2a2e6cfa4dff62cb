/*
 * Builds InputGetAlotOrdersInfoDialog on a bare Activity and lets it price order A1 from the
 * CourierServer rule's sentpricenewbatch reply. It then switches the same dialog to order B2 and
 * saves straight away, before any pricing for B2 can arrive. The listener records number, valuable
 * and freight for every save. B2 must come out with 0 for both values instead of A1's priced 5 and
 * 10.
 */
package com.google.zxing.dialog

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Scanning a lot of orders: the fee dialog is priced per order and saves each order's own insured value and freight. */
@RunWith(RobolectricTestRunner::class)
class InputGetAlotOrdersInfoDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun nextOrderIsNotSavedWithThePreviousOrdersPricing() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One entry per save, as number, valuable and freight; the last entry is the latest save.
        val saved = mutableListOf<List<String>>()
        val dialog = InputGetAlotOrdersInfoDialog(page)
        dialog.setClickListener(object : InputGetAlotOrdersInfoDialog.ClickListener {
            override fun cancelClick() {}
            override fun saveClick(number: String, weight: String, visitFee: String, transFee: String, otherFee: String,
                                   total: String, valuable: String, freight: String) {
                saved.add(listOf(number, valuable, freight))
            }
        })
        // A1's reply: 12 lands in the total field, while valinspay 5 and freight 10 are the values
        // B2's save must not reuse.
        server.answers["sentpricenewbatch"] = """{"status":"200","price":"12","valinspay":"5","freight":"10"}"""
        dialog.setExpid("A1")
        dialog.show()
        dialog.setNumber("SF1")
        dialog.setWeight("1")
        // pricing starts 1 s after the last edit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val total = dialog.findViewById<EditText>(R.id.dialog_input_getalot_info_total)
        // Waits until the pricing reply has been copied into the total field, so A1's values are
        // in the dialog before it is switched to B2.
        await("order A1 priced") { total.text.toString() == "12" }

        // the next order is saved with its total before any pricing answer arrives
        dialog.setExpid("B2")
        dialog.setNumber("SF2")
        dialog.setTotalFee("8")
        dialog.findViewById<TextView>(R.id.dialog_input_getalot_info_save).performClick()
        // B2's total 8 was typed in directly and no pricing reply for B2 has arrived, so its
        // valuable and freight are expected as 0.
        assertEquals(listOf("SF2", "0", "0"), saved.last())
    }
}
