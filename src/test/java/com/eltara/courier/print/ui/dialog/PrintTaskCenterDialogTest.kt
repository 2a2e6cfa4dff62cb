/*
 * Tests the cloud-print task centre dialog, hosted in a plain AppCompatActivity, against canned
 * batch-list answers. open shows the dialog and runs the main looper until the fragment has been
 * added. waitFor then polls while idling the looper, because server answers are delivered back
 * onto the main thread. tasks rewrites the printbatchlist answer between steps, so the reload that
 * follows an action sees a new state. sent and requests read the recorded traffic back, so each
 * test can assert which method was called and which form body it carried.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.R
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Batch printing: the task centre lists the running cloud-print batches and lets the courier skip a failed one. */
@RunWith(RobolectricTestRunner::class)
class PrintTaskCenterDialogTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Each recorded request becomes a path paired with its decoded form body; clone() reads a
     * copy, so the same buffer can be read again on the next access.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }

    @Before
    fun setUp() {
        server.answers["dealerrortask"] = """{"status":"200"}"""
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Runs every task queued on the paused Robolectric main looper, including UI work posted by
     * network callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 5 s, idling the looper and sleeping 20 ms between checks, because answers
     * arrive from other threads. The last idle runs anything posted just after the check passed.
     * On timeout it returns quietly and leaves the following assertion to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    /**
     * The json is placed inside a data array, so tasks("") gives an empty list: for example,
     * "data":[] makes the dialog show its empty state.
     */
    private fun tasks(json: String) { server.answers["printbatchlist"] = """{"status":"200","data":[$json]}""" }

    /**
     * The method name travels in the query string, for example
     * /open/test/template.do?method=printbatchlist, so the filter matches on the end of the path.
     */
    private fun sent(method: String) = requests.filter { it.first.endsWith("method=$method") }

    /**
     * The dialog needs a FragmentManager, so a bare activity hosts it; show only queues the
     * transaction, and the idle call commits it and creates the views.
     */
    private fun open(): PrintTaskCenterDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PrintTaskCenterDialog()
        dialog.show(activity.supportFragmentManager, null)
        idle()
        return dialog
    }

    /**
     * Taps through real touch events so the list's own item handling runs. The target's window
     * position minus the parent's gives coordinates in the parent's space: a parent at (0,200) and
     * a target at (900,260) give a tap at (900,60).
     */
    private fun tap(parent: View, target: View) {
        val p = IntArray(2).also { parent.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        val x = (t[0] - p[0]).toFloat(); val y = (t[1] - p[1]).toFloat()
        val now = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The DOWN and UP events, 10 ms apart at the same point, form a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun failedBatchIsShownAndSkippingItSendsTheAction() {
        // A batch carrying batchError counts as failed, which is why its row must show the
        // operation area with the skip action.
        tasks("""{"batchNo":42,"printerName":"云盒A","batchError":"打印机缺纸"}""")
        val dialog = open()
        val list = dialog.viewBind.dialogRvTask
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The test confirms the exact path the first list fetch used.
        assertEquals("/open/test/template.do?method=printbatchlist", sent("printbatchlist").first().first)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("云盒A", row.findViewById<TextView>(R.id.item_tv_printer_name).text.toString())
        assertEquals("打印机缺纸", row.findViewById<TextView>(R.id.item_tv_task_desc).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_ll_operation).visibility)

        // The answer is emptied before the tap, so the refetch that follows the skip returns no
        // batches.
        tasks("")
        tap(list, row.findViewById(R.id.item_tv_skip_one))
        // the list is fetched again; with nothing left the empty state shows
        waitFor { dialog.viewBind.dialogStatusView.viewStatus == MultipleStatusView.STATUS_EMPTY }
        // There must be exactly one dealerrortask call, carrying the batch number and the skip
        // action and nothing else.
        assertEquals(listOf("batchNo=42&action=skip"), sent("dealerrortask").map { it.second })
        assertEquals(MultipleStatusView.STATUS_EMPTY, dialog.viewBind.dialogStatusView.viewStatus)
    }

    @Test
    fun serverFailureShowsErrorAndRetryReloads() {
        // A non-200 status with a message must put the status view into its error state rather
        // than show a list.
        server.answers["printbatchlist"] = """{"status":"500","message":"busy"}"""
        val dialog = open()
        val status = dialog.viewBind.dialogStatusView
        waitFor { status.viewStatus == MultipleStatusView.STATUS_ERROR }
        assertEquals(MultipleStatusView.STATUS_ERROR, status.viewStatus)

        // The new answer is set before the retry click, so the reload fetched by that click finds
        // one batch.
        tasks("""{"batchNo":7,"printerName":"云盒B","batchTitle":"<b>共10单</b>已打印3单"}""")
        status.errorView.performClick()
        waitFor { dialog.viewBind.dialogRvTask.findViewHolderForAdapterPosition(0) != null }
        assertEquals(MultipleStatusView.STATUS_CONTENT, status.viewStatus)
        val row = dialog.viewBind.dialogRvTask.findViewHolderForAdapterPosition(0)!!.itemView
        // The batchTitle arrives as HTML, and the row shows it as text with the tags gone:
        // "<b>共10单</b>已打印3单" becomes "共10单已打印3单".
        assertEquals("共10单已打印3单", row.findViewById<TextView>(R.id.item_tv_task_desc).text.toString())
        // a batch without error offers no skip/stop actions
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_ll_operation).visibility)
    }
}
