/*
 * Opens the pickup record's output detail for one parcel and checks two things. The detail is
 * fetched from findDetail by the parcel's id. Tapping the image area starts the photo viewer with
 * the server-relative picUrl turned into a full address.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pickup record → output detail: the parcel photo is the courier server's, and a tap opens it full size. */
@RunWith(RobolectricTestRunner::class)
class RecordOutputDetailActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun parcelPhotoComesFromTheCourierServer() {
        server.answers["findDetail"] = """{"status":"200","data":{"id":501,"orderType":0,"kuaidiNum":"YT1","picUrl":"/pic/501.jpg"}}"""
        val order = DeliveryOrder(id = 501, orderType = 0, kuaidiNum = "YT1", picUrl = "/pic/501.jpg")
        val page = Robolectric.buildActivity(RecordOutputDetailActivity::class.java,
            RecordOutputDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order)).setup().get()
        // The id query parameter is the order's id, 501, passed in through the intent.
        assertEquals("501", server.request("findDetail").requestUrl!!.queryParameter("id"))

        page.findViewById<View>(R.id.layout_image).performClick()
        // The tap starts another activity, which Robolectric records instead of launching.
        val photo = shadowOf(page).nextStartedActivity
        // The relative path "/pic/501.jpg" is appended to the courier.server system property, so
        // the viewer gets an absolute address in pic_source.
        assertEquals(System.getProperty("courier.server") + "/pic/501.jpg", photo.getStringExtra("pic_source"))
    }
}
