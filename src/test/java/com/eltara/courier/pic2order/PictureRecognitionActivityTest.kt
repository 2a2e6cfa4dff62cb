/*
 * Drives PictureRecognitionActivity with a real PNG in the cache dir and a staged parsepic answer.
 * pickAlbumPicture reproduces the entry flow: launch with a to extra, pick the first source in the
 * MaterialDialog, then capture the album request and return the file Uri as its result. The tests
 * check that a non-empty recognition opens GenerateOrderActivity with the parsed array and the
 * same to extra. They also check that an empty recognition only shows a toast.
 */
package com.eltara.courier.pic2order

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Ordering from a photo (the "+" menu's 传图下单): a picture picked from the album is sent for recognition; what is found opens the order form, nothing found is said so. */
@RunWith(RobolectricTestRunner::class)
class PictureRecognitionActivityTest {
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /** Opens the page as the "+" menu does and picks a picture from the album; the page sends it for recognition. */
    private fun pickAlbumPicture(): PictureRecognitionActivity {
        val picture = File(app.cacheDir, "waybill.png")
        // A 40 × 40 bitmap is written so the returned Uri points at a decodable image file.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val controller = Robolectric.buildActivity(PictureRecognitionActivity::class.java,
            Intent(app, PictureRecognitionActivity::class.java).putExtra("to", "BatchPlaceOrderActivity")).setup()
        val page = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The source choice shows as a MaterialDialog when the page starts; the idle above lets it
        // appear.
        val source = ShadowDialog.getLatestDialog() as MaterialDialog
        // Measured and laid out by hand so that position 0 has a view holder to click.
        source.recyclerView.measure(0, 0)
        source.recyclerView.layout(0, 0, 400, 400)
        source.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 本地图片
        val album = shadowOf(page).nextStartedActivityForResult
        // The result is delivered between pause and resume, as when a picker covers the page and
        // returns to it.
        controller.pause()
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        controller.resume()
        return page
    }

    @Test
    fun albumPictureIsRecognizedAndItsAddressesOpenTheOrderForm() {
        server.answers["parsepic"] = """{"status":"200","data":[{"name":"刘一","mobile":["13800000000"],"address":"科技园1栋"}]}"""
        val page = pickAlbumPicture()
        // The token comes from the login made in loggedIn and travels as a query parameter.
        assertEquals("t", server.request("parsepic").requestUrl!!.queryParameter("token"))
        val form = awaitValue("order form") {
            // Each poll advances the looper 300 ms and takes the next started activity. Intents
            // for other screens are consumed and skipped until the order form shows up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            shadowOf(page).nextStartedActivity?.takeIf { it.component?.className == GenerateOrderActivity::class.java.name }
        }
        assertEquals("刘一", JSONArray(form.getStringExtra("result")).getJSONObject(0).getString("name"))
        assertEquals("BatchPlaceOrderActivity", form.getStringExtra("to"))
    }

    @Test
    fun pictureWithNothingFoundSaysSoAndOpensNoForm() {
        server.answers["parsepic"] = """{"status":"200","data":[]}"""
        val page = pickAlbumPicture()
        await("nothing found") { ShadowToast.getTextOfLatestToast()?.toString() == "未识别到任何信息" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // generateSequence drains every started activity until null, so the check covers all pages
        // opened, not only the latest.
        val started = generateSequence { shadowOf(page).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(GenerateOrderActivity::class.java.name in started)
    }
}
