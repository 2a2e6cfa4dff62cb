/*
 * Buffers print content in a static BitBuffer at one bit per pixel, in rows of PAPER_MAX_WIDTH
 * bits, and submits the packed bytes through Android's PrintManager. Text is wrapped and drawn
 * onto a temporary Bitmap, bitmaps are thresholded to exact black and padded to the paper width,
 * and blank lines add white rows. Before each addition, checkBufferSize prints and clears the
 * buffer if the new rows would pass PAPER_MAX_HEIGHT. print copies the written bytes and hands
 * them to a PrintDocumentAdapter, folding color depth and paper type into the color mode, then
 * waits up to a second for the job to finish.
 */
package com.torridex.sdk.print;

import static com.torridex.sdk.print.ZDVPrintConstant.PAPER_MAX_HEIGHT;
import static com.torridex.sdk.print.ZDVPrintConstant.PAPER_MAX_WIDTH;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ConditionVariable;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;

import com.torridex.sdk.print.ZDVPrintConstant.Align;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a helper class that allows to print the content of an {@link android.graphics.Bitmap}
 * through a {@link android.print.PrintDocumentAdapter}.
 */
public class ZDVPrintHelper {
    private final static String TAG = "ZDVPrintHelper";
    /**
     * One instance per process, created from the first Context passed to getInstance; later
     * contexts are ignored.
     */
    private static ZDVPrintHelper helper;
    /**
     * Static, so buffered content is shared by every caller of the singleton.
     */
    private static BitBuffer cacheBuffer = BitBuffer.allocate(1028196);
    private PrintManager printManager;
    // 打印颜色深度默认3
    private int colorDepth = 3;
    /**
     * Closed while a print job is in flight and opened by the adapter's onFinish, which lets print
     * wait for the job.
     */
    private ConditionVariable conditionVariable;
    // true for black label paper
    private boolean isBlackLabelPaper;

    private ZDVPrintHelper(Context context) {
        this.conditionVariable = new ConditionVariable(true);
        this.printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
    }

    public static synchronized ZDVPrintHelper getInstance(Context context) {
        if (helper == null) {
            helper = new ZDVPrintHelper(context);
        }
        return helper;
    }



    public int getLineCount() {
        // Rounds the bit count up to whole rows: 385 bits gives (385 + 383) / 384 = 2.
        return (cacheBuffer.position() + PAPER_MAX_WIDTH -1)/ PAPER_MAX_WIDTH;
    }


    private void checkBufferSize(int height) {
        // The flush happens before the new rows are written, so 1000 buffered rows plus a 20-row
        // bitmap prints the 1000 first and starts the bitmap at row 0.
        if (getLineCount() + height > PAPER_MAX_HEIGHT) {
            print();
            reset();
        }
    }

    public Bitmap getPreview() {
        if (getLineCount() == 0) {
            // A bitmap cannot have zero height, so an empty buffer yields a single white row.
            Bitmap empty = Bitmap.createBitmap(PAPER_MAX_WIDTH, 1, Bitmap.Config.RGB_565);
            empty.eraseColor(Color.WHITE);
            return empty;
        }
        Bitmap cacheBitmap = Bitmap.createBitmap(PAPER_MAX_WIDTH,
                getLineCount(), Bitmap.Config.RGB_565);
        int w = cacheBitmap.getWidth();
        int h = cacheBitmap.getHeight();
        Log.i(TAG, "Bitmap w " + w + " h " + h);
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                // Every writer in this class appends whole 384-bit rows, so each bit read here
                // lies below the cursor.
                boolean isBlack = cacheBuffer.readBit(y * PAPER_MAX_WIDTH + x);
                if(isBlack) {
                    cacheBitmap.setPixel(x, y, Color.BLACK);
                } else {
                    cacheBitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }
        return cacheBitmap;
    }


    public ZDVPrintHelper reset() {
        cacheBuffer.reset();
        return this;
    }

