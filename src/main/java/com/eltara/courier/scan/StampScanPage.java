/*
 * Stamp-scan screen that lets the courier print a scanned order on either a cloud printer or a
 * Bluetooth printer through a PrintMenu, then records the print result. At startup,
 * tryGetLastPrinter restores the last choice from SharedPrefsUtil. If there is none,
 * tryGetFirstPrinter takes the first saved cloud printer from CourierHelperApi. Either way it sets
 * the inherited flags defaultChoose, chooseCloudPrinter and chooseBlueToothPrinter and the chosen
 * printer fields. printOrder uses those flags to pick the print path and reports success or
 * failure through saveStamp. A stamp that was already printed goes through a confirm dialog first.
 */
package com.eltara.courier.scan;

import com.eltara.api.CourierHelperApi;
import com.eltara.martin.fragment.BlueToothPrinterChooseFragment;
import com.eltara.courier.mine.view.month.InputSingleInfoDialog;
import com.eltara.courier.mine.view.printer.CloudPrinterInfo;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

import org.json.JSONObject;

public class StampScanPage extends OtherScanSupportBase {

    /**
     * 兩種打印方式：云打印，藍牙打印
     */
    private PrintMenu printMenu;

    /**
     * 記錄最後一次選擇的打印方式
     */
    public static final String KEY_STAMP_SCAN_LAST_PRINT_CHOOSE = "KEY_STAMP_SCAN_LAST_PRINT_CHOOSE";
    /**
     * Codes stored under KEY_STAMP_SCAN_LAST_PRINT_CHOOSE: 21 restores the stored cloud printer.
     * 23 is the default when the key is missing. Any other stored value falls back to fetching the
     * first saved cloud printer.
     */
    public static final int STAMP_SCAN_LAST_PRINT_CHOOSE_CLOUD = 21;
    public static final int STAMP_SCAN_LAST_PRINT_CHOOSE_NONE = 23;  //一次都未選擇過

    /**
     * 記錄最後一次選擇的云打印機
     */
    public static final String KEY_STAMP_SCAN_LAST_PRINTER_NAME = "KEY_STAMP_SCAN_LAST_PRINTER_NAME";
    public static final String KEY_STAMP_SCAN_LAST_PRINTER_ID = "KEY_STAMP_SCAN_LAST_PRINTER_ID";
    public static final String KEY_STAMP_SCAN_LAST_PRINTER_TYPE = "KEY_STAMP_SCAN_LAST_PRINTER_TYPE";

    private MineYesOrNotDialog ensurePrintDialog;

    private InputSingleInfoDialog inputStampDialog;

    /**
     * Device type of the chosen cloud printer. It is kept alongside the inherited choosePrinter
     * and chooseMachineId, and the three are passed together to printMenu.setCloudPrinter.
     */
    private String chooseMachineType;

    @Override
    protected void initPrintMenu() {
        showPrintMenu(false);
    }

    @Override
    protected void showPrintMenu() {
        showPrintMenu(true);
    }

    /**
     * Builds the menu once and adds it to the parent view. Later calls only refresh and reshow it.
     * With show false it is built and then hidden, so setPrintMenuPrinter calls, which do nothing
     * while printMenu is null, have a target.
     */
    private void showPrintMenu(boolean show) {
        if (printMenu == null) {
            printMenu = new PrintMenu(new PrintMenu.Listener() {
                @Override
                public void cloudPrintClick() {
                    // Clearing defaultChoose stops a later reopen of the menu from overwriting the
                    // user's pick with the restored printer.
                    defaultChoose = false;
                    chooseCloudPrinter = true;
                    chooseBlueToothPrinter = false;
                    setPrinter(printMenu.getPrinterName());
                }

                @Override
                public void blueToothPrintClick() {
                    defaultChoose = false;
                    chooseCloudPrinter = false;
                    chooseBlueToothPrinter = true;
                    setPrinter(printMenu.getPrinterName());
                }
            }, this, this);
            printMenu.setNoCloudTemplate();
            printMenu.setCloudFirst();
            printMenu.setBluetoothNeedPrinter();
            printMenu.setBottomButtonText("确定");
            // Preselect the restored printer only when tryGetLastPrinter or tryGetFirstPrinter set
            // defaultChoose and the user has not picked since.
            if (defaultChoose)
                printMenu.setCloudPrinter(choosePrinter, chooseMachineId, chooseMachineType);
            getParentView().addView(printMenu);
            if (!show)
                printMenu.disappear();
        } else {
            if (defaultChoose)
                printMenu.setCloudPrinter(choosePrinter, chooseMachineId, chooseMachineType);
            printMenu.appear();
        }
    }

    @Override
    protected void printOrder(JSONObject object) {
        final String sendMobile = ToolUtil.replaceNull(object.optString("sendmobile"));
        // Falls back to sendtel when sendmobile is "无". For example, sendmobile "无" with sendtel
        // "12345" gives senderPhone "12345".
        final String senderPhone = sendMobile.equals("无")
                ? ToolUtil.replaceNull(object.optString("sendtel")) : sendMobile;
        final String senderName = object.optString("sendname");
        // The print callbacks save the values taken here (expid through its copy printExpid), so
        // a later printOrder call does not change what gets saved.
        expid = object.optString("expid");
        final String printExpid = expid;
        // Bluetooth is checked first. If neither flag is set, nothing prints and no saveStamp call
        // is made.
        if (chooseBlueToothPrinter) {
            printMenu.saveLastStampScanPrinter();
            printMenu.blueToothPrint(object, new PrintMenu.BlueToothPrintListener() {
                @Override
                public void blueToothPrintComplete() {
                    // The result flag is 1 on success and 0 on failure, so a stamp record is saved
                    // either way.
                    saveStamp(printExpid, senderPhone, senderName, 1);
                }

                @Override
                public void blueToothPrintFail() {
                    saveStamp(printExpid, senderPhone, senderName, 0);
                }
            });
        } else if (chooseCloudPrinter) {
            printMenu.saveLastStampScanPrinter();
            printMenu.cloudPrint(object, new PrintMenu.CloudPrintListener() {
                @Override
                public void cloudPrintSuccess() {
                    saveStamp(printExpid, senderPhone, senderName, 1);
                }

                @Override
                public void cloudPrintFail() {
                    saveStamp(printExpid, senderPhone, senderName, 0);
                }
            });
        }
    }

