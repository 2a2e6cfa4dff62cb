/*
 * Turns Base64 text into the bytes of the gzip stream it holds. It returns null when the Base64
 * decodes to nothing or when decoding throws.
 */
package com.eltara.courier.print.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class CmdEncoder {

    public static final String CHARSET_NAME = "GB2312";

    /**
     * 解压缩
     */
    public static byte[] decode(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // Malformed Base64 throws IllegalArgumentException, which the outer handler catches
            // before returning null.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            // 将数据转化为GZIPInputStream
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPInputStream gzipInputStream = null;
            try {
                gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
                byte[] buffer = new byte[1024];
                int read;
                // Copies the data in chunks of up to 1024 bytes until read returns -1 at the end
                // of the gzip stream.
                while ((read = gzipInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // A failure partway through, such as a truncated or non-gzip payload, is only
                // logged. The method then still returns the bytes decompressed up to that point,
                // possibly none.
                e.printStackTrace();
            } finally {
                closeQuietly(gzipInputStream);
                closeQuietly(out);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
