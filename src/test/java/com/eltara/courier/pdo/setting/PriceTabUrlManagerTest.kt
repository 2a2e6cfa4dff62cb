/*
 * Checks the query suffix of getPriceTableUrl. Only id 42 with PERSONAL gives needShowButton true,
 * ids 0 and -1 leave applyid blank, BUSINESS maps to merchant, and a null type leaves applytype
 * empty.
 */
package com.eltara.courier.pdo.setting

import com.eltara.courier.pdo.model.entity.ApplyType
import org.junit.Assert.assertTrue
import org.junit.Test

/** Platform orders: the price table page shows the apply button only for a real application, typed personal or merchant. */
class PriceTabUrlManagerTest {

    @Test
    fun applicationIdAndTypeGoIntoTheQuery() {
        assertTrue(PriceTabUrlManager.getPriceTableUrl(ApplyType.PERSONAL, 42)
            .endsWith("?needShowButton=true&applyid=42&applytype=personal"))
        assertTrue(PriceTabUrlManager.getPriceTableUrl(ApplyType.BUSINESS, 0)
            .endsWith("?needShowButton=false&applyid=&applytype=merchant"))
        assertTrue(PriceTabUrlManager.getPriceTableUrl(null, -1)
            .endsWith("?needShowButton=false&applyid=&applytype="))
    }
}
