package com.eltara.courier.order.view

import android.view.View
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.order.helper.PayCodeRefreshHelper
import com.eltara.courier.order.widget.ExpressCompanyChooseDialog
import com.eltara.courier.order.widget.OrderParamsItemView
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Picking up a pending order: weight, freight and company go with 收款 (m=sentpay), which opens the QR page. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailPickupTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","enableModFreight":1}""")
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        server.answers["kuaidiserviceallV2"] = """{"status":"200","data":[{"shunfeng":["标准快递"]}]}"""
        server.answers["sentpay"] = """{"status":"200","codeUrl":"weixin://wxpay/601"}"""
    }

    /** The QR page's refresh parameters, which the pickup leaves under the fragment's name. */
    @After
    fun tearDown() = PayCodeRefreshHelper.INSTANCE.updateSingleOrderRequestPayInfo(OrderDetailNewFragment::class.java.name, null)

    private fun open(order: String): WaitGotActivity {
        server.answers["findbyid"] = """{"status":"200","data":[$order]}"""
        val intent = WaitGotActivity.newIntent(RuntimeEnvironment.getApplication(), "601")
        val page = Robolectric.buildActivity(WaitGotActivity::class.java, intent).setup().get()
        await("the order's weight") { page.item(R.id.order_detail_item_weight).getItemEtContent() == "1.5" }
        server.request("kuaidiserviceallV2")
        return page
    }

    private fun WaitGotActivity.item(id: Int) = findViewById<OrderParamsItemView>(id)

    private fun WaitGotActivity.collect() = findViewById<View>(R.id.order_operation_tv_right_button).performClick()

    @Test
    fun pickupSendsTypedWeightAndFeesThenOpensQrPage() {
        val page = open("""{"expid":"601","stampid":"YZ601","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.item(R.id.order_detail_item_company).performClick()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<OrderDetailNewFragment>().single()
        val ensure = awaitValue("the company menu") {
            fragment.childFragmentManager.fragments.filterIsInstance<ExpressCompanyChooseDialog>().firstOrNull()
                ?.view?.findViewById<View>(R.id.menu_choose_company_and_service_type_wheel_ensure)
        }
        ensure.performClick()
        page.item(R.id.order_detail_item_weight).itemEtView.setText("2.5")
        page.item(R.id.order_detail_item_shipping_fee).itemEtView.setText("12")
        page.collect()

        val sent = URLDecoder.decode(server.request("sentpay").body.clone().readUtf8(), "UTF-8").split("&")
        assertTrue(sent.toString(), "weight=2.5" in sent)
        assertTrue(sent.toString(), "price=12" in sent)
        assertTrue(sent.toString(), "servicetype=标准快递" in sent)
        val qr = awaitValue("the QR collect page") { shadowOf(page).nextStartedActivity }
        assertEquals(QRcodeActivity::class.java.name, qr.component!!.className)
        assertEquals("weixin://wxpay/601", qr.getStringExtra("payurl"))
    }

    @Test
    fun collectWithoutCompanyIsRefused() {
        val page = open("""{"expid":"601","kuaidinum":"SF601","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.collect()
        await("the refusal") { ShadowToast.showedToast("请选择公司或业务类型") }
        assertTrue(server.sent("sentpay").isEmpty())
    }
}
