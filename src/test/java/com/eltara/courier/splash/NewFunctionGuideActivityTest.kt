/*
 * Checks the five-page new-function guide and the newFunctionShow flag that records it was seen.
 * The go button appears only on the last page. Tapping it sets the flag, starts login and finishes
 * the guide. A splash screen with the protocol agreed but the flag unset starts the guide.
 */
package com.eltara.courier.splash

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.eltara.courier.R
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** First launch: the guide is swiped to its last page, whose button leads on and marks the guide as seen. */
@RunWith(RobolectricTestRunner::class)
class NewFunctionGuideActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun lastPageButtonMarksGuideSeenAndOpensLogin() {
        // Logged out, so the guide's button leads to login.
        LoginData.getInstance().logout()
        val guide = Robolectric.buildActivity(NewFunctionGuideActivity::class.java).setup().get()
        val go = guide.findViewById<View>(R.id.tv_login_get)
        val pager = guide.findViewById<ViewPager2>(R.id.mViewPager)
        assertEquals(5, pager.adapter!!.itemCount)
        assertTrue(go.visibility != View.VISIBLE)

        for (page in 1..4) {
            // Jumps without animation. Idling the main looper lets the page-change callback update
            // the button.
            pager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idle()
            // On pages 1 to 3 the button stays hidden; page 4, the fifth and last page, shows it.
            assertEquals(page == 4, go.visibility == View.VISIBLE)
        }
        go.performClick()
        assertTrue(SharedPrefsUtil.getValue(app, "newFunctionShow", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun splashShowsTheGuideUntilItWasSeen() {
        com.eltara.courier.base.cache.AppPref.putBoolean(com.eltara.courier.user.privacy.ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NewFunctionGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Starting the guide leaves the flag unset; only the button sets it.
        assertFalse(SharedPrefsUtil.getValue(app, "newFunctionShow", false))
    }
}
