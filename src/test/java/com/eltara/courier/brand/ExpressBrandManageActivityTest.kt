package com.eltara.courier.brand

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * My express brands: the brands I serve are listed; a row's switch turns order taking on at the server, its price link opens
 * the brand's price tables. With a kuaidi100 e-waybill brand, the recharge entry opens the WeChat mini-program, or without WeChat the web page.
 */
@RunWith(RobolectricTestRunner::class)
class ExpressBrandManageActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun switchOpensOrderTakingAndPriceLinkOpensTheBrandsTables() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["queryElec"] = """{"status":"200","shareAmount":0,"data":[
            {"kuaidiCom":"zhongtong","takeOrder":0,"priceTotal":2,"id":"b1"}]}"""
        server.answers["elecstate"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(ExpressBrandManageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.express_brand_rv_list)
        val row = awaitValue("the brand row") { list.findViewHolderForAdapterPosition(0)?.itemView }
        val price = row.findViewById<TextView>(R.id.item_brand_tv_price)
        assertEquals("已启用2个价格表 >", price.text.toString())

        row.findViewById<View>(R.id.item_express_brand_switch).performClick()
        val switch = server.request("elecstate").requestUrl!!
        assertEquals("zhongtong", switch.queryParameter("kuaidicom"))
        assertEquals("0", switch.queryParameter("status"))

        price.performClick()
        val tables = shadowOf(page).nextStartedActivity
        assertEquals(PriceTableListNormal::class.java.name, tables.component!!.className)
        assertEquals("zhongtong", tables.getStringExtra("comcode"))
    }

    @Test
    fun rechargeWithoutWeChatOpensTheWebPage() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["queryElec"] = """{"status":"200","shareAmount":0,"data":[
            {"kuaidiCom":"zhongtong","takeOrder":1,"priceTotal":0,"id":"b1","accountType":"kuaidi100"}]}"""
        val page = Robolectric.buildActivity(ExpressBrandManageActivity::class.java).setup().get()
        val recharge = page.findViewById<View>(R.id.express_brand_fl_recharge)
        await("the recharge entry") { recharge.visibility == View.VISIBLE }

        recharge.performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(TitleAndUrlWebView::class.java.name, web.component!!.className)
    }

    @Test
    fun waybillCodeTabWithNoShareableWaybillOutlastsTheCodeRefreshTime() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The brand's prices can be shared, its e-waybills not: the share page opens on the price code.
        val intent = BrandShareCodeActivity.newIntent(RuntimeEnvironment.getApplication(), "zhongtong", true, false)
        val page = Robolectric.buildActivity(BrandShareCodeActivity::class.java, intent).setup().get()
        var crash: Throwable? = null
        val before = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            page.findViewById<View>(R.id.rb_ele).performClick()
            // The code page renews its code every five minutes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = before
        }
        assertNull(crash)
    }
}
