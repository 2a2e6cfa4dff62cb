/*
 * Guide screen for real-name verification that photographs an ID card and returns the recognised
 * name and number. Tapping the camera area checks the camera and creates an image file path. It
 * stores that path in shared preferences and starts the system camera. On a successful result the
 * path is read back and OCR runs on a new thread. On success, name, number and picture path go
 * into the result intent and the screen finishes; on failure a toast is shown and the screen stays
 * open.
 */
package com.eltara.martin.register.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.ocr.ui.util.RecognizeService;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.ocr.OCRHelper;
import com.eltara.util.CameraCheckUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

import java.io.File;

public class ScanGuidePage extends TitleFragmentActivity implements OCRHelper.OcrCallBack {

    @FVBId(R.id.page_scan_guide_to_camera_press_part)
    @Click
    private RelativeLayout mToCameraPressPart;
    private String picPath;
    private String savePack = "courier_helper_temp_pic";
    /**
     * Preference key for the pending photo path. Keeping the path in preferences instead of only a
     * field lets it survive if this activity is recreated while the camera app is open.
     */
    private String picPathTemp = "picPathTemp";
    private static final int REQUESTCODE_TAKE_PIC = 1;

    public static final String KEY_ID_NAME = "keyIdName";
    public static final String KEY_ID_NUMBER = "keyIdNumber";
    public static final String KEY_PIC_PATH = "picPath";

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_scan_guide_to_camera_press_part:
                if(!CameraCheckUtil.isCameraUseable()){
                    Toast.makeText(this, "请先打开摄像机权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This local File shadows the picPath String field, which is set only in
                // onActivityResult.
                File picPath ;
                //                            判断是否存储卡可用
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    picPath = new File(Environment.getExternalStorageDirectory() + "/"
                            + savePack + "/");
                } else {
                    picPath = new File(getFilesDir() + "/"
                            + savePack + "/");
                }
                if (!picPath.exists()) {
                    picPath.mkdirs();
                }
                // The name is "identity_" plus the current time in milliseconds, with no
                // extension, so each shot gets a new file.
                String fileName = getSavePic();
                File mPicFile = new File(picPath.getAbsolutePath() + "/" + fileName);
                SharedPrefsUtil.putValue(this,picPathTemp,mPicFile.getAbsolutePath());
                ToggleLog.d("takePic","path="+mPicFile.getAbsolutePath());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // With EXTRA_OUTPUT the camera writes the full-size image to this file instead of
                // returning a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mPicFile));
                startActivityForResult(intent,REQUESTCODE_TAKE_PIC);
                break;
            default:
                break;
        }
    }


    private String getSavePic(){
        return "identity_" + System.currentTimeMillis();
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_scan_guide;
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUESTCODE_TAKE_PIC && resultCode == RESULT_OK){
            //识别拍摄的身份证图片
            picPath = SharedPrefsUtil.getValue(this,picPathTemp,"");
            if(TextUtils.isEmpty(picPath)){
                showToast("图片路径无效");
            }else{
                progressShow("正在识别身份证信息...");
                // Recognition runs off the UI thread. The progress dialog shown above is hidden
                // again in ocrSuc or ocrFail.
                new Thread(){
                    @Override
                    public void run() {
                        //调用百度orc
                        OCRHelper.ocrByBaiDu(ScanGuidePage.this,picPath,false,ScanGuidePage.this);
                    }
                }.start();
            }
        }
    }

    @Override
    public void ocrSuc(RecognizeService.IDCardInfo info, boolean backword) {
        progressHide();
        String name = info.name;
        String number = info.idNumber;
        Intent data = new Intent();
        data.putExtra(KEY_ID_NAME,name);
        data.putExtra(KEY_ID_NUMBER,number);
        data.putExtra(KEY_PIC_PATH,picPath);
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void ocrFail(boolean backword) {
        progressHide();
        showToast("识别失败，请重试");
    }
}
