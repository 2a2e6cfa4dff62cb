/*
 * Tests the insured-value photo page for an unpaid order, PicsForValinsPageFromUnPay, with the
 * camera permission granted and a fake server. A photo is faked by writing a small PNG to the file
 * the page saves camera shots as, then returning RESULT_OK for the camera request. The upload goes
 * to sentpic. On success the photo is bound with uploadCargoPic and added after the paths passed
 * in under KEY_PICS. When the page finishes, the list is handed back as a JSON array. A refused
 * upload binds nothing, and a list already six long keeps the camera closed.
 */
package com.eltara.courier.order_detail.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import java.io.File
import org.json.JSONArray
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

/** Insured-value photos of an order not yet paid: a photo taken is uploaded, bound to the order's insurance and listed; the page hands the list back. */
@RunWith(RobolectricTestRunner::class)
class PicsForValinsPageTest {
    @get:Rule
    val server = CourierServer()
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Granting the camera permission up front lets the camera button start the camera during
        // the test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun takenPhotoIsUploadedBoundAndListed() {
        server.answers["sentpic"] = """{"status":"200","data":["/pic/new.jpg"]}"""
        server.answers["uploadCargoPic"] = """{"status":"200"}"""
        val controller = Robolectric.buildActivity(PicsForValinsPageFromUnPay::class.java,
            Intent(app, PicsForValinsPageFromUnPay::class.java).putExtra("expid", "E5")
                .putExtra(PicsForValinsPage.KEY_PICS, """["/pic/old.jpg"]""")).setup()
        val page = controller.get()
        // Opening the page first starts the shooting instructions page.
        assertEquals(PicTakeIntroActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        page.findViewById<View>(R.id.page_take_things_pic_for_valins_to_camera).performClick()
        val camera = shadowOf(page).nextStartedActivityForResult
        // Writes a 40 by 40 PNG to the page's save file before the result comes back, standing for
        // the picture the camera would have taken.
        File(FileSystem.getImageSubDir("valins"), PicsForValinsPage.SAVE_PIC_NAME).outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result carries no data intent, since the page reads the picture from the saved file.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val upload = server.request("sentpic").requestUrl!!
        // The upload states its kind, purpose and order in its query: type=upload, opt=insurance,
        // expid=E5.
        assertEquals(listOf("upload", "insurance", "E5"), listOf("type", "opt", "expid").map { upload.queryParameter(it) })
        val bind = server.request("uploadCargoPic").requestUrl!!
        // Binding goes to the same order, E5.
        assertEquals("E5", bind.queryParameter("expid"))
        await("uploaded") { ShadowToast.getTextOfLatestToast()?.toString() == "上传成功" }
        // The list holds the photo passed in plus the new one: 1 + 1 = 2.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.page_take_things_pic_for_valins_pic_list).adapter!!.itemCount)

        // Finishing sets the result the caller reads, with the paths as a JSON array, old first,
        // then new.
        page.finish()
        val back = shadowOf(page).resultIntent
        assertEquals(listOf("/pic/old.jpg", "/pic/new.jpg"),
            JSONArray(back.getStringExtra(PicsForValinsPage.KEY_PICS)).let { a -> (0 until a.length()).map { a.getString(it) } })
    }

    @Test
    fun aRefusedUploadBindsNothingAndSixPhotosAreTheMost() {
        // A 500 status with a message makes the upload fail, and the toast shows that message
        // after a fixed prefix.
        server.answers["sentpic"] = """{"status":"500","message":"图片过大"}"""
        val page = Robolectric.buildActivity(PicsForValinsPageFromUnPay::class.java,
            Intent(app, PicsForValinsPageFromUnPay::class.java).putExtra("expid", "E5")).setup().get()
        page.findViewById<View>(R.id.page_take_things_pic_for_valins_to_camera).performClick()
        val camera = shadowOf(page).nextStartedActivityForResult
        File(FileSystem.getImageSubDir("valins"), PicsForValinsPage.SAVE_PIC_NAME).outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null)
        await("refusal shown") { ShadowToast.getTextOfLatestToast()?.toString() == "上传失败，图片过大" }
        // No bind request is recorded and the list stays empty, since nothing was passed in and
        // nothing was added.
        assertEquals(emptyList<Any>(), server.sent("uploadCargoPic"))
        assertEquals(0, page.findViewById<RecyclerView>(R.id.page_take_things_pic_for_valins_pic_list).adapter!!.itemCount)

        // Six paths already fill the page, which is the limit the next click runs into.
        val six = JSONArray((1..6).map { "/pic/$it.jpg" }).toString()
        val full = Robolectric.buildActivity(PicsForValinsPageFromUnPay::class.java,
            Intent(app, PicsForValinsPageFromUnPay::class.java).putExtra("expid", "E6").putExtra(PicsForValinsPage.KEY_PICS, six)).setup().get()
        while (shadowOf(full).nextStartedActivity != null) Unit // the pages started so far (camera, shooting instructions)
        full.findViewById<View>(R.id.page_take_things_pic_for_valins_to_camera).performClick()
        assertEquals("最多上传6张照片", ShadowToast.getTextOfLatestToast().toString())
        // At the limit the click only shows the toast and starts nothing.
        assertEquals(null, shadowOf(full).nextStartedActivity)
    }
}
