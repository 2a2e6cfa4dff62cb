package com.eltara.adapter

import android.view.View
import android.widget.FrameLayout
import com.eltara.courier.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeliveryListAdapterTest {
    @Test
    fun anOpenRowsRobClickGoesOnTheRobButtonNotOnTheRobbersAvatar() {
        val row = mapOf(
            "time" to "2024-05-01 10:00:00", "gotAddr" to "软件园", "phone" to "13800000000", "sender" to "张三",
            "receiver" to "李四", "typeOrWeight" to "个人件", "paycomment" to "", "source" to "电话下单",
            "recordtype" to "NORMAL", "isKid" to "false", "isBack" to "false", "valins" to "", "plus" to "",
            "canRob" to "true", "isRobed" to "false", "robberid" to "0", "expid" to "9", "comcode" to "zhongtong")
        val context = RuntimeEnvironment.getApplication()
        val adapter = DeliveryListAdapter(context, 5, listOf("今天"), listOf(listOf(row)), null)
        val view = adapter.getChildView(0, 0, true, null, FrameLayout(context))
        assertTrue(view.findViewById<View>(R.id.delivery_list_item_rob_image).hasOnClickListeners())
        assertFalse(view.findViewById<View>(R.id.delivery_list_item_robber_icon).hasOnClickListeners())
    }
}
