/*
 * Shows a monthly-settlement customer's QR code page and lets the user save or cloud-print it.
 * childCreateThing reads the customer's name, id and number from the intent, then sends three
 * independent requests: one for the QR code (whose url is kept), one for the partner courier
 * codes, and a quiet lookup that caches the first saved cloud printer as the default. The save
 * button draws the save area into a bitmap and writes it to storage. The print button opens a
 * cloud-only PrintMenu, and its cloud-print callback resolves the chosen printer and sends the
 * url, name, number and company codes to the print API.
 */
package com.eltara.martin.mine.view.month;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.printer.CloudPrinterInfo;
import com.eltara.util.PicUtil;
import com.eltara.util.SDFUtil;
import com.eltara.widget.PrintMenu;

import java.util.List;

public class MonthQRCodePage extends TitleFragmentActivity implements PrintMenu.Listener {

    private String name;
    private String no;
    @Click
    @FVBId(R.id.page_month_qrcode_save)
    private TextView mSave;
    @Click
    @FVBId(R.id.page_month_qrcode_print)
    private TextView mPrint;
    @FVBId(R.id.page_month_qrcode_name)
    private TextView mName;
    @FVBId(R.id.page_month_qrcode_number)
    private TextView mNumber;
    @FVBId(R.id.page_month_qrcode_code)
    private QRCodeView mQRCode;
    @FVBId(R.id.page_month_qrcode_companies)
    private CompaniesContainer container;
    @FVBId(R.id.page_month_qrcode_save_part)
    private LinearLayout mSavePart;
    private String id;
    private PrintMenu printMenu;
    private List<CloudPrinterInfo> printerList;
    /**
     * True once a printer fetch succeeds and the first printer has been cached. Each cloud-print
     * click clears it, and a later successful fetch sets it again.
     */
    private boolean defaultChoose;
    private String defaultChooseMachineId;
    private String defaultChooseMachineType;
    private String choosePrinter;
    /**
     * Set only when setQRCode succeeds; findInfoAndPrint refuses to print while it is still null.
     */
    private String url;
    private String comcodes;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_month_qrcode;
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_month_qrcode_save:
                savePic(mSavePart);
                break;
            case R.id.page_month_qrcode_print:
                //云打印
                if (printMenu == null){
                    // The menu is built only on the first tap and added to mSuperParent once.
                    // Later taps reuse the same instance through appear(), so the view is never
                    // added twice.
                    printMenu = new PrintMenu(this, this, this);
                    printMenu.setOnlyCloud();
                    printMenu.setNoCloudTemplate();
                    printMenu.setBottomButtonText("确定");
                    // Preselects the cached first printer only while defaultChoose is set and a
                    // printer name was fetched.
                    if (defaultChoose) {
                        if (choosePrinter!=null) {
                            printMenu.setCloudPrinter(choosePrinter, defaultChooseMachineId, defaultChooseMachineType);
                        }
                    }
                    mSuperParent.addView(printMenu);
                }else {
                    if (defaultChoose){
                        if (choosePrinter!=null) {
                            printMenu.setCloudPrinter(choosePrinter, defaultChooseMachineId, defaultChooseMachineType);
                        }
                    }
                    printMenu.appear();
                }
                break;
        }
    }

    private void savePic(View view) {
        Bitmap bitmap = convertViewToBitmap(view);
        String path;
        // Writes under the external storage root when it is mounted, and otherwise under the app's
        // internal files directory; the subpath is the same in both cases.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/courierhelper/qrcode/month";
        } else {
            path = getFilesDir() + "/courierhelper/qrcode/month";
        }
        // The file name joins the customer name, a fixed label and the current time text from
        // SDFUtil, so saves made at different times get different names.
        PicUtil.saveMyBitmap(bitmap, path, name+"的专属寄件二维码" + SDFUtil.getCurTimeCh() + "保存");
        // The bitmap is recycled as soon as it is written and must not be used afterwards.
        bitmap.recycle();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size, so the view must already be
     * laid out; Bitmap.createBitmap throws if the width or height is zero.
     */
    private static Bitmap convertViewToBitmap(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected String getTitleText() {
        return "月结客户";
    }

    @Override
    protected void childCreateThing() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        no = getIntent().getStringExtra("no");
        mName.setText(name);
        mNumber.setText("协议编号："+no);
        // These three requests finish in any order. Printing checks url itself and treats missing
        // company codes as an empty string.
        setQRCode();
        getCoopCompanies();
        //检测默认打印机是否存在，存在则获取打印机信息
        tryGetFirstPrinter(true);
    }

    /**
     * With firstTime true, this is the quiet start-up lookup: no progress dialog, no toasts and no
     * printing. With false (from cloudPrintClick when no list is cached), it shows progress,
     * reports empty or failed results, and prints once the list arrives.
     */
    private void tryGetFirstPrinter(final boolean firstTime) {
        if (!firstTime) {
            progressShow("正在获取打印机信息...");
        }
        CourierHelperApi.getSavedCloudPrinters(new CourierHelperApi.GetSavedCloudPrintersCallBack() {
            @Override
            public void getSuc(List<CloudPrinterInfo> list) {
                progressHide();
                printerList = list;
                // The first saved printer becomes the default; its name, id and device type are
                // what PrintMenu.setCloudPrinter receives.
                CloudPrinterInfo info = list.get(0);
                defaultChoose = true;
                defaultChooseMachineId = info.id;
                defaultChooseMachineType = info.devType;
                choosePrinter = info.name;
                if (!firstTime){
                    findInfoAndPrint();
                }
            }

            @Override
            public void notData() {
                progressHide();
                if (!firstTime) {
                    showToast("没有打印机...");
                }
            }

            @Override
            public void getFail(String msg) {
                progressHide();
                if (!firstTime) {
                    showToast("获取打印机失败，"+msg);
                }
            }
        });
    }

    private void setQRCode() {
        CourierHelperApi.getMonthQRCodeContent(id, new CourierHelperApi.GetMonthQRCodeContentCallBack() {
            @Override
            public void getMonthQRCodeContentSuc(String qrcodeUrl) {
                url = qrcodeUrl;
                mQRCode.setContent(qrcodeUrl);
            }

            @Override
            public void getMonthQRCodeContentFail(String msg) {
                showToast("获取二维码失败，"+msg);
            }
        });
    }

    private void getCoopCompanies() {
        CourierHelperApi.getMonthCoopCompanies(id, new CourierHelperApi.GetMonthCoopCompaniesCallBack() {
            @Override
            public void getMonthCoopCompaniesSuc(String companies) {
                comcodes = companies;
                container.setCompanies(companies);
            }

            @Override
            public void getMonthCoopCompaniesFail(String msg) {
                showToast("获取合作快递失败，"+msg);
            }
        });
    }

    @Override
    public void cloudPrintClick() {
        defaultChoose = false;
        // printerList stays null until a fetch succeeds, so the first cloud print may run the
        // fetch and then print from its callback.
        if (printerList == null){
            tryGetFirstPrinter(false);
        }else {
            findInfoAndPrint();
        }
    }

    private void findInfoAndPrint() {
        //打印
        String printer = printMenu.getChooseMachineId();
        int index = 0;
        String type = "";
        String siid = "";
        String upsign= "";
        boolean find = false;
        while (index < printerList.size()) {
            CloudPrinterInfo info = printerList.get(index);
            if (info.id.equals(printer)) {
                type = info.devType;
                siid = info.siid;
                upsign = info.upsign;
                find = true;
            }
            index++;
        }
        if (!find) {
            showToast("未找到该打印机");
            return;
        }
        if (url==null){
            showToast("未获取到二维码");
            return;
        }
        progressShow("正在打印...");
        // getComcodes turns a company list that has not loaded yet into an empty string.
        CourierHelperApi.printMonthPic(url, name, no, getComcodes(), type, printer, siid, upsign, new CourierHelperApi.PrintMonthPicCallBack() {
            @Override
            public void printMonthPicSuc() {
                progressHide();
                showToast("打印成功");
            }

            @Override
            public void printMonthPicFail(String msg) {
                progressHide();
                showToast("打印失败，"+msg);
            }
        });
    }

    private String getComcodes() {
        return comcodes==null?"":comcodes;
    }

    @Override
    public void blueToothPrintClick() {
    }
}
