/*
 * Builds a pickup-code template parser through TemplateParserFactory with a one-copy,
 * back-orientation print setting. It checks how page, text and barcode template lines are filled
 * from PickupCodeData. In these lines, comma-separated geometry is followed by |-joined parts. A
 * 4. part is literal text, a 3. part names a parcel field, and 6.wider is a modifier.
 */
package com.eltara.courier.print.parser

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.print.params.IPrintParams
import com.eltara.courier.print.params.PickupCodeData
import com.eltara.courier.print.sdk.element.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pickup-code stickers: the server's label template is filled with the parcel's code and waybill number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PickupCodeTemplateParserTest {
    private val mirrored = object : IPrintParams {
        override fun getPrintCount() = 1
        override fun getPrintOrientation() = IPrintParams.ORIENTATION_BACK
    }

    private fun parser(code: String, waybill: String?) = TemplateParserFactory.createParser(1, mirrored, PickupCodeData(code, waybill))

    @Test
    fun templateFieldsAreFilledFromTheParcel() {
        val p = parser("A-12", "YT9876543210")
        // the mirrored (back) orientation prints the page reversed
        assertTrue(p.parsePage("576,320").reverse)
        // The geometry 10,20,300,60 passes through unchanged, and the flags 1,1,0 come out as
        // true, true, false in the same order.
        val text = p.parseText("10,20,300,60,12,1,1,0,4.取件码:|3.putInCodePosition|6.wider")
        // the font never goes below 16; "wider" spaces out everything built so far
        assertEquals(Text(10, 20, 300, 60, 16, true, true, false, "取 件 码 : A - 1 2"), text)
        assertEquals("单号 YT9876543210 重1.5kg",
            p.parseText("0,0,300,30,24,0,0,0,4.单号 |3.putInCodeKuaiDiNum|4. 重1.5kg")!!.content)
        assertEquals("YT9876543210", p.parseBarcode("0,80,400,60,3.putInCodeKuaiDiNum")!!.content)
    }

    @Test
    fun missingWaybillLeavesOutItsFieldBarcodeAndEmptyText() {
        val p = parser("A-12", null)
        // the field prints nothing, the text around it stays
        assertEquals("单号:", p.parseText("0,0,300,30,24,0,0,0,4.单号:|3.putInCodeKuaiDiNum")!!.content)
        // A line made only of the missing field gives null rather than an empty Text, and a
        // barcode of that field likewise.
        assertNull(p.parseText("0,0,300,30,24,0,0,0,3.putInCodeKuaiDiNum"))
        assertNull(p.parseBarcode("0,80,400,60,3.putInCodeKuaiDiNum"))
        // a page whose size does not parse is no page
        assertNull(p.parsePage("a,320"))
    }
}
