/*
 * Runs one template print. The caller sets data, printer, listeners and options through the
 * setters, then calls print once. print checks its preconditions, then has TemplateManager look
 * for a cached template on the main thread and download it when absent. The template file is then
 * parsed and printed on a new worker thread. Every outcome ends in printSuc or printFail, which
 * post to the main thread, clear the shared printing flag and notify whichever callbacks are set.
 */
package com.eltara.martin.print;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.eltara.bean.PrintInfo;
import com.eltara.courier.print.PrintMenuInfoSaver;
import com.eltara.courier.print.v1.BlueToothController;
import com.eltara.courier.print.v1.PrintMenu;

import java.io.File;

/**
 * Prints one label on the connected Bluetooth printer from a downloaded template: the template for
 * the printer's brand/type and the chosen print type is checked with {@link TemplateManager}
 * (downloaded when this version is not cached yet), then {@link TemplateParser} draws it on the
 * printer object {@link BlueToothPrinterOperator} hands in and prints.
 * Results go back on the main thread to the order listeners or, for pickup codes, to the
 * pickup-code callback.
 */
public class PrintHelperNew {

    /**
     * True while a Bluetooth print is running; callers set it before printing, and it is cleared
     * when a print ends.
     */
    public static boolean printing;

    /**
     * All listener calls go through this handler, so they run on the main thread even when the
     * print finished on the worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The order to print. It may stay null only for the pickup-code print type.
     */
    private PrintInfo info;
    private String printerBrand;
    private String printerType;
    private int printOrientation = PrintMenuInfoSaver.ORIENTATION_BACK;
    /**
     * Stays -1 unless setPrintType is called. It is handed unchanged to TemplateManager and
     * TemplateParser.
     */
    private int printType = -1;
    /**
     * Must be set before print is called. When it is null, print fails at once with the
     * not-connected message.
     */
    private Object printer;
    private String templateType = "KD100";
    private boolean ifPrintLogo = true;
    private boolean ifPrintFreight;

    private PrintMenu.BlueToothPrintListener prListener;
    private PrintMenu.PrintOverListener overListener;
    private BlueToothController dialogHost;
    private BlueToothPrinterOperator.PrintPickupCodeCallBack printPickupCodeCallBack;

    public void setData(PrintInfo info) {
        this.info = info;
    }

    public void setPrinterBrand(String printerBrand) {
        this.printerBrand = printerBrand;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public void setPrintOrientation(int printOrientation) {
        this.printOrientation = printOrientation;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public void setPrinter(Object printer) {
        this.printer = printer;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setIfPrintLogo(boolean ifPrintLogo) {
        this.ifPrintLogo = ifPrintLogo;
    }

    public void setIfPrintFreight(boolean ifPrintFreight) {
        this.ifPrintFreight = ifPrintFreight;
    }

    public void setListener(PrintMenu.BlueToothPrintListener prListener, PrintMenu.PrintOverListener overListener) {
        this.prListener = prListener;
        this.overListener = overListener;
    }

    /**
     * The controller shows the progress tip while the template is checked and downloaded.
     */
    public void setDialogHost(BlueToothController dialogHost) {
        this.dialogHost = dialogHost;
    }

    public void setPrintPickupCodeCallBack(BlueToothPrinterOperator.PrintPickupCodeCallBack printPickupCodeCallBack) {
        this.printPickupCodeCallBack = printPickupCodeCallBack;
    }

    /**
     * @param context the screen that asked for the print; null for pickup codes.
     */
    public void print(FragmentActivity context) {
        if (printer == null) {
            printFail("打印机未连接");
            return;
        }
        // Every print type except the pickup code (1) prints an order and needs its data.
        if (info == null && printType != 1) {
            printFail("没有打印数据");
            return;
        }

        // A new manager is made for each print, so parameters from an earlier print never carry
        // over.
        final TemplateManager templateManager = new TemplateManager();
        templateManager.setPrintParams(info, printerBrand, printerType, templateType, printType);
        showProgress("正在获取打印模板...");
        // The check runs later on the main thread through the handler. Each of its three outcomes
        // leads to parseAndPrint or to printFail, so the listeners are always told once.
        mainHandler.post(() -> templateManager.ensureTemplateOk(new TemplateManager.TemplateCheckCallBack() {
            @Override
            public void templateExist(File file) {
                parseAndPrint(file);
            }

            @Override
            public void templateNotExist(File file) {
                // The download reuses the file the check handed over. On success it prints exactly
                // as a cached template would.
                templateManager.downloadTemplate(file, new TemplateManager.DownloadTemplateCallBack() {
                    @Override
                    public void downloadTemplateSuc(File file) {
                        parseAndPrint(file);
                    }

                    @Override
                    public void downloadTemplateFail(String msg) {
                        printFail("下载打印模板失败，" + msg);
                    }
                });
            }

            @Override
            public void templateCheckFile(String msg) {
                printFail("获取打印模板失败，" + msg);
            }
        }));
    }

    /**
     * Draws and prints off the main thread. The parser deletes the template file when reading,
     * parsing or printing fails, so a file that is gone afterwards means the print failed.
     */
    private void parseAndPrint(final File file) {
        hideProgress();
        // Parsing and printing run on a new thread so the Bluetooth output does not block the main
        // thread; only the result is posted back.
        new Thread(() -> {
            TemplateParser parser = new TemplateParser();
            parser.setTemplateFile(file);
            parser.setParams(info, printOrientation, printerBrand, printerType, printer,
                    ifPrintLogo, ifPrintFreight, printType);
            parser.parseTemplateAndPrint();
            // Success is judged only by the template file still existing. For example, a template
            // the parser deleted after a failed print counts as a failure.
            if (file.exists()) {
                printSuc();
            } else {
                printFail("打印失败");
            }
        }).start();
    }

    private void printSuc() {
        // This runs on the main thread. printing is cleared first, then the pickup callback, the
        // order print listener and the print-over listener are told, in that order.
        mainHandler.post(() -> {
            printing = false;
            if (printPickupCodeCallBack != null) {
                printPickupCodeCallBack.printSuc();
            }
            if (prListener != null) {
                prListener.blueToothPrintComplete();
            }
            if (overListener != null) {
                overListener.printOver();
            }
        });
    }

    /**
     * hideProgress runs first, even when print fails before the tip was ever shown.
     */
    private void printFail(final String msg) {
        hideProgress();
        // On failure the print-over listener is never called; only the pickup callback and the
        // order print listener hear of it.
        mainHandler.post(() -> {
            printing = false;
            if (printPickupCodeCallBack != null) {
                printPickupCodeCallBack.printFail(msg);
            }
            if (prListener != null) {
                prListener.blueToothPrintFail();
            }
        });
    }

    private void showProgress(String tip) {
        // Without a dialog host no tip is shown, and the print still goes ahead.
        if (dialogHost != null) {
            dialogHost.showProgress(tip);
        }
    }

    private void hideProgress() {
        if (dialogHost != null) {
            dialogHost.hideProgress();
        }
    }

}
