package com.eltara.courier.sms

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.dornemex.mylibrary.db.DBHelper
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reminder centre's edit mode: "编辑" shows a checkbox on each failed message, the bottom "取消" hides them again. */
@RunWith(RobolectricTestRunner::class)
class FragmentSMSCenterTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun cancelWithNothingSelectedLeavesSelectMode() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        DBHelper.insertSmsHistoryItem(RuntimeEnvironment.getApplication(), JSONObject(
            """{"id":1,"courierId":7,"groupId":1,"success":1,"phone":"13800000000","sms":"请取件","seq":1,"createTime":1700000000000}"""))
        val activity = Robolectric.buildActivity(ActivitySMSCenter::class.java).setup().get()
        val center = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as FragmentSMSCenter
        fun View.checkBoxes(): List<CheckBox> = if (this is CheckBox) listOf(this)
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).checkBoxes() } } ?: emptyList()
        val failed = awaitValue("the failed message") {
            center.childFragmentManager.fragments.filterIsInstance<FragmentMessageResend>().firstOrNull()?.view?.takeIf { it.checkBoxes().isNotEmpty() }
        }

        activity.findViewById<View>(R.id.activity_title_text_right).performClick()
        awaitValue("the checkbox") { failed.checkBoxes().firstOrNull { it.visibility == View.VISIBLE } }
        activity.findViewById<View>(R.id.tv_cancal).performClick()

        awaitValue("the list again") { failed.checkBoxes().takeIf { boxes -> boxes.none { it.visibility == View.VISIBLE } } }
        assertEquals("编辑", activity.findViewById<TextView>(R.id.activity_title_text_right).text.toString())
    }
}
