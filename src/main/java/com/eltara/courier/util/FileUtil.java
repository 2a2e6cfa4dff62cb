/*
 * Copies bytes between files and raw resources in 4096-byte chunks, gzip-compressing or
 * decompressing along the way. Each method opens its two streams, loops read and write until read
 * returns -1, and closes both in finally through closeSafely. Errors are printed and swallowed, so
 * callers get no signal of failure and may be left with a partial or missing output file.
 */
package com.eltara.courier.util;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil {

  public static void gzip(String fileName, String outFileName) {

    FileInputStream inputStream = null;
    GZIPOutputStream outputStream = null;
    try {
      inputStream = new FileInputStream(fileName);
      // GZIPOutputStream writes the gzip header when it is built and the trailer only on close, so
      // the output is a complete gzip file only after closeSafely has closed it.
      outputStream = new GZIPOutputStream(new FileOutputStream(outFileName));
      byte[] buffer = new byte[4096];
      int n = 0;
      while ((n = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeSafely(inputStream);
      closeSafely(outputStream);
    }
  }

  public static void unGzip(String zipName, String outName) {

    GZIPInputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      // GZIPInputStream reads and checks the gzip header in its constructor, so a non-gzip input
      // fails here, before any output file is opened.
      inputStream = new GZIPInputStream(new FileInputStream(zipName));
      outputStream = new FileOutputStream(outName);
      byte[] buffer = new byte[4096];
      int n = 0;
      while ((n = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeSafely(inputStream);
      closeSafely(outputStream);
    }
  }

  public static void copy(Context context, int resId, String outName) {

    InputStream is = null;
    OutputStream os = null;
    try {
      // The output file is opened before the resource, so it is created or truncated even if
      // openRawResource then fails.
      os = new FileOutputStream(outName);
      is = context.getResources().openRawResource(resId);
      int n;
      byte[] buffer = new byte[4096];
      while ((n = is.read(buffer)) != -1) {
        os.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeSafely(is);
      closeSafely(os);
    }
  }

  public static void unGzip(Context context, int resId, String outName) {

    GZIPInputStream is = null;
    OutputStream os = null;
    try {
      os = new FileOutputStream(outName);
      is = new GZIPInputStream(context.getResources().openRawResource(resId));
      int n = 0;
      byte[] buffer = new byte[4096];
      while ((n = is.read(buffer)) != -1) {
        os.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeSafely(is);
      closeSafely(os);
    }
  }

  public static void gzip(Context context, int resId, String outName) {

    InputStream is = null;
    GZIPOutputStream os = null;
    try  {
      is = context.getResources().openRawResource(resId);
      // The resource is opened first here, so a missing resource leaves any existing output file
      // untouched.
      os = new GZIPOutputStream(new FileOutputStream(outName));
      byte[] buffer = new byte[4096];
      int n = 0;
      while ((n = is.read(buffer)) != -1) {
        os.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeSafely(is);
      closeSafely(os);
    }
  }

  /**
   * Null is skipped, so callers can pass streams that were never opened; a close failure,
   * including the one that finishes a GZIPOutputStream, is only printed.
   */
  private static void closeSafely(Closeable inputStream) {
    if (inputStream == null) {
      return;
    }
    try {
      inputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
