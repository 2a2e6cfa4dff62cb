/*
 * Turns a command string into raw bytes by Base64-decoding it and then gunzipping the result. It
 * returns null for a null or empty string, for input that decodes to no bytes, or when the gzip
 * stream cannot be read.
 */
package com.eltara.martin.print.newway;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class CmdDecodeUtil {
    public static byte[] decode(String cmdInfo) {
        if (TextUtils.isEmpty(cmdInfo))
            return null;
        return gunzip(base64Decoding(cmdInfo));
    }

    private static byte[] base64Decoding(String s) {
        // Flag 0 is Base64.DEFAULT; malformed Base64 makes Android throw IllegalArgumentException,
        // which is not caught here.
        return Base64.decode(s, 0);
    }

    private static byte[] gunzip(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream ostr = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gis = null;
        try {
            in = new ByteArrayInputStream(bytes);
            gis = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset;
            // Copies the decompressed stream in 1024-byte chunks until end of stream.
            while ((offset = gis.read(buffer)) != -1) {
                ostr.write(buffer, 0, offset);
            }
            return ostr.toByteArray();
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The gzip wrapper is closed before the byte stream under it, and close errors are
            // only printed.
            closeQuietly(gis);
            closeQuietly(in);
            closeQuietly(ostr);
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
