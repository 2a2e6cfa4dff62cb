/*
 * Stacks content as full-paper-width RGB_565 rows in one static ByteBuffer that every instance
 * shares, and turns those rows back into a Bitmap for preview. addString draws wrapped text onto a
 * temporary Bitmap and hands it to addBitmap. addBitmap checks width and remaining height, then
 * transformBitmapToPaperWidth pads each row to the paper width and writes only exact-black source
 * pixels as black. addBlankLine appends white rows directly, getPreview copies the written rows
 * out, and reset rewinds so later writes start again at row 0.
 */
package com.torridex.sdk.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 以RGB_565像素缓存待打印的内容
 */
public class ZDVPrintBitmapHelper {
  private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.RGB_565;
  /**
   * Holds 1014 rows of 384 pixels at two bytes each; the row count of the content is derived from
   * the write position rather than stored.
   */
  private static ByteBuffer buffer = ByteBuffer.allocate(ZDVPrintConstant.PAPER_MAX_HEIGHT *
      ZDVPrintConstant.PAPER_MAX_WIDTH * 2);

  public ZDVPrintBitmapHelper() {
  }

  private static int height(ByteBuffer buffer) {
    // Every writer appends whole rows of 768 bytes, so a position of 1536 means 2 rows.
    return buffer.position() / (ZDVPrintConstant.PAPER_MAX_WIDTH * ZDVPrintConstant.BYTES_PER_PIXEL);
  }

  public void reset() {
    // Only the position returns to 0; old bytes are overwritten by later writes.
    buffer.rewind();
  }

  public Bitmap getPreview() {
    Log.i("Third", " " + ZDVPrintBitmapHelper.height(buffer));
    // The height is taken from the write position, so it must be read before the rewind below
    // sets that position to 0.
    int height = ZDVPrintBitmapHelper.height(buffer);
    if (height == 0) {
      // With no rows written, a single white row is returned, since a bitmap cannot have zero
      // height.
      Bitmap empty = Bitmap.createBitmap(ZDVPrintConstant.PAPER_MAX_WIDTH, 1, DEFAULT_BITMAP_CONFIG);
      empty.eraseColor(Color.WHITE);
      return empty;
    }
    Bitmap result = Bitmap.createBitmap(ZDVPrintConstant.PAPER_MAX_WIDTH,
        height, DEFAULT_BITMAP_CONFIG);
    buffer.rewind();
    // The bitmap reads width*height*2 bytes from the buffer start, which are exactly the rows
    // written.
    result.copyPixelsFromBuffer(buffer);
    return result;
  }

  private void put(int pixel) {
    // Two zero bytes are black and two 0xFF bytes are white in RGB_565; any other value passed in
    // is written as white.
    if (pixel == Color.BLACK) {
      buffer.put((byte) 0);
      buffer.put((byte) 0);
    } else {
      buffer.put((byte) 0xFF);
      buffer.put((byte) 0xFF);
    }
  }

  /**
   * 将bitmap的自动调整到纸张宽度
   * @param bitmap
   * @param align @see {@link ZDVPrintConstant.Align}
   */
  private void transformBitmapToPaperWidth(Bitmap bitmap, ZDVPrintConstant.Align align) {
    int bmpWidth = bitmap.getWidth();
    int bmpHeight = bitmap.getHeight();

    int marginLeft = 0;
    // ALIGN_LEFT has no case and keeps a margin of 0; right and center split the free width, so a
    // 100-pixel bitmap starts at 284 or 142.
    switch (align) {
      case ALIGN_RIGHT:
        marginLeft = ZDVPrintConstant.PAPER_MAX_WIDTH - bmpWidth;
        break;
      case ALIGN_CENTER:
        marginLeft = (ZDVPrintConstant.PAPER_MAX_WIDTH - bmpWidth) >> 1;
        break;
    }

    for (int h = 0; h < bmpHeight; ++h) {

      // Each source row becomes exactly PAPER_MAX_WIDTH pixels (left margin, bitmap pixels, right
      // padding), which keeps the row arithmetic in height() valid.
      for (int i = 0; i < marginLeft; ++i) {
        put(Color.WHITE);
      }

      for (int i = marginLeft; i < ZDVPrintConstant.PAPER_MAX_WIDTH; ++i) {
        int j = i - marginLeft;
        if (j >= bmpWidth) {
          put(Color.WHITE);
        } else {
          int color = bitmap.getPixel(j, h);
          // Only pixels equal to opaque Color.BLACK print; grey or anti-aliased pixels become
          // white.
          if (color == Color.BLACK) {
            put(Color.BLACK);
          } else {
            put(Color.WHITE);
          }
        }
      }
    }
  }

