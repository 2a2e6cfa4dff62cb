/*
 * Drives HPRT printers over Bluetooth for label pages, with one of two rendering paths chosen by
 * model. Most models get native printer commands for text, lines, barcodes and images as each
 * element is drawn. HM-A300 and HM-A360 instead have every element painted onto a BitmapMaker
 * canvas, which print() sends as images. pageSetup must run before any draw call, because it
 * creates that canvas and records the page's reverse flag, which print() later reads. Connection
 * failures are printed rather than thrown, so callers learn the outcome through isConnected().
 */
package com.eltara.courier.print.sdk;

import HPRTAndroidSDKA300.BTOperator;
import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.eltara.courier.print.util.BarCodeUtil;

import java.util.Arrays;
import java.util.List;

public class HMPrinterSDK extends AbsPrinterSDK {
    /**
     * Font sizes for the native path. drawText passes this list to splitText, and getFontAndScale
     * then maps each chunk's size to a font number and scale.
     */
    private static final List<Integer> sFontSizes = Arrays.asList(16, 24, 32, 48, 64);
    /**
     * Canvas for the bitmap path, created anew by each pageSetup. It is null until then, so
     * drawing on HM-A300 or HM-A360 before pageSetup fails.
     */
    private BitmapMaker bMaker;
    /**
     * Page rotation flag copied from the Page in pageSetup and read only by print(), where it
     * chooses PoPrint or a rotated bitmap.
     */
    private boolean reverse = false;

    public HMPrinterSDK(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String name, String address) {
        doHMConnect(address, context);
    }

    @Override
    public void disConnect() {
        doHMClose();
    }

