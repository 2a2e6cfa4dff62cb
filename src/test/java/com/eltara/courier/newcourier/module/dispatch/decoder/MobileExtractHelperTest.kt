/*
 * Runs MobileExtractHelper against a scripted OCR endpoint. A photo file is uploaded to the OCR
 * path, and the numbers read back are turned into mobile numbers. When asked, those numbers are
 * also looked up through inputmobilescheck. Each test scripts the OCR answer with ocrReads before
 * building the helper, then reads the recorded requests to check what was sent.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.home.CourierServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Storage by OCR: the numbers the server reads from a waybill photo become the recipient's phone numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MobileExtractHelperTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Bodies are read raw, without URL-decoding, because the upload is a multipart form.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to it.body.clone().readUtf8() }
    private lateinit var photo: File


    @Before
    fun setUp() {
        // Writes a small file into the app's files dir; its name is what the upload must carry.
        photo = File(RuntimeEnvironment.getApplication().filesDir, "temp_capture.jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    }

    private fun ocrReads(vararg numbers: String) {
        // Answers the OCR path with the given strings as a JSON string array, in the order passed.
        server.answers["/cloudapi/gateway/ocr/number"] = """{"status":"200","data":[${numbers.joinToString(",") { "\"$it\"" }}]}"""
    }

    @Test
    fun recognizedNumbersAreCleanedToMobilesAndTheWaybillIsSkipped() {
        ocrReads("+86 138-1234-5678", "086 13900001111", "20231213900001234", "13598765432100", "1381234567899")
        // The third argument equals one of the read strings, and that string is then left out. The
        // results are sorted so the check does not depend on their order.
        val phones = MobileExtractHelper(photo, false, "13598765432100").startSync().mobilePhones.map { it.mobile }.sorted()
        // country code and separators dropped, a date-like run and the waybill number itself ignored, repeats kept once
        assertEquals(listOf("13812345678", "13900001111"), phones)
        val upload = requests.single { it.first == "/cloudapi/gateway/ocr/number" }.second
        // The photo goes up as the multipart field "file", under its own file name.
        assertTrue(upload.contains("name=\"file\"; filename=\"temp_capture.jpeg\""))
    }

    @Test
    fun locationLookupFillsTheCityOrMarksNumbersNotFound() {
        ocrReads("13812345678")
        server.answers["inputmobilescheck"] = ("""{"status":"200","data":[{"mobile":"13812345678","status":"200","province":"浙江","city":"杭州"}]}""")
        val found = MobileExtractHelper(photo, true).startSync().mobilePhones.single()
        assertEquals("杭州", found.city)
        // With the lookup turned on, the numbers go out as the phones query parameter of
        // inputmobilescheck.
        assertTrue(requests.any { it.first == "/open/test/sendorder.do?method=inputmobilescheck&phones=13812345678" })

        server.answers["inputmobilescheck"] = """{"status":"500","message":"busy"}"""
        // When the lookup fails, the number is still returned, marked with status "404".
        val unknown = MobileExtractHelper(photo, true).startSync().mobilePhones.single()
        assertEquals("13812345678" to "404", unknown.mobile to unknown.status)
    }
}