  /**
   * 转化bitmap成纸张可用宽度
   * @param bitmap
   * @param align @see {@link ZDVPrintConstant.Align}
   */
  public ZDVPrintBitmapHelper addBitmap(Bitmap bitmap, ZDVPrintConstant.Align align) {
    if (bitmap == null) {
      throw new IllegalArgumentException("bitmap can not be null.");
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Rejects a bitmap wider than the paper, or one that would push the total past
    // PAPER_MAX_HEIGHT rows, before anything is written.
    if (width > ZDVPrintConstant.PAPER_MAX_WIDTH
        || height + ZDVPrintBitmapHelper.height(buffer) > ZDVPrintConstant.PAPER_MAX_HEIGHT) {
      throw new IllegalArgumentException("bitmap max width is " + ZDVPrintConstant.PAPER_MAX_WIDTH
          + "bitmap max height is " + ZDVPrintConstant.PAPER_MAX_HEIGHT);
    }
    transformBitmapToPaperWidth(bitmap, align);
    return this;
  }

  /**
   * 左对齐添加图片
   */
  public ZDVPrintBitmapHelper addBitmap(Bitmap bitmap) {
    addBitmap(bitmap, ZDVPrintConstant.Align.ALIGN_LEFT);
    return this;
  }

  /**
   * 添加一行空白
   */
  public ZDVPrintBitmapHelper addBlankLine() throws ZDVPrintBufferOverflowException {
    // Writes one white row with no height check; once the buffer is full, ByteBuffer.put throws
    // BufferOverflowException.
    for (int i = 0; i < ZDVPrintConstant.PAPER_MAX_WIDTH * ZDVPrintConstant.BYTES_PER_PIXEL; ++i) {
      buffer.put((byte) 0xFF);
    }
    return this;
  }

  /**
   * 添加多行空白
   * @param lines 行数
   */
  public ZDVPrintBitmapHelper addBlankLine(int lines)
      throws ZDVPrintBufferOverflowException {
    for (int i = 0; i < lines; ++i) {
      addBlankLine();
    }
    return this;
  }



  /**
   * 打印文字
   * @param str
   * @param textSize
   * @param align @see {@link ZDVPrintConstant.Align}
   */
  public ZDVPrintBitmapHelper addString(String str, int textSize, ZDVPrintConstant.Align align)
      throws ZDVPrintBufferOverflowException {
    if (str == null || TextUtils.isEmpty(str)) {
      throw new IllegalArgumentException("str cannot be null or empty");
    }
    if (textSize <= 0) {
      throw new IllegalArgumentException("font size can\'t little than 1");
    }
    int len = str.length();
    // 定义画笔
    Paint p = new Paint();
    // 纸张和字体大小的计算,可能存在误差
    int cpl = ZDVPrintConstant.PAPER_MAX_WIDTH / textSize - 1;
    List<Integer> lines = new ArrayList<>(10);
    p.setColor(Color.BLACK);
    p.setTypeface(Typeface.MONOSPACE);
    p.setTextSize(textSize);

    // font行标准高度
    Paint.FontMetrics fontMetrics = p.getFontMetrics();
    // ascent is negative, so this is the distance from the top of a row to its baseline.
    float lineSpacing = fontMetrics.leading - fontMetrics.ascent;
    // 处理分行字文字
    for (int l = 0; ; ) {
      int r = Math.min(l + cpl, len);
      while (r < len) {
        float nLen = p.measureText(str, l, r) + textSize;
        if (nLen < ZDVPrintConstant.PAPER_MAX_WIDTH) { // 现在长度不超过纸张宽度
          r++;
        } else {
          break;
        }
      }
      if (r >= len) {
        lines.add(r);
        break;
      }
      lines.add(r - 1);
      l = r;
    }

    int lineCount = lines.size();
    // Each row is the font size plus 8 pixels tall, e.g. 32 for size 24, and the baseline sits 4
    // pixels below the metric height within each row.
    int lineHeight = textSize + 8;
    Bitmap result = Bitmap.createBitmap(ZDVPrintConstant.PAPER_MAX_WIDTH,
        lineHeight * lineCount, DEFAULT_BITMAP_CONFIG);
    Canvas canvas = new Canvas(result);
    canvas.drawColor(Color.WHITE);
    for (int i = 0, h = 0, x = 0; i < lines.size(); ++i) {
      int t = lines.get(i);
      // Only the last wrapped row is aligned and earlier rows keep x = 0; centering a 100-pixel
      // row gives x = 142.
      if (i == lines.size() - 1) {
        int textWidth = (int) p.measureText(str, h, t);
        switch (align) {
          case ALIGN_LEFT:
            x = 0;
            break;
          case ALIGN_RIGHT:
            x = ZDVPrintConstant.PAPER_MAX_WIDTH - textWidth;
            break;
          case ALIGN_CENTER:
            x = (ZDVPrintConstant.PAPER_MAX_WIDTH - textWidth) >> 1;
            break;
        }
      }
      canvas.drawText(str, h, t, x, lineSpacing + (i * lineHeight) + 4, p);
      // The next drawn row starts where this one ended.
      h = t;
    }
    addBitmap(result);
    // The pixels are already copied into the shared buffer, so the temporary bitmap can be
    // released.
    result.recycle();
    return this;
  }
}
