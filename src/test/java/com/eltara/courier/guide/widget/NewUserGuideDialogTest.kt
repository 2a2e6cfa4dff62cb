package com.eltara.courier.guide.widget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.guide.bean.NewUserGiftData
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-user guide shows the gifts it is given before it is shown. */
@RunWith(RobolectricTestRunner::class)
class NewUserGuideDialogTest {

    @Test
    fun aGuideRecreatedAfterRotationDoesNotCrash() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        NewUserGuideDialog().setGiftData(listOf(NewUserGiftData(name = "红包", price = 5.0)))
            .show(host.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation: the system makes a new dialog, without its gifts and buttons' actions.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("guide"))
    }
}
