/*
 * Follows ID verification from the guide screen into IDAuthActivity. setUp stores protocol
 * agreement, logs in and grants the camera permission. For each card side the test clicks the
 * side, writes bytes to the output file named in the started camera intent, and feeds back a
 * result. It then waits until the view model flags that side as read from the canned OCR reply.
 * With both sides read, next posts the name and number to realname, and the nav graph must move to
 * the photo step.
 */
package com.eltara.courier.user.setting.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.io.File
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ID-card verification from the face-check guide: both sides of the card are read, the name and number checked, then the photo step opens. */
@RunWith(RobolectricTestRunner::class)
class IDAuthActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Protocol agreement is stored before any screen starts.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun checkedCardLeadsToThePhotoStep() {
        server.answers["realname"] = """{"status":"200"}"""
        val guide = Robolectric.buildActivity(IdAndFaceCheckGuide::class.java).setup().get()
        guide.findViewById<View>(R.id.id_and_face_check_guide_tocheck).performClick()
        // The guide's next started intent is replayed to build IDAuthActivity, so any extras the
        // guide sets reach the page as in the real flow.
        val page = Robolectric.buildActivity(IDAuthActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // primaryNavigationFragment is the fragment of the current destination, and the graph must
        // start on the card-check page.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CheckIDCardFragment)

        val viewModel = ViewModelProvider(page)[IDAuthViewModel::class.java]
        for ((card, recognised) in listOf(
            R.id.iv_card_front to """{"name":"张三","idNumber":"11010519491231002X"}""",
            R.id.iv_card_back to """{"issueDate":"2020.01.01","expiryDate":"2040.01.01","authority":"北京市公安局"}""")) {
            // The OCR answer is replaced before each click, so front and back each get their own
            // recognised fields.
            server.answers["/cloudapi/gateway/ocr/idcard"] = """{"status":"200","data":$recognised}"""
            page.findViewById<View>(card).performClick()
            val camera = shadowOf(page).nextStartedActivity
            // Writing bytes to outputFilePath leaves a non-empty file at the path the page gave
            // the camera.
            File(camera.getStringExtra("outputFilePath")!!).writeBytes(byteArrayOf(1, 2, 3))
            // receiveResult delivers RESULT_OK to the page as the answer to its camera intent.
            shadowOf(page).receiveResult(camera, Activity.RESULT_OK, Intent())
            // Front and back have separate status values, so each pass waits on the side it just
            // read.
            val status = if (card == R.id.iv_card_front) viewModel.frontRecStatus else viewModel.backRecStatus
            await("the card read") { status.value == true }
        }
        page.findViewById<View>(R.id.tv_next_step).performClick()
        // The whole body is URL-decoded and then split on &, so each element is one key=value pair
        // compared as text.
        val body = URLDecoder.decode(server.request("realname").body.readUtf8(), "UTF-8").split('&')
        assertTrue(body.toString(), body.containsAll(listOf("name=张三", "cardnum=11010519491231002X")))
        await("the photo step") { host.childFragmentManager.primaryNavigationFragment is UploadPhotoFragment }
        assertEquals(R.id.upload_pic, host.navController.currentDestination!!.id)
    }
}
