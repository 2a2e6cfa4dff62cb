/*
 * Checks that a finished export can be shared. A file is written into the download dir, and the
 * records query answer describes it by filename and ext. Once the row shows the share label,
 * tapping it starts a chooser. The wrapped ACTION_SEND intent must carry a content URI under the
 * app's file provider authority, and reading that URI through the content resolver must give back
 * the file's text. setUp clears FileProvider's static root cache before each test.
 */
package com.eltara.courier.market.export

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a downloaded export: the file goes to other apps as a content URI of the app's file provider that reads back the file. */
@RunWith(RobolectricTestRunner::class)
class ExportOrderRecordShareTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // FileProvider keeps each authority's roots in a static cache: drop those of an earlier test's data dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    @Test
    fun downloadedExportIsSharedThroughTheFileProvider() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Storage permissions are granted before setup, so the page finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionTools.permissionStorage)
        // The file name matches the record's filename and ext, so the page can find it on disk.
        File(FileSystem.getDownloadDir(), "orders.xls").writeText("order-table")
        server.answers["query"] = """{"status":"200","data":[{"filename":"orders","ext":"xls","created":"2026-12-14",
            "status":"已生成","downloadUrl":"http://127.0.0.1:18089/orders.xls"}]}"""
        server.answers["queryLoginDeviceExist"] = """{"status":"200","data":{}}"""
        val page = Robolectric.buildActivity(ExportOrderRecordActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.export_order_list)
        // The status view is taken only once its text is the share label, which means the row has
        // been bound and offers sharing.
        val status = awaitValue("the record") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewById<TextView>(R.id.export_order_tv_status)?.takeIf { it.text == "分享" }
        }
        // The click goes to the enclosing status layout, which holds the status text.
        list.findViewById<android.view.View>(R.id.export_order_ll_status).performClick()

        val chooser = awaitValue("the share chooser") { shadowOf(page).nextStartedActivity }
        // A chooser carries the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.eltara.courier.fileprovider", uri.authority)
        // Reading the URI back proves that the provider's authority maps to the file in the
        // download dir.
        assertEquals("order-table", page.contentResolver.openInputStream(uri)!!.reader().readText())
        assertEquals("分享", status.text.toString())
    }
}
