/*
 * Turns a Base64 string holding gzip-compressed data back into raw bytes, returning null when the
 * Base64 step yields nothing or throws.
 */
package com.eltara.courier.print;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class CmdEncoder {

    public static final String CHARSET_NAME = "GB2312";

    /**
     * A gzip error partway through is logged and the bytes inflated before it are still returned,
     * possibly an empty array, whereas any other exception returns null.
     */
    public static byte[] decode(String encodedData) {
        try {
            byte[] decode = Base64.decode(encodedData, Base64.DEFAULT);

            if (decode == null || decode.length == 0) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPInputStream gzipInputStream = null;
            try {
                gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(decode));
                // Reads up to 1024 bytes at a time until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int offset = -1;
                while ((offset = gzipInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, offset);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(gzipInputStream);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
                // afterwards.
                closeQuietly(out);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Null is skipped so the finally block can call this even when the gzip stream was never
     * created.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
