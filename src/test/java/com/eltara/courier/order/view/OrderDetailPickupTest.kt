/*
 * Exercises the pickup flow of a pending order on WaitGotActivity against a fake server. open
 * stubs findbyid with the given order and waits until the weight field shows it. The helpers item,
 * collect and fragment reach the order fields, the collect button and the detail fragment, and
 * chooseCompany confirms the company menu. Tests edit fields or scan a number, press collect and
 * read the form-encoded body sent to sentpay. Other tests check that nothing is sent when
 * collecting is refused or when a pay-way change is made instead.
 */
package com.eltara.courier.order.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.order.helper.PayCodeRefreshHelper
import com.eltara.courier.order.widget.EleBillLastAmountDialog
import com.eltara.courier.order.widget.ExpressCompanyChooseDialog
import com.eltara.courier.order.widget.OrderParamsItemView
import com.eltara.courier.order.widget.PayWayChooseDialog
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.scan.scene.SimpleScanActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Picking up a pending order: weight, fees, company and number go with 收款 (m=sentpay), which opens the QR page. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailPickupTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","enableModFreight":1}""")
        // Answers shared by every test: the logistics support check, the company list with its one
        // service type, and the pay answer whose codeUrl becomes the QR page's payurl.
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        server.answers["kuaidiserviceallV2"] = """{"status":"200","data":[{"shunfeng":["标准快递"]}]}"""
        server.answers["sentpay"] = """{"status":"200","codeUrl":"weixin://wxpay/601"}"""
    }

    /** The QR page's refresh parameters, which the pickup leaves under the fragment's name. */
    @After
    fun tearDown() = PayCodeRefreshHelper.INSTANCE.updateSingleOrderRequestPayInfo(OrderDetailNewFragment::class.java.name, null)

    /**
     * Opens the screen for expid 601 with the given JSON as findbyid's only item. It returns once
     * the weight field shows 1.5, so every order passed in must carry a weight of 1.5.
     */
    private fun open(order: String): WaitGotActivity {
        server.answers["findbyid"] = """{"status":"200","data":[$order]}"""
        val intent = WaitGotActivity.newIntent(RuntimeEnvironment.getApplication(), "601")
        val page = Robolectric.buildActivity(WaitGotActivity::class.java, intent).setup().get()
        await("the order's weight") { page.item(R.id.order_detail_item_weight).getItemEtContent() == "1.5" }
        return page
    }

    private fun WaitGotActivity.item(id: Int) = findViewById<OrderParamsItemView>(id)

    private fun WaitGotActivity.collect() = findViewById<View>(R.id.order_operation_tv_right_button).performClick()

    /**
     * single requires exactly one OrderDetailNewFragment and throws otherwise.
     */
    private val WaitGotActivity.fragment get() = supportFragmentManager.fragments.filterIsInstance<OrderDetailNewFragment>().single()

    /** Chooses the company and service type the menu offers; this clears the order's number. */
    private fun WaitGotActivity.chooseCompany() {
        server.request("kuaidiserviceallV2")
        item(R.id.order_detail_item_company).performClick()
        // The ensure button is reached only once the company dialog is attached and has a view.
        // Clicking it accepts the wheel's choice, which is the stub's only service type, later
        // expected as servicetype.
        awaitValue("the company menu") {
            fragment.childFragmentManager.fragments.filterIsInstance<ExpressCompanyChooseDialog>().firstOrNull()
                ?.view?.findViewById<View>(R.id.menu_choose_company_and_service_type_wheel_ensure)
        }.performClick()
    }

    @Test
    fun pickupSendsTypedWeightAndFeesThenOpensQrPage() {
        // This order has no company, so chooseCompany must run before collect. Its freight of 10
        // is replaced by the typed fee.
        val page = open("""{"expid":"601","stampid":"YZ601","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.chooseCompany()
        page.item(R.id.order_detail_item_weight).itemEtView.setText("2.5")
        page.item(R.id.order_detail_item_shipping_fee).itemEtView.setText("12")
        // The more button reveals the extra fee rows, among them the visit fee.
        page.findViewById<View>(R.id.order_detail_item_tv_more).performClick()
        page.item(R.id.order_detail_item_visit_fee).itemEtView.setText("5")
        page.collect()

        // The body is form-encoded, so it is URL-decoded and split on & to compare whole key=value
        // pairs; the clone leaves the recorded body unread.
        val sent = URLDecoder.decode(server.request("sentpay").body.clone().readUtf8(), "UTF-8").split("&")
        assertTrue(sent.toString(), "weight=2.5" in sent)
        assertTrue(sent.toString(), "visitfee=5" in sent)
        // price is the typed shipping fee plus the visit fee: 12 + 5 = 17.
        assertTrue(sent.toString(), "price=17" in sent)
        assertTrue(sent.toString(), "servicetype=标准快递" in sent)
        // sentpay's codeUrl is handed to the QR page as its payurl extra.
        val qr = awaitValue("the QR collect page") { shadowOf(page).nextStartedActivity }
        assertEquals(QRcodeActivity::class.java.name, qr.component!!.className)
        assertEquals("weixin://wxpay/601", qr.getStringExtra("payurl"))
    }

    @Test
    fun scannedNumberGoesWithPickup() {
        server.answers["resent"] = """{"status":"200","data":{}}"""
        // Choosing a company clears SF600, so the number row has to be filled again before
        // collect.
        val page = open("""{"expid":"601","kuaidinum":"SF600","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.chooseCompany()
        page.item(R.id.order_detail_item_number).performClick()
        // Clicking the number row starts the scanner for a result, which the test answers with
        // SF602 as if scanned.
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(SimpleScanActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(SimpleScanActivity.EXTRA_CONTENT, "SF602"))
        // A scanned number is uploaded through resent as kuaidinum as soon as the result comes
        // back.
        assertEquals("SF602", server.request("resent").requestUrl!!.queryParameter("kuaidinum"))
        await("the stored number") { page.item(R.id.order_detail_item_number).getItemEtContent() == "SF602" }
        await("the order's price") { !page.fragment.viewModel.orderDetail?.price.isNullOrEmpty() }
        page.collect()
        // The pickup request reaching the fake server is the whole check here; its body is not
        // inspected.
        server.request("sentpay")
    }

    @Test
    fun typedNumberGoesWithPickup() {
        server.answers["resent"] = """{"status":"200","data":{}}"""
        val page = open("""{"expid":"601","kuaidinum":"SF600","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.chooseCompany()
        page.item(R.id.order_detail_item_number).itemEtView.setText("SF603")
        // The typed number is not sent at once; advancing the main looper by two seconds lets its
        // upload go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("SF603", server.request("resent").requestUrl!!.queryParameter("kuaidinum"))
        // the order holds the number only once the upload is answered
        await("the stored number") { ShadowToast.showedToast("快递单号保存成功") }
        // and 收款 needs the total, which the company's price query computes, answered or not
        await("the order's price") { !page.fragment.viewModel.orderDetail?.price.isNullOrEmpty() }
        page.collect()
        // As in the scan test, only the arrival of the pickup request is checked.
        server.request("sentpay")
    }

    /** 继续修改 on a plain pay-way change uploads the payment and fetches a new number, and collects nothing. */
    @Test
    fun payWayChangeDoesNotCollect() {
        // modbeforepay takes the changed payment, and elecorderinfo answers with the new number
        // SF605.
        server.answers["modbeforepay"] = """{"status":"200","data":{}}"""
        server.answers["elecorderinfo"] = """{"status":"200","kuaidinum":"SF605","rest":100}"""
        // The order already has a company, service type, number and price, and is paid by the
        // consignee, so switching the payer is the plain pay-way change.
        val page = open("""{"expid":"601","comcode":"shunfeng","servicetype":"标准快递","kuaidinum":"SF601","weight":1.5,
            "freight":"10","price":"10","payment":"CONSIGNEE"}""")
        page.item(R.id.order_detail_item_payWay).performClick()
        val menu = awaitValue("the pay way menu") {
            page.fragment.childFragmentManager.fragments.filterIsInstance<PayWayChooseDialog>().firstOrNull()?.view
        }
        // Picks the pay-now option, confirms the menu, then accepts the follow-up yes/no dialog
        // with its right button.
        menu.findViewById<View>(R.id.payer_now_give).performClick()
        menu.findViewById<View>(R.id.dialog_choose_payway_ensure).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()
        await("the new number's tip") {
            page.fragment.childFragmentManager.fragments.any { it is EleBillLastAmountDialog }
        }
        // The upload carries payment=SHIPPER, while sentpay never reaches the server.
        assertTrue("payment=SHIPPER" in server.request("modbeforepay").body.clone().readUtf8().split("&"))
        assertTrue(server.sent("sentpay").isEmpty())
    }

    @Test
    fun collectWithoutCompanyIsRefused() {
        // The order has a number but no company or service type, so collect shows the refusal and
        // sentpay is never called.
        val page = open("""{"expid":"601","kuaidinum":"SF601","weight":1.5,"freight":"10","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        page.collect()
        await("the refusal") { ShadowToast.showedToast("请选择公司或业务类型") }
        assertTrue(server.sent("sentpay").isEmpty())
    }

    /** On a platform-insured order the platform takes the insurance fee, so 收款 asks the sender for the price less that fee, once. */
    @Test
    fun platformInsuranceFeeIsTakenOffOnce() {
        // With price 12 and selfPremium 2 the sender is asked for 12 - 2 = 10.0; taking the fee
        // off twice would give 8.0.
        val page = open("""{"expid":"601","comcode":"shunfeng","servicetype":"标准快递","kuaidinum":"SF601","weight":1.5,
            "freight":"10","price":"12","premiumType":"1","selfPremium":"2","payment":"SHIPPER","payway":"QR_WEIXIN"}""")
        await("the order's price") { !page.fragment.viewModel.orderDetail?.price.isNullOrEmpty() }
        page.collect()
        val sent = URLDecoder.decode(server.request("sentpay").body.clone().readUtf8(), "UTF-8").split("&")
        assertTrue(sent.toString(), "price=10.0" in sent)
    }
}
