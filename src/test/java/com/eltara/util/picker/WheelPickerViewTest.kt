package com.eltara.util.picker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WheelPickerViewTest {
    @Test
    fun selectingTheOldIndexAfterAnInsertAboveSelectsThatRow() {
        val wheel = WheelPickerView(RuntimeEnvironment.getApplication())
        val adapter = MutableListWheelAdapter(mutableListOf("a", "b", "c", "d"))
        wheel.setAdapter(adapter)
        wheel.setSelectedPosition(2)
        adapter.insert(0, "z")

        wheel.setSelectedPosition(2)

        assertEquals(2, wheel.currentSelectedIndex)
        assertEquals("b", wheel.getCurrentSelectedText())
    }
}