    /**
     * Add a bitmap contain any content you want to print.
     *
     * @param bitmap The bitmap to be printed. Only pure black pixels are printed; the
     *               bitmap is placed on the paper width according to {@code align}.
     */
    public ZDVPrintHelper addBitmap(Bitmap bitmap, Align align) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap can not be null.");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Only this bitmap's own height is checked against the page; room for it is made by
        // checkBufferSize below.
        if (width > PAPER_MAX_WIDTH || height > PAPER_MAX_HEIGHT) {
            throw new IllegalArgumentException("bitmap max width is " + PAPER_MAX_WIDTH
                    + "bitmap max height is " + PAPER_MAX_HEIGHT);
        }
        // 检车缓存大小,不够的话直接打印,足够的话就写入bitmap buffer
        checkBufferSize(height);
        int marginLeft = 0;
        // A 100-pixel-wide bitmap starts at 0, 284 or 142 for left, right and center.
        switch (align) {
            case ALIGN_LEFT:
                marginLeft = 0;
                break;
            case ALIGN_RIGHT:
                marginLeft = PAPER_MAX_WIDTH - width;
                break;
            case ALIGN_CENTER:
                marginLeft = (PAPER_MAX_WIDTH - width) >> 1;
                break;
        }
        // Each source row becomes exactly PAPER_MAX_WIDTH bits, which getLineCount and getPreview
        // rely on.
        for (int h = 0; h < height; ++h) {
            for (int i = 0; i < marginLeft; ++i) {
                cacheBuffer.putBit(false);
            }
            for (int i = marginLeft; i < PAPER_MAX_WIDTH; ++i) {
                int j = i - marginLeft;
                if (j >= width) {
                    cacheBuffer.putBit(false);
                } else {
                    int color = bitmap.getPixel(j, h);
                    // Only pixels equal to opaque Color.BLACK become set bits; any other color,
                    // including grey, prints blank.
                    if (color == Color.BLACK) {
                        cacheBuffer.putBit(true);
                    }
                    else {
                        cacheBuffer.putBit(false);
                    }
                }
            }
        }

