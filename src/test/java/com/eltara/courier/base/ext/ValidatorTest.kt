package com.eltara.courier.base.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The input rules that receiving and dispatch rest on: phone numbers, waybill numbers, pickup codes. */
class ValidatorTest {

    @Test
    fun mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue("13812345678".isMobile())
        assertFalse("12812345678".isMobile())
        assertFalse("1381234567".isMobile())
        assertFalse(null.isMobile())
        assertTrue("13812345678-1234".isMobileWithPrivacy())
        assertFalse("13812345678-12345".isMobileWithPrivacy())
        assertEquals("13812345678", "call 13812345678 now".extractMobile())
        assertEquals("", "no number".extractMobile())
    }

    @Test
    fun waybillNumberIsOneSignThenSixToThirtyTwoDigits() {
        assertTrue("A123456".isExpressNumber())
        assertFalse("A12345".isExpressNumber())
        assertFalse("".isExpressNumber())
    }

    @Test
    fun pickupCodeHasUpToThreeParts() {
        assertTrue("12-3-456".isPickupCode())
        assertFalse("12-3-4-5".isPickupCode())
        assertFalse("12345-6".isPickupCode())
    }

    @Test
    fun macAddressIsUppercaseHex() {
        assertTrue("AA:BB:CC:DD:EE:FF".isMacAddress())
        assertFalse("aa:bb:cc:dd:ee:ff".isMacAddress())
    }
}
