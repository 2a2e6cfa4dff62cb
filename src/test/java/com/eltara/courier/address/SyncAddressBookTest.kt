package com.eltara.courier.address

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.eltara.courier.address.sync.SyncAddressBook
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.db.sqlite.AddressServiceImpl
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The address book's upload: entries changed on the phone go to the server 50 at a time, and each is marked synced once sent. */
@RunWith(RobolectricTestRunner::class)
class SyncAddressBookTest {
    @get:Rule
    val server = CourierServer()

    private val service = AddressServiceImpl()

    @Before
    fun setUp() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","userId":"9","token":"t","companyName":"x"}""")
        // A device on a network with internet access.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun changed(guid: String, name: String, lastModify: Long) =
        AddressBook().apply { setGuid(guid); setName(name); setModified(1); setLastModify(lastModify) }

    /** The entries of every saveaddressbook call, in the order sent. */
    private fun uploaded() = server.sent("saveaddressbook").flatMap { request ->
        val list = JSONObject(URLDecoder.decode(request.body.clone().readUtf8().substringAfter("json="), "UTF-8")).getJSONArray("list")
        (0 until list.length()).map { list.getJSONObject(it) }
    }

    @Test
    fun moreThanOneBatchOfChangedEntriesIsAllUploaded() {
        server.answers["saveaddressbook"] = """{"status":"200"}"""
        for (i in 1..60) service.insert(changed("g$i", "张$i", i.toLong()))
        SyncAddressBook.uploadAddressBook(null)
        assertEquals((1..60).map { "g$it" }.toSet(), uploaded().map { it.getString("guid") }.toSet())
        assertTrue(service.getModifiedAddressBooks(100).isEmpty())
    }

    @Test
    fun entryEditedWhileItsBatchUploadsIsUploadedAgain() {
        service.insert(changed("e1", "张三", 1))
        // The courier edits the entry while the server is still answering its upload.
        server.answerers["saveaddressbook"] = {
            if (server.sent("saveaddressbook").size == 1) service.update(changed("e1", "李四", 2))
            """{"status":"200"}"""
        }
        SyncAddressBook.uploadAddressBook(null)
        assertEquals(listOf("张三", "李四"), uploaded().map { it.getString("name") })
        assertTrue(service.getModifiedAddressBooks(100).isEmpty())
    }
}
