/*
 * Covers InputWeightCollectionActivity, which loads waiting and entered orders for the given ids
 * and shows their counts in two tabs. Confirming the waiting row prices it with sentpricenew, for
 * its weight and sender area, then posts the weight and the returned freight to addWeight. The row
 * then moves tabs: the waiting count drops from 1 to 0 and the entered count rises from 1 to 2.
 * The test reads the priced and posted values from the recorded requests.
 */
package com.eltara.order.collection

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** 推送收款, entering weights: a waiting order is priced for its weight and moves to the entered tab. */
@RunWith(RobolectricTestRunner::class)
class InputWeightCollectionActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun confirmedWeightIsPricedAndEntered() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // One waiting order, 11, with an area written with '#', and one already-entered order, 12.
        server.answers["/app/vip/weightList"] = """{"status":"200","data":{
            "waiting":[{"expid":11,"kuaidiCom":"shunfeng","sendName":"钱一","recName":"陈二","recxzq":"广东#深圳"}],
            "enter":[{"expid":12,"kuaidiCom":"shunfeng","sendName":"林三","weight":1.0,"freight":10.0}]}}"""
        // The price answer's 8.0 is what must come back as the freight.
        server.answers["sentpricenew"] = """{"status":"200","data":[{"price":8.0}]}"""
        server.answers["/app/vip/addWeight"] = """{"status":"200","data":true}"""
        val intent = InputWeightCollectionActivity.newIntent(RuntimeEnvironment.getApplication(), "11,12")
        val page = Robolectric.buildActivity(InputWeightCollectionActivity::class.java, intent).setup().get()
        val tabs = page.findViewById<TabLayout>(R.id.tab_input_weight)
        // The tab titles carry the list sizes, so a waiting count of 1 shows the lists have
        // loaded.
        await("lists loaded") { tabs.getTabAt(0)?.text == "待录入 (1)" }
        assertTrue(server.request("/app/vip/weightList").body.clone().readUtf8().contains("expids=11%2C12"))

        // The only confirm button at this point belongs to the waiting row.
        awaitValue("waiting row") { page.findViewById<View>(R.id.btn_confirm) }.performClick()
        val priced = server.request("sentpricenew").requestUrl!!
        // No weight is typed in the test, yet the price request carries 0.5, so that is the weight
        // used for an untouched row.
        assertEquals("0.5", priced.queryParameter("weight"))
        // "广东#深圳" is sent as "广东深圳", so the '#' separator is dropped before pricing.
        assertEquals("广东深圳", priced.queryParameter("sendAddr"))
        val entered = server.request("/app/vip/addWeight").body.clone().readUtf8()
        // The saved weight matches the priced one, and the freight is the price from the answer.
        assertTrue(entered, entered.contains("expId=11") && entered.contains("weight=0.5") && entered.contains("freight=8.0"))
        // One entered order plus the newly confirmed one gives 2.
        await("moved to entered") { tabs.getTabAt(1)?.text == "已录入 (2)" }
        assertEquals("待录入 (0)", tabs.getTabAt(0)?.text)
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast())
    }
}
