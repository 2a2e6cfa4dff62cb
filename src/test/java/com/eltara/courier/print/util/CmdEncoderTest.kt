/*
 * Checks CmdEncoder.decode against data packed the way the test describes the server sending it:
 * the bytes are gzipped, then Base64-encoded. A round trip must return exactly the bytes of a
 * command written in the encoder's own charset. Empty input gives null, while valid Base64 that
 * isn't gzip gives an empty, non-null array.
 */
package com.eltara.courier.print.util

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.Base64
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Printer commands arrive from the server gzipped and Base64-encoded; CmdEncoder turns them back into bytes for the printer. */
class CmdEncoderTest {

    /**
     * The gzip stream is closed by use before the buffer is read, because only close writes the
     * gzip trailer; reading earlier would give an incomplete stream.
     */
    private fun gzipBase64(bytes: ByteArray): String {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(bytes) }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    @Test
    fun serverCommandIsUnzippedToTheGb2312Bytes() {
        // The command mixes ASCII control lines with Chinese text and is encoded with
        // CmdEncoder.CHARSET_NAME, so the comparison is byte for byte, not string against string.
        val cmd = "! 0 200 200 400 1\r\nTEXT 24 0 10 10 收件人 张三\r\nPRINT\r\n"
            .toByteArray(Charset.forName(CmdEncoder.CHARSET_NAME))
        assertArrayEquals(cmd, CmdEncoder.decode(gzipBase64(cmd)))
    }

    @Test
    fun emptyOrBrokenDataGivesNoCommand() {
        assertNull(CmdEncoder.decode(""))
        // Base64 that is not gzip: the read error is only logged, nothing was inflated
        val notGzip = Base64.getEncoder().encodeToString("plain".toByteArray())
        // The !! relies on decode returning a non-null empty array for bad gzip, unlike the null
        // it returns for an empty string.
        assertEquals(0, CmdEncoder.decode(notGzip)!!.size)
    }
}
