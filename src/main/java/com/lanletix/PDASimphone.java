/*
 * Scanner for model "SIMPHONE", driven through the ScannerManager singleton. open powers the
 * scanner, sets scan mode 1 and transfer type 2, connects the decoder service and registers the
 * status listener, once per open/close cycle. Results arrive in that listener as raw bytes. close
 * removes the listener, disconnects, and clears hasInited so the next open repeats the setup.
 */
package com.lanletix;

import android.content.Context;

import com.zltd.industry.ScannerManager;

import java.nio.charset.StandardCharsets;

public class PDASimphone extends PDADevice {

    public final static String MODEL = "SIMPHONE";

    private ScannerManager mScannerManager;
    private boolean hasInited = false;
    private final ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerStatusChanage(final int i) {
            // Status changes are only printed and never reach the result listener.
            System.out.println("onScannerStatusChanage-------" + i);
        }

        @Override
        public void onScannerResultChanage(final byte[] bytes) {
            final String code = new String(bytes, StandardCharsets.UTF_8);
            // Only the first whitespace-separated token is kept, so bytes reading "ABC123\r\n"
            // deliver "ABC123".
            final String[] split = code.split("\\s+");
            final String s = split[0];
            // 忽略以DECODE开头的结果
            if (s.toUpperCase().startsWith("DECODE")) {
                return;
            }
            deliverResult(TYPE_CODE, s);
        }
    };

    @Override
    public void open(final Context context) {
        if (!hasInited) {
            // The flag is set before setup runs, so a setup that throws is logged and is not
            // retried until close is called.
            hasInited = true;
            try {
                mScannerManager = ScannerManager.getInstance();
                mScannerManager.scannerEnable(true); // 扫描头上电
                // 设置扫描模式
                mScannerManager.setScanMode(1);
                // 设置扫描结果传输方式
                mScannerManager.setDataTransferType(2);
                // 连接扫描头
                mScannerManager.connectDecoderSRV();
                // 注册扫描结果回调
                mScannerManager.addScannerStatusListener(mIScannerStatusListener);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void close(final Context context) {
        hasInited = false;
        if (mScannerManager != null) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
            mScannerManager.disconnectDecoderSRV();
        }
    }

    @Override
    public String getDeviceModel() {
        return MODEL;
    }

    @Override
    public int getSupportTypes() {
        return TYPE_CODE;
    }
}
