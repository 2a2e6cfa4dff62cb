/*
 * A capture screen that can scan with a handheld scanner as well as the camera. The scanner
 * manager exists only on 32-bit CPUs. The first onResume either restores the last saved mode or,
 * if the scanner reports a supported type, shows the mode switch and a one-time prompt. Flipping
 * the switch saves the choice under "lastIsOtherScan", opens or closes the manager and swaps
 * camera use. Results come in as strings, which are wrapped as ZXing Results for handleDecode, or
 * as raw frames, which are decoded on a new thread. onDestroy closes the manager.
 */
package com.eltara.courier.scan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.scan.other_scan.OtherScanController;
import com.eltara.courier.scan.other_scan.OtherScanSupport;
import com.eltara.util.CPUUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.lanletix.PDAScanManager;
import com.lanletix.ResultListener;

public class OtherScanSupportBase extends CaptureActivity2 implements OtherScanSupport, ResultListener {
    PDAScanManager pdaScanManager;
    public OtherScanSupportBase() {
        // On other CPUs the manager stays null, and later code checks for null before using it.
        if(CPUUtil.Companion.isCPU32()){
            pdaScanManager = new PDAScanManager(this);
        }else {
            pdaScanManager = null;
        }
    }
    /**
     * Makes the set-up in onResume run only on the first resume of this activity instance.
     */
    private boolean alreadyDo=false;
    @Override
    protected void onResume() {
        super.onResume();
        if(alreadyDo){
            return;
        }
        alreadyDo =true;

        boolean _lastUseIsOtherScan = lastUseIsOtherScan();
        // Restores scanner mode only when the saved preference is true, a manager exists and the
        // CPU is 32-bit.
        if( _lastUseIsOtherScan && pdaScanManager!=null && CPUUtil.Companion.isCPU32()){

            pdaScanManager.setResultListener(this);

            // The switch is checked before its listener is attached at the line below, so this
            // does not save the preference again or reopen the scanner. The manager is opened
            // explicitly instead.
            mOtherScanSwitch.setChecked(true);

            mOtherScanSwitch.setVisibility(View.VISIBLE);
            adjustSwitchPosition();

            pdaScanManager.open();
            otherScanOpen =true;
            syncPageUI(true, pdaScanManager.getSupportTypesDesc());

            mOtherScanSwitch.setOnCheckedChangeListener((btn,isChecked)->{
                SharedPrefsUtil.putValue(this, "lastIsOtherScan",isChecked);

                if(isChecked){
                    toast("把枪扫描");
                    pdaScanManager.open();
                }else {
                    toast("摄像头扫描");
                    pdaScanManager.close();
                }

                syncPageUIAndNativeCameraStatus(isChecked);
            });


        }else if(pdaScanManager!=null && (pdaScanManager.isSupport(1)||pdaScanManager.isSupport(2)) && CPUUtil.Companion.isCPU32() ){
            //友好提示用户开启
            changeOtherScanSwitchShowStatus(true);
            pdaScanManager.setResultListener(this);
            // The prompt appears at most once, because showIfOpenDialog sets this flag.
            if(!SharedPrefsUtil.getValue(this,"everShowIfOtherScanDefaultOpen",false)){
                showIfOpenDialog();
            }
        }
    }

    private void showIfOpenDialog(){
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("检测到您的设备是红外把枪，\n支持扫描:");
        if(pdaScanManager!=null){
            ssb.append(SpannableUtil.color(getResources().getColor(R.color.font_color_orange), pdaScanManager.getSupportTypesDesc()));

        }
        dialog.setDialogTitle("提示");
        dialog.setContent(ssb);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setLeftButtonText("忽略");
        dialog.setRightButtonText("马上使用");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                // Checking the switch runs the listener attached in
                // changeOtherScanSwitchShowStatus, which saves the choice and opens the scanner.
                mOtherScanSwitch.setChecked(true);
            }
        });
        // Not cancelable, so the prompt closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // Saved as soon as the dialog is shown, whichever button is pressed later.
        SharedPrefsUtil.putValue(this,"everShowIfOtherScanDefaultOpen",true);
    }

    @Override
    public void changeOtherScanSwitchShowStatus(boolean visible) {
        // The switch is made visible whatever value visible has.
        mOtherScanSwitch.setVisibility(View.VISIBLE);
        adjustSwitchPosition();
        mOtherScanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On a 64-bit CPU or without a manager, the toggle only shows a toast and falls
                // back to camera mode.
                if(CPUUtil.Companion.isCPU32() && pdaScanManager!=null){
                    SharedPrefsUtil.putValue(OtherScanSupportBase.this, "lastIsOtherScan",isChecked);
                    if(isChecked){
                        toast("把枪扫描");
                        pdaScanManager.open();

                    }else {
                        toast("摄像头扫描");
                        pdaScanManager.close();
                    }

                    syncPageUIAndNativeCameraStatus(isChecked);
                }else {
                    ToastExtKt.toast("64位系统架构仅支持摄像头扫描");
                    syncPageUIAndNativeCameraStatus(false);
                }

            }
        });
    }

    @Override
    protected boolean lastUseIsOtherScan(){
        // Always false on a 64-bit CPU, even if the stored preference is true.
        return SharedPrefsUtil.getValue(this,"lastIsOtherScan",false) && CPUUtil.Companion.isCPU32();
    }

    @Override
    public void syncPageUIAndNativeCameraStatus(boolean othetScanOpen){
        this.otherScanOpen = othetScanOpen;
        // When there is no manager, an empty string is passed as the description.
        syncPageUI(othetScanOpen, pdaScanManager!=null?pdaScanManager.getSupportTypesDesc():"");
        // Scanner and native camera are never on together: opening one closes the other.
        if(othetScanOpen){
            closeNativeCamera();
        }else {
            openNativeCamera();
        }
    }

    @Override
    public void imageGet(final byte[] data, final int width, final int height) {
        // Hops to the UI thread and then starts a new thread for each frame, so decoding runs off
        // both the UI thread and the callback thread.
        runOnUiThread(()->{
            Thread thread = new Thread() {
                public void run() {
                    decodeOtherScanData(data, width, height);
                }
            };
            thread.start();
        });

    }

    @Override
    public void barcodeGet(String result) {
        // The scanned text is wrapped in a ZXing Result with null bytes, points and format, and
        // then goes through the same handleDecode path as camera results.
        handleDecode(new com.google.zxing.Result(result,null,null,null),null, 0);
    }

    @Override
    protected void otherScanWantNextPic() {
        OtherScanController.iWantNextPic();
    }

    @Override
    public void onResult(int i, Object result) {
        // Results that are not strings are dropped after a toast.
        if(result instanceof String){
            handleDecode(new com.google.zxing.Result((String)result,null,null,null),null, 0);
        }else {
            toast("获取的结果类型异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only when one was created; on a 64-bit CPU there is nothing to release.
        if(pdaScanManager!=null){
            pdaScanManager.close();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
