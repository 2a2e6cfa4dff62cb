/*
 * Static helpers that build printer byte commands and send them through a Printer, either as raw
 * text or as rendered page bitmaps. PrintString first converts a vertical spacing and a left
 * margin into a model-specific offset prefix, then sends the text encoded as GB18030 with a
 * line-ending tail. Both printParse variants render each selected page of a Parse to a bitmap,
 * convert it with a DriverLayer, and write the valid bytes for every copy. The rest are short
 * query or control commands, plus conversion and file helpers that are used in logging or
 * debugging.
 */
package cn.com.quadarix.startprint.priv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Log;

import cn.com.quadarix.corelib.Printer.PrinterTarget;
import cn.com.quadarix.driver.DriverLayer;
import cn.com.quadarix.driver.PageConfig;
import cn.com.quadarix.parse.Parse;
import cn.com.quadarix.printer.Printer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;

public class StartPrintUtil {

    /**
     * 打印文本， 不进行解释
     */
    public static int PrintString(Printer printer, String szModel, String szPrint, int hMargin,
                                  int nSpacing) throws UnsupportedEncodingException {
        return PrintString(printer, szModel, szPrint, hMargin, nSpacing, true);
    }

    /**
     * 打印文本， 不进行解释
     */
    public static int PrintString(Printer printer, String szModel, String szPrint, int hMargin,
                                  int nSpacing, boolean nLength) throws UnsupportedEncodingException {

        byte[] cmd = new byte[1024];
        int nPos = 0;

        int iRet;

        // Example: nSpacing = 1000 gives 180000 / 254 = 708, so lZmNum = 708 / 255 = 2 full chunks
        // and a remainder of 198. The sign of nSpacing is dropped here and only chooses the
        // command variant later.
        long lZmVp = Math.abs(nSpacing) * 180 / 254;
        int lZmNum = (int) lZmVp / (255);

        // The LQ check runs first, so a model name containing both strings gets the LQ offset. A
        // name containing neither leaves nPos at 0, and a zero-length write is still sent.
        if (szModel.indexOf("LQ") != -1) {
            nPos = calculateLQOffset(hMargin, nSpacing, cmd, lZmVp, lZmNum, nPos);
        } else if (szModel.indexOf("OKI") != -1) {
            nPos = calculateOKIOffset(hMargin, nSpacing, cmd, lZmVp, lZmNum, nPos);
        }
        iRet = printer.writeDevice(cmd, nPos);
        // A negative result from the prefix write stops the call before any text is sent.
        if (iRet < 0) {
            return iRet;
        }

        /** 准备待发送字符串 */
        byte[] szBuffer = szPrint.getBytes("gb18030");
        byte[] nHasPrint0;
        /** 追加换行：默认 LF，nLength 为 true 时为 CR LF FF */
        nHasPrint0 = new byte[szBuffer.length + 1];
        System.arraycopy(szBuffer, 0, nHasPrint0, 0, szBuffer.length);
        nHasPrint0[szBuffer.length] = 0x0A;
        // The LF-only array is replaced when nLength is true, so exactly one of the two tails is
        // sent.
        if (nLength) {
            nHasPrint0 = new byte[szBuffer.length + 3];
            System.arraycopy(szBuffer, 0, nHasPrint0, 0, szBuffer.length);
            nHasPrint0[szBuffer.length] = 0x0D;
            nHasPrint0[szBuffer.length + 1] = 0x0A;
            nHasPrint0[szBuffer.length + 2] = 0x0C;
        }

        /** 打印文本 */
        iRet = printer.writeDevice(nHasPrint0, nHasPrint0.length);

        return iRet;
    }

