/*
 * Screen that loads one image and sends it for recognition. The image is the newest picture if
 * PicEverRecoSaver has not yet seen its path; otherwise it comes from the album or the camera.
 * Loading a bitmap sets needRecognize. The next onResume clears that flag and calls
 * RecPicUtil.recoPic while a scan image slides down the screen. A successful, non-empty "data"
 * array goes to GenerateOrderActivity as a JSON string. That screen's result returns sender and
 * recipient AddressBook objects, which the address text can send back again. Android delivers
 * onActivityResult just before onResume, so a newly picked image is recognized as soon as this
 * screen returns. Both clicks and onResume pass through lazily built AndroidAopJoinPoint objects,
 * which reach the @AopKeep bodies through the Invoke adapter classes.
 */
package com.eltara.courier.pic2order;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleBaseFragmentActivity;
import com.eltara.courier.AlbumIntent;
import com.eltara.courier.R;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.util.BMapUtil;
import com.eltara.util.PicUtil;
import com.eltara.util.RecPicUtil;
import com.eltara.util.ScreenUtils;
import com.eltara.util.ToolUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 极简单的拍照识别
 */
public class PictureRecognitionActivity extends TitleBaseFragmentActivity {
    /**
     * Recipient and sender books stay null until GenerateOrderActivity returns them. Both are
     * reset to null whenever a new image is loaded, so the address click never reuses results from
     * an earlier image.
     */
    private AddressBook mRecAddressBook;
    private AddressBook mSendAddressBook;
    /**
     * Value of the launching intent's "to" extra, passed unchanged to GenerateOrderActivity; it
     * may be null.
     */
    private String toActivity;
    /**
     * Each request code selects one branch in onActivityResult. REQUEST_2_RESULT serves both the
     * automatic and the manual launch of GenerateOrderActivity.
     */
    public static final int REQUEST_2_RESULT = 111;
    public static final int REQUEST_2_TAKE_PHOTO = 112;
    public static final int REQUEST_2_LOCAL_IMAGE = 113;
    private ImageView iv_pic2_recognition;
    private ImageView iv_scan_bg;
    /**
     * Bitmap currently shown and handed to recognition; onDestroy recycles it.
     */
    private Bitmap galleyBitmap;
    /**
     * Moves iv_scan_bg downward in passes of 1500 ms and keeps repeating until endAnimation runs.
     */
    private ObjectAnimator mScanAnimator;
    // AOP join points, created lazily on first use
    private volatile AndroidAopJoinPoint lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOPField;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_recognition;
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    public String getTitleStr() {
        return "";
    }

    @Override
    protected boolean needSyncStateColor() {
        return false;
    }

