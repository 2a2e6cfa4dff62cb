/*
 * Tests the store settings screen, and the edit screens it opens, against an mktinfo answerer that
 * masks the phone and detail address unless a request asks for noDesensitize=true. Each edit test
 * opens the settings through tap(), which waits for the masked address, taps an item and builds
 * the edit screen from the started intent. Saving sends updatemktinfo, whose form must carry the
 * plain values fetched for the edit, not the masked ones shown. Other tests cover pausing the
 * store through a choice dialog and uploading a cropped picture after the screen is recreated.
 */
package com.eltara.courier.mine.view.marketsetting

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.amap.api.services.core.ServiceSettings
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.widget.StandardItem
import java.io.File
import java.net.URLDecoder
import org.junit.After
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
import org.robolectric.shadows.ShadowAlertDialog

/** Store settings: the masked phone and address are shown, and an edit saves the store's real address, not the masked one. */
@RunWith(RobolectricTestRunner::class)
class BasicSettingActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER"}""")
        // the store's info, masked unless plain text is asked for
        server.answerers["mktinfo"] = { r ->
            val plain = r.path!!.contains("noDesensitize=true") || r.body.clone().readUtf8().contains("noDesensitize=true")
            """{"status":"200","data":[{"mktName":"幸福驿站","type":"PERSONAL","notice":"欢迎","province":"广东省","city":"深圳市",
                "county":"南山区","street":"粤海街道","phone":"${if (plain) "13800138000" else "138****8000"}",
                "defaultAddr":"${if (plain) "科技园路8号" else "科技园****"}"}]}"""
        }
        // Every save is answered with success, so each test only checks what was sent.
        server.answers["updatemktinfo"] = """{"status":"200"}"""
    }

    /**
     * Logging out after each test keeps this manager login from carrying into the next test.
     */
    @After
    fun tearDown() = LoginData.getInstance().logout()

    /** Opens the store settings (as the Mine tab does) and taps an item; gives the edit page it opens. */
    private fun tap(item: Int): Intent {
        val page = Robolectric.buildActivity(BasicSettingActivity::class.java).setup().get()
        // The masked address confirms that the screen has its first mktinfo reply before an item
        // is tapped.
        await("the store info") { page.findViewById<StandardItem>(R.id.basic_setting_address).rightText == "科技园****" }
        page.findViewById<View>(item).performClick()
        // The start is polled because it may follow an asynchronous step after the tap.
        return awaitValue("the edit page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    private fun sent(method: String): String = server.request(method).let {
        // Joins the query path and the form body, then decodes twice, so text encoded once or
        // twice can be matched as written, for example 科技园路8号.
        URLDecoder.decode(URLDecoder.decode(it.path + "&" + it.body.readUtf8(), "UTF-8"), "UTF-8")
    }

    @Test
    fun renamingTheStoreKeepsItsRealAddress() {
        val edit = tap(R.id.basic_setting_name)
        // The edit intent must carry the plain address, which only the noDesensitize reply holds.
        assertEquals("科技园路8号", edit.getStringExtra("address"))
        val page = Robolectric.buildActivity(ModifyInfoActivity::class.java, edit).setup().get()
        page.findViewById<EditText>(R.id.modify_content).setText("新幸福驿站")
        page.findViewById<View>(R.id.modify_save).performClick()
        val form = sent("updatemktinfo")
        // The address is saved as province, city, county, street and detail joined with no
        // separator. The form is passed as the message so a failure shows it.
        assertTrue(form, form.contains("address=广东省深圳市南山区粤海街道科技园路8号") && form.contains("mktname=新幸福驿站"))
        await("the edit page closes") { page.isFinishing }
    }

    @Test
    fun newPhoneKeepsTheStoreName() {
        // Changing the phone must still resend the unchanged store name taken from the store info.
        val page = Robolectric.buildActivity(ModifyInfoActivity::class.java, tap(R.id.basic_setting_phone)).setup().get()
        page.findViewById<EditText>(R.id.modify_content).setText("13900139000")
        page.findViewById<View>(R.id.modify_save).performClick()
        val form = sent("updatemktinfo")
        assertTrue(form, form.contains("phone=13900139000") && form.contains("mktname=幸福驿站"))
    }

    @Test
    fun pausingTheStoreSavesThePause() {
        val base = server.answerers["mktinfo"]!!
        // Wraps the base answerer to add an OPEN status, which the state item shows as 在线接单中.
        server.answerers["mktinfo"] = { r -> base(r).replace("\"type\":\"PERSONAL\"", "\"type\":\"PERSONAL\",\"status\":\"OPEN\"") }
        val page = Robolectric.buildActivity(BasicSettingActivity::class.java).setup().get()
        await("the store info") { page.findViewById<StandardItem>(R.id.basic_setting_state).rightText == "在线接单中" }
        page.findViewById<View>(R.id.basic_setting_state).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Position 1 of the choice list is the entry that the save must send as status CLOSE.
        dialog.listView.performItemClick(null, 1, 1L) // 暂停接单
        // The choice is only saved once the positive button is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val form = sent("updatemktinfo")
        assertTrue(form, form.contains("status=CLOSE"))
    }

    @Test
    fun newDetailAddressIsSaved() {
        // the privacy protocol was agreed to on the splash screen, which clears the map SDK for use
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true)
        // Both privacy calls are made before the address screen is built.
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true)
        // This answer is keyed by a path rather than a method name. It resolves the region into
        // the four parts that the saved address starts with.
        server.answers["/network/xzq/resolve/xzq/4s"] = """{"status":"200","data":{"province":"广东省","city":"深圳市","district":"南山区","fourth":"粤海街道"}}"""
        val page = Robolectric.buildActivity(ModifyAddressActivity::class.java, tap(R.id.basic_setting_address)).setup().get()
        page.findViewById<EditText>(R.id.edt_detail_address).setText("科技园路9号楼")
        // Finds the save button by its 保存 text. single() requires exactly one such view.
        ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "保存", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val form = sent("updatemktinfo")
        // The phone must be the plain number, showing that the address save sends the unmasked
        // store info.
        assertTrue(form, form.contains("address=广东省深圳市南山区粤海街道科技园路9号楼") && form.contains("phone=13800138000"))
        await("the address page closes") { page.isFinishing }
        // The address page must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun pictureCroppedWhileTheScreenIsRecreatedIsUploaded() {
        server.answers["upload"] = """{"status":"200","data":["https://pic.example/mkt.jpg"]}"""
        // The controller is kept, not just the activity, so the same screen can be recreated
        // later.
        val screen = Robolectric.buildActivity(BasicSettingActivity::class.java).setup()
        await("the store info") { screen.get().findViewById<StandardItem>(R.id.basic_setting_address).rightText == "科技园****" }
        screen.get().startCropImage(Uri.parse("file:///sdcard/DCIM/mkt.jpg"))
        // The crop intent names, in outFilePath, the file that the cropped picture is expected in.
        val crop = shadowOf(screen.get()).nextStartedActivityForResult.intent
        // Writes three bytes to that path, creating its folder first, so the upload has a
        // non-empty file.
        File(crop.getStringExtra("outFilePath")!!).apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        // the screen is recreated (e.g. rotated) while the crop screen is open, then the crop returns
        screen.recreate()
        // The result is delivered to the recreated instance, which must still hold the output path
        // from before recreation in order to upload it.
        screen.get().onActivityResult(BasicSettingActivity.RESULT_EDIT_IMAGE, Activity.RESULT_OK, Intent())
        // A non-empty upload body shows that the cropped file was found after recreation.
        assertTrue(server.request("upload").bodySize > 0)
    }
}