    /**
     * Writes the LQ offset commands into cmd starting at nPos and returns the new end position.
     * Each 4-byte feed command carries its amount in the last byte, so the distance is split into
     * lZmNum chunks of 255 plus one remainder chunk.
     */
    private static int calculateLQOffset(int hMargin, int nSpacing, byte[] cmd, long lZmVp, int lZmNum, int nPos) {
        int index = 0;
        int nPosCounter = nPos;
        // remainder left after the full 255-dot feeds
        long lZmRest = lZmVp % 255;
        // Positive spacing uses the 0x4A variant. Zero or negative spacing uses 0x6A, and a
        // spacing of zero emits no feed at all because lZmVp is 0.
        if (nSpacing > 0) {
            for (index = 0; index < lZmNum; index++) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x4A;
                cmd[nPosCounter + 3] = (byte) 0xFF;
                nPosCounter += 4;
            }
            // The remainder is emitted only when it is nonzero, so an exact multiple of 255 adds
            // no empty feed command.
            if (lZmRest > 0 || lZmRest < 0) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x4A;
                cmd[nPosCounter + 3] = (byte) lZmRest;
                nPosCounter += 4;
            }
        } else {
            for (index = 0; index < lZmNum; index++) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x6A;
                cmd[nPosCounter + 3] = (byte) 0xFF;
                nPosCounter += 4;
            }
            if (lZmRest > 0 || lZmRest < 0) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x6A;
                cmd[nPosCounter + 3] = (byte) lZmRest;
                nPosCounter += 4;
            }
        }
        // Example: hMargin = 300 gives 18000 / 254 = 70, sent low byte first as 70, 0. A margin
        // that converts to 0 emits no margin command.
        long lMyVp = hMargin * 60 / 254;
        if (lMyVp > 0) {
            cmd[nPosCounter + 0] = 0x1B;
            cmd[nPosCounter + 1] = 0x24;
            cmd[nPosCounter + 2] = (byte) (lMyVp % 256);
            cmd[nPosCounter + 3] = (byte) (lMyVp / 256);
            nPosCounter += 4;
        }
        return nPosCounter;
    }

    /**
     * Same chunking as calculateLQOffset, but it uses 5-byte commands and a 180/254 margin scale.
     * Only positive spacing emits feeds.
     */
    private static int calculateOKIOffset(int hMargin, int nSpacing, byte[] cmd, long lZmVp, int lZmNum, int nPos) {
        int index;
        int nPosCounter = nPos;
        // remainder left after the full 255-dot feeds
        long lZmRest = lZmVp % 255;
        if (nSpacing > 0) {
            for (index = 0; index < lZmNum; index++) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x25;
                cmd[nPosCounter + 3] = 0x35;
                cmd[nPosCounter + 4] = (byte) 0xFF;
                nPosCounter += 5;
            }
            if (lZmRest > 0 || lZmRest < 0) {
                cmd[nPosCounter + 0] = 0x0D;
                cmd[nPosCounter + 1] = 0x1B;
                cmd[nPosCounter + 2] = 0x25;
                cmd[nPosCounter + 3] = 0x35;
                cmd[nPosCounter + 4] = (byte) lZmRest;
                nPosCounter += 5;
            }
        }
        // Example: hMargin = 300 gives 54000 / 254 = 212, sent high byte first as 0, 212, which is
        // the reverse byte order of the LQ margin.
        long lMyVp = hMargin * 180 / 254;
        if (lMyVp > 0) {
            cmd[nPosCounter + 0] = 0x1B;
            cmd[nPosCounter + 1] = 0x25;
            cmd[nPosCounter + 2] = 0x33;
            cmd[nPosCounter + 3] = (byte) (lMyVp / 256);
            cmd[nPosCounter + 4] = (byte) (lMyVp % 256);
            nPosCounter += 5;
        }
        return nPosCounter;
    }

    /**
     * 打印解释之后的数据
     */
    public static int printParse(Context context, Printer printer, Parse parse, int nExtInfo, int iPages) {
        int iRet = 0;
        int i;

        parse.countPages();
        // A fresh DriverLayer is created per call, and its getValidDataLength reflects the most
        // recent RemixBmp call.
        DriverLayer m_DriverLayer = new DriverLayer();

        /* get Printer DPI */
        Point pDPI = PrinterTarget.getInstance().getmPrinterDPI();
        /* calculate the target point size. */
        Point pPageSize = PrinterTarget.getInstance().getSelPageSize();
        // Converts the page size from millimetres to dots using 25.4 mm per inch. Example: 210 x
        // 297 at 180 x 180 DPI gives 1488 x 2104, with the fractions truncated.
        Point selDrawSize = new Point((int) (((double) pPageSize.x / 25.4) * (double) pDPI.x),
                (int) (((double) pPageSize.y / 25.4) * (double) pDPI.y));
        /* get setting */
        int nCopies = PrinterTarget.getInstance().getPrintPart();
        Point rangePageRange = PrinterTarget.getInstance().getPrintRange();
        PageConfig pageConfig = PrinterTarget.getInstance().getSelPageConfig();
        // Each copy prints the whole page range before the next copy starts. A copy count of zero
        // or less prints nothing and returns 0.
        while (nCopies-- > 0) {
            // The range is 1-based and inclusive, while getPageBitmap takes 0-based indices. A
            // range of (2, 4) renders indices 1, 2 and 3.
            for (i = rangePageRange.x - 1; i < rangePageRange.y; i++) {
                Bitmap bmpsrc = parse.getPageBitmap(i, selDrawSize);
                byte[] strData = m_DriverLayer.RemixBmp(nExtInfo, iPages, bmpsrc, pDPI, pageConfig,
                        PrinterTarget.getInstance().getPrintSimulate());
                Log.d("StartDebug", String.valueOf(m_DriverLayer.getValidDataLength()));
                // Only the first getValidDataLength bytes of the converted buffer are meaningful,
                // so they are copied out before sending.
                byte[] sendData = StartPrintUtil.subBytes(strData, 0,
                        (int) m_DriverLayer.getValidDataLength());
                // With a null printer, pages are still rendered and converted but nothing is sent,
                // and the method returns 0.
                if (printer != null) {
                    iRet = printer.writeDevice(sendData, (int) m_DriverLayer.getValidDataLength());
                    Log.d("StartDebug", "iRet = " + iRet);
                    if (iRet < 0) {
                        return iRet;
                    }
                }
            }
        }
        return iRet;
    }

    /**
     * 打印解释后的数据
     */
    public static int printParse(Context context, Printer printer, Parse parse, int nExtInfo, int iPages, int rotate) {
        int iRet = 0;
        int i;

        parse.countPages();
        DriverLayer m_DriverLayer = new DriverLayer();

        /* get Printer DPI */
        Point pDPI = PrinterTarget.getInstance().getmPrinterDPI();
        /* calculate the target point size. */
        Point pPageSize = PrinterTarget.getInstance().getSelPageSize();
        // The page height is increased by 20 before the mm-to-dot conversion, so each rendered
        // bitmap is taller than in the other printParse.
        pPageSize.y += 20;
        Point selDrawSize = new Point((int) (((double) pPageSize.x / 25.4) * (double) pDPI.x),
                (int) (((double) pPageSize.y / 25.4) * (double) pDPI.y));
        /* get setting */
        int nCopies = PrinterTarget.getInstance().getPrintPart();
        Point rangePageRange = PrinterTarget.getInstance().getPrintRange();
        PageConfig pageConfig = PrinterTarget.getInstance().getSelPageConfig();
        while (nCopies-- > 0) {
            for (i = rangePageRange.x - 1; i < rangePageRange.y; i++) {
                // The clip rectangle and the rotate value are passed straight to getPrintBitmap
                // for every page.
                RectF clipRect = new RectF(0F, 0F, (float)1, (float)0.9);
                Bitmap bmpsrc = parse.getPrintBitmap(i, selDrawSize,clipRect,rotate);
                byte[] strData = m_DriverLayer.RemixBmp(nExtInfo, iPages, bmpsrc, pDPI, pageConfig,
                        PrinterTarget.getInstance().getPrintSimulate());
                Log.d("StartDebug", String.valueOf(m_DriverLayer.getValidDataLength()));
                // Unlike the other printParse, the full buffer is passed without copying, and the
                // valid length limits how many bytes are written.
                byte[] sendData = strData;
                if (printer != null) {
                    iRet = printer.writeDevice(sendData, (int) m_DriverLayer.getValidDataLength());
                    if (iRet < 0) {
                        return iRet;
                    }
                }
            }
        }
        return iRet;
    }

    /**
     * Returns null for a null bitmap. Otherwise it returns a new bitmap drawn through a rotation
     * matrix with filtering on, sized to the rotated bounds.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float angle) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix m = new Matrix();
        m.setRotate(angle);
        return Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
    }

    /**
     * 查询介质状态
     */
    public static int queryMediumState(Printer printer) {
        // The three expected 6-byte replies differ only in their fourth byte, which maps to states
        // 0, 1 and 2.
        final byte[] LQ_010 = {0x1b, 0x42, 0x35, 0x42, 0x1b, 0x5a};
        final byte[] LQ_100 = {0x1b, 0x42, 0x35, 0x40, 0x1b, 0x5a};
        final byte[] LQ_001 = {0x1b, 0x42, 0x35, 0x43, 0x1b, 0x5a};

        int state = 0;
        byte[] received_data = null;
        byte[] query = {0x1b, 0x20, 0x42};

        // The timestamps only feed the interval logs below and do not affect the returned state.
        // The result of the query write is not checked.
        Date start = new Date();
        Date writeStart = new Date();
        printer.writeDevice(query, 3);
        Date writeEnd = new Date();
        received_data = printer.readDevice();
        Date end = new Date();

        long firstReadInterval = writeStart.getTime() - start.getTime();
        long sendInterval = writeEnd.getTime() - writeStart.getTime();
        long secondReadInterval = end.getTime() - writeEnd.getTime();
        Log.d("interval", "queryMediumState:  firstRead" + firstReadInterval);
        Log.d("interval", "queryMediumState:  write" + sendInterval);
        Log.d("interval", "queryMediumState:  second Read" + secondReadInterval);

        // Any reply that matches none of the three, including a null or shorter reply, yields
        // state 3.
        if (Arrays.equals(LQ_010, received_data)) {
            state = 0;
        } else if (Arrays.equals(LQ_100, received_data)) {
            state = 1;
        } else if (Arrays.equals(LQ_001, received_data)) {
            state = 2;
        } else {
            state = 3;
        }

        return state;
    }

    /**
     * 退纸
     */
    public static int paperOut(Printer printer) {
        final byte[] OUT_PAPER = {0x0C};

        // Returns whatever writeDevice returns, so a negative value signals a failed write.
        int bytes_sent = printer.writeDevice(OUT_PAPER, 1);

        return bytes_sent;
    }

    /**
     * 免拉纸
     */
    public static void unRollPaper(Printer printer) {
        byte[] cmd = {0x1B, 0x4F};
        int len = cmd.length;
        printer.writeDevice(cmd, len);
    }

    /**
     * 设置是否允许进纸
     */
    public static void allowPaperFeed(Printer printer, Boolean allow) {
        byte[] cmd;
        if (allow) {
            cmd = new byte[]{0x1B, 0x7F, 0x01};
        } else {
            cmd = new byte[]{0x1B, 0x7F, 0x00};
        }
        printer.writeDevice(cmd, cmd.length);
    }

    /**
     * 读磁条
     */
    public static String readMagnetic(Printer printer) {
        final byte[] READ_MAGNETIC = {0x1B, 0x5D};

        // The reply is read right after the command is written. A null reply makes byte2hex throw
        // IllegalArgumentException.
        printer.writeDevice(READ_MAGNETIC, 2);

        Date start = new Date();
        byte[] magneticData = printer.readDevice();
        Date end = new Date();
        long time = end.getTime() - start.getTime();
        Log.d("interval", "readMagnetic: interval " + time);
        return byte2hex(magneticData);
    }

    /**
     * Convert byte[] to hex string.这里我们可以将byte转换成int，然后利用Integer.toHexString(int)
     * 来转换成16进制字符串。
     *
     * @param b
     * @return
     */
    public static final String byte2hex(byte[] b) {
        // Each byte becomes two uppercase hex digits followed by a space. For example, {0x0A,
        // (byte) 0xFF} gives "0A FF " with a trailing space, and an empty array gives an empty
        // string.
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF treats the byte as unsigned, so -1 becomes ff instead of ffffffff.
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            // Single-digit values get a leading zero, so every byte takes exactly three
            // characters.
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp + " ";
            } else {
                hs = hs + stmp + " ";
            }
        }
        return hs.toUpperCase();
    }

    /**
     * 写字节数组到一个文件中
     */
    public static void createFileWithByte(byte[] bytes) {
        File file = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        Log.d("yym", "path: " + Environment.getExternalStorageDirectory());
        file = new File(Environment.getExternalStorageDirectory(), "test.prn");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            // The flush pushes the buffered bytes into fos before the finally block closes the
            // streams.
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a new array with count bytes taken from src starting at begin. System.arraycopy
     * throws if the range runs past src, and a negative count throws NegativeArraySizeException.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

}
