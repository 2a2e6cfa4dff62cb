/*
 * Holds one shared set of print settings: the emulation mode and its driver's page sizes and DPIs,
 * the selected page size in millimetres, DPI, printer type, output file path, page range and copy
 * count. Some of these settings are saved to SharedPreferences and loaded back. The static
 * PrintContent methods pick a Wi-Fi, Bluetooth or USB printer, or an output file, from the printer
 * type. They either send raw text, hex or file bytes, or render each page in the range once per
 * copy. Each page is rendered at page size times DPI, converted with DriverLayer.RemixBmp, and the
 * valid bytes are written. The two modify flags are cleared when read, so a caller sees each
 * change only once.
 */
package cn.com.quadarix.corelib.Printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import cn.com.quadarix.driver.DriverLayer;
import cn.com.quadarix.driver.DriverProtocol;
import cn.com.quadarix.driver.PageConfig;
import cn.com.quadarix.driver.PrintSimulate;
import cn.com.quadarix.parse.Parse;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.bt.BluetoothPrinter;
import cn.com.quadarix.printer.usb.UsbPrinter;
import cn.com.quadarix.printer.wifi.WifiPrinter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类作用主要是确定驱动类型和每种对应的打印机机型下的参数(纸张尺寸，打印dpi等等)
 * */
public class PrinterTarget {
    /**
     * Consecutive request codes: 1000001, 1000002 and 1000003.
     */
    public final static int  REQUESTSAVEPATH = 1000001;
    public final static int  REQUESTBLUETOOTH = REQUESTSAVEPATH+1;
    public final static int REQUESTUSB = REQUESTSAVEPATH+2;

    /**
     * Default lists hold one entry each (A4, 210x297 mm, 180x180 DPI); setPrintSimulate replaces
     * mPageSize and mPrintDPI with the driver's lists.
     */
    public static List<PageConfig> mPageSize = new ArrayList<PageConfig>(){{add(PageConfig.A4);}} ;
	public static List<Point> mlistPageSize = new ArrayList<Point>(){{add(new Point(210,297));}} ;
	public static List<Point> mPrintDPI = new ArrayList<Point>(){{add(new Point(180,180));}};

    /**
     * Created lazily by getInstance; the static PrintContent methods read all their settings from
     * this instance.
     */
    protected static PrinterTarget printerTarget = null;

    private static final String printerTargetSP = "printerTarget";
    protected PrinterType mprinterType = PrinterType.printTonull;
    protected Point mPrinterDPI = new Point(180,180);
    protected PageConfig mSelPageSize = PageConfig.A4;
    /**
     * Width and height in millimetres; the print methods divide by 25.4 and multiply by DPI to get
     * pixels.
     */
    protected Point mSelPageSizePoint = new Point(210,297);
    protected  String mSelPaegName = "A4";
    public final static String PrintToFilePath = "/storage/sdcard0/Test007.prn";
    protected String mPrintToFilePath = PrintToFilePath;
    /**
     * One-based and inclusive, x being the first page and y the last; the print loops turn it into
     * zero-based indices x-1 through y-1.
     */
    protected Point mPrintRange = new Point(1,1);   //打印的页码范围
    protected int mMaxPrintRange = 1;   //最大的页数
    /**
     * Number of times the whole page range is sent.
     */
    protected int mPrintPart = 1;
    /**
     * Set by the page-size setters and cleared by getModifyPageSize.
     */
    protected boolean mModifyPageSize = false;
    protected boolean mModifyPrintDPI = false;
    private PrintSimulate mSimulate = PrintSimulate.LQ;

    private  PrinterTarget(){
    }

    public static PrinterTarget getInstance(){
        if(printerTarget==null){
          printerTarget = new PrinterTarget();
        }
        return printerTarget;
    }

