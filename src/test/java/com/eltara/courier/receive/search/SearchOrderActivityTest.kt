package com.eltara.courier.receive.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Order search: the typed keyword is sent to the order list search and the orders found are listed. */
@RunWith(RobolectricTestRunner::class)
class SearchOrderActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun keywordSearchListsTheOrdersFound() {
        server.answers["list"] = """{"status":"200","total":1,"data":[{"expid":"301","sendname":"张三","recname":"李四","created":"2020-01-02 10:00:00","smsStatusMap":{}}]}"""
        val activity = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.et_search).setText("13800000001")
        activity.findViewById<View>(R.id.tv_search).performClick()
        val sent = awaitValue("the search") { server.sent("list").lastOrNull { it.requestUrl!!.queryParameter("mobkwd") != null } }
        assertEquals("13800000001", sent.requestUrl!!.queryParameter("mobkwd"))
        val sender = awaitValue("the order row") { activity.findViewById<TextView>(R.id.order_tv_sender) }
        assertEquals("张三", sender.text.toString())
    }

    @Test
    fun hotRecommendTagsShowUnderHotRecommendNotInTheHistory() {
        server.answers["/advertisement/ad/multi/terminal"] = """{"status":"200","data":{"list":[{"_id":"h1",
            "pos":"courier_searchpage_hot_rec","title":"热门一","url":"","userType":60}]}}"""
        val activity = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()

        val hot = activity.findViewById<ViewGroup>(R.id.hot_recommend_fb_tag)
        awaitValue("the hot recommend tag") { hot.getChildAt(0) }
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.search_history_fb_tag).childCount)
    }
}
