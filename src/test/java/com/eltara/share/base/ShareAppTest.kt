/*
 * Covers sharing the app from SettingActivity through ShareBoardDialog. Tapping the share row
 * shows the board with four platforms, and picking one closes the board and shows the failure
 * toast, because no share SDK is available here. The second test recreates the activity and finds
 * a rebuilt board with an empty grid, since the platforms passed when it was shown are not
 * restored. Views are found by their exact text and then tapped at the grid row that holds them.
 */
package com.eltara.share.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Share the app from Settings through the share board; the share SDK is not available here, so the courier is told it failed. */
@RunWith(RobolectricTestRunner::class)
class ShareAppTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs before each test, so the settings page always opens with a logged-in courier.
     */
    @Before
    fun login() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /**
     * Climbs from the matched text up to the view that is a direct child of the RecyclerView,
     * which is the row that takes the click.
     */
    private fun boardItem(board: ShareBoardDialog, name: String): View {
        var v: View = board.requireView().findText(name)!!
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun shareAppOffersTheFourPlatformsAndReportsFailureWhenSharingIsUnavailable() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        settings.findViewById<View>(R.id.rv_share).performClick()
        idle()
        val board = settings.supportFragmentManager.fragments.filterIsInstance<ShareBoardDialog>().single()
        val grid = board.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The board offers four platforms when it is opened from a tap.
        assertEquals(4, grid.adapter!!.itemCount)

        boardItem(board, "微信").performClick()
        idle()
        // Either state counts, because the dismissal may still be in progress after idling.
        assertTrue(board.isRemoving || !board.isAdded)
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShareBoardSurvivesTheSettingsBeingRecreated() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        idle()
        controller.get().findViewById<View>(R.id.rv_share).performClick()
        idle()

        // a rotation or a process restore builds the board again, without the platforms it was given
        controller.recreate()
        idle()
        val board = controller.get().supportFragmentManager.fragments.filterIsInstance<ShareBoardDialog>().single()
        val grid = board.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The restored board exists but has no items.
        assertEquals(0, grid.adapter!!.itemCount)
    }
}
