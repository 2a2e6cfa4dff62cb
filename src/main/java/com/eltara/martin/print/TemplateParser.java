/*
 * Reads a print template from a file as a JSON array of "TYPE#params" strings and renders each
 * entry (page setup, text, barcode, QR code, image, line) onto whatever printer object was handed
 * in, then triggers the print. setParams and setTemplateFile must both run before
 * parseTemplateAndPrint, and a PAGE entry has to be processed before any drawing entry, because
 * for a Class printer that does not use the original HPRT API, pageSetup is where the BitmapMaker
 * used by later draws is created. Each draw method parses comma-separated numbers and scales them
 * for a PrinterProxy that asks for scaling. It resolves field codes through parseContent, which
 * reads PrintInfo, login data and the saved stamp and put-in data, and then branches on the
 * printer's runtime type to the matching SDK call. When a TemplateDigger exists, it mirrors every
 * draw as a command and writes them out at trigger time.
 */
package com.eltara.martin.print;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.CourierApplication;
import com.eltara.application.CourierListCache;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig;
import com.eltara.courier.print.util.QRCodeFactory;
import com.eltara.martin.print.proxy.PrinterProxy;
import com.eltara.martin.print.template_cmd.TemplateDigger;
import com.eltara.martin.print.template_cmd.TemplateDiggerFactory;
import com.eltara.martin.print.universal.UniversalBTHelper;
import com.eltara.yundaprint.YunDaPrintHelper;
import com.eltara.yundaprint.jq.JQProxy;
import com.eltara.martin.stamp.StampPrintInfoSaver;
import com.eltara.courier.print.util.BarCodeUtil;
import com.eltara.util.BitmapUtil;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import printpp.printpp_yt.PrintPP_CPCL;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * Holds per-job state (printer, data, page width, image offsets, barcode code set), so one
 * instance should render one template at a time.
 */
public class TemplateParser {

    /**
     * The runtime type of this object chooses the SDK branch in every draw method; when it is a
     * Class instance, output goes through the static HPRTPrinterHelper calls or the BitmapMaker
     * canvas.
     */
    private Object printer;
    /**
     * Source of all field values in parseContent; getPayWay rewrites info.payment in place while
     * resolving.
     */
    private PrintInfo info;
    /**
     * Compared only against ORIENTATION_BACK to choose rotated output; triggerPrint overwrites it
     * with ORIENTATION_FRONT for some print types.
     */
    private int printOrientation;

    private String printerBrand;
    /**
     * Static, so setParams on any instance changes it for every other instance; useHMOriginAPI,
     * hasMarginTop and the type checks call equals on it, so it must be set before any draw.
     */
    private static String printerType;
    private File templateFile;
    /**
     * Chosen by TemplateDiggerFactory from the printer and may be null, which is why every use is
     * guarded.
     */
    private TemplateDigger templateDigger;

    /**
     * HYFast starts true and is not reassigned here; it makes drawTextHM set and reset bold on
     * every call and selects which rule useHMOriginAPI applies. HMBold starts false and records
     * the bold state last sent when HYFast is false, so SetBold is only sent on a change.
     */
    private boolean HMBold, HYFast = true;

    /**
     * Distinct codes for printOrientation; only the BACK value changes behaviour, selecting
     * rotated or reversed printing.
     */
    private static final int ORIENTATION_FRONT = 11;
    private static final int ORIENTATION_BACK = 12;
    
    private boolean notPrintPicAndQRCode;
    /**
     * ifPrintLogo defaults to true and ifPrintFreight to false until setParams overwrites both.
     */
    private boolean ifPrintLogo = true,ifPrintFreight;
    
    /**
     * Created only by pageSetup on the Class-printer path that bypasses the original API;
     * drawQrCode, drawImage, drawBarcode, drawText and drawLine draw into it there, and
     * triggerPrint sends its bitmap.
     */
    private BitmapMaker bMaker;
    /**
     * Set by loadLODOPPic to the left offset that centers a letterboxed picture inside its box;
     * drawImage adds it to x right after each load.
     */
    private int LODOPPicXIncrease;
    /**
     * Set by loadLODOPPic to the top offset that centers a picture vertically inside its box;
     * drawImage adds it to y right after each load.
     */
    private int LODOPPicYIncrease;
    /**
     * Page width from the PAGE entry, scaled for a PrinterProxy; drawImage treats pageWidthInt * 8
     * as the right edge, so a width of 72 gives a limit of 576 dots.
     */
    private int pageWidthInt;
    /**
     * Selects the QR code source in drawQrCode (0 uses info.Icon, 1 uses the saved put-in data,
     * anything else parses the template content), and values 0, 1, 3 and 4 force front orientation
     * in triggerPrint.
     */
    private int printType;
    
    /**
     * Must be called before parseTemplateAndPrint, which opens this file and deletes it when
     * parsing or printing fails.
     */
    public void setTemplateFile(File templateFile) {
        this.templateFile = templateFile;
    }

    /**
     * Also asks TemplateDiggerFactory for the command recorder that matches this printer,
     * replacing any recorder set up earlier.
     */
    public void setParams(PrintInfo info, int printOrientation, String printerBrand, String printerType, Object printer
            , boolean ifPrintLogo,boolean ifPrintfreight,int printType) {
        this.info = info;
        this.printer = printer;
        templateDigger = TemplateDiggerFactory.getTemplateDigger(printer);
        this.printOrientation = printOrientation;
        this.printerBrand = printerBrand;
        TemplateParser.printerType = printerType;
        this.ifPrintLogo = ifPrintLogo;
        this.ifPrintFreight = ifPrintfreight;
        this.printType = printType;
    }

