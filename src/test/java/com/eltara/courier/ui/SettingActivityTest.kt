/*
 * Tests the settings screen against a server whose /sjd/profile.do answer decides the update
 * state. Logging out over a home screen must finish both screens and start login exactly once. The
 * version check labels the row 立即更新 and opens AppUpdateDialog when the server reports a higher
 * versionCode; otherwise it toasts that the app is current. The download test leaves a partial
 * .loading file and checks that the saved file equals the bytes the server sent. tearDown resets
 * the shared BaseApplication.alreadyToMain flag after each test.
 */
package com.eltara.courier.ui

import android.os.Looper
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.update.view.AppUpdateDialog
import com.eltara.courier.user.login.LoginActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings (Mine gear): log out (every open screen closes on the logout broadcast, the login page opens once), and check for a new app version. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // A bare status 200 carries no version, which is the default for tests that do not look at
        // updates.
        server.answers["/sjd/profile.do"] = """{"status":200}"""
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13800138000"}""")
    }

    /**
     * Polls the main looper every 20 ms until the check holds or 5 seconds pass, then idles once
     * more. It does not fail on timeout; the assertions after it do.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // alreadyToMain is static, so it is reset after every test.
        BaseApplication.alreadyToMain = false
    }

    @Test
    fun confirmingLogoutOverHomeClosesBothAndOpensLoginOnce() {
        // The application start runs before home is built, as in the start chain.
        StartProgram.hostStart()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.rv_loginout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is picked by its text because other dialogs may have been shown before it.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
            .last { it.contentView?.text?.toString() == "确定要登出吗?" }
        // Opening the dialog alone must not close settings.
        assertFalse(settings.isFinishing)
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // Both screens close after the positive click but not at once, so the test polls until
        // both are finishing.
        idleUntil { settings.isFinishing && home.isFinishing }
        assertTrue(settings.isFinishing && home.isFinishing)
        assertFalse(LoginData.getInstance().isLoginIn)
        // Every started intent is drained. LoginActivity must appear exactly once, even though two
        // screens were open at logout.
        val started = generateSequence { shadowOf(settings.application).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun newVersionOffersTheUpdateDialogOtherwiseSaysUpToDate() {
        // A versionCode above the app's own turns the label into 立即更新.
        server.answers["/sjd/profile.do"] = """{"status":200,"version":{"versionCode":99999,"description":"修复若干问题","downloadurl":"cdn.example.invalid/app.apk"}}"""
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val label = settings.findViewById<TextView>(R.id.version_or_update)
        idleUntil { label.text.toString() == "立即更新" }
        // The label must come from a real profile request.
        assertTrue(server.sent("/sjd/profile.do").isNotEmpty())
        assertEquals("立即更新", label.text.toString())
        settings.findViewById<android.view.View>(R.id.check_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.supportFragmentManager.findFragmentByTag("AppUpdateDialog") is AppUpdateDialog)

        // A bare answer for a fresh settings screen means no update. The label then starts with V,
        // and the click only shows a toast.
        server.answers["/sjd/profile.do"] = """{"status":200}"""
        val current = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val currentLabel = current.findViewById<TextView>(R.id.version_or_update)
        idleUntil { currentLabel.text.startsWith("V") }
        current.findViewById<android.view.View>(R.id.check_update).performClick()
        assertEquals("当前已经是最新版本了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun updateDownloadOverAnEarlierStoppedOneSavesTheServedApkOnly() {
        // An earlier download stopped (the dialog's close) left part of the file; this server
        // answers the resume with the whole APK (200, no range), which is what gets installed.
        val host = System.getProperty("courier.server") ?: "http://127.0.0.1:18089"
        // 3000 bytes in a repeating pattern, so a copy appended to the old part, or shifted, would
        // not match.
        val apk = ByteArray(3000) { (it % 251).toByte() }
        server.responses["/app.apk"] = MockResponse().setBody(Buffer().write(apk))
        server.answers["/sjd/profile.do"] = """{"status":200,"version":{"versionCode":99998,"description":"修复若干问题","downloadurl":"$host/app.apk"}}"""
        // This is the saved file name the updater is expected to write for this version. Any
        // earlier finished file is deleted first.
        val saved = File(FileSystem.getDownloadDir(), "courier_update_599998.apk")
        saved.delete()
        // A .loading file beside it holds the first 1000 bytes, as a stopped download leaves them.
        File(saved.path + ".loading").writeBytes(apk.copyOf(1000))
        // Allows install requests so the finished download is not held back by that permission.
        shadowOf(BaseApplication.get().packageManager).setCanRequestPackageInstalls(true)

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val label = settings.findViewById<TextView>(R.id.version_or_update)
        idleUntil { label.text.toString() == "立即更新" }
        settings.findViewById<android.view.View>(R.id.check_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as AppUpdateDialog
        // Starts the download from the dialog.
        dialog.requireView().findViewById<android.view.View>(R.id.btn_update).performClick()
        val tips = dialog.requireView().findViewById<TextView>(R.id.tv_progress_tips)
        idleUntil { tips.text.toString() == "下载完成" }
        assertEquals("下载完成", tips.text.toString())
        // The saved file must be exactly the 3000 bytes the server sent, not the 1000 old bytes
        // with those added after them.
        assertArrayEquals(apk, saved.readBytes())
    }
}
