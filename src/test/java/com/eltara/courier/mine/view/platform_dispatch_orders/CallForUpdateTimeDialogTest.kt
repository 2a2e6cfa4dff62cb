package com.eltara.courier.mine.view.platform_dispatch_orders

import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Calling the sender to update the pickup time: the virtual number is dialled, and the call is checked once it hangs up. */
@RunWith(RobolectricTestRunner::class)
class CallForUpdateTimeDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun callIsCheckedAfterTheHangup() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getVirtualNumber"] = """{"status":"200","data":"17000000001"}"""
        server.answers["getBindErrTelA"] = """{"status":"200","data":{"errorDesc":"","duration":30}}"""
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        var dialled: String? = null
        var checked: CallStateInfo? = null
        val dialog = CallForUpdateTimeDialog().expId(501)
            .confirmListenerListener { mobile, _ -> dialled = mobile }
            .callStateInfoListener { info, _ -> checked = info }
        dialog.show(host.supportFragmentManager, null)
        val view = awaitValue("dialog view") { dialog.view }
        await("virtual number") { view.findViewById<TextView>(R.id.tv_mobile).text.toString() == "17000000001" }

        view.findViewById<View>(R.id.btn_call).performClick()
        assertEquals("17000000001", dialled)
        val phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        val info = awaitValue("call check result") { checked }
        assertEquals(501L, info.expId)
        assertFalse(dialog.isAdded)
    }
}
