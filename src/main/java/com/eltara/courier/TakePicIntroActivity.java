/*
 * Screen where a courier takes a cargo photo for the item named by the expid extra and hands it to
 * UploadPictureService. Tapping the picture or the retake button requests camera permission, then
 * launches the camera, which writes to a temp file. onActivityResult shows the image and starts
 * the service with an UploadFileInfo kept in a static field of the service. While alive, the
 * activity is registered in UploadPictureService.backCallActivity, and setUpdateProgress shows
 * progress, revealing the finish button at 100. onClick and onResume go through
 * AndroidAopJoinPoint objects, which call back into the $$AndroidAOP methods through the Invoke
 * classes.
 */
package com.eltara.courier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.bean.UploadFileInfo;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.service.UploadPictureService;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.UploadingPictureView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TakePicIntroActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1;
    /**
     * 是否是再次拍照
     */
    public static boolean isReTake = false;
    @Click
    @FVBId(R.id.take_pic_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.take_pic_upload)
    private TextView take_pic_upload;
    /**
     * Last image put into mPic. setFitSize reads its size, so both callers set it before posting
     * that call.
     */
    private Bitmap mBitmap;
    private String mExpid;
    private int payType;
    @Click
    @FVBId(R.id.take_pic_pic)
    private UploadingPictureView mPic;
    @Click
    @FVBId(R.id.take_pic_retake)
    private TextView mReTake;
    @FVBId(R.id.text_whatever)
    private TextView mTextWhatever;
    /**
     * File the camera writes into. It is kept across recreation through the picPath key in saved
     * state, because the activity can be recreated while the camera app is in front.
     */
    private File mPicFile;
    private final String savePack = "courier_helper_temp_pic";
    @FVBId(R.id.text_tips)
    private TextView mTextTips;
    @FVBId(R.id.iv_order_source)
    private ImageView mIvOrderSource;
    private String mSource;
    /**
     * Created lazily on the first onClick. It is volatile so the double-checked locking there
     * publishes a fully set-up join point.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_pic_intro);
        mExpid = getIntent().getStringExtra("expid");
        mSource = getIntent().getStringExtra("source");

        // A missing paytype extra defaults to 1, so the tip views below stay hidden unless the
        // sender passes 3.
        payType = getIntent().getIntExtra("paytype",1);
        LW.go(this);

        // Puts this instance into a static field of the service; onDestroy clears it again.
        UploadPictureService.backCallActivity = this;

        // In the shown code, uploadFileInfo is only set in onActivityResult, just before the
        // service is started.
        if (UploadPictureService.uploadFileInfo != null) {
            // 再次进入时，用UploadPictureService中待上传图片的路径显示图片。
            showUploadingPic();
        }

        // Both source labels require payType 3 and differ only in the icon shown. In every other
        // case the tips text is INVISIBLE, so it keeps its layout space, while the icon is GONE
        // and takes none.
        if("\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5bc4\u4ef6".equals(mSource) && 3 == payType){
            mTextTips.setVisibility(View.VISIBLE);
            mIvOrderSource.setVisibility(View.VISIBLE);
            mIvOrderSource.setImageResource(R.drawable.icon_push_tip);
        }else if("APP\u5bc4\u4ef6".equals(mSource) && 3 == payType){
            mTextTips.setVisibility(View.VISIBLE);
            mIvOrderSource.setVisibility(View.VISIBLE);
            mIvOrderSource.setImageResource(R.drawable.wechat_pay);
        } else {
            mTextTips.setVisibility(View.INVISIBLE);
            mIvOrderSource.setVisibility(View.GONE);
        }
    }

    /**
     * 展示上传的图片
     */
    private void showUploadingPic() {
        // Loads the pending upload's image from its stored path through
        // UploadPicUtil.getCompressImage, with 1000 passed through.
        mBitmap = UploadPicUtil.getCompressImage(UploadPictureService.uploadFileInfo.path, 1000);
        // Sized once mTextWhatever is laid out, as this may run from onCreate.
        mTextWhatever.post(this::setFitSize);
        mPic.setImageBitmap(mBitmap);
        // Clearing the listener takes the picture out of the onClick path, so once an image is
        // shown only the retake button starts another capture.
        mPic.setOnClickListener(null);
        mReTake.setVisibility(View.VISIBLE);
    }

    /**
     * 等比例适应图片
     */
    private void setFitSize() {
        // Fits the bitmap to the measured width of mTextWhatever. A wider bitmap is scaled down
        // with its aspect ratio kept and the height rounded to nearest; a narrower one keeps its
        // own size. For example, 2000x1500 with w = 1000 gives 1000x750, since 1500 * 0.5 + 0.5 =
        // 750.5 truncates to 750.
        int w = mTextWhatever.getMeasuredWidth();
        ViewGroup.LayoutParams params = mPic.getLayoutParams();
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (width > w) {
            params.width = w;
            params.height = (int) (height * ((double) w / width) + 0.5);
        } else {
            params.width = width;
            params.height = height;
        }
        mPic.setLayoutParams(params);
    }

    @AopKeep
    public final void onClick$$6858301b5ad1ac49a3c05bef4f68aa82$$AndroidAOP(View v) {
        // Back and upload both just finish. The upload button only becomes visible from
        // setUpdateProgress at 100.
        switch (v.getId()) {
            case R.id.take_pic_back:
                finish();
                break;
            case R.id.take_pic_retake:
            case R.id.take_pic_pic:
                // While the service reports an upload in progress, a toast is shown and the tap is
                // dropped without touching isReTake.
                if (UploadPictureService.isUploading) {
                    Toast.makeText(TakePicIntroActivity.this, "\u5f53\u524d\u6709\u4e0a\u4f20\u4efb\u52a1\u8fdb\u884c\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // True for the retake button, false for the picture itself.
                isReTake = v.getId() == R.id.take_pic_retake;
                checkPermission();
                break;
            case R.id.take_pic_upload:
                finish();
                break;
        }
    }

    private void checkPermission() {
        // The callback given to PermissionTools runs toTakePic. Returning null satisfies
        // Function0<Unit> from Java.
        PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_CAMERA, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                toTakePic();
                return null;
            }
        });
    }

    private void toTakePic() {
        // Each capture gets a fresh file name in the temp dir, and the file is kept in mPicFile
        // for onActivityResult.
        String savePic = getSavePic();
        mPicFile = new File(FileSystem.getTempDir(), savePic);
        ToggleLog.d("takePic", "path=" + mPicFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The camera gets a Uri from FileSystem.getUriForFile rather than a file path. From
        // Android N on, the read and write grant flags let the camera app open it.
        Uri uri = FileSystem.getUriForFile(mPicFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // onActivityResult below checks only the result code, not this request code.
        startActivityForResult(intent, 1);
    }

    private String getSavePic() {
        // Builds millis_courierId_expid_cargo_upload.png, for example 1000_7_ab_cargo_upload.png.
        // A null expid appears as the text null.
        return System.currentTimeMillis() + "_" + LoginData.getInstance().getLoginData().getCourierId() + "_" + mExpid
                + "_" + "cargo" + "_upload.png";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ToggleLog.e("TakePic", "onSaveInstanceState");
        // The path is only stored once a capture has started, under the key read back in
        // onRestoreInstanceState.
        if (mPicFile != null) {
            outState.putString("picPath", mPicFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ToggleLog.e("TakePic", "onRestoreInstanceState");
        if (savedInstanceState != null) {
            String picPath = savedInstanceState.getString("picPath");
            // The platform calls this before delivering onActivityResult, so a recreated activity
            // still knows which file the camera wrote.
            if (picPath != null) {
                mPicFile = new File(picPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ToggleLog.d("takePicBack", "back");
        ToggleLog.d("takePicBack", "code=" + resultCode);
        // Only RESULT_OK is handled; a cancelled capture leaves the screen and any pending upload
        // unchanged.
        if (resultCode == RESULT_OK) {
            // mPicFile is null if no capture started from this instance and no path was restored.
            if (mPicFile == null) return;
            // Same display steps as showUploadingPic, applied to the newly captured file.
            mBitmap = UploadPicUtil.getCompressImage(mPicFile.getAbsolutePath(), 1000);
            mTextWhatever.post(this::setFitSize);
            mPic.setImageBitmap(mBitmap);
            mPic.setOnClickListener(null);
            mReTake.setVisibility(View.VISIBLE);
            // Any exception while building the upload info or starting the service is printed and
            // not rethrown, and the image stays on screen.
            try {
                Intent intent = new Intent(this, UploadPictureService.class);
                UploadFileInfo uploadFileInfo = new UploadFileInfo();
                uploadFileInfo.path = mPicFile.getAbsolutePath();
                uploadFileInfo.type = "cargo";
                uploadFileInfo.opt = "upload";
                uploadFileInfo.expid = mExpid;
                // Stored statically before startService, so a later onCreate of this screen shows
                // the image again through showUploadingPic.
                UploadPictureService.uploadFileInfo = uploadFileInfo;
                if (isReTake) {
                    JAnalyticsUtil.countEvent("reupload_img_pick");
                } else {
                    JAnalyticsUtil.countEvent("upload_img_pickup");
                }
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before the activity is torn down.
        UploadPictureService.backCallActivity = null;
        super.onDestroy();
    }

    public void setUpdateProgress(Integer value) {
        // Every value goes to the picture view. Only exactly 100 shows the success toast and
        // reveals the upload button, whose click finishes the screen.
        mPic.setProgress(value);
        if (value == 100) {
            Toast.makeText(TakePicIntroActivity.this, "\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
            take_pic_upload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击经由AOP切面（MatchOnClick）转发到实际处理方法
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking builds the join point once per instance. It is given the
            // MatchOnClick cut class, the single View parameter and the Invoke object that calls
            // onClick$$6858301b5ad1ac49a3c05bef4f68aa82$$AndroidAOP.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_TakePicIntroActivity$Invokee1e82ae5c59bacc0b8caeadef7605887",
                                TakePicIntroActivity.class, "onClick",
                                "onClick$$6858301b5ad1ac49a3c05bef4f68aa82$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TakePicIntroActivity$Invokee1e82ae5c59bacc0b8caeadef7605887(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is the only argument; it reaches the handler as args[0] of the
            // Invoke object.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; the throw only lets the statement compile.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 生命周期经由AOP切面（MatchActLifecycle）转发到实际的onResume
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same lazy setup as onClick, with the MatchActLifecycle cut class and no arguments.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_TakePicIntroActivity$Invoke488159e4f85cbed373ad104344a70304",
                                TakePicIntroActivity.class, "onResume",
                                "onResume$$caa69fac6ad872837355cbde71e7a517$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TakePicIntroActivity$Invoke488159e4f85cbed373ad104344a70304(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$caa69fac6ad872837355cbde71e7a517$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, by an unchecked cast to
     * the type variable. The RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
