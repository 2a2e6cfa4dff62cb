package com.eltara.courier.order.helper

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Full phone numbers after SMS verification: the server asks for verification (416), the dialog
 * sends a code to the courier's phone, a 6-digit code is checked, then the numbers are fetched again.
 */
@RunWith(RobolectricTestRunner::class)
class PlaintextVerifyDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun verifiedCodeFetchesThePlainNumbers() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val vm = OrderPlaintextViewModel()
        server.answers["/app/express/plainExp"] = """{"status":"416","message":"需要验证"}"""
        vm.requestBatchPlaintext(listOf("E1", "", "E1"))
        val ids = awaitValue("verification asked") { vm.batchVerifyRequiredEvent.value?.getContentIfNotHandled() }
        assertEquals(listOf("E1"), ids)

        val dialog = PlaintextVerifyDialog.newInstance("138****0000", "13800000000", ArrayList(ids)).bindViewModel(vm)
        dialog.show(host.supportFragmentManager, "plaintext_verify")
        server.answers["getcode"] = """{"status":"200"}"""
        assertEquals("13800000000", server.request("getcode").requestUrl!!.queryParameter("mobile"))
        val view = awaitValue("dialog view") { dialog.view }
        assertEquals("138****0000", view.findViewById<TextView>(R.id.tv_phone).text.toString())

        view.findViewById<EditText>(R.id.edt_code).setText("12345")
        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("请输入 6 位验证码", ShadowToast.getTextOfLatestToast())

        server.answers["valicode"] = """{"status":"200"}"""
        server.answers["/app/express/plainExp"] = """{"status":"200","data":{"E1":{"sendmobile":"13900000001"}}}"""
        server.requests.clear()
        view.findViewById<EditText>(R.id.edt_code).setText("654321")
        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(server.request("valicode").body.clone().readUtf8().contains("code=654321"))
        assertTrue(server.request("/app/express/plainExp").body.clone().readUtf8().contains("expids=E1"))
        await("plain number cached") {
            PlaintextDataCacheManager.INSTANCE.getOrderPlaintext("E1")?.senderPlaintextPhone() == "13900000001"
        }
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun recreatedDialogKeepsTheHostFragmentsModel() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getcode"] = """{"status":"200"}"""
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val owner = Fragment()
        host.supportFragmentManager.beginTransaction().add(owner, "owner").commitNow()
        val vm = owner.getViewModel(OrderPlaintextViewModel::class.java)
        PlaintextVerifyDialog.newInstance("138****0000", "13800000000", arrayListOf("E1")).bindViewModel(vm)
            .show(owner.childFragmentManager, "plaintext_verify")
        server.request("getcode")

        // A rotation: the system makes a new dialog and nothing binds it.
        controller.recreate()
        val newOwner = controller.get().supportFragmentManager.findFragmentByTag("owner")!!
        assertSame(vm, newOwner.getViewModel(OrderPlaintextViewModel::class.java))
        val dialog = newOwner.childFragmentManager.findFragmentByTag("plaintext_verify") as PlaintextVerifyDialog
        val view = awaitValue("recreated dialog view") { dialog.view }
        assertEquals("138****0000", view.findViewById<TextView>(R.id.tv_phone).text.toString())
        server.answers["valicode"] = """{"status":"200"}"""
        view.findViewById<EditText>(R.id.edt_code).setText("654321")
        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(server.request("valicode").body.clone().readUtf8().contains("code=654321"))
        assertEquals(1, server.sent("getcode").size)
    }
}
