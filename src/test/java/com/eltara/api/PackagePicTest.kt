/*
 * Calls CourierHelperApi.getPackagePic against the fake server and checks that each relative path
 * in the reply's data list gets the server base address from the courier.server system property as
 * its prefix.
 */
package com.eltara.api

import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An order's cargo photos: the paths the server lists become addresses on the courier server. */
@RunWith(RobolectricTestRunner::class)
class PackagePicTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun cargoPhotosAreOnTheCourierServer() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["sentpic"] = """{"status":"200","data":["/pic/a.jpg","/pic/b.jpg"]}"""
        // Set by whichever callback runs. The failure path stores a one-item list naming the
        // error, so a failed assertion shows why.
        var photos: List<String>? = null
        CourierHelperApi.getPackagePic("501", object : CourierHelperApi.GetPackagePicCallBack {
            override fun getPackagePicSuc(picList: ArrayList<String>) { photos = picList }
            override fun getPackagePicFail(error: String) { photos = listOf("failed: $error") }
        })
        val address = System.getProperty("courier.server")
        // Read through awaitValue because the callback may run after getPackagePic returns. For
        // example, /pic/a.jpg must come back as <address>/pic/a.jpg.
        assertEquals(listOf("$address/pic/a.jpg", "$address/pic/b.jpg"), awaitValue("photos") { photos })
    }
}