    /**
     * Enums are stored as ordinals, so reordering PrintSimulate or PrinterType changes what saved
     * values mean; commit writes synchronously.
     */
    public void savePrinterSettings(Context context){
        SharedPreferences sp = context.getSharedPreferences(printerTargetSP,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Simulate",mSimulate.ordinal());
        editor.putString("PageName",mSelPaegName);
        editor.putInt("PrinterDPIX",mPrinterDPI.x);
        editor.putInt("PrinterDPIY",mPrinterDPI.y);
        editor.putInt("PrinterType",mprinterType.ordinal());
        editor.commit();
    }

    /**
     * The order matters: setPrintSimulate resets the page list, selection and DPI to driver
     * defaults, so the saved page name and DPI must be applied after it. An ordinal outside the
     * enum's range throws ArrayIndexOutOfBoundsException.
     */
    public void loadPrinterSettings(Context context){
        SharedPreferences sp = context.getSharedPreferences(printerTargetSP,Context.MODE_PRIVATE);
        setPrintSimulate(PrintSimulate.values()[sp.getInt("Simulate",0)]);
        setSelPageSize(sp.getString("PageName","A4"));
        mPrinterDPI = new Point(sp.getInt("PrinterDPIX",180),sp.getInt("PrinterDPIY",180));
        mprinterType = PrinterType.values()[sp.getInt("PrinterType",0)];
    }

    public void setPrintSimulate(PrintSimulate mSimulate){
        this.mSimulate =mSimulate;
        try{
            // The driver class name is built from the simulate constant's name plus "Driver" in
            // package cn.com.quadarix.driver. Each PrintSimulate value needs a DriverProtocol class
            // with exactly that name and a public no-arg constructor. If loading fails, the stack
            // trace is printed and the previous page and DPI lists are kept.
            Class<?> jclass = Class.forName("cn.com.quadarix.driver."+mSimulate.toString()+"Driver"); //新开发的打印驱动名称拼接时需要驱动类名称必须固定
            // The cast requires the loaded class to implement DriverProtocol; otherwise the catch
            // below keeps the old lists.
            DriverProtocol driver = (DriverProtocol) jclass.newInstance();
            mPageSize = driver.getAllPageSize();
            mPrintDPI = driver.getAllPrintDPI();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Always selects the first page size and first DPI of the current lists, setting both
        // modify flags; an empty list would throw here.
        setSelPageSize(mPageSize.get(0));
        setmPrinterDPI(mPrintDPI.get(0));
    }

    public PrintSimulate getPrintSimulate(){
        return this.mSimulate;
    }

    public PrinterType getPrinterType() {
        return mprinterType;
    }

    public void setPrinterType(PrinterType printerType) {
        this.mprinterType = printerType;
    }

    public Point getmPrinterDPI() {
        return mPrinterDPI;
    }

    /**
     * Setting the DPI also marks it modified for the next getModifyPrintDPI call.
     */
    public void setmPrinterDPI(Point mPrinterDPI) {
        this.mPrinterDPI = mPrinterDPI;
        mModifyPrintDPI = true;
    }

    public String getPrintToFilePath() {
        return mPrintToFilePath;
    }

    public void setPrintToFilePath(String mPrintToFilePath) {
        this.mPrintToFilePath = mPrintToFilePath;
    }

    public Point getPrintRange() {
        return mPrintRange;
    }

    /**
     * A range with x greater than y, e.g. (3,1), is ignored silently; the range is not checked
     * against mMaxPrintRange.
     */
    public void setPrintRange(Point PointRange) {
        if(PointRange.x<=PointRange.y){  //前者必须小于等于后者
            this.mPrintRange = PointRange;
        }
    }

    public Point getSelPageSize() {
        return mSelPageSizePoint;
    }

    public PageConfig getSelPageConfig() { return mSelPageSize; }

    /**
     * Returns true once after a page-size change, then false until the next change.
     */
    public boolean getModifyPageSize() {
        boolean result = false;
        if(mModifyPageSize) {
            result = true;
            mModifyPageSize = false;
        }
        return result;
    }

    public boolean getModifyPrintDPI() {
        boolean result = false;
        if(mModifyPrintDPI) {
            result = true;
            mModifyPrintDPI = false;
        }
        return result;
    }

    /**
     * Updates the config, the millimetre size and the name together.
     */
    public void setSelPageSize(PageConfig mSelPageSize) {
        this.mSelPageSize = mSelPageSize;
        this.mSelPageSizePoint = mSelPageSize.getPrintSize();
        mSelPaegName = this.mSelPageSize.getName();
        mModifyPageSize = true;
    }

    /**
     * Changes only the size; the selected config and name stay as they were.
     */
    public void setSelPageSize(Point mSelPageSizePoint){
        this.mSelPageSizePoint = mSelPageSizePoint;
        mModifyPageSize = true;
    }


    /**
     * Searches only the current driver's list. With no match, nothing changes and no flag is set.
     * A match uses the first matching entry and copies its size through the Point overload.
     */
    public void setSelPageSize(String sPaperName){
        for(PageConfig pageConfig:mPageSize){
            if(pageConfig.getName().equals(sPaperName)){
                this.mSelPageSize = pageConfig;
                mModifyPageSize = true;
                mSelPaegName = this.mSelPageSize.getName();
                setSelPageSize(mSelPageSize.getPrintSize());
                break;
            }
        }
    }

    public String getSelPageName(){
        return mSelPaegName;
    }

    public int getPrintPart(){
        return mPrintPart;
    }

    /**
     * Zero or negative values are ignored, so at least one copy is always sent.
     */
    public void setPrintPart(int part){
        if(part>0)
            mPrintPart = part;
    }
    public int getMaxPrintRange(){
        return mMaxPrintRange;
    }

    public void setMaxPrintRange(int maxPrintRange){
        if(maxPrintRange>0)
            mMaxPrintRange = maxPrintRange;
    }


    /**
     * 根据驱动类型和打印设置将内容打印到打印机或者指定设置中
     * @param mode 0:文本 1:文件
     * @param cmdType 打印数据的格式 0:文本 1:指令(16进制)
     * */
    public static void PrintContent(Context context, PrinterType printerType, byte mode,byte cmdType,String Content) throws NumberFormatException, IOException, InterruptedException{
        // Mode 0 sends Content as text or hex bytes; mode 1 treats Content as a file path. Printer
        // types other than Wi-Fi, Bluetooth and USB, including file output, return without
        // sending.
        Log.d("StartIPrint",String.valueOf(mode));
        Printer printer = null;
        switch(printerType){
            case printToWifi:
                WifiPrinter wifiprinter = WifiPrinter.getInstance(context);
                printer = wifiprinter;
                break;
            case printToBlueTooth:
                BluetoothPrinter btPrinter =  BluetoothPrinter.getInstance(context);
                printer = btPrinter;
                break;
            case printToUsb:
                UsbPrinter usbPrinter =  UsbPrinter.getInstance(context);
                printer = usbPrinter;
                break;

            default:
                return;
        }
        if(mode==0){ //文本打印类型
            if (cmdType == 1){ //16进制操作
                byte[] buff=null;
                // Splits on single spaces and parses each token as base 16 after removing CR, LF
                // and tab, so "1B 40" gives {0x1B, 0x40}. The byte cast keeps the low 8 bits
                // ("1FF" gives 0xFF). A double space makes an empty token, which throws
                // NumberFormatException.
                buff = new byte[Content.split(" ").length];
                for(int i=0;i<Content.split(" ").length;i++){
                    buff[i] = (byte)Integer.valueOf(Content.split(" ")[i].replaceAll("\r|\n|\t", ""),16).intValue();
                }
                printer.writeDevice(buff, buff.length);
            }else if(cmdType == 0){
                // 打印字符集为gb18030
                byte[] chars = Content.getBytes("gb18030");
                // Three extra bytes follow the text: carriage return (0x0D), line feed (0x0A) and
                // form feed (0x0C).
                byte[] sendData=new byte[chars.length+3];
                for(int i=0;i<chars.length;i++){
                    sendData[i]=chars[i];
                }
                sendData[chars.length]=(byte)0x0D;
                sendData[chars.length+1]=(byte)0x0A;
                sendData[chars.length+2]=(byte)0x0C;
                printer.writeDevice(sendData, sendData.length);
            }

        }else if(mode==1){
            int n = 0;
            int nPackageSize = PackageSize;
            File inputFile = new File(Content);
            // A missing file returns without writing anything.
            if(!inputFile.exists()){
                return;
            }
            FileInputStream inputStream=null;
            inputStream = new FileInputStream(Content);
            // The velocity is only logged. A 16 KB file gives getDownloadVelocity(16) = 9.2, then
            // 9.2*1024 truncated to 9420, divided by 4 gives 2355. Files of 8 KB or less give -1,
            // which logs -256.
            double g=   (double) inputFile.length() / (double) 1024;
            int velocity = (int)(getDownloadVelocity(g)* (double)1024)/4;
            Log.d("StartIPrint","velocity = "+String.valueOf(velocity));
            byte[] tmp = new byte[nPackageSize];
            // Reads up to PackageSize bytes per pass and writes only the n bytes actually read, so
            // the last chunk may be short.
            while ((n = inputStream.read(tmp)) != -1) {
                printer.writeDevice(tmp, n);
                Log.d("StartIPrint","n = "+String.valueOf(n));
            }
        }
    }

    /**
     * 根据驱动类型和打印设置将内容打印到打印机或者指定设置中
     * @param printerType 打印到的目标类型
     * */
    public static void PrintContent(Context context, PrinterType printerType, DriverLayer driverLayer, Parse parse) throws FileNotFoundException, IOException,InterruptedException{
        // Renders each page of the range at full page size, without clipping. printToFile opens a
        // FileOutputStream at the configured path, replacing any existing content.
        Printer printer = null;
        FileOutputStream file=null;
        switch(printerType){
            case printToWifi:
                WifiPrinter wifiprinter = WifiPrinter.getInstance(context);
                printer = wifiprinter;
                break;
            case printToBlueTooth:
                BluetoothPrinter btPrinter =  BluetoothPrinter.getInstance(context);
                printer = btPrinter;
                break;
            case printToUsb:
                UsbPrinter usbPrinter =  UsbPrinter.getInstance(context);
                printer = usbPrinter;
                break;
            case printToFile:
                String sPrintLoader = PrinterTarget.getInstance().getPrintToFilePath();
                File filePath = new File(sPrintLoader);
                file = new FileOutputStream(filePath);
                break;
            default:
                return;
        }
        int printerDPIX = PrinterTarget.getInstance().getmPrinterDPI().x;
        int printerDPIY = PrinterTarget.getInstance().getmPrinterDPI().y;
        Point dpi = new Point(printerDPIX,printerDPIY);
        // With LQ emulation, a 360 DPI vertical setting is halved to 180 only when sizing the
        // bitmap; RemixBmp still receives the stored DPI.
        if(PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.LQ && dpi.y ==360)
            dpi.y = 180;
        PrintSimulate simulate = PrinterTarget.getInstance().getPrintSimulate();

        Point pageSize = PrinterTarget.getInstance().getSelPageSize();
        // A4 at 180x180 DPI: 210/25.4*180 truncates to 1488 and 297/25.4*180 to 2104 pixels. Under
        // LQ with 360x360, the height stays 2104 instead of 4209.
        Point sizePixels = new Point((int)((double)pageSize.x/25.4*(double)dpi.x),(int)((double)pageSize.y/25.4*(double)dpi.y));
        int part = PrinterTarget.getInstance().getPrintPart();
        Point range = PrinterTarget.getInstance().getPrintRange();
        // Copies repeat the whole range: part 2 with range (1,3) sends page indices 0,1,2,0,1,2.
        while(part-->0) {
            for (int i = range.x - 1; i < range.y; i++) {
                byte[] sendData = driverLayer.RemixBmp(parse.getPageBitmap(i, sizePixels), PrinterTarget.getInstance().getmPrinterDPI(), simulate);//得到打印机需要的数据
                Log.d("StartDebug",String.valueOf(driverLayer.getValidDataLength()));
                // Exactly one of printer and file is set by the switch; only the first
                // getValidDataLength bytes of sendData are sent.
                if(printer!=null)
                    printer.writeDevice(sendData, (int) driverLayer.getValidDataLength());

                else if(file!=null) {
                    file.write(sendData,0,(int)driverLayer.getValidDataLength());
                    // Flushed after every page so the file holds each finished page.
                    file.flush();
                }
            }
        }
    }


        /**
         * 根据驱动类型和打印设置将内容打印到打印机或者指定设置中
         * @param printerType 打印到的目标类型
         * */
        public static void PrintContent(Context context, PrinterType printerType, DriverLayer driverLayer, Parse parse, RectF clipRect) throws FileNotFoundException, IOException,InterruptedException{
            // Same flow as the overload above, but each page is clipped to clipRect and its bitmap
            // recycled after conversion.
            System.gc();
            Printer printer = null;
            FileOutputStream file=null;
            switch(printerType){
                case printToWifi:
                    WifiPrinter wifiprinter = WifiPrinter.getInstance(context);
                    printer = wifiprinter;
                    break;
                case printToBlueTooth:
                    BluetoothPrinter btPrinter =  BluetoothPrinter.getInstance(context);
                    printer = btPrinter;
                    break;
                case printToUsb:
                    UsbPrinter usbPrinter =  UsbPrinter.getInstance(context);
                    printer = usbPrinter;
                    break;
                case printToFile:
                    String sPrintLoader = PrinterTarget.getInstance().getPrintToFilePath();
                    File filePath = new File(sPrintLoader);
                    file = new FileOutputStream(filePath);
                    break;
                default:
                    return;
            }
            int printerDPIX = PrinterTarget.getInstance().getmPrinterDPI().x;
            int printerDPIY = PrinterTarget.getInstance().getmPrinterDPI().y;
            Point dpi = new Point(printerDPIX,printerDPIY);
            if(PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.LQ && dpi.y ==360)
                dpi.y = 180;
            int pageSize_x = PrinterTarget.getInstance().getSelPageSize().x;
            int pageSize_y =  PrinterTarget.getInstance().getSelPageSize().y;
            Point pageSize = new Point(pageSize_x,pageSize_y);
            Point sizePixels = new Point((int)((double)pageSize.x/25.4*(double)dpi.x),(int)((double)pageSize.y/25.4*(double)dpi.y));
            int part = PrinterTarget.getInstance().getPrintPart();
            Point range = PrinterTarget.getInstance().getPrintRange();
            while(part-->0) {
                for (int i = range.x - 1; i < range.y; i++) {
                    Bitmap srcBitmap;
                    // EPOSTP, EPOSM8 and MP emulation use the long-bitmap render; every other mode
                    // uses getPrintBitmap.
                    if(PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.EPOSTP || PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.EPOSM8 || PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.MP){
                        srcBitmap = parse.getPrintLongBitmap(i, sizePixels, clipRect);
                    }else{
                        srcBitmap = parse.getPrintBitmap(i, sizePixels, clipRect);
                    }
                    byte[] sendData = driverLayer.RemixBmp(srcBitmap, PrinterTarget.getInstance().getmPrinterDPI(),PrinterTarget.getInstance().getPrintSimulate());//得到打印机需要的数据
                    Log.d("StartDebug",String.valueOf(driverLayer.getValidDataLength()));
                    // Recycled once RemixBmp has produced sendData, before writing, so the bitmap
                    // memory is freed for the next page.
                    srcBitmap.recycle();
                    if(printer!=null)
                        printer.writeDevice(sendData, (int) driverLayer.getValidDataLength());

                    else if(file!=null) {
                        file.write(sendData,0,(int)driverLayer.getValidDataLength());
                        file.flush();
                    }
                }
            }
        }


    /**
     * Renders every page with getPrintLongBitmap, whatever the emulation, and without a clip
     * rectangle.
     */
    public static void PrintContentLong(Context context, PrinterType printerType, DriverLayer driverLayer, Parse parse) throws FileNotFoundException, IOException,InterruptedException{
        System.gc();
        Printer printer = null;
        FileOutputStream file=null;
        switch(printerType){
            case printToWifi:
                WifiPrinter wifiprinter = WifiPrinter.getInstance(context);
                printer = wifiprinter;
                break;
            case printToBlueTooth:
                BluetoothPrinter btPrinter =  BluetoothPrinter.getInstance(context);
                printer = btPrinter;
                break;
            case printToUsb:
                UsbPrinter usbPrinter =  UsbPrinter.getInstance(context);
                printer = usbPrinter;
                break;
            case printToFile:
                String sPrintLoader = PrinterTarget.getInstance().getPrintToFilePath();
                File filePath = new File(sPrintLoader);
                file = new FileOutputStream(filePath);
                break;
            default:
                return;
        }
        int printerDPIX = PrinterTarget.getInstance().getmPrinterDPI().x;
        int printerDPIY = PrinterTarget.getInstance().getmPrinterDPI().y;
        Point dpi = new Point(printerDPIX,printerDPIY);
        if(PrinterTarget.getInstance().getPrintSimulate()== PrintSimulate.LQ && dpi.y ==360)
            dpi.y = 180;
        int pageSize_x = PrinterTarget.getInstance().getSelPageSize().x;
        int pageSize_y =  PrinterTarget.getInstance().getSelPageSize().y;
        Point pageSize = new Point(pageSize_x,pageSize_y);
        Point sizePixels = new Point((int)((double)pageSize.x/25.4*(double)dpi.x),(int)((double)pageSize.y/25.4*(double)dpi.y));
        int part = PrinterTarget.getInstance().getPrintPart();
        Point range = PrinterTarget.getInstance().getPrintRange();
        while(part-->0) {
            for (int i = range.x - 1; i < range.y; i++) {
                Bitmap srcBitmap;
                    srcBitmap = parse.getPrintLongBitmap(i, sizePixels);
                byte[] sendData = driverLayer.RemixBmp(srcBitmap, PrinterTarget.getInstance().getmPrinterDPI(),PrinterTarget.getInstance().getPrintSimulate());//得到打印机需要的数据
                Log.d("StartDebug",String.valueOf(driverLayer.getValidDataLength()));
                srcBitmap.recycle();
                if(printer!=null)
                    printer.writeDevice(sendData, (int) driverLayer.getValidDataLength());
                else if(file!=null) {
                    file.write(sendData,0,(int)driverLayer.getValidDataLength());
                    file.flush();
                }

            }
        }
    }

    /**
     * 获取下载速度
     * @param nSize kb类型传入
     * **/
    public static float getDownloadVelocity(double nSize) {
        double velocity = -1;
        if (nSize > 8) {
            // 速率 = n * 4.6 / (n - 8)
            velocity =  (float) (((double)nSize * 4.6) / (double)(nSize - 8));
        }
        return (float) velocity; // 获取速度
    }

    /**
     * 每次发送的数据包大小
     */
    public final static int PackageSize = 4096;
}
