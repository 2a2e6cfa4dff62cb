/*
 * Plain JVM tests of PriceSetHelper on a JSON array of three set entries, one of whose names is
 * not in its province table. getUnSetCount counts the table provinces that are not yet set: 34
 * minus the two known names gives 32. addOtherCant appends each of those 32 with its region as
 * pname and arrival 1, for 35 entries in all.
 */
package com.eltara.courier.mine.helper

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Setting prices per province: what is set, how many are left, and marking the rest as not deliverable. */
class PriceSetHelperTest {

    private val set = """[{"name":"广东","pname":"华南"},{"name":"北京","pname":"华北"},{"name":"火星"}]"""

    @Test
    fun countsSetAndUnsetProvinces() {
        assertEquals("广东,北京,火星", PriceSetHelper.getAlreadySetProvinces(set))
        // 34 provinces in the table, unknown names do not count
        assertEquals(32, PriceSetHelper.getUnSetCount(set))
        // Input that is not JSON counts as 0 instead of throwing.
        assertEquals(0, PriceSetHelper.getUnSetCount("not json"))
        assertEquals("华南", PriceSetHelper.getPName("广东"))
        // Names must match exactly, so the suffixed form finds no region.
        assertNull(PriceSetHelper.getPName("广东省"))
    }

    @Test
    fun otherProvincesAreAddedAsNoDelivery() {
        val all = JSONArray(PriceSetHelper.addOtherCant(set))
        assertEquals(3 + 32, all.length())
        val names = (0 until all.length()).map { all.getJSONObject(it).getString("name") }
        // No name occurs twice, so the added provinces never repeat one that was already set.
        assertEquals(names.size, names.toSet().size)
        val added = (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("name") == "新疆" }
        assertEquals("西北", added.getString("pname"))
        assertEquals(1, added.getInt("arrival"))
        // Malformed JSON gives null.
        assertNull(PriceSetHelper.addOtherCant("{"))
    }
}
