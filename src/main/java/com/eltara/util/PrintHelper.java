/*
 * Prints a PrintInfo label either locally through SFPrinter or UniversalPrinter, or through a
 * plugin class loaded at runtime from a dex file with DexClassLoader. Call setData and
 * setTemplateType first, because initPrinter pushes info and templateType into the plugin instance
 * before every remote print. initPrinter loads the plugin class and caches its reflected methods.
 * Each remote entry point then calls one cached Method, and on any exception it resets the stored
 * plugin version and shows a toast. smallPrint separately draws a stamp bitmap on a fixed-size
 * page.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.eltara.application.MyApplication;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.R;
import com.eltara.qr380print.SFPrinter;
import com.eltara.qr380print.UniversalPrinter;
import com.qr.print.PrintPP_CPCL;
import com.umeng.analytics.MobclickAgent;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrintHelper
{

    /**
     * Set by setData and passed as-is to the local printers and to the plugin's setData; it stays
     * null until setData is called.
     */
    private PrintInfo info;

    /**
     * Only forwarded to the plugin's setTemplateType during initPrinter; the local print paths
     * never use it.
     */
    private String templateType;

    private int count = 0;

    public void setData(PrintInfo info)
    {
        this.info = info;
    }

    /**
     * Logs the analytics event "printer_mobile", then builds an SFPrinter from the current info
     * and the given orientation and prints it.
     */
    public void SFPrint(PrintPP_CPCL printer, int printOrientation)
    {
        MobclickAgent.onEvent(MyApplication.getInstance().getApplicationContext(), "printer_mobile");
        SFPrinter sfp = new SFPrinter(printer, info, printOrientation);
        sfp.print();
    }

    /**
     * Uses the same event key as SFPrint, so both local paths are counted together; isSingle is
     * passed to UniversalPrinter unchanged.
     */
    public void UniversalPrint(PrintPP_CPCL printer, boolean isSingle, int printOrientation)
    {
        MobclickAgent.onEvent(MyApplication.getInstance().getApplicationContext(), "printer_mobile");
        UniversalPrinter up = new UniversalPrinter(printer, info, isSingle, printOrientation);
        up.print();
    }

    /**
     * Null until initPrinter loads the plugin class; together with the Method fields below it
     * caches the reflection lookups.
     */
    private Class<?> printHelperClass;

    /**
     * Resolved in initPrinter with exact parameter types and reused; each remote entry point
     * invokes exactly one of these.
     */
    private Method universalPrint;
    private Method sfPrint;

    private Method universalPrint_HanYin;
    private Method sfPrint_HanYin;

    private Method universalPrint_YunDa;
    private Method sfPrint_YunDa;

    /**
     * Created once with the plugin's no-arg constructor; every reflective call targets this one
     * instance.
     */
    private Object remotePrintHelperInstance;

    /**
     * initPrinter runs first so the plugin holds the current info and templateType; the printer is
     * passed where the plugin method declares Object.
     */
    public void SFRemotePrint(Activity activity, PrintPP_CPCL printer, int printOrientation)
    {
        try {
            initPrinter(activity);

            sfPrint.invoke(remotePrintHelperInstance, printer, printOrientation);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            // Exceptions thrown inside the plugin method reach this handler wrapped by reflection
            // in InvocationTargetException, so a print-time error also resets the plugin data.
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    /**
     * brandName fills the String parameter that universalPrint declares after the boolean and int.
     */
    public void UniversalRemotePrint(Activity activity, PrintPP_CPCL printer, boolean isSingle,
                                     int printOrientation, String brandName) {
        try {
            initPrinter(activity);
            universalPrint.invoke(remotePrintHelperInstance, printer, isSingle, printOrientation, brandName);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    /**
     * A Class object is accepted for the plugin's Object parameter, since Class is itself an
     * Object.
     */
    public void SFRemotePrint_HanYin(Activity activity, Class printClass,
                                     int printOrientation, String brandName, String productCode) {

        try {
            initPrinter(activity);
            sfPrint_HanYin.invoke(remotePrintHelperInstance, printClass, printOrientation, brandName, productCode);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    /**
     * FragmentActivity is an Activity, so initPrinter and the reset path work unchanged.
     */
    public void SFRemotePrint_YunDa(FragmentActivity activity, Object printClass,
                                    int printOrientation, String brandName, String productCode) {

        try {
            initPrinter(activity);
            sfPrint_YunDa.invoke(remotePrintHelperInstance, printClass, printOrientation, brandName, productCode);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    /**
     * Argument order must match the six-argument lookup of universalPrint_HanYin: Object, boolean,
     * int, String, String.
     */
    public void UniversalRemotePrint_HanYin(Activity activity, Class mClass, boolean isSingle,
                                            int printOrientation, String brandName, String productCode) {

        try {
            initPrinter(activity);
            universalPrint_HanYin.invoke(remotePrintHelperInstance, mClass, isSingle, printOrientation, brandName, productCode);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    /**
     * Same argument order as UniversalRemotePrint_HanYin, but it resolves to the plugin's
     * universalPrint_YunDa.
     */
    public void UniversalRemotePrint_YunDa(FragmentActivity activity, Object mClass, boolean isSingle,
                                            int printOrientation, String brandName, String productCode) {

        try {
            initPrinter(activity);
            universalPrint_YunDa.invoke(remotePrintHelperInstance, mClass, isSingle, printOrientation, brandName, productCode);
        }
        catch (ClassNotFoundException e) {
            // 打印插件加载失败
            clearDownLoadPrintPluginData(activity);
        }
        catch (Exception e) {
            clearDownLoadPrintPluginData(activity);
            ToggleLog.d("================================================");
            e.printStackTrace();
            ToggleLog.d("================================================");
        }
    }

    // 清除之前下载的打印插件数据
    private void clearDownLoadPrintPluginData(final Activity activity) {
        // 加载失败就清空打印插件的数据
        SharedPrefsUtil.putValue(activity, "localVersion", "-1");

        // Callers may run off the main thread, and a Toast must be shown from the UI thread, so it
        // is posted with runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                    Toast.makeText(activity, "打印插件初始化出错，参数已重置，请重新打开app", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPrinter(Activity activity) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // 如果已经加载反射得到方法，就不用再加载了
        if (printHelperClass == null || universalPrint == null
                || remotePrintHelperInstance == null || sfPrint == null) {
            // This block loads the plugin only when one of the four checked fields is still null;
            // otherwise the cached class, instance and methods are reused.
            File exDir;
            // 根据开关决定读取sdcard上的插件还是手机内部的插件
            if (MyApplication.printTestMode) {
                // In print test mode, the plugin is read from the external storage root so a test
                // build can be placed there by hand.
                exDir = Environment.getExternalStorageDirectory();
            } else {
                exDir =  activity.getFilesDir();
            }

            // With exDir "/x", the plugin path becomes "/x/courier100Print/" followed by
            // printPluginName.
            String dexPath =  exDir.getAbsolutePath()+"/courier100Print/" +
                    MyApplication.printPluginName;

            // The optimized-dex output directory is always app-private, whatever directory the
            // plugin itself comes from.
            String outPutPath = activity.getFilesDir() + "/dexOutPut";
            // 文件夹不存在就要先创建出来，否则就会报错
            File file = new File(outPutPath);
            // It is created first because DexClassLoader needs an existing directory to write
            // optimized output into.
            if (!file.exists()) {
                file.mkdirs();
            }

            // 用于加载dex包的
            DexClassLoader dexClassLoader = new DexClassLoader(dexPath,
                    outPutPath, null, activity.getClassLoader());
            // 得到目标类
            printHelperClass = dexClassLoader.loadClass("com.courier100.printpart.RemotePrintHelper");
            // 加载出来调用无参构造
            Constructor<?> constructor = printHelperClass.getConstructor();
            // Errors from the constructor surface as InstantiationException,
            // IllegalAccessException or InvocationTargetException and reach the caller's catch.
            remotePrintHelperInstance = constructor.newInstance();

            // getDeclaredMethod matches only methods declared on this class with these exact
            // parameter types; any mismatch throws NoSuchMethodException, which callers handle
            // like a load failure.
            sfPrint = printHelperClass.getDeclaredMethod("sfPrint", Object.class, int.class);

            // 汉印版和韵达版的打印方法
            sfPrint_HanYin = printHelperClass.getDeclaredMethod("sfPrint_HanYin", Object.class, int.class, String.class, String.class);
            sfPrint_YunDa = printHelperClass.getDeclaredMethod("sfPrint_YunDa", Object.class, int.class, String.class, String.class);

            universalPrint = printHelperClass.getDeclaredMethod("universalPrint",
                    Object.class, boolean.class, int.class, String.class);
            // 汉印版和韵达版的打印方法
            universalPrint_HanYin = printHelperClass.getDeclaredMethod("universalPrint_HanYin",
                    Object.class, boolean.class, int.class, String.class,
                    String.class);

            universalPrint_YunDa = printHelperClass.getDeclaredMethod("universalPrint_YunDa",
                    Object.class, boolean.class, int.class, String.class,
                    String.class);
        }

        // These two lookups are not cached and run on every call, even when the plugin is already
        // loaded, so each print sends the latest info and templateType.
        Method setData = printHelperClass.getDeclaredMethod("setData", Object.class);
        setData.invoke(remotePrintHelperInstance, info);

        Method setTemplateType = printHelperClass.getDeclaredMethod("setTemplateType", String.class);
        setTemplateType.invoke(remotePrintHelperInstance, templateType);
    }

    public void smallPrint(PrintPP_CPCL printer, Context context) {
        count++;
            int widthTotal = 576;
            int heightTotal = 608;
            int topOffset = 48;
            // The page is set to 576 by 608 before anything is drawn on it.
            printer.pageSetup(widthTotal, heightTotal);

            int top = 2;
            int bottom = heightTotal-topOffset;

            int rowTop = topOffset+88;

            int right = 536-96;
            int left = right-136;

            int maxRight = 560-top;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled false, the resource is decoded at its own pixel size instead of being
            // scaled by screen density, so printed dots match the image.
            options.inScaled = false;

            Bitmap stamp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.stamp_bondary, options);
            // 转换成黑白
            Bitmap changeStamp = BitmapUtil.convertToBlackWhiteStamp(stamp);
            // The decoded original is recycled right after conversion; only changeStamp is used
            // from here on.
            stamp.recycle();

            // The stamp's top-left corner lands at x = 88 and y = 288 in page units.
            int stampX = 176 / 2;
            int stampY = 288;

            int width = changeStamp.getWidth();
            int height = changeStamp.getHeight();
            ToggleLog.d("stamp", "width=" + width);
            ToggleLog.d("stamp", "height=" + height);
            // The stamp is drawn at the converted bitmap's own width and height, which are logged
            // just above.
            printer.drawGraphic(stampX, stampY, width, height, changeStamp);

            printer.print(0, 1);

    }

    /**
     * Returns the GBK byte length of the text, where "AB" gives 2 and each Chinese character adds
     * 2; it returns 0 if GBK is unsupported.
     */
    private int calcTextLen(String text)
    {
        int len = 0;
        try
        {
            len = text.getBytes("GBK").length;
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * Only stores the value; it takes effect on the next remote print, when initPrinter passes it
     * to the plugin.
     */
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}
