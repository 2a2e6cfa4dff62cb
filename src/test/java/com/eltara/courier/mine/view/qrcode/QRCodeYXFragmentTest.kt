/*
 * Hosts QRCodeYXFragment in a bare AppCompatActivity and checks the download of the share picture.
 * Canned answers cover the code details and createDispatchInviteImg, which returns a picture id.
 * downloadExclusivePic returns a real 4x4 PNG so that there are real image bytes to receive.
 * Storage permissions are granted up front so that clicking shareDownload reaches the requests.
 * The test checks that the returned id is sent as the pic query parameter.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Preferred send code: saving the share picture asks the server for one and downloads it from the courier server. */
@RunWith(RobolectricTestRunner::class)
class QRCodeYXFragmentTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // The login includes mktInfo with a sign value.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"sign":"S1"}}""")
    }

    @Test
    fun savedSharePictureIsDownloadedFromTheCourierServer() {
        server.answers["sentCodeDetail"] = """{"status":"200","data":{}}"""
        server.answers["createDispatchInviteImg"] = """{"status":"200","data":"C42"}"""
        // The PNG is encoded in memory through Bitmap.compress; the quality argument has no effect
        // on the lossless PNG format.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.responses["downloadExclusivePic"] = MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray()))
        // Granting these before the click keeps the fragment from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionTools.permissionStorage)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is applied before the fragment is added, so its views inflate against the
        // app's theme attributes.
        activity.setTheme(R.style.AppTheme)
        val fragment = QRCodeYXFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<android.view.View>(R.id.shareDownload).performClick()
        assertEquals("C42", server.request("downloadExclusivePic").requestUrl!!.queryParameter("pic"))
    }
}
