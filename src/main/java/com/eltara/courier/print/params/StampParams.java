/*
 * Collects the settings for printing stamp labels: which codes to draw as bit flags, the copy
 * count, the stamp ids, and the phone and titles shown. setWorkerId and setCustomer both overwrite
 * the phone and the titles, so whichever runs last decides them. getPrintData then combines these
 * shared values with one StampInfo into a StampData.
 */
package com.eltara.courier.print.params;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.StampInfo;
import com.eltara.util.CourierListUtil;

import java.util.ArrayList;
import java.util.List;

public class StampParams implements IPrintParams {

    // 打印二维码
    private static final int MASK_PRINT_QR_CODE = 1 << 0;
    // 打印一维码
    private static final int MASK_PRINT_BARCODE = 1 << 1;
    // 打印标记
    public int printFlag = 0;
    public int printCount = 1;

    private String workerId; // 揽件人ID
    private String customerId; // 客户ID
    private String stampPhone; // 电话
    private String stampBarcodeTitle; // 揽件人姓名
    private String stampQRCodeTitle; // 揽件人姓名
    private ArrayList<String> stampIds;

    public String getWorkerId() {
        return workerId;
    }

    /**
     * A non-null id takes the phone and the name from the courier list; null falls back to the
     * logged-in marketer's phone, with the marketer's name used for both titles.
     */
    public void setWorkerId(String workerId) {
        this.workerId = workerId;
        if (workerId != null) {
            // 使用揽件人信息
            stampPhone = CourierListUtil.getInfoById(workerId, "phone", String.class);
            stampQRCodeTitle = stampBarcodeTitle = CourierListUtil.getInfoById(workerId, "name", String.class);
        } else {
            // 无揽件人，使用业务员信息
            stampPhone = LoginData.getInstance().getMktInfo().getPhone();
            stampBarcodeTitle = stampQRCodeTitle = LoginData.getInstance().getMktInfo().getMktName();
        }
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Always resets the phone and both titles to the marketer's values first; a non-null
     * customerId then replaces only the barcode title with customerName.
     */
    public void setCustomer(String customerId, String customerName) {
        this.customerId = customerId;
        stampPhone = LoginData.getInstance().getMktInfo().getPhone();
        stampBarcodeTitle = stampQRCodeTitle = LoginData.getInstance().getMktInfo().getMktName();
        if (customerId != null) {
            stampBarcodeTitle = customerName;
        }
    }

    /**
     * Replaces the contents of the held list instead of keeping a reference to the caller's list.
     */
    public void setStampIds(List<String> stampIds) {
        if (this.stampIds == null) {
            this.stampIds = new ArrayList<>();
        }
        this.stampIds.clear();
        this.stampIds.addAll(stampIds);
    }

    /**
     * Creates the list lazily and returns the held list itself, so changes made by the caller
     * affect it.
     */
    public ArrayList<String> getStampIds() {
        if (stampIds == null) {
            stampIds = new ArrayList<>();
        }
        return stampIds;
    }

    /**
     * 打印二维码
     */
    public void setPrintQRCode() {
        // The flags combine: calling both setters gives printFlag 3, and both checks then return
        // true.
        printFlag |= MASK_PRINT_QR_CODE;
    }

    public boolean isPrintQRCode() {
        return (printFlag & MASK_PRINT_QR_CODE) != 0;
    }

    /**
     * 打印条形码
     */
    public void setPrintBarcode() {
        printFlag |= MASK_PRINT_BARCODE;
    }

    public boolean isPrintBarcode() {
        return (printFlag & MASK_PRINT_BARCODE) != 0;
    }

    @Override
    public int getPrintCount() {
        return printCount;
    }

    @Override
    public int getPrintOrientation() {
        return ORIENTATION_FRONT;
    }

    public StampData getPrintData(StampInfo stampInfo) {
        StampData stampData = new StampData();
        stampData.stampId = stampInfo.stampId;
        stampData.stampPhone = stampPhone;
        // The last four characters of the id, e.g. "12345678" gives "5678"; an id shorter than
        // four characters throws.
        stampData.stampLast4Code = stampInfo.stampId.substring(stampInfo.stampId.length() - 4);
        stampData.stampBarcodeTitle = stampBarcodeTitle;
        stampData.stampQRCodeTitle = stampQRCodeTitle;

        stampData.stampQRCode = stampInfo.getQRCodeContent();

        return stampData;
    }

}
