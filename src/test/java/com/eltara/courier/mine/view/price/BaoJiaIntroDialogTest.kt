package com.eltara.courier.mine.view.price

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The insurance intro shows itself on its own only until it has been seen once. */
@RunWith(RobolectricTestRunner::class)
class BaoJiaIntroDialogTest {

    @Test
    fun onceShownAndDismissedItNoLongerAutoShows() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        assertTrue(BaoJiaIntroDialog.canAutoShow())
        BaoJiaIntroDialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.supportFragmentManager.fragments.filterIsInstance<BaoJiaIntroDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BaoJiaIntroDialog.canAutoShow())
    }
}
