package com.eltara.courier.base.ext

import org.junit.Assert.assertEquals
import org.junit.Test

/** Order screens hide the customer's phone, ID number and address until the courier verifies; shown text must stay masked. */
class StringExtTest {

    @Test
    fun phoneIdAndAddressAreMasked() {
        assertEquals("138****5678", "13812345678".encryptAsPhone())
        assertEquals("王 138****5678", "王 138****5678".encryptAsPhone())
        assertEquals("123***********5678", "123456789012345678".encryptAsID())
        assertEquals("北京市海淀区中****", "北京市海淀区中关村大街".encryptAsAddress())
        assertEquals("***", "西二旗".encryptAsAddress())
        assertEquals("北京****", "北京****".encryptAsAddress())
        assertEquals("", null.encryptAsPhone())
        assertEquals("138  1234  5678", "13812345678".mobileStyle())
    }

    @Test
    fun detailAddressIsRegionPlusDetailWithoutRepeats() {
        assertEquals("北京市海淀区 中关村大街1号", buildOrderDetailDisplayAddress("北京市#海淀区", null, "中关村大街1号"))
        assertEquals("北京市海淀区中关村大街1号", buildOrderDetailDisplayAddress("北京市,海淀区", null, "北京市海淀区中关村大街1号"))
        assertEquals("上海市", buildOrderDetailDisplayAddress(" ", "上海#市", null))
        assertEquals("中关村", buildOrderDetailDisplayAddress(null, null, " 中关村 "))
    }
}
