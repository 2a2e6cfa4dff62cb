package com.eltara.util

import android.graphics.Bitmap
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import java.io.File
import okhttp3.MultipartReader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadPicUtilTest {
    @get:Rule
    val server = CourierServer()

    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun exceptionPicPartCarriesItsContentTypeHeader() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["excrecordpic"] = """{"status":"200"}"""
        val pic = File(dir.root, "a.jpg")
        pic.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        UploadPicUtil.uploadExceptionPic(listOf(pic.path))

        val request = server.request("excrecordpic")
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        MultipartReader(request.body, boundary).use { reader ->
            assertEquals("image/jpeg", reader.nextPart()!!.headers["Content-Type"])
        }
    }
}
