package com.eltara.courier.market

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.eltara.courier.R
import com.eltara.courier.event.EventPayMode
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The pay mode's company tab (公司寄件): a company fee account is searched by name, picked, and confirmed. */
@RunWith(RobolectricTestRunner::class)
class PayByCompanyFragmentTest {
    @get:Rule
    val server = CourierServer()

    class Posted {
        val events = mutableListOf<EventPayMode>()

        @Subscribe
        fun on(event: EventPayMode) {
            events.add(event)
        }
    }

    @Test
    fun anEditedCompanyNameIsNotSentWithTheEarlierAccount() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["exclusiveVisit"] = """{"status":"200","total":1,"data":[{"name":"乙公司","payaccount":"acct2"}]}"""
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = PayByCompanyFragment.getInstance("甲公司", "财务部", "acct1", "mkt9", "zhongtong", "MONTHLY")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val posted = Posted()
        EventBus.getDefault().register(posted)
        try {
            val company = activity.findViewById<EditText>(R.id.et_your_company)
            val confirm = activity.findViewById<View>(R.id.tv_common_confirm)
            company.requestFocus()
            company.setText("乙公司")
            confirm.performClick()
            assertEquals(emptyList<Pair<String, String>>(), posted.events.map { it.company to it.payaccount })
            assertEquals("请输入正确的公司名称", ShadowToast.getTextOfLatestToast())

            // Leaving the field searches the typed name; the account picked from the result goes with that name.
            activity.findViewById<View>(R.id.et_your_department).requestFocus()
            val menu = awaitValue("the account menu") {
                activity.supportFragmentManager.findFragmentByTag("BaseBottomMenuFragment") as DialogFragment?
            }
            row(menu.requireView(), "乙公司")!!.performClick()
            confirm.performClick()
            assertEquals(listOf("乙公司" to "acct2"), posted.events.map { it.company to it.payaccount })
        } finally {
            EventBus.getDefault().unregister(posted)
        }
    }

    private fun row(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }
}
