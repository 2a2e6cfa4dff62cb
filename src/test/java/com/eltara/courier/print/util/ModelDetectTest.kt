/*
 * Tests how ModelDetect turns a Bluetooth device name into a brand code and a model, with and
 * without server-supplied rules. Without rules it uses its built-in table. A rule list replaces
 * that table completely, for detect and for findBrand alike.
 */
package com.eltara.courier.print.util

import com.eltara.courier.print.data.PrinterBrandRegular
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Finding a Bluetooth printer: its device name tells the brand code and model, which pick the printer driver. */
class ModelDetectTest {

    @Test
    fun bluetoothNameGivesBrandCodeAndModel() {
        // Input case doesn't matter, and separators and trailing parts are dropped: "hm-a300s"
        // gives HM and A300S, while "HM_A300_BLE" keeps only A300.
        assertArrayEquals(arrayOf("HM", "A300S"), ModelDetect.detect("hm-a300s"))
        assertArrayEquals(arrayOf("HM", "A300"), ModelDetect.detect("HM_A300_BLE"))
        assertArrayEquals(arrayOf("BTP", "P3300"), ModelDetect.detect("BTP-P3300"))
        // A brand code with no model part gives null, just as an unknown name or a null name does.
        assertNull(ModelDetect.detect("HM"))
        assertNull(ModelDetect.detect("Galaxy Buds"))
        assertNull(ModelDetect.detect(null))
        assertEquals("新北洋", ModelDetect.findBrand("UPN"))
        // findBrand returns an empty string, not null, for a code it doesn't know.
        assertEquals("", ModelDetect.findBrand("ZZ"))
    }

    @Test
    fun serverRulesReplaceTheBuiltInTable() {
        // A rule holds a brand name, a brand code and a regex whose two groups give the code and
        // the model; "nb-42" matches only after it has been upper-cased, giving NB and 42.
        val rules = arrayListOf(PrinterBrandRegular("新品牌", "NB", "^(NB)-([0-9]+)$"))
        assertArrayEquals(arrayOf("NB", "42"), ModelDetect.detect("nb-42", rules))
        // no fallback to the built-in patterns once rules are given
        assertNull(ModelDetect.detect("HM-A300", rules))
        assertEquals("新品牌", ModelDetect.findBrand("NB", rules))
        assertEquals("", ModelDetect.findBrand("HM", rules))
    }
}