    /**
     * Reads the whole file, parses it as a JSON array, dispatches each entry by its type tag and
     * finally calls triggerPrint once.
     */
    public void parseTemplateAndPrint() {
        BufferedReader reader = null;
        try {
            // Non-empty lines are joined with no separator, so a JSON string broken over two lines
            // is glued back together without a newline.
            reader = new BufferedReader(new FileReader(templateFile));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                if (!line.equals("")) {
                    builder.append(line);
                }
            }
            String modeText = builder.toString();
            // A file that is not a valid JSON array throws here and lands in the outer catch, so
            // nothing is drawn or printed.
            JSONArray jsonArray = new JSONArray(modeText);

            String s;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try, so a malformed entry (no '#', too few commas, a
                // field that throws) is skipped and the rest of the label is still drawn.
                try {
                    s = jsonArray.optString(i);
                    // For an entry such as "TEXT#10,20,…", index 0 is the type and index 1 the
                    // comma-separated parameters; only the text between the first and second '#'
                    // is passed on.
                    String[] optStrings = s.split("#");
                    String typeStr = optStrings[0];
                    String plusStr = optStrings[1];
                    // Type tags other than the six listed are ignored without error.
                    switch (typeStr) {
                        case "QRCODE":
                            drawQrCode(plusStr);
                            break;
                        case "IMG":
                            drawImage(plusStr);
                            break;
                        case "BARCODE":
                            drawBarcode(plusStr);
                            break;
                        case "LINE":
                            drawLine(plusStr);
                            break;
                        case "PAGE":
                            pageSetup(plusStr);
                            break;
                        case "TEXT":
                            drawText(plusStr);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when some entries failed, so a partly drawn label is still printed.
            triggerPrint();
            
        } catch (Exception e) {
            // The template file is deleted when reading, JSON parsing or triggerPrint throws, so a
            // later call with the same File cannot open it until the file is written again.
            e.printStackTrace();
            templateFile.delete();
        } finally {
            try {
                //判空非常重要！
                if (reader != null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a 100 x 200 white bitmap covered with black diagonal stripes; each path is a band two
     * pixels wide from (i,0) to (0,i), repeated every 6 pixels up to 400, so the bands reach
     * across the whole bitmap.
     */
    private Bitmap getWaterBitmap() {
        Bitmap bmt = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmt);
        canvas.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.BLACK);

        for (int i = 0; i < bmt.getWidth() * 4; i = i + 6) {
            {
                Path path1 = new Path();
                path1.moveTo(i, 0);
                path1.lineTo(0, i);
                path1.lineTo(0, i + 2);
                path1.lineTo(i + 2, 0);
                path1.close();

                canvas.drawPath(path1, p);
            }
        }
        return bmt;
    }
    
    /**
     * Draws a QR code from "x,y,width,height,content"; the bitmap is made at the template width,
     * so only the position is scaled for a PrinterProxy.
     */
    private void drawQrCode(String plusStr) {

        Bitmap bitmap;
        String[] splits = plusStr.split(",");
        String xStr = splits[0];
        String yStr = splits[1];
        String widthStr = splits[2];
        String heightStr = splits[3];
        String contentStr = splits[4];
        // getIntValue turns unparsable text into -1; unlike the other draw methods, this one has
        // no hasMinusOne check, so such values reach the printer call.
        int x = getIntValue(xStr);
        int y = getIntValue(yStr);
        int width = getIntValue(widthStr);
        int height = getIntValue(heightStr);
        
        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            x = (int) (x * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y = (int) (y * ((PrinterProxy) printer).getPositionScale() + 0.5D);
        }
        if (printType==0){
            // Print type 0 prints info.Icon as the code, converted to black and white with
            // threshold 200 at the box size.
            bitmap = BitmapUtil.convertToBlackWhite(info.Icon, 200, width, height);
        }else if (printType == 1){
            // Print type 1 encodes the saved "thingsPosition" URL after DispatchConfig has
            // extended it with the courier number; the template content is not used.
            String qrCodeUrl = PutInCodePrintDataSaver.getInstance().getData("thingsPosition");
            String qrCodeUrlWithCourierNo = DispatchConfig.Companion.getQRCodeUrlWithCourierNo(qrCodeUrl);
            bitmap = QRCodeFactory.makeQRCode(width,qrCodeUrlWithCourierNo);
        }else {
            // All other print types resolve the content through parseContent; the stamp QR field
            // is the only one that passes the extra true flag to makeQRCode.
            String temp = parseContent(contentStr).toString();

            if (contentStr.equals("3.stampQRCode")) {
                bitmap = QRCodeFactory.makeQRCode(width, temp, true);
            } else {
                bitmap = QRCodeFactory.makeQRCode(width, temp);
            }
        }

        // A missing icon or a failed QR generation leaves bitmap null, and the entry draws
        // nothing.
        if (bitmap == null)
            return;
        
        if (printer instanceof PrintPP_CPCL) {
            ((PrintPP_CPCL) printer).drawGraphic(x, y, width, height, bitmap);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            ((com.qr.print.PrintPP_CPCL) printer).drawGraphic(x, y, width, height, bitmap);
        } else if (printer instanceof Class) {

            // The original-API call gets xStr and yStr as written in the template, so a value such
            // as "12.5" is sent unchanged rather than as the truncated 12.
            if (useHMOriginAPI()) {
                try {
                    HPRTPrinterHelper.Expanded(xStr, yStr, bitmap, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bMaker.drawBitmap(bitmap, x, y);
            }
        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).drawGraphic(x, y, bitmap);
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).drawImage(x, y, bitmap);
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).drawGraphic(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).drawImage(x, y, bitmap);
        }
    }

    /**
     * 逐张打印拆分后的bitmap，最后一张之前加Form
     */
    private static void printBitmapArray(Bitmap[] bitmaps) {

        int len = bitmaps.length;
        try {
            for (int i = 0; i < len; i++) {
                // Called once per slice in order; Form is added only before the last Print, as the
                // method comment states.
                HPRTPrinterHelper.printAreaSize("0", "0", "200", bitmaps[i].getHeight() + "", "1");

                HPRTPrinterHelper.Expanded("0", "0", bitmaps[i], 0);

                if (i == len - 1) {
                    HPRTPrinterHelper.Form();
                }

                HPRTPrinterHelper.Print();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws a picture from "x,y,width,height,content", where content is "3.<branch>" and the
     * branch picks a built-in icon, a black box or a remote picture; only x and y are checked for
     * the -1 sentinel.
     */
    private void drawImage(String template) throws Exception {
        String[] splits = template.split(",");
        String xStr = splits[0];
        String yStr = splits[1];
        String widthStr = splits[2];
        String heightStr = splits[3];
        String contentStr = splits[4];
        int x = getIntValue(xStr);
        int y = getIntValue(yStr);
        int width = getIntValue(widthStr);
        int height = getIntValue(heightStr);

        if (hasMinusOne(x,y)) {
            return;
        }

        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            x = (int) (x * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y = (int) (y * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            width = (int) (width * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            height = (int) (height * ((PrinterProxy) printer).getPositionScale() + 0.5D);
        }

        Bitmap bitmap = null;
        // The content is split on '.', so a content string without a dot throws at
        // contentStrings[1] and the entry is skipped by the caller's catch.
        String[] contentStrings = contentStr.split("\\.");
        String branch = contentStrings[1];
        if (contentStrings[0].equals("3") && branch.equals("logo")) {
            if (!ifPrintLogo){
                return;
            }
            // The logo is drawn at the icon's own size with no conversion, and only while
            // ifPrintLogo is true.
            bitmap = info.Icon;
        } else if (contentStrings[0].equals("3") && branch.equals("iconYSSend")) {
            // Built-in raw resources are scaled to the box and converted to black and white with
            // threshold 200.
            bitmap = PicUtil.convertToBMW(BitmapFactory.decodeResource(CourierApplication.getInstance().getResources(),
                    R.raw.icon_ys_send), width, height, 200);
        } else if (contentStrings[0].equals("3") && branch.equals("iconYSReceive")) {
            bitmap = PicUtil.convertToBMW(BitmapFactory.decodeResource(CourierApplication.getInstance().getResources(),
                    R.raw.icon_ys_rec), width, height, 200);
        } else if (contentStrings[0].equals("3") && branch.equals("contentUnSet")) {
            // An unset content field is shown as a solid black box of the scaled width and height.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
        } else if (contentStrings[0].equals("3") && branch.contains(("http"))) {
            // Because the content was split on '.', dots inside the URL are written as "{p}" and
            // restored after URL-decoding; for example "img{p}png" becomes "img.png".
            String temp = URLDecoder.decode(branch, "UTF-8").replaceAll("\\{p\\}", ".");
            // This picture is drawn only when listJson has a non-empty "collection" value; without
            // one, bitmap stays null and nothing is drawn.
            if (temp.contains("img_dshk")) {
                if (StringUtils.hasValue(info.listJson.optString("collection"))) {
                    bitmap = loadLODOPPic(temp, width, height);
                    x += LODOPPicXIncrease;
                    // Pulls the picture back inside the page with 2 dots to spare; with
                    // pageWidthInt 72 the edge is 576, so a 200-wide picture at x 400 moves to
                    // 374.
                    if (x + bitmap.getWidth() > pageWidthInt * 8) {
                        x = pageWidthInt * 8 - bitmap.getWidth() - 2;//2是为了保持一点余量，防止被切
                    }
                    y += LODOPPicYIncrease;
                }
            } else {
                // Any other remote picture is loaded into the box and shifted by the centering
                // offsets that loadLODOPPic just stored.
                bitmap = loadLODOPPic(temp, width, height);
                x += LODOPPicXIncrease;
                y += LODOPPicYIncrease;
            }

        } else if (contentStrings[0].equals("3") && branch.contains("快递公司logo")) {
            // The company logo is drawn on big printers regardless of ifPrintLogo; on other
            // printers only while ifPrintLogo is true. The URL is built from info.comcode.
            if (BlueToothPrinterOperator.isBigPrinter() || ifPrintLogo){
                //快递公司logo
                String temp = "http://cdn.courier-print.example/images/all/print/" + info.comcode + "_logo.png";
                bitmap = loadLODOPPic(temp, width, height);
                x += LODOPPicXIncrease;
                y += LODOPPicYIncrease;
            }
        }

        // Reached with null when no branch matched, a branch was skipped by its flag, or a load
        // failed.
        if (bitmap == null)
            return;

        if (printer instanceof PrintPP_CPCL) {
            ((PrintPP_CPCL) printer).drawGraphic(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            ((com.qr.print.PrintPP_CPCL) printer).drawGraphic(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
        } else if (printer instanceof Class) {

            // Like drawQrCode, the original-API call receives the unscaled template strings, so
            // the centering offsets added to x and y are not applied on this path.
            if (useHMOriginAPI()) {
                HPRTPrinterHelper.Expanded(xStr, yStr, bitmap, 0);
            } else {
                bMaker.drawBitmap(bitmap, x, y);
            }
        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).drawGraphic(x, y, bitmap);
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).drawImage(x, y, bitmap);
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).drawGraphic(x, y, 0, 0, bitmap);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).drawImage(x, y, bitmap);
        }
    }

    /**
     * 用glide加载图片，按绘制区域等比缩放并转为黑白图
     *
     * @param url    图片url
     * @param width  绘制宽
     * @param height 绘制高
     */
    private Bitmap loadLODOPPic(String url, final int width, final int height) {
        // Returns null when the load or the conversion throws; the offset fields then keep the
        // values from the previous call.
        Bitmap bitmap = null;
        try {
            // Blocks the calling thread until Glide has decoded the picture; Integer.MIN_VALUE for
            // both sizes is Glide's value for loading at the original size.
            bitmap = Glide.with(CourierApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .fitCenter()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            //对比图片宽高和目标图片宽高来决定怎么调整bitmap
            float heightDivParam = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            // The picture's height-to-width ratio is compared with the box's ratio: a taller
            // picture is fitted to the box height and centered horizontally, a wider one is fitted
            // to the box width and centered vertically. Example: box 200 x 100 (ratio 0.5),
            // picture 100 x 100 (ratio 1): 1 > 0.5, so newWidth = 100, the x offset is (200 - 100)
            // / 2 = 50 and the y offset is 0.
            float heightToWidthFit = (float) height / (float) width;
            if (heightDivParam > heightToWidthFit) {
                //这种情况下，目标图片要收缩到适配图片高度
                int newWidth = (int) (height / heightDivParam + 0.5);
                LODOPPicXIncrease = (width - newWidth) / 2;
                LODOPPicYIncrease = 0;
                bitmap = BitmapUtil.convertToBlackWhite(bitmap, 200, newWidth, height);
            } else {
                //这种情况下，目标图片要收缩到适配图片宽度
                int newHeight = (int) (width * heightDivParam + 0.5);
                LODOPPicYIncrease = (height - newHeight) / 2;
                LODOPPicXIncrease = 0;
                bitmap = BitmapUtil.convertToBlackWhite(bitmap, 200, width, newHeight);
            }
        } catch (final Exception e) {
            ToggleLog.d("TemplateParser", "加载图片出错");
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Draws a Code 128 barcode from "x,y,width,height,content"; it estimates the symbol count to
     * choose the largest module width, up to 4 dots, that fits the box.
     */
    private void drawBarcode(String template) throws Exception {
        String xStr = template.split(",")[0];
        String yStr = template.split(",")[1];
        String widthStr = template.split(",")[2];
        String heightStr = template.split(",")[3];
        String contentStr = template.split(",")[4];
        int x = getIntValue(xStr);
        int y = getIntValue(yStr);
        int width = getIntValue(widthStr);
        int height = getIntValue(heightStr);

        // Any -1 among the four numbers (an unparsable field) skips the barcode entirely.
        if (hasMinusOne(x,y,width,height)) {
            return;
        }

        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            x = (int) (x * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y = (int) (y * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            width = (int) (width * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            height = (int) (height * ((PrinterProxy) printer).getPositionScale() + 0.5D);
        }

        String content = parseContent(contentStr).toString();
        // An empty resolved value, such as a missing tracking number, draws no barcode.
        if (StringUtils.noValue(content)) {
            return;
        }

        // The start code set is C (digit pairs) when the first three characters are digits,
        // otherwise B; codeType is a field that checkIfChangeType keeps changing during the count
        // below.
        int length = content.length();
        if (length >= 3) {
            if (startWithMoreThanThreeNumber(content)) {
                codeType = TYPE_C;
            } else {
                codeType = TYPE_B;
            }
        } else {
            codeType = TYPE_B;
        }

        //计算条码条数
        int count = 0;
        // Counts symbols: set B consumes one character and set C two digits, and every code-set
        // switch adds one symbol. Example "AB123456": A(1), B(2), a switch to C (3), then 12, 34,
        // 56 give 6 symbols in total.
        for (int i = 0; i < length; ) {
            if (codeType == TYPE_B) {
                i++;
            } else {
                // codeType == CODE128C肯定是数字
                i += 2;
            }
            count++;
            if (checkIfChangeType(i, content, length)) {
                count++;
            }
        }

        //得到起始符，1个，终止符1个，校验位，1个，得到条码占用模块总数
        int moduleCount = count * 11 + 11 + 24;

        // paperSeries is the module width in dots, counted down from 4 until the barcode fits; 101
        // modules in a 300-dot box give 4 * 101 = 404, then 3 * 101 = 303, then 2 * 101 = 202, so
        // the module width is 2.
        int paperSeries = 4;
        int barcodeWidth = moduleCount * paperSeries;
        while (barcodeWidth > width) {
            paperSeries--;
            barcodeWidth = moduleCount * paperSeries;
        }

        // Centers the barcode in its box, for example (300 - 202) / 2 = 49 dots; the Class bitmap
        // path is excluded because BarCodeUtil draws the bitmap at the full box width.
        if (!(printer instanceof Class) || useHMOriginAPI()) {
            x += (width - barcodeWidth) / 2;
        }

        //将模板转换为指令
        if (templateDigger != null)
            templateDigger.addDrawBarcodeCmd(x, y, height, paperSeries, content);

        if (printer instanceof PrintPP_CPCL) {
            ((PrintPP_CPCL) printer).drawBarCode(x, y, content, 1, 0, paperSeries, height);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            ((com.qr.print.PrintPP_CPCL) printer).drawBarCode(x, y, content, 1, 0, paperSeries, height);
        } else if (printer instanceof Class) {

            if (useHMOriginAPI()) {
                // The original API receives paperSeries - 1 and the unscaled height text from the
                // template.
                HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128,
                        (paperSeries - 1) + "", "4", heightStr,
                        x + "", y + "", false, "0", "0", "0",
                        content);
            } else {
                Bitmap barCodeBitmap = null;
                try {
                    // A WriterException leaves barCodeBitmap null, and nothing is drawn for this
                    // entry.
                    barCodeBitmap = BarCodeUtil.createOneDCode(content, width, height);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (barCodeBitmap != null)
                    bMaker.drawBitmap(barCodeBitmap, x, y);
            }
        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).drawBarCode(x, y, content, paperSeries, height);
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).drawBarCode(x, y, height, paperSeries, content);
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).drawBarCode(x, y, content, 1, false, paperSeries, height);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).drawBarCode(x, y, height, paperSeries, content);
        }
    }

    private boolean mayChangeType() {
        // Returns false only for one brand string; every other brand, including an unknown one,
        // gives true, and a null printerBrand throws.
        return !printerBrand.equals("实达");
    }

    private final int TYPE_B = 0;
    private final int TYPE_C = 1;
    /**
     * Shared between drawBarcode and checkIfChangeType, and reset at the start of every barcode.
     */
    private int codeType;

    /**
     * Decides whether the symbol count needs a code-set switch at currentPosition, and updates
     * codeType when it does.
     */
    private boolean checkIfChangeType(int currentPosition, String content, int length) {
        int remain = length - currentPosition;

        if (remain == 0) {
            return false;
        }

        // From set B, a switch to C pays off when the next 6 characters are digits, or when the
        // last 4 or 5 characters are all digits; shorter digit runs stay in B.
        if (codeType == TYPE_B) {
            if (remain >= 6 && isAllNumber(content.substring(currentPosition, currentPosition + 6))) {
                codeType = TYPE_C;
                return true;
            } else if (remain < 6 && remain >= 4 && isAllNumber(content.substring(currentPosition))) {
                codeType = TYPE_C;
                return true;
            }
        } else {
            // In set C, two more digits keep the set; a single character left or a non-digit pair
            // forces a switch back to B.
            if ((remain >= 2 && isAllNumber(content.substring(currentPosition, currentPosition + 2)))) {

            } else {
                codeType = TYPE_B;
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the ASCII digits '0' to '9'.
     */
    private boolean isNumber(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * An empty string counts as all digits.
     */
    private boolean isAllNumber(String content) {
        for (int i = 0; i < content.length(); i++) {
            if (!isNumber(content.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 3个或3个以上数字开头
     */
    private boolean startWithMoreThanThreeNumber(String content) {
        for (int i = 0; i < 3; i++) {
            try {
                if (!isNumber(content.charAt(i))) {
                    return false;
                }
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when neither of the first two characters is an ASCII digit, so punctuation and CJK
     * characters count as well as letters.
     */
    private boolean isFirstTwoLetter(String content) {
        char[] chars = content.toCharArray();
        if (chars.length < 2) {
            return false;
        } else {
            return !isNumber(chars[0]) && !isNumber(chars[1]);
        }
    }

    /**
     * The template must hold at least nine comma-separated fields, or the index throws and the
     * caller skips the entry; the content is the ninth field, so any text after a ninth comma is
     * dropped.
     */
    private void drawText(String template) throws Exception {
        ToggleLog.d("template","data="+template);
        String[] s = template.split(",");
        drawText(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8]);
    }

    /**
     * Resolves and draws one text field; a width or height of -1 means there is no box and the
     * text goes out as a single line, otherwise it is wrapped or shrunk to fit the box.
     */
    private void drawText(String xStr, String yStr, String widthStr, String heightStr, String fontType, String align
            , String bold, String reverse, String content) throws Exception {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        int fontSize = 0;
        try {

            // getIntValue returns -1 instead of throwing, so unparsable numbers pass through here
            // as -1 sentinels.
            x = getIntValue(xStr);
            y = getIntValue(yStr);
            width = getIntValue(widthStr);
            height = getIntValue(heightStr);
            fontSize = getIntValue(fontType);    //根据字体类型看作字体大小


        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
        //有的字体太小，所以最小值设为16
        if (fontSize < 16) {
            fontSize = 16;
        }
        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            x = (int) (x * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y = (int) (y * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            width = (int) (width * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            height = (int) (height * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            // Font size gets its own scale factor, separate from the position scale.
            fontSize = (int) (fontSize * ((PrinterProxy) printer).getFontSizeScale() + 0.5D);
        }

        StringBuilder temp = new StringBuilder();
        String[] contentStrings = content.split("@");
        int len = contentStrings.length;
        if (len == 1) {
            temp = parseContent(content);
        } else {
            boolean find = false;
            for (String c : contentStrings) {
                if (c.startsWith(info.comcode)) {
                    temp = parseContent(c.substring(info.comcode.length()));
                    find = true;
                    break;
                }
            }
            if (!find) {
                temp = parseContent(contentStrings[len - 1]);
            }
        }

        // "■■■■" marks forced line breaks; each piece is drawn as literal "4." text through a
        // recursive call at the current y.
        if (temp.toString().contains("■■■■")) {

            String[] splits = temp.toString().split("■■■■");
            // The recursive call scales y again, so pieces get y in template units.
            double yScale = printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()
                    ? ((PrinterProxy) printer).getPositionScale() : 1D;
            for (int i = 0; i < splits.length; i++) {
                String s = splits[i];
                if (StringUtils.hasValue(s)) {
                    drawText(xStr, String.valueOf(Math.round(y / yScale)), widthStr, heightStr, fontType, align, bold, reverse, "4." + s);
                }
                if (i != splits.length - 1) {
                    // Advances y by the number of box-width lines the piece fills, at least one: a
                    // 300-dot piece in a 200-dot box moves y down by 2 * fontSize, and an empty
                    // piece still moves it one line.
                    int length = calcTextLen(s, fontSize);
                    int count = length / width;
                    if (length % width != 0) {
                        count++;
                    }

                    if (count == 0) {
                        count = 1;
                    }

                    y += count * fontSize;
                }
            }

            return;
        }

        if (StringUtils.noValue(temp.toString())) { //去除空值一行占的位置
            return;
        }

        // Alignment "1" centers the text, and centerProcess may shrink the font and move y so that
        // the text fits in one line.
        if ("1".equals(align)) {

            int[] result = centerProcess(temp, fontSize, width, x, y);
            fontSize = result[0];
            x = result[1];
            y = result[2];
        }

        // Embedded newlines are removed because every printer call below takes a single string.
        String content2Str = temp.toString().replaceAll("\r\n", "").replaceAll("\n", "");

        if (templateDigger != null)
            templateDigger.addDrawTextCmd(x, y, width, height, content2Str, getQRFontsize(fontSize), bold.equals("1"), reverse.equals("1"));

        if (printer instanceof PrintPP_CPCL) {

            // Without a box, the text is drawn as one line; with a box it goes through the
            // wrapping drawText overload.
            if (hasMinusOne(height,width)) {

                ((PrintPP_CPCL) printer).drawText(x, y, content2Str, getQRFontsize(fontSize), 0, bold.equals("1") ? 1 : 0
                        , reverse.equals("1"), false);
            } else {
                drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, width, height, printer);
            }

        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {

            if (hasMinusOne(height,width)) {

                ((com.qr.print.PrintPP_CPCL) printer).drawText(x, y, content2Str, getQRFontsize(fontSize), 0, bold.equals("1") ? 1 : 0
                        , reverse.equals("1"), false);
            } else {
                drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, width, height, printer);
            }

        } else if (printer instanceof Class) {

            if (hasMinusOne(height,width)) {
                if (useHMOriginAPI()) {
                    // On the original-API path, unboxed text goes through drawTextHM and boxed
                    // text through drawTextWithWidthHM; the bitmap path lets BitmapMaker place it.
                    drawTextHM(fontSize, x, y, content2Str, bold.equals("1"), reverse.equals("1"));
                } else {
                    bMaker.drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, reverse.equals("1"));
                }
            } else {
                if (useHMOriginAPI()) {
                    drawTextWithWidthHM(content2Str, fontSize, width, x, y, fontSize, bold.equals("1"));
                } else {
                    bMaker.drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, width, height);
                }
            }
        } else if (printer instanceof YunDaPrintHelper) {
            if (hasMinusOne(height,width)) {
                ((YunDaPrintHelper) printer).drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, reverse.equals("1"));
            } else {
                drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, width, height, printer);
            }
        } else if (printer instanceof JQProxy) {

            if (hasMinusOne(height,width)) {
                ((JQProxy) printer).drawText(x, y, content2Str, fontSize, bold.equals("1"), reverse.equals("1"));
            } else {
                ((JQProxy) printer).drawText(x, y, width, height, content2Str, fontSize, bold.equals("1"), reverse.equals("1"));
            }
        } else if (printer instanceof zpBluetoothPrinter) {

            if (hasMinusOne(height,width)) {

                ((zpBluetoothPrinter) printer).drawText(x, y, content2Str, getZKfontSize(fontSize), 0, bold.equals("1") ? 1 : 0
                        , reverse.equals("1"), false);
            } else {
                drawText(fontSize, content2Str, x, y, bold.equals("1") ? 1 : 0, width, height, printer);
            }
        } else if (printer instanceof PrinterProxy) {
            if (!hasMinusOne(height,width)) {

                // Snaps the size to a standard tier, then steps down with beSmall until the GBK
                // byte count fits, counting 2 bytes per character cell. Example: width 200, height
                // 48, font 24 and 20 CJK characters (40 bytes) give floor(200 / 24 * 2) = 16 bytes
                // times 2 lines = 32 < 40; at size 16 the capacity is 24 * 3 = 72, so it stops
                // there.
                fontSize = beStandard(fontSize);
                int byteLen = content2Str.getBytes("GBK").length;
                //按照字库来计算一行能显示多少个字符
                final int factor = 2;
                final int minSize = 16;
                int maxLineByte = (int) Math.floor((float) width / (float) fontSize * factor);
                int lineCount = height / fontSize;
                if (lineCount < 1) {
                    lineCount = 1;
                }
                int maxByte = maxLineByte * lineCount;
                // The loop also stops at 16 dots even when the text still does not fit.
                while (maxByte < byteLen && fontSize > minSize) {
                    fontSize = beSmall(fontSize);
                    int maxLineByte2 = width / fontSize * factor;
                    int lineCount2 = height / fontSize;
                    int maxByte2 = maxLineByte2 * lineCount2;
                    maxByte = maxByte2;
                }

                ((PrinterProxy) printer).drawText(x, y, width, height, content2Str, fontSize, bold.equals("1"), reverse.equals("1"));
            } else {
                // For a UniversalBTHelper printer, text without a box is not drawn.
                if (!(printer instanceof UniversalBTHelper)) {
                    ((PrinterProxy) printer).drawText(x, y, content2Str, fontSize, bold.equals("1"), reverse.equals("1"));
                }
            }
        }
    }

    /**
     * Same as the six-argument form with reverse video off.
     */
    private void drawTextHM(int fontSize, int x, int y, String content, boolean bold) throws Exception {
        drawTextHM(fontSize, x, y, content, bold, false);
    }

    /**
     * Sends one line of text through the original API; setScaleNew or setScale chooses the
     * magnification and font number, and those calls also change the printer's magnification.
     */
    private void drawTextHM(int fontSize, int x, int y, String content, boolean bold, boolean reverse) throws Exception {

        int fontStyle;

        if (HYFast) {

            // On the fast path, bold is switched on per call and switched off again at the end, so
            // no bold state carries over to the next text.
            if (bold) {
                HPRTPrinterHelper.SetBold("1");
            }

            fontStyle = setScaleNew(fontSize);
        } else {

            // On the slower path, HMBold remembers the last bold state sent, so SetBold goes out
            // only when the state changes.
            if (bold && !HMBold) {
                HPRTPrinterHelper.SetBold("1");
                HMBold = true;
            } else if (!bold && HMBold) {
                HPRTPrinterHelper.SetBold("0");
                HMBold = false;
            }

            fontStyle = setScale(fontSize);

        }

        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, fontStyle + "", "0", x + "", y + "", content);

        if (reverse) {
            // The inverse area runs from x to x plus the estimated text length at the same y, with
            // the font size as its height.
            HPRTPrinterHelper.InverseLine(x + "", y + "", x + calcTextLen(content, fontSize) + "", y + "", fontSize + "");
        }

        if (HYFast) {
            HPRTPrinterHelper.SetBold("0");
        }
    }

    private boolean isHMSDType() {
        // Matches one exact printer type string; setScaleNew then uses font 0 instead of 8 for the
        // 24 and 48 sizes.
        return printerType.equals("实达兼容");
    }

    /**
     * 惠新打印文字超出宽度时按宽度换行
     */
    private void drawTextWithWidthHM(String content, int fontSize, int width, int x, int y, int height, boolean bold) throws Exception {

        int textLen = calcTextLen(content, fontSize);

        if (textLen <= width) {
            // The height argument is passed as the font size; both callers shown pass fontSize for
            // it.
            drawTextHM(height, x, y, content, bold);
        } else {

            while (!TextUtils.isEmpty(content)) {

                boolean flag = false;
                int currentPosition = 1;

                if (calcTextLen(content.substring(0, 1), fontSize) > width) {
                    flag = true;
                }

                while (!flag && currentPosition < content.length()) {
                    currentPosition++;
                    String str = content.substring(0, currentPosition);

                    if (calcTextLen(str, fontSize) > width) {
                        flag = true;
                    }
                }

                // When no prefix became too wide, the whole remainder fits and is printed as one
                // line; otherwise the loop backs off by one character.
                currentPosition = flag ? (--currentPosition) : currentPosition;

                if (currentPosition == 0) {
                    currentPosition = 1;
                }

                String resultText = content.substring(0, currentPosition);

                drawTextHM(height, x, y, resultText, bold);

                content = content.substring(currentPosition);

                y += fontSize;
            }
        }
    }

    /**
     * Maps a dot size to a magnification and font number, for example 48 gives double
     * magnification of font 8; sizes not listed select font 55 without calling SetMag, so the
     * previous magnification stays in effect.
     */
    private int setScale(int x) throws Exception {
        int fontStyle;

        switch (x) {
            case 32:
                HPRTPrinterHelper.SetMag("1", "1");
                fontStyle = 4;
                break;
            case 16:
                HPRTPrinterHelper.SetMag("1", "1");
                fontStyle = 55;
                break;
            case 48:
                HPRTPrinterHelper.SetMag("2", "2");
                fontStyle = 8;
                break;
            case 64:
                HPRTPrinterHelper.SetMag("2", "2");
                fontStyle = 4;
                break;


            case 24:
                HPRTPrinterHelper.SetMag("1", "1");
                fontStyle = 8;

                break;
            case 72:
                HPRTPrinterHelper.SetMag("3", "3");
                fontStyle = 8;
                break;


            case 96:
                HPRTPrinterHelper.SetMag("3", "3");
                fontStyle = 4;
                break;

            default:
                fontStyle = 55;
                break;
        }
        return fontStyle;
    }

    /**
     * Sizes 32 and 64 are font 55 (the 16 size) at double and quadruple magnification, and 48 is
     * the 24-size font doubled; unlisted sizes reset to single magnification and font 55.
     */
    private int setScaleNew(int x) throws Exception {
        int fontStyle;

        switch (x) {
            case 16:
                HPRTPrinterHelper.SetMag("1", "1");
                fontStyle = 55;
                break;

            case 24:
                HPRTPrinterHelper.SetMag("1", "1");

                fontStyle = isHMSDType() ? 0 : 8;

                break;

            case 32:
                HPRTPrinterHelper.SetMag("2", "2");
                fontStyle = 55;
                break;

            case 48:
                HPRTPrinterHelper.SetMag("2", "2");
                fontStyle = isHMSDType() ? 0 : 8;
                break;

            case 64:
                HPRTPrinterHelper.SetMag("4", "4");
                fontStyle = 55;
                break;

            default:
                HPRTPrinterHelper.SetMag("1", "1");
                fontStyle = 55;
                break;
        }
        return fontStyle;
    }

    /**
     * 按设定宽度自动换行绘制文字
     */
    public void drawText(int fontsize, String content, int x, int y, int bold, int width, int height, Object printer) {
        // With width raised by one, text exactly as wide as the box passes the single-line check,
        // and in the loop a prefix counts as too long only once it reaches the original width plus
        // one.
        width++;
        //根据字体大小，得出当前的内容是否超过了设定的宽度
        int length = calcTextLen(content, fontsize);
        if (length <= width) {
            if (printer instanceof zpBluetoothPrinter) {
                ((zpBluetoothPrinter) printer).drawText(x, y, content,
                        getZKfontSize(fontsize), 0, bold, false, false);
            } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
                ((com.qr.print.PrintPP_CPCL) printer).drawText(x, y, content,
                        getQRFontsize(fontsize), 0, bold, false, false);
            } else if (printer instanceof PrintPP_CPCL) {
                ((PrintPP_CPCL) printer).drawText(x, y, content,
                        getQRFontsize(fontsize), 0, bold, false, false);
            } else if (printer instanceof YunDaPrintHelper) {
                ((YunDaPrintHelper) printer).drawText(fontsize, content, x, y, bold, false);
            }

        } else {
            //超过的话，则需要进行处理，然后多行打印
            Log.d("cutText", "截取开始------------------------");
            String tempContent = content;
            while (!TextUtils.isEmpty(tempContent)) {
                Log.d("cutText", "content=" + tempContent);
                boolean flag = false;
                int currentPosition = 1;
                if (calcTextLen(tempContent.substring(0, 1), fontsize) > width) {
                    flag = true;
                }

                while (!flag && currentPosition < tempContent.length()) {
                    currentPosition++;
                    String str = tempContent.substring(0, currentPosition);
                    Log.d("cutText", "cutStr=" + str);
                    if (calcTextLen(str, fontsize) >= width) {
                        flag = true;
                    }
                }

                // After backing off one character, when the last kept character is a single GBK
                // byte (ASCII) and more than one character is kept, the line is shortened by one
                // more character.
                if (flag) {
                    currentPosition--;
                    if (currentPosition > 1) {
                        int i = currentPosition - 1;
                        String subString = tempContent.substring(i, currentPosition);

                        try {
                            if (subString.getBytes("GBK").length == 1) {
                                currentPosition--;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // At least one character is printed per pass, so the loop always consumes text and
                // ends.
                if (currentPosition < 1) {
                    currentPosition = 1;
                }
                String substring = tempContent.substring(0, currentPosition);
                ToggleLog.d("cutText", "print text = " + substring);

                if (printer instanceof zpBluetoothPrinter) {
                    ((zpBluetoothPrinter) printer).drawText(x, y, substring,
                            getZKfontSize(fontsize), 0, bold, false, false);
                } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
                    ((com.qr.print.PrintPP_CPCL) printer).drawText(x, y, substring,
                            getQRFontsize(fontsize), 0, bold, false, false);
                } else if (printer instanceof PrintPP_CPCL) {
                    ((PrintPP_CPCL) printer).drawText(x, y, substring,
                            getQRFontsize(fontsize), 0, bold, false, false);
                } else if (printer instanceof YunDaPrintHelper) {
                    ((YunDaPrintHelper) printer).drawText(fontsize, substring, x, y, bold, false);
                }

                tempContent = tempContent.substring(currentPosition);
                // Each wrapped line moves down by the font size, with no extra line spacing.
                y += fontsize;
            }
            Log.d("cutText", "截取结束------------------------");
        }
    }

    /**
     * Resolves a template value expression: parts separated by '|' are each "type.content", or a
     * type character followed by content when there is no dot, and their results are appended in
     * order. Example: "4.Tel |3.recPhone" gives "Tel " followed by info.recMobile, and "1sendname"
     * reads the "sendname" field of listJson.
     */
    private StringBuilder parseContent(String content) {
        int lastSetDependIndex = 0;
        String[] actions = content.split("\\|");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < actions.length; i++) {
            String element = actions[i];
            String[] actionContents = null;
            String actionType;
            String actionContent = "";
            if (element.contains(".")) {
                actionContents = element.split("\\.");
                // "x." splits into a single element because split drops trailing empty strings, so
                // that part is skipped.
                if (actionContents.length < 2) {
                    continue;
                }
                actionType = actionContents[0];
                actionContent = actionContents[1];
            } else {
                // A dot-less part needs a type character plus at least one content character; the
                // two-character type "14" can therefore only appear in the dotted form.
                if (element.length() < 2) {
                    continue;
                }
                actionType = element.substring(0, 1);
                actionContent = element.substring(1);
            }
            switch (actionType) {
                case "1":
                    // 1.collection 收件人信息主类型
                    String got = info.listJson.optString(actionContent);
                    String temp1 = "";
                    if (!StringUtils.noValue(got)) {
                        temp1 = got;
                    }
                    builder.append(temp1);
                    break;
                case "2":
                    // 2.collection 取件单信息主类型
                    String got2;
                    // Type 2 reads from getNumberBackJson, which may be null, in which case
                    // nothing is added.
                    if (info.getNumberBackJson != null) {
                        got2 = info.getNumberBackJson.optString(actionContent);
                    } else {
                        got2 = "";
                    }
                    if (!StringUtils.noValue(got2)) {
                        builder.append(got2);
                    } else {
                        builder.append("");
                    }
                    break;
                case "3":
                    // 3.content 内置字段主类型
                    String builtInValue;
                    // ID-card fields drop the three-character prefix and read the remaining key
                    // from listJson, and only when the login market info's print-card flag is 1;
                    // for example "身份证X" reads key "X".
                    if (actionContent.startsWith("身份证")) {

                        if (LoginData.getInstance().getLoginData().getMktInfo().isPrintCardNum() == 1) {
                            String cardNum = info.listJson.optString(actionContent.substring(3));
                            builtInValue = cardNum;
                        } else {
                            builtInValue = "";
                        }

                    } else
                        switch (actionContent) {
                            case "collection":
                                builtInValue = info.collection;
                                break;
                            case "notCollection":
                                // Yields "1" only when there is no collection amount, so it works
                                // as a dependency flag for type 5.
                                if (StringUtils.hasValue(info.listJson.optString("collection"))) {
                                    builtInValue = "";
                                } else {
                                    builtInValue = "1";
                                }
                                break;
                            case "freight":
                                // Big printers print the freight whenever it exists; other
                                // printers also need ifPrintFreight.
                                if (BlueToothPrinterOperator.isBigPrinter()){
                                    if (StringUtils.hasValue(info.freight)) {
                                        builtInValue = info.freight;
                                    } else {
                                        builtInValue = "";
                                    }
                                }else {
                                    if (ifPrintFreight && StringUtils.hasValue(info.freight)) {
                                        builtInValue = info.freight;
                                    } else {
                                        builtInValue = "";
                                    }
                                }
                                break;
                            case "cargo":
                                builtInValue = info.what;
                                break;
                            case "kuaidinum":
                            case "childOrderKuaidiNum":
                                // Falls back to info.expId when there is no tracking number.
                                builtInValue = info.kuaidiNum;
                                if (StringUtils.noValue(builtInValue)) {
                                    builtInValue = info.expId;
                                }
                                break;
                            case "mainOrderKuaidiNum":
                                builtInValue = info.mainOrderKuaidiNum;
                                break;
                            case "moneyTypeDes":
                                // getPayWay normalizes info.payment first, so this compares
                                // against the rewritten value, where "到付" is cash on delivery.
                                if (getPayWay().equals("到付")) {
                                    builtInValue = "到付";
                                } else {
                                    builtInValue = "快递费用";
                                }
                                break;
                            case "到付":
                                if (getPayWay().equals("到付")) {
                                    builtInValue = "到付";
                                } else {
                                    builtInValue = "";
                                }
                                break;
                            case "payway":
                                builtInValue = getPayWay();
                                break;
                            case "payaccount":
                                // The account is printed only for the normalized sender-monthly
                                // payment value.
                                if (getPayWay().equals("寄方月结")) {
                                    builtInValue = info.payAccountFromGetNumber;
                                } else {
                                    builtInValue = "";
                                }
                                break;
                            case "count":
                                // 件数为空时默认为1
                                String count = info.count;
                                if (StringUtils.noValue(count)) {
                                    builtInValue = "1";
                                } else {
                                    builtInValue = count;
                                }
                                break;
                            case "childNumber":
                                // Depends on info.comcode: one code gets the number with a "-1-1-"
                                // suffix, two codes get an empty value, and the rest get the plain
                                // number.
                                if (info.comcode.equals("jd")) {
                                    builtInValue = info.kuaidiNum + "-1-1-";
                                } else if (info.comcode.equals("shunfeng") || info.comcode.equals("xinfengwuliu")) {
                                    builtInValue = "";
                                } else {
                                    builtInValue = info.kuaidiNum;
                                }
                                break;
                            case "serviceType":
                                builtInValue = info.serviceType;
                                break;
                            case "dateShort":
                                // Uses the device's current date and time, not a value from
                                // PrintInfo.
                                builtInValue = new SimpleDateFormat("MM月dd日").format(new Date());
                                break;
                            case "weight":
                                builtInValue = info.weight + "kg";
                                if (StringUtils.noValue(info.weight)) {
                                    builtInValue = "";
                                }
                                break;
                            case "orderPosition":
                            case "childOrderPosition":
                                builtInValue = info.getOrderPosition();
                                break;
                            case "com":
                                builtInValue = info.compangyNameCh;
                                break;
                            case "companyChNameLong":
                                builtInValue = DBHelper.getCompanyByNumber(CourierApplication.getInstance(), info.comcode).getName();
                                break;
                            case "companyChNameLong2":
                                if (ifPrintLogo){
                                    builtInValue = DBHelper.getCompanyByNumber(CourierApplication.getInstance(), info.comcode).getName();
                                }else {
                                    builtInValue = "";
                                }
                                break;
                            case "date":
                                builtInValue = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                break;
                            case "time":
                                // Takes the first 16 characters of createTime; a shorter or null
                                // value throws out of parseContent, and the caller skips the whole
                                // entry.
                                builtInValue = info.createTime.substring(0, 16);
                                break;
                            case "stickerName":
                                builtInValue = LoginData.getInstance().getLoginData().getName();
                                break;
                            case "stickerTitle":
                                builtInValue = SharedPrefsUtil.getValue(CourierApplication.getInstance(), "KEY_STICKER_TITLE", "");
                                break;
                            case "stickerPhone":
                                builtInValue = LoginData.getInstance().getLoginData().getPhone();
                                break;
                            case "sendPhone":
                                builtInValue = info.sendMobile;
                                break;
                            case "recPhone":
                                builtInValue = info.recMobile;
                                break;
                            case "收件人电话尾号":
                                try {
                                    // Keeps the last four characters of the receiver's phone; a
                                    // shorter or null value yields an empty string.
                                    builtInValue = info.recMobile.substring(info.recMobile.length() - 4);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    builtInValue = "";
                                }
                                break;
                            case "sendCity":
                                try {
                                    // Takes the second '#'-separated part of "sendxzq", so "A#B#C"
                                    // gives "B"; a value with no '#' yields an empty string.
                                    builtInValue = info.listJson.optString("sendxzq").split("#")[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    builtInValue = "";
                                }
                                break;
                            case "conFreight":
                                if (getPayWay().equals("到付") && StringUtils.hasValue(info.freight)) {
                                    builtInValue = info.freight + "元";
                                } else {
                                    builtInValue = "";
                                }
                                break;
                            case "collectionBig":
                                builtInValue = digitUppercase(info.collection);
                                break;
                            case "anDTB":
                                // Yields "1" for one company code when "bulkpen" is empty in
                                // getNumberBackJson, which must be non-null for this field.
                                if (info.comcode.equals("annengwuliu") && StringUtils.noValue(info.getNumberBackJson.optString("bulkpen"))) {
                                    builtInValue = "1";
                                } else {
                                    builtInValue = "";
                                }
                                break;
                            case "取件员":
                                builtInValue = getCourierName(info.listJson);
                                break;
                            case "stamp":
                                builtInValue = info.stamp;
                                break;
                            case "pkgCount":
                                builtInValue = info.pkgCount;  //   周转箱数
                                break;
                            case "hms":
                                builtInValue = new SimpleDateFormat("HH:mm:ss").format(new Date());
                                break;
                            case "onlyFreight":
                                if (BlueToothPrinterOperator.isBigPrinter()){
                                    if (StringUtils.hasValue(info.freight)) {
                                        builtInValue = info.freight + "元";
                                    } else {
                                        builtInValue = "";
                                    }
                                }else {
                                    if (ifPrintFreight && StringUtils.hasValue(info.freight)) {
                                        builtInValue = info.freight + "元";
                                    } else {
                                        builtInValue = "";
                                    }
                                }
                                break;
                            case "weight2":
                                builtInValue = info.weight;
                                if (StringUtils.noValue(info.weight)) {
                                    builtInValue = "";
                                }
                                break;
                            case "onlyConFreight":
                                if (getPayWay().equals("到付") && StringUtils.hasValue(info.freight)) {
                                    builtInValue = info.freight;
                                } else {
                                    builtInValue = "";
                                }
                                break;
                            case "valins":
                                builtInValue = info.valins;
                                break;
                            case "valinsPay":
                                builtInValue = info.valinspay;
                                break;
                            case "保价费用":
                                if (StringUtils.noValue(info.valinspay)) {
                                    builtInValue = "";
                                } else {
                                    builtInValue = "保价费用：";
                                }
                                break;
                            case "保价金额":
                                if (StringUtils.noValue(info.valins)) {
                                    builtInValue = "";
                                } else {
                                    builtInValue = "保价金额：";
                                }
                                break;
                            case "kuaidinumSpace":
                            case "kuaidinumSpace2":
                                // Groups the tracking number into threes or ones separated by
                                // spaces, for example "1234567" becomes "123 456 7" in threes.
                                builtInValue = getWithSpace("", "kuaidinumSpace".equals(actionContent) ? 3 : 1);
                                break;
                            case "stampLast4Code":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampIdLast");
                                break;
                            case "stampCode":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampId");
                                break;
                            case "stampPhone":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampPhone");
                                break;
                            case "stampBarCodeTitle":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampChangeBarcode");
                                break;
                            case "stampQRCodeTitle":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampChangeQRCode");
                                break;
                            case "stampQRCode":
                                builtInValue = StampPrintInfoSaver.getInstance().getData("dataStampQRCodeInfo");
                                break;
                            case "putInCodeKuaiDiNum":
                                builtInValue = PutInCodePrintDataSaver.getInstance().getData("expressNumber");
                                break;
                            case "putInCodePosition":
                                builtInValue = PutInCodePrintDataSaver.getInstance().getData("thingsPosition");
                                break;
                            default:
                                builtInValue = "";
                        }

                    // Maps null or blank built-in values to "", so a missing field never appends
                    // "null".
                    if (StringUtils.noValue(builtInValue)) {
                        builtInValue = "";
                    }

                    builder.append(builtInValue);
                    break;
                case "4":
                case "14":
                    // 固定值主类型
                    builder.append(actionContent);
                    // Literal text after the type keeps its own dots: "4.3.5kg" was split into
                    // three parts and is joined back to "3.5kg".
                    if (actionContents != null && actionContents.length > 2) {
                        for (int j = 2; j < actionContents.length; j++) {
                            builder.append(".").append(actionContents[j]);
                        }
                    }
                    break;
                case "5":
                    //删除内容根据依赖值确定，依赖值为空则前面一段不显示
                    String dependContent = parseContent(actionContent).toString();
                    if (StringUtils.noValue(dependContent)) {
                        builder.replace(lastSetDependIndex, builder.length(), "");
                    }
                    lastSetDependIndex = builder.length();
                    break;
                case "6":
                    switch (actionContent) {
                        case "wider":
                            //每N个字之间插入空格，N=1
                            builder = new StringBuilder(beWider(builder.toString(), 1));
                            break;
                        case "setDependIndex":
                            // Marks the start of the span that the next type-5 dependency may
                            // remove.
                            lastSetDependIndex = builder.length();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return builder;
    }

    /**
     * @param n 每组的字符数，组之间以空格分隔
     */
    private String getWithSpace(String result, int n) {
        StringBuilder resultBuilder = new StringBuilder(result);
        int len = info.kuaidiNum.length();
        int pageCount = len / n;
        if (len % n > 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            if (i == 0 && i != pageCount - 1) {
                resultBuilder.append(info.kuaidiNum.substring(i * n, (i + 1) * n));
            } else if (i == 0 && i == pageCount - 1) {
                resultBuilder = new StringBuilder(info.kuaidiNum);
            } else if (i != 0 && i != pageCount - 1) {
                resultBuilder.append(" ").append(info.kuaidiNum.substring(i * n, (i + 1) * n));
            } else {
                resultBuilder.append(" ").append(info.kuaidiNum.substring(i * n));
            }
        }

        return resultBuilder.toString();
    }

    /**
     * @param n 每组的字符数，组之间以空格分隔
     */
    private String beWider(String str, int n) {
        String result = "";
        int len = str.length();
        int pageCount = len / n;
        if (len % n > 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            if (i == 0 && i != pageCount - 1) {
                result = result + str.substring(i * n, (i + 1) * n);
            } else if (i == 0 && i == pageCount - 1) {
                result = str;
            } else if (i != 0 && i != pageCount - 1) {
                result = result + " " + str.substring(i * n, (i + 1) * n);
            } else {
                result = result + " " + str.substring(i * n);
            }
        }
        return result;
    }

    /**
     * Looks up the courier whose id equals listJson's "gotcourier" in the shared cache; no id, no
     * cache or no match yields "".
     */
    private String getCourierName(JSONObject op) {
        String courierid = op.optString("gotcourier");
        if (StringUtils.noValue(courierid)) {
            return "";
        }

        if (CourierListCache.courierList == null) {
            return "";
        }

        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo info1 = CourierListCache.courierList.get(i);
            ToggleLog.d("courierList", "courierListid=" + info1.id);
            ToggleLog.d("courierList", "id=" + courierid);
            if (info1.id.equals(courierid)) {
                return info1.name;
            }
        }

        return "";
    }

    /**
     * Rewrites info.payment in place: when isInside is true, both "现付" (pay now) and "月结"
     * (monthly) become sender-monthly; otherwise each becomes its sender-paid counterpart. Later
     * calls therefore see the rewritten value.
     */
    private String getPayWay() {
        if (isInside()) {
            if (info.payment.equals("现付") || info.payment.equals("月结")) {
                info.payment = "寄方月结";
            }
        } else {
            if (info.payment.equals("现付")) {
                info.payment = "寄方现付";
            }
            if (info.payment.equals("月结")) {
                info.payment = "寄方月结";
            }
        }
        return info.payment;
    }

    /**
     * Steps the font down with beSmall until the text fits in width, moves y down by half of each
     * reduction so that the text stays vertically centered, and centers x. Example: width 200,
     * size 32 and 8 CJK characters give 256 dots; at 24 they give 192, so the result is [24, x +
     * 4, y + 4].
     */
    private int[] centerProcess(StringBuilder temp, int fontSize, int width, int x, int y) {
        int[] result = new int[3];
        int length = calcTextLen(temp.toString(), fontSize);
        int yIncrease = 0;
        while (length > width && length > 0) {
            int smallerFontSize = beSmall(fontSize);
            length = calcTextLen(temp.toString(), smallerFontSize);
            yIncrease += (fontSize - smallerFontSize) / 2;
            fontSize = smallerFontSize;
        }
        x = x + (width - length) / 2;
        result[0] = fontSize;
        result[1] = x;
        result[2] = y + yIncrease;
        return result;
    }

    /**
     * Steps a font size down one tier; 48 drops to 24 for one brand and to 32 otherwise, and sizes
     * not listed lose 8 dots.
     */
    private int beSmall(int fontSize) {


        switch (fontSize) {

            case 24:
                fontSize = 16;
                break;

            case 32:
                fontSize = 24;
                break;


            case 48:
                if (printerBrand.equals("芝柯")) {
                    fontSize = 24;
                } else {
                    fontSize = 32;
                }

                break;

            case 64:
                fontSize = 48;
                break;

            case 72:
                fontSize = 64;
                break;

            case 96:
                fontSize = 72;
                break;

            default:
                fontSize -= 8;
                break;
        }
        return fontSize;
    }

    private boolean isInShenZhen() {
        // True when the login market info's city contains a fixed city name.
        return LoginData.getInstance().getMktInfo().getCity().contains("深圳");
    }

    private boolean isInside() {
        // Compares the global courier type with a fixed code; getPayWay uses the result to choose
        // how payment labels are normalized.
        return Constant.COURIER_TYPE == 131;
    }

    /**
     * Draws a line from "x,y,x2,y2,width"; any -1 skips it.
     */
    private void drawLine(String content) throws Exception {
        String xStr = content.split(",")[0];
        String yStr = content.split(",")[1];
        String x2Str = content.split(",")[2];
        String y2Str = content.split(",")[3];
        String widthStr = content.split(",")[4];
        int x = getIntValue(xStr);
        int y = getIntValue(yStr);
        int x2 = getIntValue(x2Str);
        int y2 = getIntValue(y2Str);
        int width = getIntValue(widthStr);

        if (hasMinusOne(x,y,x2,y2,width)) {
            return;
        }

        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            x = (int) (x * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y = (int) (y * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            x2 = (int) (x2 * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            y2 = (int) (y2 * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            width = (int) (width * ((PrinterProxy) printer).getPositionScale() + 0.5D);
        }

        // Snaps nearly straight lines: an x or y difference under 5 dots makes the end match the
        // start, so (10,20)-(13,300) is drawn as (10,20)-(10,300).
        int subX = Math.abs(x - x2);
        int subY = Math.abs(y - y2);
        int finalX2 = subX < 5 ? x : x2;
        int finalY2 = subY < 5 ? y : y2;

        if (templateDigger != null)
            templateDigger.addDrawLineCmd(x, y, finalX2, finalY2, width);

        if (printer instanceof PrintPP_CPCL) {
            ((PrintPP_CPCL) printer).drawLine(width, x, y, finalX2, finalY2, true);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            ((com.qr.print.PrintPP_CPCL) printer).drawLine(width, x, y, finalX2, finalY2, true);
        } else if (printer instanceof Class) {

            if (useHMOriginAPI()) {
                if (x > 570) {
                    // 靠右边缘的线左移1点
                    x = x - 1;
                }
                HPRTPrinterHelper.Line(x + "", y + "", finalX2 + "", finalY2 + "", width + "");
            } else {
                bMaker.drawLine(x, y, finalX2, finalY2, width);
            }
        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).drawLine(x, y, finalX2, finalY2, width);
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).drawLine(x, y, finalX2, finalY2, width);
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).drawLine(width, x, y, finalX2, finalY2, true);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).drawLine(x, y, finalX2, finalY2, width);
        }
    }

    /**
     * On the fast path, every printer type except the two listed uses the original HPRT API;
     * otherwise only one type does. The result decides between the original API and BitmapMaker,
     * and how calcTextLen measures text.
     */
    private boolean useHMOriginAPI() {
        if (HYFast) {
            return !printerType.equals("HM-A300") && !printerType.equals("HM-A360");
        } else {
            return printerType.equals("快递100");
        }
    }

    /**
     * Reads "width,height[,marginTop]"; a missing margin becomes "" and then -1, and a height of
     * -1 skips the page setup entirely.
     */
    private void pageSetup(String plusStr) throws Exception {
        String widthStr = plusStr.split(",")[0];
        String heightStr = plusStr.split(",")[1];
        String marginTopStr = "";

        try {
            marginTopStr = plusStr.split(",")[2];
        } catch (Exception ignored) {
        }

        // The unscaled width is stored before any scaling, and the scaled value replaces it only
        // for a PrinterProxy that needs scaling.
        pageWidthInt = getIntValue(widthStr);
        int height = getIntValue(heightStr);
        int marginTop = getIntValue(marginTopStr);

        if (height == -1) {
            return;
        }

        if (templateDigger != null)
            templateDigger.addPageSetupCmd(576, height, false);

        if (printer instanceof PrinterProxy && ((PrinterProxy) printer).needScale()) {
            pageWidthInt = (int) (pageWidthInt * ((PrinterProxy) printer).getPositionScale() + 0.5D);
            height = (int) (height * ((PrinterProxy) printer).getPositionScale() + 0.5D);
        }

        if (printer instanceof PrintPP_CPCL) {
            ((PrintPP_CPCL) printer).pageSetup(576, height);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            ((com.qr.print.PrintPP_CPCL) printer).pageSetup(576, height);
        } else if (printer instanceof Class) {
            // For Class printers, the print area includes the top margin when one was given.
            int areaHeight = marginTop == -1? height : height + marginTop;
            if (useHMOriginAPI()) {
                HPRTPrinterHelper.printAreaSize("0", "0", "200", areaHeight + "", "1");
                HPRTPrinterHelper.Speed("5");
                HPRTPrinterHelper.SetSp("0");
                HPRTPrinterHelper.Align(HPRTPrinterHelper.LEFT);
            } else {
                if (hasMarginTop()) {
                    HPRTPrinterHelper.printAreaSize("0", "0", "200", areaHeight + "", "1");
                }
                // A new canvas of 576 x height replaces any earlier one, so a second PAGE entry
                // discards what was drawn before it.
                bMaker = new BitmapMaker();
                bMaker.init(576, height);
            }
        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).pageSetup(height);
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).pageSetup(height, false);
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).pageSetup(576, height);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).pageSetup(pageWidthInt, height, printOrientation == ORIENTATION_BACK);
        }
    }

    /**
     * Checks for the -1 sentinel that getIntValue returns for unparsable text; a literal -1 in the
     * template is treated the same way.
     */
    private boolean hasMinusOne(int... ints) {
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Parses as a float and truncates toward zero, so "12.9" gives 12 and "-0.5" gives 0;
     * unparsable or null text gives -1.
     */
    private int getIntValue(String content) {
        float x;
        try {
            x = Float.parseFloat(content);
        } catch (Exception e1) {
            return -1;
        }
        return (int) x;
    }

    private int calcTextLen(String content, int fontSize) {

        // The bitmap path measures real pixel width with the Song typeface at fontSize. The other
        // paths estimate GBK bytes times fontSize / 2, so "AB中" (4 bytes) at size 24 measures 48.
        if (printer instanceof Class && !useHMOriginAPI()) {
            Paint p = new Paint();
            p.setTypeface(getSongTiTypeFace());
            p.setTextSize(fontSize);
            return (int) p.measureText(content);
        } else {
            int len = 0;
            try {
                len = content.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return len * fontSize / 2;
        }

    }

    /**
     * Cached on first use, so the asset font is loaded at most once per parser.
     */
    private Typeface songTiTypeFace;

    private Typeface getSongTiTypeFace() {
        if (songTiTypeFace == null) {
            songTiTypeFace = Typeface.createFromAsset(CourierApplication.getInstance().getAssets(), "songti.TTF");
        }
        return songTiTypeFace;
    }

    /**
     * Finishes the job: the digger writes out its commands, then each printer type gets its own
     * print call, and a back orientation selects rotated or reversed output.
     */
    private void triggerPrint() throws Exception {

        // These print types always print front-side up, whatever orientation setParams received.
        if (printType == 0 || printType == 1 || printType == 3 || printType == 4) {
            printOrientation = ORIENTATION_FRONT;
        }

        if (templateDigger != null) {
            templateDigger.addTriggerPrintCmd();
            templateDigger.writeTemplateCmdToTxt();
        }

        if (printer instanceof PrintPP_CPCL) {
            // Sound is turned off only for one printer type string.
            int sound = !printerType.equals("韵达定制") ? 1 : 0;
            ((PrintPP_CPCL) printer).print(printOrientation == ORIENTATION_BACK ? 1 : 0, sound);
        } else if (printer instanceof com.qr.print.PrintPP_CPCL) {
            int sound = !printerType.equals("韵达定制") ? 1 : 0;
            ((com.qr.print.PrintPP_CPCL) printer).print(printOrientation == ORIENTATION_BACK ? 1 : 0, sound);
        } else if (printer instanceof Class) {

            if (useHMOriginAPI()) {

                // Two printer types get a raw GAP-SENSE and FORM command string in place of
                // Form(); PoPrint is used instead of Print for the back orientation.
                HPRTPrinterHelper.papertype_CPCL(1);
                if (is386YOrHMA300S()) {
                    byte[] gap_sense = ("GAP-SENSE\r\nFORM\r\n").getBytes();
                    HPRTPrinterHelper.WriteData(gap_sense);
                } else {
                    HPRTPrinterHelper.Form();
                }

                if (printOrientation == ORIENTATION_BACK) {
                    HPRTPrinterHelper.PoPrint();
                } else {
                    HPRTPrinterHelper.Print();
                }
            } else {
                HPRTPrinterHelper.papertype_CPCL(1);
                if (printOrientation == ORIENTATION_BACK) {
                    // The two types checked by hasMarginTop get the whole canvas in one expanded
                    // graphic; the others get slices from BitmapMaker with argument 20, printed by
                    // printBitmapArray.
                    if (hasMarginTop()) {
                        HPRTPrinterHelper.Expanded("0", "0", bMaker.getRotateBitmap() , 0);
                        HPRTPrinterHelper.Form();
                        HPRTPrinterHelper.Print();
                    } else {
                        printBitmapArray(bMaker.getRotateBitmapArray(20));
                    }
                } else {
                    if (hasMarginTop()) {
                        HPRTPrinterHelper.Expanded("0", "0", bMaker.getBitmap() , 0);
                        HPRTPrinterHelper.Form();
                        HPRTPrinterHelper.Print();
                    } else {
                        printBitmapArray(bMaker.getBitmapArray(20));
                    }
                }
            }

        } else if (printer instanceof YunDaPrintHelper) {
            ((YunDaPrintHelper) printer).print();
        } else if (printer instanceof JQProxy) {
            ((JQProxy) printer).print();
        } else if (printer instanceof zpBluetoothPrinter) {
            ((zpBluetoothPrinter) printer).print(printOrientation == ORIENTATION_BACK ? 1 : 0, 1);
        } else if (printer instanceof PrinterProxy) {
            ((PrinterProxy) printer).print();
        } else if (printer instanceof UniversalBTHelper) {
            // UniversalBTHelper 不在这里触发打印
        }
    }

    private boolean is386YOrHMA300S() {
        // Matches two exact printer type strings that need the raw gap-sense command.
        return printerType.equals("QR386Y（邮政定制）") || printerType.equals("HM-A300S");
    }

    /**
     * Returns "" when the text is null or not a number.
     */
    private static String digitUppercase(String n) {
        try {
            return digitUppercase(Double.parseDouble(n));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats an amount in Chinese financial numerals. Zero-digit pairs are removed by the regular
     * expressions. Example: 12.5 gives "伍角" for the fraction, and the integer groups build
     * "零仟零佰壹拾贰元"; the leading zeros are then removed, giving "壹拾贰元伍角". An amount of 0 gives "零元整".
     */
    private static String digitUppercase(double n) {
        String[] fraction = {"角", "分"};
        String[] digit = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] unit = {{"元", "万", "亿"}, {"", "拾", "佰", "仟"}};

        String head = n < 0 ? "负" : "";
        n = Math.abs(n);

        String s = "";
        for (int i = 0; i < fraction.length; i++) {
            // Reads the tenths and hundredths digits, and a zero digit together with its unit is
            // removed, so an amount with no cents adds nothing here.
            s += (digit[(int) (Math.floor(n * 10 * Math.pow(10, i)) % 10)] + fraction[i]).replaceAll("(零.)+", "");
        }
        if (s.length() < 1) {
            s = "整";
        }
        int integerPart = (int) Math.floor(n);

        // Outer units are processed in groups of four digits from the low end, and the loop stops
        // once no integer digits remain.
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            for (int j = 0; j < unit[1].length && n > 0; j++) {
                p = digit[integerPart % 10] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        return head + s.replaceAll("(零.)*零元", "元")
                .replaceFirst("(零.)+", "").replaceAll("(零.)+", "零")
                .replaceAll("^整$", "零元整");
    }


    /**
     * 将字号归整到标准档位
     */
    private int beStandard(int fontSize) {
        // Rounds down to the nearest standard tier: 30 becomes 24, 10 becomes 16, and anything of
        // 96 or more becomes 96.
        if (fontSize < 24) {
            fontSize = 16;
        } else if (fontSize < 32) {
            fontSize = 24;
        } else if (fontSize < 48) {
            fontSize = 32;
        } else if (fontSize < 64) {
            fontSize = 48;
        } else if (fontSize < 72) {
            fontSize = 64;
        } else if (fontSize < 96) {
            fontSize = 72;
        } else {
            fontSize = 96;
        }

        return fontSize;
    }


    /**
     * Maps a dot size to a CPCL font index from 1 to 7, taking the smallest tier that is at least
     * the size; 30 gives 3, and sizes above 96 fall back to 1.
     */
    private int getQRFontsize(int fontsize) {
        int fontSize;
        if (fontsize <= 16) {
            fontSize = 1;
        } else if (fontsize <= 24) {
            fontSize = 2;
        } else if (fontsize <= 32) {
            fontSize = 3;
        } else if (fontsize <= 48) {
            fontSize = 4;
        } else if (fontsize <= 64) {
            fontSize = 5;
        } else if (fontsize <= 72) {
            fontSize = 6;
        } else if (fontsize <= 96) {
            fontSize = 7;
        } else {
            fontSize = 1;
        }
        return fontSize;
    }

    /**
     * The same mapping as getQRFontsize, used for the zp printer calls.
     */
    private int getZKfontSize(int fontsize) {
        int fontSize = 0;
        if (fontsize <= 16) {
            fontSize = 1;
        } else if (fontsize <= 24) {
            fontSize = 2;
        } else if (fontsize <= 32) {
            fontSize = 3;
        } else if (fontsize <= 48) {
            fontSize = 4;
        } else if (fontsize <= 64) {
            fontSize = 5;
        } else if (fontsize <= 72) {
            fontSize = 6;
        } else if (fontsize <= 96) {
            fontSize = 7;
        } else {
            fontSize = 1;
        }
        return fontSize;
    }

    /**
     * True for two printer type strings; pageSetup then sets a print area on the bitmap path, and
     * triggerPrint sends one full bitmap instead of slices.
     */
    public boolean hasMarginTop() {
        return printerType.equals("HM-A360") || printerType.equals("HM-A300");
    }
}
