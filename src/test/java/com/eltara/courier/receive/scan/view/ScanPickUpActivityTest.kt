/*
 * Drives ScanPickUpActivity by feeding a waybill number straight into its CameraScanView. It
 * checks that the page looked the number up with getdetailvianum. Because the answer marks the
 * parcel as sent by a company, it then checks that the page asked batchgotexp to pick it up with
 * no further step and showed a success toast.
 */
package com.eltara.courier.receive.scan.view

import com.talsavel.widget.CameraScanView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Batch collection by scan: a scanned company parcel (not a personal order) is picked up at once. */
@RunWith(RobolectricTestRunner::class)
class ScanPickUpActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Marks the privacy protocol as agreed before any activity is built.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun scannedCompanyParcelIsPickedUp() {
        // The parcel comes back with gotcourier 0 and sentunit COMPANY, the case this test expects
        // to be picked up at once.
        server.answers["getdetailvianum"] = """{"status":"200","data":[{"expid":"88","kuaidinum":"SF001","gotcourier":"0","sentunit":"COMPANY"}]}"""
        server.answers["batchgotexp"] = """{"status":"200","result":true}"""
        val activity = Robolectric.buildActivity(ScanPickUpActivity::class.java).setup().get()

        // The camera's decoder hands its result to the view.
        activity.findViewById<CameraScanView>(R.id.camera_scan_view).handleResult("SF001", false, false)
        assertEquals("SF001", server.request("getdetailvianum").requestUrl!!.queryParameter("kuaidinum"))
        val pickUp = URLDecoder.decode(server.request("batchgotexp").body.readUtf8(), "UTF-8")
        // The pickup body is form-encoded with kuaidinums first, followed by the token and courier
        // id from the login above, in that order.
        assertEquals("kuaidinums=SF001&token=t&courierid=7", pickUp)
        await("the pickup toast") { ShadowToast.getTextOfLatestToast() == "公司件取件成功" }
    }
}
