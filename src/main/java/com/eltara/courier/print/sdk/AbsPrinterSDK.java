/*
 * Base for printer SDKs that stores brand and model and takes the application context from
 * BaseApplication when constructed.
 */
package com.eltara.courier.print.sdk;

import android.content.Context;

import com.eltara.courier.base.BaseApplication;

import timber.log.Timber;

public abstract class AbsPrinterSDK implements IPrinterSDK {
    protected String brand;
    protected String model;
    protected Context context;

    public AbsPrinterSDK(String brand, String model) {
        this.brand = brand;
        this.model = model;
        this.context = BaseApplication.get();
    }

    /**
     * Default only logs and never throws; subclasses add real checks.
     */
    @Override
    public void checkPrinterStatus() throws PrinterStatusError {
        Timber.d("正在检测打印机状态");
    }

    /**
     * Default sends nothing and reports failure, so a subclass must override it to print command
     * bytes.
     */
    @Override
    public boolean print(byte[] cmdBytes) {
        return false;
    }


}