    /**
     * Builds the helper for the A350 print name using the base class context, turns off
     * BTOperator.isShake, then opens the port as "Bluetooth,<address>". The name argument of
     * connect is not used.
     */
    private void doHMConnect(String blueToothAddress, Context context) {
        try {
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A350);
            BTOperator.isShake = false;
            HPRTPrinterHelper.PortOpen("Bluetooth," + blueToothAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doHMClose() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        return HPRTPrinterHelper.IsOpened();
    }

    // 除 HM-A300、HM-A360 外均使用原生绘制接口,这两款采用绘制图片的方式
    private boolean useHMOriginAPI() {
        return !"HM-A300".equals(model) && !"HM-A360".equals(model);
    }

    // HM-A300、HM-A360 有上边距
    public boolean hasMarginTop() {

        return "HM-A360".equals(model) || "HM-A300".equals(model);
    }

    @Override
    public void pageSetup(Page page) {
        try {
            reverse = page.reverse;
            if (useHMOriginAPI()) {
                // Native models, and the margin-top models below, get a print area whose height
                // includes the page offset; for example, height 600 with heightOffset 40 gives
                // "640".
                HPRTPrinterHelper.printAreaSize("0", "0", "200",
                        page.height + page.heightOffset + "", "1");
                HPRTPrinterHelper.Speed("5");
                HPRTPrinterHelper.SetSp("0");
                HPRTPrinterHelper.Align(HPRTPrinterHelper.LEFT);
            } else {
                if (hasMarginTop()) {
                    HPRTPrinterHelper.printAreaSize("0", "0", "200",
                            page.height + page.heightOffset + "", "1");
                }
                // The canvas is 576 wide and page.height tall, without heightOffset, and a new
                // BitmapMaker replaces any canvas from an earlier page.
                bMaker = new BitmapMaker(brand, model);
                bMaker.init(576, page.height);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void drawText(Text text) throws Exception {
        final boolean bold = text.getBold();
        final boolean reverse = text.getReverse();
        final int width = text.getWidth();
        final int height = text.getHeight();
        // On the bitmap path, a positive width draws into a width by height box that can be
        // centered; otherwise the text is drawn at x,y with the reverse flag, which the box form
        // does not take.
        if (!useHMOriginAPI()) {
            final int fontsize = text.getFontSize();
            final String content = text.getContent();
            final boolean center = text.getCenter();
            final int x = text.getX();
            final int y = text.getY();
            if (width > 0) {
                bMaker.drawText(fontsize, content, x, y, bold, width, height, center);
            } else {
                bMaker.drawText(fontsize, content, x, y, bold, reverse);
            }
        } else {
            // Bold is a printer state, so it is switched on before the chunks and back off after
            // them, keeping it from carrying into later text.
            if (bold) {
                HPRTPrinterHelper.SetBold("1");
            }
            // Each chunk carries its own content, font size and position and is sent as a separate
            // text command.
            final List<Text> texts = text.splitText(sFontSizes);
            for (Text tChunk : texts) {
                final String tmp = tChunk.getContent();
                drawText(tChunk.getFontSize(), tChunk.getX(), tChunk.getY(), tmp);
            }
            if (bold) {
                HPRTPrinterHelper.SetBold("0");
            }

            // Reversal is applied after the text as an inverted band. For x 10, width 100 and
            // height 30, it runs from (10,y) to (110,y) with thickness 30. Nothing is inverted
            // when width or height is zero.
            if (reverse && width > 0 && height > 0) {
                HPRTPrinterHelper.InverseLine(String.valueOf(text.getX()), String.valueOf(text.getY()),
                        String.valueOf(text.getX() + width), String.valueOf(text.getY()), String.valueOf(height));
            }
        }

    }

    /**
     * Sends one text command at x,y after setting both magnification factors to the scale from
     * getFontAndScale; for size 48 that is font 8 with SetMag("2","2").
     */
    private void drawText(int fontSize, int x, int y, String text) throws Exception {
        final int[] fontAndScale = getFontAndScale(fontSize);
        final int font = fontAndScale[0];
        final String hScale = String.valueOf(fontAndScale[1]);
        HPRTPrinterHelper.SetMag(hScale, hScale);

        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, font + "", "0", x + "", y + "", text);
    }

    // 字号映射为打印机字体编号和放大倍数
    private int[] getFontAndScale(int fontSize) {
        final int font;
        final int hScale;
        // Sizes with no case, such as 16, fall back to font 55 at scale 1.
        switch (fontSize) {
            case 24:
                font = 8;
                hScale = 1;
                break;
            //大号
            case 32:
                font = 55;
                hScale = 2;
                break;

            //倍大号，很大的号
            case 48:
                font = 8;
                hScale = 2;
                break;

            //超超大号
            case 64:
                font = 55;
                hScale = 4;
                break;
            default:
                font = 55;
                hScale = 1;
        }
        return new int[]{font, hScale};
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x, image.y, image.width, image.height, image.bitmap);
    }

    /**
     * width and height are ignored on both paths, so the bitmap is drawn at its own size. Native
     * errors are printed and swallowed, and drawing continues.
     */
    private void drawImage(int x, int y, int width, int height, Bitmap image) {
        if (useHMOriginAPI()) {
            try {
                HPRTPrinterHelper.Expanded(String.valueOf(x), String.valueOf(y), image, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bMaker.drawBitmap(image, x, y);
        }
    }

    @Override
    public void drawLine(Line line) {
        try {
            drawLine(line.startX, line.startY, line.endX, line.endY, line.lineWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawLine(int startX, int startY, int endX, int endY, int lineWidth) throws Exception {
        if (useHMOriginAPI()) {
            // A start x above 570 is moved left by one dot, so 576 is sent as 575; the end x is
            // sent unchanged.
            HPRTPrinterHelper.Line(startX > 570 ? (startX - 1) + "" : startX + "", startY + "", endX + "", endY + "", lineWidth + "");
        } else {
            bMaker.drawLine(startX, startY, endX, endY, lineWidth);
        }
    }

    @Override
    public void drawBarCode(Barcode barcode) throws Exception {
        final String content = barcode.content;
        final int width = barcode.width;
        final int height = barcode.height;

        Bitmap barcodeBitmap;
        if (useHMOriginAPI()) {
            // fitCenter yields x, y and a module width for the centered barcode, and a null result
            // means nothing is drawn.
            final int[] xywm = BarcodeUtil.fitCenter(barcode.x, barcode.y, width, height, content);
            if (xywm == null) {
                return;
            }
            final String x = String.valueOf(xywm[0]);
            final String y = String.valueOf(xywm[1]);

            // The module width is sent one smaller, so a fitCenter value of 3 goes out as "2".
            final String m = String.valueOf(xywm[2] - 1);
            final boolean one = false;
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, m, "4",
                    String.valueOf(height), x, y, one, "0", "0", "0", content);
        } else {
            try {
                // The bitmap path renders the barcode with ZXing at the requested width and
                // height. An encoding failure is printed and the barcode is skipped rather than
                // failing the page.
                barcodeBitmap = BarCodeUtil.createOneDCode(content, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
                barcodeBitmap = null;
            }
            if(barcodeBitmap != null){
                bMaker.drawBitmap(barcodeBitmap, barcode.x, barcode.y);
            }
        }
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        // QR codes arrive as prepared bitmaps and take the image path on both model groups.
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    private boolean is386YOrHMA300S() {
        return "QR386Y（邮政定制）".equals(model) || "HM-A300S".equals(model);
    }

    @Override
    public boolean print() {
        // Returns true once the command sequence has been sent, and false if any step here throws.
        try {
            if (useHMOriginAPI()) {
                HPRTPrinterHelper.papertype_CPCL(1);
                if (is386YOrHMA300S()) {
                    // These two models get the raw GAP-SENSE and FORM lines written directly in
                    // place of Form().
                    HPRTPrinterHelper.WriteData("GAP-SENSE\r\nFORM\r\n".getBytes());
                } else {
                    HPRTPrinterHelper.Form();
                }
                // Reversed pages use PoPrint, and all others use Print.
                if (reverse) {
                    HPRTPrinterHelper.PoPrint();
                } else {
                    HPRTPrinterHelper.Print();
                }
            } else {
                HPRTPrinterHelper.papertype_CPCL(1);
                if (reverse) {
                    if (hasMarginTop()) {
                        // Models with a top margin take the whole rotated canvas as one image in a
                        // single job.
                        HPRTPrinterHelper.Expanded("0", "0", bMaker.getRotateBitmap(), 0);
                        HPRTPrinterHelper.Form();
                        HPRTPrinterHelper.Print();
                    } else {
                        // Other bitmap models get the rotated canvas as an array from
                        // getRotateBitmapArray(20), and each piece is printed separately.
                        final Bitmap[] rotateBitmapArray = bMaker.getRotateBitmapArray(20);
                        printBitmapArray(rotateBitmapArray);
                    }
                } else {
                    if (hasMarginTop()) {
                        final Bitmap bitmap0 = bMaker.getBitmap();
                        HPRTPrinterHelper.Expanded("0", "0", bitmap0, 0);
                        HPRTPrinterHelper.Form();
                        HPRTPrinterHelper.Print();
                    } else {
                        final Bitmap[] bitmapArray = bMaker.getBitmapArray(20);
                        printBitmapArray(bitmapArray);
                    }
                }
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Before each piece's image is sent, the print area is set to that piece's own height.
     */
    private static void printBitmapArray(Bitmap[] bitmapArray) {
        try {
            for (int i = 0; i < bitmapArray.length; i++) {
                HPRTPrinterHelper.printAreaSize("0", "0", "200",
                        bitmapArray[i].getHeight() + "", "1");
                HPRTPrinterHelper.Expanded("0", "0", bitmapArray[i], 0);
                // Form is issued only with the last piece, while Print follows every piece; with
                // three pieces, Form goes out only at index 2.
                if (i == bitmapArray.length - 1) {
                    HPRTPrinterHelper.Form();
                }
                HPRTPrinterHelper.Print();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
