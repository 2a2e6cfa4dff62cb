/*
 * Covers the launcher that receives kd100sjdschemes links. It finishes itself and starts the
 * splash screen for a scheme link, and it starts nothing for other links. The splash screen then
 * forwards an openPage link to home as a pushToPage action. The second test fakes the app's task
 * list so it holds only the launcher's own task.
 */
package com.eltara.courier.splash

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.SettingActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

/** A kd100sjdschemes link wakes the app; type=openPage&pageName=... is handed on to home as pushToPage. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drains every activity the application started, in order. nextStartedActivity removes each
     * intent it returns, and null ends the sequence.
     */
    private fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun schemeLinkStartsSplashWhichPassesThePageOnToHome() {
        // pageName is a fully qualified class name, and home must receive it unchanged.
        val link = Uri.parse("kd100sjdschemes://open?type=openPage&pageName=${SettingActivity::class.java.name}")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertTrue(launcher.isFinishing)
        val splashIntent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)

        // the link itself reaches the splash screen (here given directly, as the system delivers it)
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // With the guide seen and a stored login, splash goes on to home rather than to the guide
        // or login.
        SharedPrefsUtil.putValue(app, "newFunctionShow", true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // Runs the splash screen's posted work so that it starts home.
        idle()
        // Other activities may be started along the way, so the home intent is picked out by its
        // class.
        val toHome = startedActivities().first { it.component?.className == HomeActivity::class.java.name }
        assertEquals("pushToPage", toHome.getStringExtra("action"))
        assertEquals(SettingActivity::class.java.name, toHome.getStringExtra("pageName"))

    }

    @Test
    fun schemeLinkStartsSplashWhenOnlyTheLauncherTaskIsListed() {
        // the app is not running: the only task of the app is the one the link opened the launcher in
        val own = ShadowAppTask.newInstance()
        // The task's base intent names the launcher component, so it is the app's only listed
        // task.
        shadowOf(own).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseIntent = Intent(Intent.ACTION_VIEW).setComponent(ComponentName(app, LauncherActivity::class.java))
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(own))
        Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("kd100sjdschemes://open"))).setup()
        // Here even a link without a type parameter starts splash.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun otherLinksOnlyCloseTheLauncher() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/x"))).setup().get()
        assertTrue(launcher.isFinishing)
        // A link with another scheme starts no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