    /**
     * Reads the "to" extra and wires the three clicks. It then builds the scan animator and either
     * loads the newest unrecognized picture or opens the source dialog. The animator has to exist
     * before any path can reach recognitionPic.
     */
    protected void initViewAndData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            toActivity = getIntent().getStringExtra("to");
        }
        TextView tv_recognition_address = (TextView) findViewById(R.id.tv_recognition_address);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close_recognition);
        iv_pic2_recognition = (ImageView) findViewById(R.id.iv_pic2_recognition);
        iv_scan_bg = (ImageView) findViewById(R.id.iv_scan_bg);
        ImageView iv_choose = (ImageView) findViewById(R.id.iv_choose_from_system);
        // The close click does not call its body directly. It builds one join point, carrying the
        // MatchOnClick cut class and the Invoke1b07… adapter, then executes it with the view so
        // the body runs through that point.
        iv_close.setOnClickListener(v -> {
            try {
                // Double-checked locking on this. The field is volatile, so a thread that sees it
                // as non-null also sees the point fully configured.
                if (lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_PictureRecognitionActivity$Invoke1b07c0f50bb44de04108a34bb956605b",
                                    PictureRecognitionActivity.class, "lambda$initViewAndData$0",
                                    "lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PictureRecognitionActivity$Invoke1b07c0f50bb44de04108a34bb956605b(),
                                    false);
                            lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField = point;
                        }
                    }
                }
                // The only argument, v, is passed in the same order as setArgClasses and
                // setParamNames.
                lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                // rethrow lets any throwable, including checked ones, leave the lambda without
                // being wrapped.
                throw rethrow(throwable);
            }
        });
        // Same join-point pattern as the close click, here reaching `_lambda$initViewAndData$1`
        // through the Invoke15fc… adapter.
        iv_choose.setOnClickListener(v -> {
            try {
                if (lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_PictureRecognitionActivity$Invoke15fcf69b0a2adffb0ef183edc190eec9",
                                    PictureRecognitionActivity.class, "lambda$initViewAndData$1",
                                    "lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PictureRecognitionActivity$Invoke15fcf69b0a2adffb0ef183edc190eec9(),
                                    false);
                            lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int h = displayMetrics.heightPixels;
        // The scan travels the screen height minus 100 dp and 10 dp. For example, if dp2px returns
        // 300 and 30 on a 1920 px screen, the distance is 1920 − 300 − 30 = 1590 px.
        int distance = h - ToolUtil.dp2px(100) - ToolUtil.dp2px(10);
        // The 1500 ms duration is the same figure recognitionPic uses to compute its delay, so the
        // two values must change together.
        mScanAnimator = ObjectAnimator.ofFloat(iv_scan_bg, "translationY", 0, distance).setDuration(1500);
        // The listener only logs; it plays no part in control flow.
        mScanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.d("start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("complete");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Timber.d("repeat");
            }
        });
        // A repeat count of −1 (ValueAnimator.INFINITE) with RESTART snaps the scan image back to
        // the top after each pass, until end() is called.
        mScanAnimator.setRepeatCount(-1);
        mScanAnimator.setRepeatMode(ValueAnimator.RESTART);
        String latestPic = PicUtils.getLatestPic(this);
        // The path is recorded in PicEverRecoSaver as soon as it is shown. Opening this screen
        // again in the same process therefore falls to the source dialog instead of recognizing
        // the same picture twice.
        if (needRe(latestPic)) {
            //检测到有刚刚截屏的照片:
            galleyBitmap = BMapUtil.loadSampleBitmapFromFile(latestPic, ScreenUtils.getDisplayMetrics(this));
            iv_pic2_recognition.setImageBitmap(galleyBitmap);
            PicEverRecoSaver.saveToAlreadyReco(latestPic);
            // The flag is consumed by the next onResume, not here.
            needRecognize = true;//显示以后马上开始识别
        } else {
            doPickPhotoAction();
        }
        // Same join-point pattern, reaching `_lambda$initViewAndData$2` through the Invoke650d…
        // adapter.
        tv_recognition_address.setOnClickListener(v -> {
            try {
                if (lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_PictureRecognitionActivity$Invoke650dcd001dd71522b886e76e7460839e",
                                    PictureRecognitionActivity.class, "lambda$initViewAndData$2",
                                    "lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PictureRecognitionActivity$Invoke650dcd001dd71522b886e76e7460839e(),
                                    false);
                            lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    @AopKeep
    public final void _lambda$initViewAndData$0$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP(View v) {
        finish();
    }

    @AopKeep
    public final void _lambda$initViewAndData$1$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP(View v) {
        doPickPhotoAction();
    }

    @AopKeep
    public final void _lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP(View v) {
        if (mSendAddressBook == null && mRecAddressBook == null) {
            ToastExtKt.toast("未识别到任何信息,请更换图片试一试");
            return;
        }
        Intent intent = new Intent(this, GenerateOrderActivity.class);
        intent.putExtra("to", toActivity);
        if (mSendAddressBook != null)
            intent.putExtra("SEND_ADDRESS", mSendAddressBook);
        if (mRecAddressBook != null)
            intent.putExtra("REC_ADDRESS", mRecAddressBook);
        startActivityForResult(intent, REQUEST_2_RESULT);
    }


    /**
     * True only for a non-null path that PicEverRecoSaver has not recorded; a null path yields
     * false, which leads to the dialog.
     */
    private boolean needRe(String path) {//最新图片尚未识别过
        if (path != null) {
            return !PicEverRecoSaver.everReco(path);
        }
        return false;
    }

    /**
     * Offers three choices: index 0 opens the album and index 1 the camera. Index 2 and any other
     * index fall through the switch and do nothing. The callback must return a value, and null is
     * returned.
     */
    public void doPickPhotoAction() {
        // Returns without showing the dialog while mParent reports it is finishing.
        if (mParent.isFinishing())
            return;
        CharSequence[] items = new CharSequence[]{"本地图片", "拍照", "取消"};

        UIExtKt.showSingleSelectDialog(PictureRecognitionActivity.this,
                "图片来源",
                items,
                (index, item) -> {
                    switch (index) {
                        case 0:
                            startPhoto();
                            break;
                        case 1:
                            toTakePic();
                            break;
                    }
                    return null;
                });
    }

    /**
     * The picked image comes back in the REQUEST_2_LOCAL_IMAGE branch of onActivityResult.
     */
    public void startPhoto() {//选择本地图片
        AlbumIntent.nav2Album(this,REQUEST_2_LOCAL_IMAGE);
    }

    /**
     * Target file for the camera capture. The camera result is read from this file, not from the
     * returned intent, so the field is saved and restored with instance state.
     */
    private File mPicFile;

    /**
     * Inside the callback given to PermissionTools with the CAMERA permission, it creates a
     * timestamped file in FileSystem's temp directory. It then asks the camera app to write its
     * full image to that file's URI through EXTRA_OUTPUT.
     */
    private void toTakePic() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.CAMERA}, () -> {
                    String fileName = getSavePic();
                    mPicFile = new File(FileSystem.getTempDir(), fileName);
                    Timber.d("path=%s", mPicFile.getAbsolutePath());

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    Uri fileUri = FileSystem.getUriForFile(mPicFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //添加对文件的读写权限
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The photo is read back from mPicFile in the REQUEST_2_TAKE_PHOTO branch.
                    startActivityForResult(intent, REQUEST_2_TAKE_PHOTO);
                    return null;
                }
        );
    }


    /**
     * For example, a time of 12345 ms gives "12345_recognition.png"; two calls within the same
     * millisecond would produce the same name.
     */
    private String getSavePic() {//当前时间戳 + _recognition.png
        long time = System.currentTimeMillis();
        return time + "_recognition.png";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always call the superclass so it can save the view hierarchy
        // state.
        super.onSaveInstanceState(outState);
        // If the process is recreated while the camera app is in front, this path is the only way
        // onActivityResult can find the captured file.
        if (mPicFile != null) {
            outState.putString("picPath", mPicFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String picPath = savedInstanceState.getString("picPath");
            if (picPath != null) {
                // Restores the camera target before onActivityResult reads it.
                mPicFile = new File(picPath);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album URI is turned into a file path by PicUtil.getPath. A null intent or null path
        // is ignored silently, which keeps the old image and its results. Otherwise the bitmap and
        // view are replaced, old books are cleared, and recognition is armed for the onResume that
        // follows.
        if (requestCode == REQUEST_2_LOCAL_IMAGE && resultCode == RESULT_OK) {//选择从系统相册
            if (data != null) {
                String path = PicUtil.getPath(this, data.getData());
                if (path != null) {
                    galleyBitmap = BMapUtil.loadSampleBitmapFromFile(path, ScreenUtils.getDisplayMetrics(this));
                    iv_pic2_recognition.setImageBitmap(galleyBitmap);
                    mSendAddressBook = null;
                    mRecAddressBook = null;
                    needRecognize = true;//显示以后马上开始识别
                }
            }
        } else if (requestCode == REQUEST_2_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Without a known target file, a successful capture has nothing to load.
            if (mPicFile == null)
                return;
            String path = mPicFile.getAbsolutePath();
            if (path != null) {
                galleyBitmap = BMapUtil.loadSampleBitmapFromFile(path, ScreenUtils.getDisplayMetrics(this));
                iv_pic2_recognition.setImageBitmap(galleyBitmap);
                mSendAddressBook = null;
                mRecAddressBook = null;
                needRecognize = true;//显示以后马上开始识别
            }
        } else if (requestCode == REQUEST_2_RESULT && resultCode == RESULT_OK) {//生成地址的结果
            if (data != null) {
                mSendAddressBook = data.getParcelableExtra("SEND_ADDRESS");
                mRecAddressBook = data.getParcelableExtra("REC_ADDRESS");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling a bitmap twice.
        if(galleyBitmap != null && !galleyBitmap.isRecycled()){
            galleyBitmap.recycle();
        }
    }

    /**
     * Set each time a new bitmap is loaded and cleared by the first onResume after that, giving
     * exactly one recognition per loaded image.
     */
    private boolean needRecognize;

    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_PictureRecognitionActivity$Invoke5d0b916f9af8ed06b5d995924b3b2a12",
                                PictureRecognitionActivity.class, "onResume",
                                "onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PictureRecognitionActivity$Invoke5d0b916f9af8ed06b5d995924b3b2a12(),
                                false);
                        onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOP() {
        super.onResume();
        if (needRecognize) {
            needRecognize = false;//需要识别仅仅一次
            recognitionPic(galleyBitmap);
        }
    }

    private void recognitionPic(Bitmap bitmap) {
        // A null bitmap, for example when a load failed, is only logged; the animation never
        // starts.
        if (bitmap == null) {
            Timber.d("bitmap is null");
            return;
        }
        // The scan starts before the request, so it is already running when the callback measures
        // elapsed play time.
        mScanAnimator.start();
        iv_scan_bg.setVisibility(View.VISIBLE);
        RecPicUtil.recoPic(bitmap, this, new RecPicUtil.RecoPicCallBack() {
            @Override
            public void callBack(JSONObject object) {
                // Any non-success response, missing or empty "data", or failure callback ends the
                // scan and shows the same toast. Only a non-empty array moves on to
                // GenerateOrderActivity.
                if (PrimaryHttpResultParse.isSuccess(object)) {
                    JSONArray dataArr = object.optJSONArray("data");
                    if (dataArr != null && dataArr.length() > 0) {
                        // This holds the scan for at least one full 1500 ms pass. At 400 ms of
                        // play the delay is 1100 ms. At 2000 ms it is −500, so the code ends the
                        // scan and continues at once.
                        long delayTime = 1500 - mScanAnimator.getCurrentPlayTime();
                        if (delayTime > 0) {
                            // The deferred end and launch are posted to a Handler created on the
                            // thread running this callback.
                            new Handler().postDelayed(() -> {
                                endAnimation();
                                toGenerate(dataArr);
                            }, delayTime);
                        } else {
                            endAnimation();
                            toGenerate(dataArr);
                        }
                    } else {
                        endAnimation();
                        ToastExtKt.toast("未识别到任何信息");
                    }
                } else {
                    endAnimation();
                    ToastExtKt.toast("未识别到任何信息");
                }
            }

            @Override
            public void failure(String message) {
                endAnimation();
                ToastExtKt.toast("未识别到任何信息");
            }
        });
    }

    /**
     * The whole array is sent as a JSON string under "result" together with "to". REQUEST_2_RESULT
     * routes the returned books into onActivityResult.
     */
    private void toGenerate(JSONArray arr) {
        Intent intent = new Intent(PictureRecognitionActivity.this, GenerateOrderActivity.class);
        intent.putExtra("result", arr.toString());
        intent.putExtra("to", toActivity);
        startActivityForResult(intent, REQUEST_2_RESULT);
    }

    private void endAnimation(){
        // The scan image is hidden before end(), so the animator's jump to its final translation
        // happens off-screen.
        iv_scan_bg.setVisibility(View.GONE);
        mScanAnimator.end();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means the compiler demands no throws clause for checked
        // throwables. The RuntimeException return type lets callers write "throw rethrow(...)" so
        // their code paths end there.
        throw (T) thrown;
    }
}