    @Override
    protected void showInputStampDialog() {
        // Created once and reused. Saving dismisses the dialog before checkStampInfo runs with the
        // entered text.
        if (inputStampDialog == null) {
            inputStampDialog = new InputSingleInfoDialog(this);
            inputStampDialog.initDialogFace("请输入邮码号或快递单号", "邮码号或单号", "");
            inputStampDialog.setSaveClickListener((stamp, inputSingleInfoDialog) -> {
                inputSingleInfoDialog.dismiss();
                checkStampInfo(stamp);
            });
        }
        inputStampDialog.show();
    }

    @Override
    protected void setPrintMenuPrinter() {
        // Refreshes the Bluetooth printer only when the menu exists and its Bluetooth option is
        // the selected one.
        if (printMenu != null) {
            if (printMenu.isBlueToothPrintChoosed())
                printMenu.setBlueToothPrinter();
        }
    }

    @Override
    protected void setPrintMenuPrinter(String printerName, String id, String devType) {
        if (printMenu != null) {
            // Ignored unless the menu exists and cloud printing is selected in it. The chosen
            // fields still keep the values for later preselection.
            if (printMenu.isCloudPrintChoosed())
                printMenu.setCloudPrinter(printerName, id, devType);
        }
    }

    @Override
    protected void tryGetLastPrinter() {
        // The value falls back to STAMP_SCAN_LAST_PRINT_CHOOSE_NONE when nothing has been stored.
        int lastPrinterType = SharedPrefsUtil.getValue(this, KEY_STAMP_SCAN_LAST_PRINT_CHOOSE, STAMP_SCAN_LAST_PRINT_CHOOSE_NONE);
        if (lastPrinterType == STAMP_SCAN_LAST_PRINT_CHOOSE_NONE) {
            tryGetFirstPrinter();
        } else if (lastPrinterType == STAMP_SCAN_LAST_PRINT_CHOOSE_CLOUD) {
            defaultChoose = true;
            chooseCloudPrinter = true;
            chooseBlueToothPrinter = false;
            // Missing keys come back as empty strings.
            String name = SharedPrefsUtil.getValue(this, KEY_STAMP_SCAN_LAST_PRINTER_NAME, "");
            String id = SharedPrefsUtil.getValue(this, KEY_STAMP_SCAN_LAST_PRINTER_ID, "");
            String devType = SharedPrefsUtil.getValue(this, KEY_STAMP_SCAN_LAST_PRINTER_TYPE, "");
            chooseMachineId = id;
            chooseMachineType = devType;
            choosePrinter = name;
            // setPrinter updates the shown printer name, and setPrintMenuPrinter pushes the same
            // printer into the menu if it has been built.
            setPrinter(choosePrinter);
            setPrintMenuPrinter(choosePrinter, chooseMachineId, chooseMachineType);
        } else {
            tryGetFirstPrinter();
        }
    }

    @Override
    protected void tryGetFirstPrinter() {
        // Asynchronous. The selection is set only in getSuc, which always uses the first printer
        // in the returned list.
        CourierHelperApi.getSavedCloudPrinters(new CourierHelperApi.GetSavedCloudPrintersCallBack() {

            @Override
            public void getSuc(List<CloudPrinterInfo> savedCloudPrinter) {
                CloudPrinterInfo cloudPrinterInfo = savedCloudPrinter.get(0);
                defaultChoose = true;
                chooseCloudPrinter = true;
                chooseBlueToothPrinter = false;

                chooseMachineId = cloudPrinterInfo.id;
                chooseMachineType = cloudPrinterInfo.devType;
                choosePrinter = cloudPrinterInfo.name;
                setPrinter(choosePrinter);
                setPrintMenuPrinter(choosePrinter, chooseMachineId, chooseMachineType);
            }

            // On failure or no data, no printer is preselected and the user must choose one in the
            // menu.
            @Override
            public void getFail(String err) {

            }

            @Override
            public void notData() {

            }
        });
    }

    @Override
    protected void showEnsurePrintDialog(JSONObject object) {
        // The dialog is built once, but the listener is replaced on every call so "继续打印" prints
        // the current object, not the one from the first call.
        if (ensurePrintDialog == null) {
            ensurePrintDialog = new MineYesOrNotDialog(this);
            ensurePrintDialog.setDialogTitle("该邮码已打印过订单，是否继续打印？");
            ensurePrintDialog.setLeftButtonText("取消");
            ensurePrintDialog.setRightButtonText("继续打印");
        }
        ensurePrintDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                // Cancelling resumes scanning after 1000 ms.
                restartPreviewAfterDelay(1000L);
            }

            @Override
            public void rightButtonClick() {
                printOrder(object);
            }
        });
        ensurePrintDialog.show();
    }

    /**
     * Returns null until showPrintMenu has created the menu.
     */
    public BlueToothPrinterChooseFragment.OriChangeListener getOriListener() {
        return printMenu;
    }

}
