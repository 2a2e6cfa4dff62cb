/*
 * Adapts the app's printable elements (page, text, image, line, barcode, QR code) to the CPCL
 * printer library, drawing each onto the current page and then printing it. pageSetup must run
 * first: it sizes the page and keeps the Page so that print can read its reverse flag. Text is
 * split into pieces at supported font sizes before drawing. QR codes go through the same bitmap
 * path as images.
 */
package com.eltara.courier.print.sdk;

import android.graphics.Bitmap;

import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

import java.util.Arrays;
import java.util.List;

import printpp.printpp_yt.PrintPP_CPCL;

/**
 * Jie Xin printer sdk
 */
public class JieXinPrintSDK extends AbsPrinterSDK {

    private Page page;
    private final PrintPP_CPCL printer;

    public JieXinPrintSDK(String tag , String address) {
        super(tag ,address);
        this.printer = new PrintPP_CPCL() ;
    }

    @Override
    public void connect(String tag , String address) {
        printer.connect(tag , address);
    }

    @Override
    public void disConnect() {
        printer.disconnect();
    }

    @Override
    public boolean isConnected() {
        return printer.isConnected();
    }

    @Override
    public void pageSetup(Page page) {
        this.page = page;
        // The page width is fixed at 576; only the height comes from the Page.
        printer.pageSetup(576 , page.height);
    }

    @Override
    public void drawText(Text text) {
        // A single piece keeps the reverse flag of the original text; when the text is split into
        // several pieces, each one is drawn with reverse off.
        List<Text> splitTexts = text.splitText(supportFontSizes);
        if(splitTexts.size() == 1){
            Text targetText = splitTexts.get(0);
            drawText(targetText.getX() , targetText.getY() , targetText.getContent() ,
                    targetText.getFontSize(),targetText.getBold(),targetText.getReverse());
            return;
        }

        for(Text subText : splitTexts){
            drawText(subText.getX() , subText.getY() , subText.getContent() ,
                    subText.getFontSize(),subText.getBold(),false);
        }
    }

    private void drawText(int x, int y, String content, int fontSize ,boolean bold,boolean isReverse){
        printer.drawText(x , y , content , getFontSize(fontSize) , 0 , bold?1:0 , isReverse , false);
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x , image.y , image.width , image.height , image.bitmap);
    }

    private void drawImage(int x , int y , int width , int height , Bitmap bitmap){
        if(bitmap == null) return ;
        // A null bitmap draws nothing; otherwise the graphic is drawn at the bitmap's own pixel
        // size.
        printer.drawGraphic(x ,y ,bitmap.getWidth() , bitmap.getHeight() ,bitmap  );
    }

    @Override
    public void drawLine(Line line) {
        printer.drawLine(line.lineWidth,line.startX,line.startY,line.endX,line.endY,true);
    }

    @Override
    public void drawBarCode(Barcode barcode) {
        // fitCenter returns, in order, the barcode width, its left offset and a readable value,
        // which is raised to at least 1 before drawing.
        int[] fitCenterValue = BarcodeUtil.fitCenter(barcode.x , barcode.y , barcode.width , barcode.height ,barcode.content);
        int barcodeWidth = fitCenterValue[0];
        int left = fitCenterValue[1];
        int readable = fitCenterValue[2];

        this.printer.drawBarCode(barcodeWidth , left , barcode.content , 1 , 0 , Math.max(readable,1)  , barcode.height);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        drawImage(qrCode.x , qrCode.y , qrCode.width , qrCode.height , qrCode.bitmap);
    }

    @Override
    public boolean print() {
        // Without a prior pageSetup the page is null and printing uses the non-reverse value 0.
        // The method returns true whatever the printer does.
        boolean reverse = page != null && page.reverse;
        printer.print(reverse ? 1 : 0,1);
        return true;
    }

    private final static List<Integer> supportFontSizes = Arrays.asList(16 , 24 , 32 , 48 , 64 , 72 , 96);

    /**
     * Maps a supported pixel size to the printer's font index 1 to 7, for example 48 to 4 and 96
     * to 7; any other size, such as 20, falls back to 1.
     */
    private int getFontSize(int fontSize){
        switch (fontSize){
            case 96:{
                return 7;
            }
            case 72:{
                return 6;
            }
            case 64:{
                return 5;
            }
            case 48:{
                return 4;
            }
            case 32:{
                return 3;
            }
            case 24:{
                return 2;
            }
            case 16:{
                return 1;
            }
            default:{
                return 1;
            }
        }
    }
}
