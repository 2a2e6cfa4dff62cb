package com.eltara.courier

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.ai.AiActivity
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hidden function-test list opens the entry the developer taps. */
@RunWith(RobolectricTestRunner::class)
class TestFunctionActivityTest {

    @Test
    fun tappingAnEntryRunsIt() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val page = Robolectric.buildActivity(TestFunctionActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_entry)
        val titles = (0 until list.adapter!!.itemCount).map { (list.adapter as com.eltara.courier.newcourier.module.dispatch.EntryAdapter).getItem(it)!!.title }
        val ai = titles.indexOf("AI Chat")
        list.scrollToPosition(ai)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(ai)!!.itemView
        assertEquals("AI Chat", row.findViewById<TextView>(R.id.tv_entry_title).text.toString())
        row.performClick()
        assertEquals(AiActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
