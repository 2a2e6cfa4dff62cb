/*
 * Runs the store-info page as a Robolectric activity, with a from extra naming the card page and a
 * logged-in courier whose mktInfo already holds the store name and the address parts. It taps the
 * generate button and checks that updatemktinfo is posted with the store name and with the address
 * built from province, city, county, street and address. It then checks that the page finishes
 * with RESULT_OK. The CourierServer rule answers the call, and tearDown logs the courier out after
 * each test.
 */
package com.eltara.courier.card

import android.app.Activity
import android.content.Intent
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Completing the store info for the business card (opened from the card page): 生成 saves the store's name and address. */
@RunWith(RobolectricTestRunner::class)
class SupplementMktInfoActivityTest {
    @get:Rule
    val server = CourierServer()

    @After
    fun tearDown() = LoginData.getInstance().logout()

    @Test
    fun generateSavesTheStoreNameAndAddress() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","name":"王五","mktInfo":{"mktName":"幸福驿站",
            "phone":"13800138000","province":"广东省","city":"深圳市","county":"南山区","street":"粤海街道","address":"科技园路8号"}}""")
        // Set before the page is built, because the dispatcher looks the answer up only when the
        // request arrives; without it the reply body would carry status 404.
        server.answers["updatemktinfo"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(SupplementMktInfoActivity::class.java,
            Intent().putExtra("from", "GetCardActivity.class")).setup().get()
        page.findViewById<View>(R.id.qbtn_generate_card).performClick()
        // The form body is URL-encoded, so it is decoded first to let contains() match the Chinese
        // values; the five address parts are expected to be joined with no separator, under the
        // lowercase key mktname for the name.
        val form = URLDecoder.decode(server.request("updatemktinfo").body.readUtf8(), "UTF-8")
        assertTrue(form, form.contains("address=广东省深圳市南山区粤海街道科技园路8号") && form.contains("mktname=幸福驿站"))
        // Finishing follows the server reply handled on the main looper, so it is awaited rather
        // than checked at once.
        await("the page closes") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