        return this;
    }

    /**
     * Add a bitmap contain any content you want to print, left aligned.
     */
    public ZDVPrintHelper addBitmap(Bitmap bitmap) {
        addBitmap(bitmap, Align.ALIGN_LEFT);
        return this;
    }

    /**
     * add a blank line
     */
    public ZDVPrintHelper addOneBlankLine()  {
        // Room for one row is ensured first, so a long run of blank lines may trigger a print
        // midway.
        checkBufferSize(1);
        for (int i = 0; i < PAPER_MAX_WIDTH ; ++i) {
            //白色是0
            cacheBuffer.putBit(false);
        }
        return this;
    }

    /**
     * add line count lines blank line
     * @param lineCount line count
     */
    public ZDVPrintHelper addBlankLine(int lineCount)  {
        for (int i = 0; i < lineCount; ++i) {
            addOneBlankLine();
        }
        return this;
    }



    /**
     * Print Text the {@link android.graphics.Bitmap}.
     * @param str String you want to print, each line is wrapped to the paper width.
     * @param fontSize font size in pixels
     * @param align Base paper width; ALIGN_CENTER;ALIGN_LEFT;ALIGN_RIGHT
     */
    public ZDVPrintHelper addString(String str,
                                    int fontSize, Align align) {

        if (str == null || TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("str cannot be null or empty");
        }

        // A space is put before each newline so blank lines do not become empty strings: "a\n\nb"
        // yields "a ", " " and "b", and the middle one renders as a text-height row. Trailing
        // newlines add nothing, because split drops trailing empty strings.
        final String[] split = str.replace("\n"," \n").split("\n");
        for(final String line : split) {
            addOneLineString(line, fontSize, align);
        }
        return this;
    }
    /**
     * Print one line of text, wrapped to the paper width.
     * @param str String you want to print
     * @param fontSize font size in pixels
     * @param align Base paper width; ALIGN_CENTER;ALIGN_LEFT;ALIGN_RIGHT
     */
    private ZDVPrintHelper addOneLineString(String str,
                                            int fontSize, Align align) {
        if (str == null) {
            throw new IllegalArgumentException("str cannot be null or empty");
        }
        if (fontSize <= 0) {
            throw new IllegalArgumentException("font size can\'t little than 1");
        }
        // An empty string adds fontSize blank rows and then continues below, where it also becomes
        // one empty text row of fontSize + 8 pixels.
        if(str.length() == 0) {
            addBlankLine(fontSize);
        }


        int len = str.length();
        // 定义画笔
        Paint p = new Paint();
        // First guess at characters per line; font size 24 gives 15.
        int cpl = PAPER_MAX_WIDTH / fontSize - 1; // 纸张和字体大小的计算,可能存在误差
        List<Integer> flags = new ArrayList<>(10);
        p.setColor(Color.BLACK);
        p.setTypeface(Typeface.MONOSPACE);
        p.setTextSize(fontSize);
        // font行标准高度
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        // ascent is negative, so this is the distance from a row's top to the text baseline.
        float fontTotalHeight = fontMetrics.leading - fontMetrics.ascent;

        // 处理分行字文字
        for (int l = 0; ; ) {
            int r = Math.min(l + cpl, len);
            while (r < len) {
                float nLen = p.measureText(str, l, r) + fontSize;
                if (nLen < PAPER_MAX_WIDTH) { // 现在长度不超过纸张宽度
                    r++;
                } else {
                    break;
                }
            }
            if (r >= len) {
                flags.add(r);
                break;
            }
            flags.add(r - 1);
            l = r;
        }
        int index = flags.size();  // 该文本分行数
        int lineHeight = fontSize + 8;  // 每一行随间高度
        Bitmap cacheBitmap = Bitmap.createBitmap(PAPER_MAX_WIDTH, lineHeight * index,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cacheBitmap);
        canvas.drawColor(Color.WHITE);

        for (int i = 0, h = 0, x = 0; i < flags.size(); ++i) {
            int t = flags.get(i);
            // Only the final wrapped row is aligned and earlier rows stay at x = 0; a 100-pixel
            // final row centers at x = 142.
            if (i == flags.size() - 1) {
                int strWidth = (int) p.measureText(str, h, t);
                switch (align) {
                    case ALIGN_LEFT:
                        x = 0;
                        break;
                    case ALIGN_RIGHT:
                        x = PAPER_MAX_WIDTH - strWidth;
                        break;
                    case ALIGN_CENTER:
                        x = (PAPER_MAX_WIDTH - strWidth) >> 1;
                        break;
                }
            }
            // Rows are fontSize + 8 pixels tall, e.g. 32 at size 24, with the baseline 4 pixels
            // below the metric height inside each row.
            canvas.drawText(str, h, t, x, fontTotalHeight + ( i * lineHeight) + 4, p);
            // The next drawn row begins at this row's end index.
            h = t;
        }
        // The text bitmap goes through addBitmap for the page check and black threshold; its
        // pixels end up copied into bits, so it is recycled right after.
        addBitmap(cacheBitmap);
        cacheBitmap.recycle();
        return this;
    }

    /**
     * Print Text the {@link android.graphics.Bitmap}, left aligned.
     */
    public ZDVPrintHelper addString(String str,
                                    int fontSize) {

        addString(str, fontSize, Align.ALIGN_LEFT);
        return this;
    }

    /**
     * Specify whether black label paper is used.
     */
    public ZDVPrintHelper setPaperType(boolean labelPaper) {
        this.isBlackLabelPaper = labelPaper;
        return this;
    }
    /**
     * Specify the color depth of the image to be printed.
     * Valid range is 2..8 inclusive.
     *
     * @param colorDepth Color depth of the image to print.
     */
    public ZDVPrintHelper setColorDepth(int colorDepth) {
        // Accepts depths 2 through 8 inclusive.
        if (colorDepth > ZDVPrintConstant.MAX_COLOR_DEPTH ||
                colorDepth < ZDVPrintConstant.MIN_COLOR_DEPTH) {
            throw new IllegalArgumentException("colorDepth must lager than MIN_COLOR_DEPTH " +
                    "and less than MAX_COLOR_DEPTH");
        }

        this.colorDepth =  colorDepth;
        return this;
    }



    /**
     * Sends the buffered content to the print service.
     */
    public void print() {
        // nothing to print
        if(cacheBuffer.position() == 0) {
            return;
        }
        int color = isBlackLabelPaper ? 1 : 0;
        // Depth goes in the upper bits and the paper type in bit 0, so depth 3 on black label
        // paper gives 0x31.
        int colorMode = colorDepth << 4;
        colorMode += color;

        PrintAttributes attr = new PrintAttributes.Builder()
                .setColorMode(colorMode).build();
        // The written bytes are copied now, so a reset that follows print does not change what
        // onWrite sends; whole 384-bit rows fill whole bytes, so one row gives 48 bytes.
        final byte[] data = Arrays.copyOf(cacheBuffer.array(), cacheBuffer.position() >>> 3);
        // Closed here so the block below waits until onFinish reopens it.
        conditionVariable.close();
        printManager.print("1", new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pageRanges,
                                ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                BufferedOutputStream outputStream = null;
                try {
                    outputStream = new BufferedOutputStream(
                            new FileOutputStream(destination.getFileDescriptor()));
                    // The raw packed bits, most significant bit first in each byte, form the whole
                    // document content.
                    outputStream.write(data, 0, data.length);
                } catch(FileNotFoundException ex) {
                    ex.printStackTrace();
                } catch(IOException ex) {
                    ex.printStackTrace();
                } finally {
                    if(outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached on every path out of the try, reporting the whole document as written.
                callback.onWriteFinished(new PageRange[] {
                        PageRange.ALL_PAGES
                });
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback, Bundle metadata) {
            }

            @Override
            public void onFinish() {
                conditionVariable.open();
            }
        }, attr);

        // Waits at most one second; on timeout, print only logs and returns.
        if (!conditionVariable.block(1000)) {
            Log.i(TAG, "write failed.");
        }
    }
}
