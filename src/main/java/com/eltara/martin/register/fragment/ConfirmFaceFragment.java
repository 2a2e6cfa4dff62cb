/*
 * Records a short front-camera video of the user reading a displayed code. initSomeThing resets
 * the countdown, opens the front camera with a preview size picked by getWellSize, and shows the
 * stored "paramsData" code with spaces between its characters. createThing sizes a guide image
 * once layout is known. A click on start sets up MediaRecorder on the unlocked camera and writes
 * to a temp file whose path is saved under "paramsVideoPath". timeTask then counts down once a
 * second and, at zero, stops the recorder and moves to the next page. The camera, holder, width
 * and height are set by initCamera and must exist before start is clicked.
 */
package com.eltara.martin.register.fragment;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.martin.register.widget.ProgressView;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.tencent.faceid.FaceIdClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfirmFaceFragment extends RegisterBaseFragment {

    @Click
    @FVBId(R.id.fragment_register_confirm_face_start)
    private TextView mStart;

    @FVBId(R.id.fragment_register_confirm_face_number)
    private TextView mNumber;

    @FVBId(R.id.fragment_register_face_check_preview)
    private SurfaceView mPreView;

    @FVBId(R.id.fragment_register_face_check_screen)
    private LinearLayout mScreen;

    @FVBId(R.id.fragment_register_face_check_human)
    private ImageView mHuman;

    @FVBId(R.id.fragment_register_confirm_face_progress)
    private ProgressView mProgress;

    private MediaRecorder mediaRecorder;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private FaceIdClient faceIdClient;

    /**
     * Set true only after the recorder has started, and reset only by initSomeThing, so any start
     * click after a recording is ignored until the page is set up again.
     */
    private boolean isRecording = false;
    private boolean isPreview = false;

    /**
     * The temp file the recorder writes to.
     */
    private File mRecAudioFile;
    // 支持分辨率的高的最大值
    private int supportHeihtMax;
    // 支持分辨率的宽的最大值
    private int supportWidthMax;

    /**
     * Set by getWellSize and used for both the preview size and the recorder's video size, so the
     * recording matches the preview. If no size fits the range, they keep their earlier values,
     * which start at 0.
     */
    private int width, height;

    /**
     * Countdown in seconds. Starting at 4 with the first tick one second after start, the button
     * shows 4, 3, 2, 1, 0, so recording lasts about four seconds.
     */
    private int time = 4;

    private Handler handler = new Handler();
    /**
     * Each run lowers and shows the count and posts itself again one second later. At zero it
     * stops and releases the recorder and nulls it, so onDestroy does not stop it a second time,
     * then calls toNextPage.
     */
    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            time--;
            mStart.setText(time + "");
            if (time == 0) {
                toast("录制结束");
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                toNextPage();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_confirm_face;
    }

    @Override
    protected String getPageName() {
        return "验证人脸";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_register_confirm_face_start:
                if (!isRecording) {
                    // A recorder from an earlier attempt is reset and reused rather than replaced.
                    if (mediaRecorder == null) {
                        mediaRecorder = new MediaRecorder();
                    } else {
                        mediaRecorder.reset();
                    }
                    // The camera must be unlocked before setCamera so the recorder can use it.
                    // MediaRecorder also needs its sources set before the output format, and the
                    // encoders and sizes after it; changing that order throws
                    // IllegalStateException.
                    camera.unlock();
                    mediaRecorder.setCamera(camera);//关联camera
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());//关联surface

                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);//设置视频源头
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置音频源头
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//设置视频编码
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置音频编码
                    // 10 × 1080 × 960 = 10,368,000 bits per second.
                    mediaRecorder.setVideoEncodingBitRate(10 * 1080 * 960);
                    mediaRecorder.setVideoSize(width, height);
                    ToggleLog.d("sizes", "record width=" + width + " height=" + height);
                    mediaRecorder.setVideoFrameRate(30);
                    // The hint of 270 degrees tells players to rotate the file, pairing with the
                    // display orientation of 90 used for the front-camera preview.
                    mediaRecorder.setOrientationHint(270);
                    try {
                        // The temp name starts with the current time plus "_vedio" and ends in
                        // ".3gp", in the folder from getVideoPath. If creation fails, the click
                        // ends before prepare.
                        mRecAudioFile = File.createTempFile(System.currentTimeMillis() + "_vedio", ".3gp", getVideoPath());//创建临时文件
                    } catch (IOException e) {
                        e.printStackTrace();
                        toast("录制出错");
                        return;
                    }
                    String mPath = mRecAudioFile.getAbsolutePath();
                    mediaRecorder.setOutputFile(mPath);//关联录像文件
                    // The path is saved before prepare, so the key is set even if starting then
                    // fails.
                    saveValue("paramsVideoPath", mPath);

                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        // This branch runs only when isRecording is false, so this always sets it
                        // to true.
                        isRecording = isRecording ? false : true;
                        toast("请开始朗读上方验证码");
                        mStart.setText(time + "");
                        handler.postDelayed(timeTask, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("录制出错");
                    }
                }
                break;
        }
    }

    /**
     * 得到存储路径,优先存外部存储
     */
    private File getVideoPath() {
        // Uses the external card when it is mounted, else the activity's cache directory; the
        // folder is created when missing.
        String savePack = "courier_helper_video";
        File path;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = new File(Environment.getExternalStorageDirectory() + "/" + savePack + "/");
        } else {
            path = new File(getActivity().getCacheDir() + "/" + savePack + "/");
        }
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }

    @Override
    protected void createThing() {
        mProgress.setProgress(3);
        // Waits for layout so getBottom and getMeasuredHeight hold real values. The listener
        // removes itself first so it runs once; the remove method was renamed in API 16.
        mNumber.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mNumber.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mNumber.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int numberBottom = mNumber.getBottom();
                int screenHeight = mScreen.getMeasuredHeight();
                // The guide fills the height left below the code minus 15dp, and its width keeps a
                // 360:460 ratio. Example: screen 1600, code bottom 400, 15dp = 45 px gives height
                // 1155 and width (int)(1155 / 460 × 360) = 903.
                int picHeight = screenHeight - numberBottom - ToolUtil.dp2px(15);
                int picWidth = (int) (picHeight / (float) 460 * 360);
                ViewGroup.LayoutParams layoutParams = mHuman.getLayoutParams();
                layoutParams.width = picWidth;
                layoutParams.height = picHeight;
                mHuman.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Puts one space between characters, so "1234" becomes "1 2 3 4"; an empty string returns
     * empty.
     */
    private String beWider(String data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (i == 0) {
                sb.append(c);
            } else {
                sb.append(" ").append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void initSomeThing() {
        // Resets the countdown and the recording flag so the page can be recorded again when it is
        // shown anew.
        time = 4;
        isRecording = false;
        mStart.setText("开始录制");
        initCamera();
        initNumber();
    }

    private void initNumber() {
        String number = getValue("paramsData");
        if (!TextUtils.isEmpty(number)) {
            mNumber.setText(beWider(number));
        }
    }

    /**
     * Opens the first front-facing camera found. If there is none, camera stays null, the next
     * call throws, and the catch only prints it, leaving no preview.
     */
    private void initCamera() {
        surfaceHolder = mPreView.getHolder();
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
            // 设置预览方向
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFrameRate(30);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 85);
            // Must run before setPreviewSize, because it is what sets width and height.
            getWellSize(parameters);
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            isPreview = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the largest supported size as a reference ratio, sorts all sizes by how close their
     * height/width ratio is to it, and picks the first sorted size within 320–1500 wide and
     * 240–1500 high. The maximum fields are never reset, so a later call still counts earlier
     * maxima.
     */
    private void getWellSize(Camera.Parameters parameters) {
        // 获取支持的分辨率
        List<Camera.Size> supportedVideoSizes = parameters.getSupportedVideoSizes();
        // Android returns null here when video sizes are not separate from preview sizes, so
        // preview sizes are used instead.
        if (supportedVideoSizes == null) {
            supportedVideoSizes = parameters.getSupportedPreviewSizes();
        }
        for (int i = 0; i < supportedVideoSizes.size(); i++) {
            int tempWidth = supportedVideoSizes.get(i).width;
            int tempHeight = supportedVideoSizes.get(i).height;
            // The pair is replaced when either side is larger, so the result depends on list order
            // rather than on area.
            if (supportHeihtMax < tempHeight || supportWidthMax < tempWidth) {
                supportHeihtMax = tempHeight;
                supportWidthMax = tempWidth;
            }
            ToggleLog.d("sizes", "width=" + tempWidth + " height=" + tempHeight);
        }
        // Example: a maximum of 1920×1080 gives 0.5625; 1280×720 then differs by 0 and 640×480 by
        // 0.1875.
        float wantScale = (float) supportHeihtMax / supportWidthMax;
        ToggleLog.d("sizeDesc", "wantScale=" + wantScale);
        // 按宽高比与 wantScale 的差值从小到大排序
        List<Point> pointList = new ArrayList<>();
        for (int i = 0; i < supportedVideoSizes.size(); i++) {
            int tempWidth = supportedVideoSizes.get(i).width;
            int tempHeight = supportedVideoSizes.get(i).height;
            float scaleDiff = Math.abs((float) tempHeight / tempWidth - wantScale);
            // Insertion into a list kept in ascending order of difference. A size goes first if it
            // is at most the head's difference, or after the first entry it exceeds while being no
            // more than the next one. Otherwise it is appended, because index stays -1.
            if (pointList.size() != 0) {
                int index = -1;
                for (int h = 0; h < pointList.size(); h++) {
                    float scaleDiffCur = Math.abs((float) pointList.get(h).y / pointList.get(h).x - wantScale);
                    if (h == 0 && scaleDiff <= scaleDiffCur) {
                        index = h;
                        break;
                    } else if (h + 1 >= pointList.size()) {// 是最后一个了
                        if (scaleDiff < scaleDiffCur) {
                            index = h;
                        }
                        break;
                    } else {
                        float scaleDiffNext = Math.abs((float) pointList.get(h + 1).y / pointList.get(h + 1).x - wantScale);
                        if (scaleDiff > scaleDiffCur && scaleDiff <= scaleDiffNext) {
                            index = h + 1;
                            break;
                        }
                    }
                }
                Point point = new Point(tempWidth, tempHeight);
                if (index == -1) {// 最后面了
                    pointList.add(point);// 添加到最后面
                } else {
                    pointList.add(index, point);
                }
            } else { // 首次添加
                pointList.add(new Point(tempWidth, tempHeight));
            }
        }
        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            ToggleLog.d("sizeDesc", "[" + i + "] width=" + point.x + " height=" + point.y + " scale=" + (point.y / (float) point.x));
            // Example: with 1920×1080 sorted first, it is skipped because 1920 > 1500, and
            // 1280×720 is chosen.
            if (point.x <= 1500 && point.y <= 1500 && point.x >= 320 && point.y >= 240) {
                width = point.x;
                height = point.y;
                break;
            }
        }
    }

    /**
     * The countdown is removed first so timeTask cannot touch a released recorder. Each stop and
     * release call is wrapped because stop throws when nothing is recording.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeTask);
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void destorySomeThing() {
        // Stops and releases only the camera. The field is not nulled, so a later onDestroy calls
        // stopPreview and release again, and those errors are caught and printed.
        if (camera != null) {
            try {
                camera.stopPreview();//停止预览
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
