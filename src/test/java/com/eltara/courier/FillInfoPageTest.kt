package com.eltara.courier

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.google.zxing.client.android.CaptureActivity2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Filling in the number and price of a cancelled order: the number can be scanned. */
@RunWith(RobolectricTestRunner::class)
class FillInfoPageTest {
    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun scannedNumberFillsTheNumberField() {
        val page = Robolectric.buildActivity(FillInfoPage::class.java).setup().get()
        page.findViewById<View>(R.id.page_fill_info_scan).performClick()
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(CaptureActivity2::class.java.name, scan.intent.component!!.className)

        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("text", "SF1234567890"))
        assertEquals("SF1234567890", page.findViewById<EditText>(R.id.page_fill_info_et_number).text.toString())
    }
}
