/*
 * Follows PrintRouter's route to InputBrandAndTypePage. It checks that the typed brand and model
 * are uploaded through savemismatched, after which the page finishes with a success toast. setUp
 * agrees the protocol, logs in and calls StartProgram.hostStart before the router is used. The
 * intent the router started is replayed into a real activity, so the page gets its extras.
 */
package com.eltara.courier.print

import android.view.View
import android.widget.EditText
import com.eltara.courier.R
import com.eltara.courier.StartProgram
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A printer brand that is not in the list: the brand and model typed in are uploaded. */
@RunWith(RobolectricTestRunner::class)
class InputBrandAndTypePageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        StartProgram.hostStart()
    }

    @Test
    fun typedBrandAndModelAreUploaded() {
        server.answers["savemismatched"] = """{"status":"200"}"""
        PrintRouter.navToInputPrinterBrand(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(InputBrandAndTypePage::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.page_input_brand).setText("佳博")
        page.findViewById<EditText>(R.id.page_input_type).setText("GP-M322")
        page.findViewById<View>(R.id.page_input_ensure).performClick()
        val upload = server.request("savemismatched").requestUrl!!
        // The brand is passed through URLDecoder once more before comparing, while the model is
        // compared as returned.
        assertEquals("佳博", URLDecoder.decode(upload.queryParameter("brand"), "UTF-8"))
        assertEquals("GP-M322", upload.queryParameter("model"))
        // The page must finish after the success answer; only then is the toast checked.
        await("the page closes") { page.isFinishing }
        assertEquals("信息上传成功", ShadowToast.getTextOfLatestToast())
    }
}
