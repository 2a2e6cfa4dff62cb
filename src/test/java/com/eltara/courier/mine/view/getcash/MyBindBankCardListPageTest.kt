/*
 * Checks the bound bank card list. One card comes back from bankCardList with canAdd set, so
 * position 0 holds the card and position 1 holds the add row. The card row shows the bank name and
 * the masked number exactly as sent. Tapping the add row starts the real-name check page.
 */
package com.eltara.courier.mine.view.getcash

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My bank cards: the bound cards are loaded and listed; the add row (when the server allows it) leads to the real-name check. */
@RunWith(RobolectricTestRunner::class)
class MyBindBankCardListPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun listsTheBoundCardsAndTheAddRowOpensTheRealNameCheck() {
        server.answers["bankCardList"] = """{"status":"200","data":{"canAdd":true,"bankCards":[
            {"id":"b1","bankName":"招商银行","bankCardType":"储蓄卡","bankCardNum":"**** 6789","mobile":"13800138000"}]}}"""
        val page = Robolectric.buildActivity(MyBindBankCardListPage::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.page_my_bind_bank_card_list)
        // Waiting for position 1 ensures that both the card row and the add row are bound before
        // either is read.
        awaitValue("the card rows") { list.findViewHolderForAdapterPosition(1) }

        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("招商银行", card.findViewById<TextView>(R.id.item_bind_bank_card_name).text.toString())
        assertEquals("**** 6789", card.findViewById<TextView>(R.id.item_bind_bank_card_num).text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The started page is read right after the click with no wait, so the start must happen
        // within the click.
        assertEquals(VerifyBindCardRealNamePage::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
