package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Calling the sender of a platform order: the call button hands the virtual number to the caller, which dials it. */
@RunWith(RobolectricTestRunner::class)
class CallSenderDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun callButtonHandsTheVirtualNumberToTheCaller() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getVirtualNumber"] = """{"status":"200","data":"17000000001"}"""
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        var dialled: String? = null
        val dialog = CallSenderDialog().expId(501).title("联系寄件人")
            .callClickListener { mobile, _ -> dialled = mobile }
        dialog.show(host.supportFragmentManager, null)
        val view = awaitValue("dialog view") { dialog.view }
        await("virtual number") { view.findViewById<TextView>(R.id.tv_mobile).text.toString() == "17000000001" }

        view.findViewById<View>(R.id.btn_call).performClick()
        assertEquals("17000000001", dialled)
    }
}
