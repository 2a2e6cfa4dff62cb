/*
 * Drives a courier certification screen: the user picks an album image or takes a camera photo for
 * one of three picture slots, and each image is compressed and uploaded. The upload is a multipart
 * POST sent on a background thread, and its outcome is reported per slot to the view. startPhoto
 * and startCamera launch activities with LOCAL_* or CAPTURE_* request codes. onActivityResult maps
 * each of those codes to the matching EDIT_* code, and uploadPic uses that code to choose the
 * server subpath and the view callback. Any successful upload sets isUploadPic, which
 * submitPeopleCertify requires before it moves on to the location map screen.
 */
package com.eltara.courier.ui.certify.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.eltara.courier.AlbumIntent;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.certify.view.CourierCertifyByPeopleView;
import com.eltara.util.PicUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class CourierCertifyByPerpleImpl implements CourierCertifyByPeoplePresenter {

    /**
     * Request codes come in three groups: 1x for album picks, 2x for camera captures and 3x as the
     * internal slot identifiers. The last digit ties the groups together (1 company card, 2
     * company server, 3 net pictures), so for example a result for 21 is uploaded as 31.
     */
    public static final int RESULT_LOCAL_COMPANY_CARD = 11;
    public static final int RESULT_LOCAL_COMPANY_SERVER = 12;
    public static final int RESULT_LOCAL_NET_PICTURES = 13;
    public static final int RESULT_CAPTURE_COMPANY_CARD = 21;
    public static final int RESULT_CAPTURE_COMPANY_SERVER = 22;
    public static final int RESULT_CAPTURE_NET_PICTURES = 23;
    private static final int RESULT_EDIT_COMPANY_CARD = 31;
    private static final int RESULT_EDIT_COMPANY_SERVER = 32;
    private static final int RESULT_EDIT_NET_PICTURES = 33;
    private final CourierCertifyByPeopleView mCourierCertifyByPeopleView;
    /**
     * Set by startCamera and read when a capture result arrives. It is null if no camera was
     * started by this instance, and in that case the capture result is ignored.
     */
    private File mCaptureFile;
    /**
     * Static and set only by getOutPath. The EDIT_* branch of onActivityResult reads it to locate
     * the file to upload.
     */
    private static String lastfname;
    private static final String AVATAR_DIR = "avatar";
    /**
     * Becomes true after any one slot's upload returns status "200". Nothing here resets it, so
     * later failures in other slots do not block submission.
     */
    private boolean isUploadPic = false;

    public CourierCertifyByPerpleImpl(CourierCertifyByPeopleView baseView) {
        mCourierCertifyByPeopleView = baseView;
    }

    @Override
    public void init() {

    }

    @Override
    public void submitPeopleCertify() {


        // Submission is allowed only after at least one picture has uploaded successfully.
        // Otherwise the user gets a toast and nothing else happens.
        if (isUploadPic) {
            mCourierCertifyByPeopleView.showLoading("正在提交审核...", null);
            // The timer only delays by 500 ms. No request is sent here: the callback dismisses the
            // loading dialog, opens the map activity and finishes this one so Back does not return
            // to it.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mCourierCertifyByPeopleView.dismissLoading();

                    Intent intent = new Intent(mCourierCertifyByPeopleView.getAct(), CourierLocationMapActivity.class);
                    intent.putExtra("back2MarketSetting", true);
                    mCourierCertifyByPeopleView.getAct().startActivity(intent);
                    mCourierCertifyByPeopleView.getAct().finish();
                }
            });
        } else {
            mCourierCertifyByPeopleView.showToast("请先上传图片");
        }


    }

    @Override
    public void startPhoto(int requestCode) {
        // The picked image comes back through onActivityResult under the same requestCode, which
        // callers are expected to take from the RESULT_LOCAL_* range.
        AlbumIntent.nav2Album(mCourierCertifyByPeopleView.getInstance(), requestCode);
    }

    @Override
    public void startCamera(int requestCode) {
        // The millisecond timestamp keeps successive captures from overwriting each other. The
        // file lives in the avatar temp subdirectory, the same place getFile uses for every name.
        mCaptureFile = getFile("capture_temp_" + System.currentTimeMillis() + ".jpg");
        ToggleLog.d("takePic", "path=" + mCaptureFile);
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        Uri fileUri = FileSystem.getUriForFile(mCaptureFile);
        // From Android N on, the camera app gets the output file as a URI from
        // FileSystem.getUriForFile. These flags grant it read and write access to that URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            getImageByCamera.addFlags(flags);
        }
        // With EXTRA_OUTPUT the camera writes the full image into mCaptureFile. That is why the
        // capture branch below reads the file rather than the returned Intent.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        mCourierCertifyByPeopleView.getInstance().startActivityForResult(getImageByCamera, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ToggleLog.d("activityResult", "ishere");
        // Album and capture results are turned into a compressed Bitmap and handed to uploadPic
        // under the matching EDIT_* code. EDIT_* results decode the file named by lastfname
        // instead.
        switch (requestCode) {
            case RESULT_LOCAL_COMPANY_CARD:
            case RESULT_LOCAL_COMPANY_SERVER:
            case RESULT_LOCAL_NET_PICTURES:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The content URI from the album is resolved to a file path, and that image is
                    // compressed via UploadPicUtil with the argument 1024 before upload.
                    String rPath = PicUtil.getPath(mCourierCertifyByPeopleView.getAct(), uri);
                    Bitmap compressImage = UploadPicUtil.getCompressImage(rPath, 1024);
                    if (requestCode == RESULT_LOCAL_COMPANY_CARD) {
                        uploadPic(RESULT_EDIT_COMPANY_CARD, compressImage);
                    } else if (requestCode == RESULT_LOCAL_COMPANY_SERVER) {
                        uploadPic(RESULT_EDIT_COMPANY_SERVER, compressImage);
                    } else if (requestCode == RESULT_LOCAL_NET_PICTURES) {
                        uploadPic(RESULT_EDIT_NET_PICTURES, compressImage);
                    }
                }
                break;
            case RESULT_CAPTURE_COMPANY_CARD:
            case RESULT_CAPTURE_COMPANY_SERVER:
            case RESULT_CAPTURE_NET_PICTURES:
                if (resultCode == Activity.RESULT_OK) {
                    // If the presenter was recreated while the camera was open, the temp file
                    // reference is lost and the result is dropped silently.
                    if (mCaptureFile == null) {
                        return;
                    }
                    Bitmap compressImage = UploadPicUtil.getCompressImage(mCaptureFile.getPath(), 1024);
                    if (requestCode == RESULT_CAPTURE_COMPANY_CARD) {
                        uploadPic(RESULT_EDIT_COMPANY_CARD, compressImage);
                    } else if (requestCode == RESULT_CAPTURE_COMPANY_SERVER) {
                        uploadPic(RESULT_EDIT_COMPANY_SERVER, compressImage);
                    } else if (requestCode == RESULT_CAPTURE_NET_PICTURES) {
                        uploadPic(RESULT_EDIT_NET_PICTURES, compressImage);
                    }
                } else if (resultCode == 1) {
                    mCourierCertifyByPeopleView.showToast("拍照失败");
                }
                break;
            case RESULT_EDIT_COMPANY_CARD:
            case RESULT_EDIT_COMPANY_SERVER:
            case RESULT_EDIT_NET_PICTURES:
                // Only the EDIT_* branch shows the upload loading dialog before uploading.
                // uploadHeadPic dismisses it on both success and exception.
                if (resultCode == Activity.RESULT_OK) {
                    mCourierCertifyByPeopleView.showLoading("正在上传图片...", null);
                    uploadPic(requestCode, BitmapFactory.decodeFile(getFile(lastfname).getAbsolutePath()));
                }
                break;
        }
    }

    //上传图片
    private void uploadPic(int flag, Bitmap bm) {
        // The three branches differ only in the server subpath ("companycardpic", "systempic",
        // "netpic") and in which view method receives the result. Both callbacks arrive on the UI
        // thread.
        if (flag == RESULT_EDIT_COMPANY_CARD) {
            uploadHeadPic(bm, "companycardpic", mCourierCertifyByPeopleView.getAct(), new RequestCallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject result) {
                    String status = result.optString("status");
                    // optString turns a numeric JSON status into text as well, so both 200 and
                    // "200" from the server count as success. Any other value marks the slot
                    // failed.
                    if ("200".equals(status)) {
                        isUploadPic = true;
                        mCourierCertifyByPeopleView.uploadCompanyCardSuccess("上传成功", R.color.green_1DAC01, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_gouxuan));
                    } else {
                        mCourierCertifyByPeopleView.uploadCompanyCardSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                        mCourierCertifyByPeopleView.showToast("上传失败");
                    }
                }

                // This path runs after an exception in uploadHeadPic, which has already shown the
                // failure toast. Here only the slot's status icon and colour are updated.
                @Override
                public void failure(String errMsg) {
                    mCourierCertifyByPeopleView.uploadCompanyCardSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                }
            });
        } else if (flag == RESULT_EDIT_COMPANY_SERVER) {
            uploadHeadPic(bm, "systempic", mCourierCertifyByPeopleView.getAct(), new RequestCallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject result) {
                    String status = result.optString("status");
                    if ("200".equals(status)) {
                        isUploadPic = true;
                        mCourierCertifyByPeopleView.uploadCompanyServerSuccess("上传成功", R.color.green_1DAC01, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_gouxuan));
                    } else {
                        mCourierCertifyByPeopleView.uploadCompanyServerSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                        mCourierCertifyByPeopleView.showToast("上传失败");
                    }
                }

                @Override
                public void failure(String errMsg) {
                    mCourierCertifyByPeopleView.uploadCompanyServerSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                }
            });
        } else if (flag == RESULT_EDIT_NET_PICTURES) {
            uploadHeadPic(bm, "netpic", mCourierCertifyByPeopleView.getAct(), new RequestCallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject result) {
                    String status = result.optString("status");
                    if ("200".equals(status)) {
                        isUploadPic = true;
                        mCourierCertifyByPeopleView.uploadNetPicSuccess("上传成功", R.color.green_1DAC01, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_gouxuan));
                    } else {
                        mCourierCertifyByPeopleView.uploadNetPicSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                        mCourierCertifyByPeopleView.showToast("上传失败");
                    }
                }

                @Override
                public void failure(String errMsg) {
                    mCourierCertifyByPeopleView.uploadNetPicSuccess("上传失败", R.color.red_ff0000, ContextCompat.getDrawable(mCourierCertifyByPeopleView.getAct(), R.drawable.ico_fail));
                }
            });
        }
    }

    /**
     * Each call makes a fresh random name and stores it in lastfname, so the EDIT_* result handler
     * can later find the file written to the returned path.
     */
    private String getOutPath() {
        lastfname = UUID.randomUUID().toString() + ".jpg";
        return getFile(lastfname).getAbsolutePath();
    }

    /**
     * A null name yields null instead of a File. Otherwise the name is resolved inside the avatar
     * temp subdirectory.
     */
    private File getFile(String fname) {
        if (fname == null) {
            return null;
        }
        File imgDir = FileSystem.getTempSubDir(AVATAR_DIR);
        return new File(imgDir, fname);
    }


    private int getOutputX() {
        return 300;
    }

    private int getOutputY() {
        return 300;
    }

    private String getSaveText() {
        return "";
    }

    //上传图片
    private void uploadHeadPic(final Bitmap compressImage, final String subpath, final Activity activity, final RequestCallBack<JSONObject> callBack) {
        // Each upload runs on its own new thread. Every view interaction is posted back through
        // activity.runOnUiThread.
        new Thread() {
            public void run() {
                // The request targets a fixed upload endpoint. The query carries the slot's
                // subpath and the courier id read from the current login data.
                String urlStr = "http://cc.courier-platform.example/sa/picture.do?method=upload&picpath=COURIER&subpath=" + subpath + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId();
                // A random UUID boundary makes it unlikely that the delimiter appears inside the
                // image bytes.
                String BOUNDARY = UUID.randomUUID().toString();
                String fileName = System.currentTimeMillis() + "_head.png";
                OutputStream os = null;
                InputStream is = null;
                try {
                    ToggleLog.d("picture", "url=" + urlStr);
                    URL url = new URL(urlStr);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    // The connect attempt gives up after 10 seconds and the resulting exception
                    // goes to the catch block.
                    con.setConnectTimeout(10 * 1000);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    // 设置请求方式
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestProperty("Content-Type",
                            "multipart/form-data;boundary=" + BOUNDARY);
                    con.setRequestProperty("Connection", "close");
                    // Method and headers have to be set before connect(), because they cannot be
                    // changed once the connection is open.
                    con.connect();
                    os = con.getOutputStream();
                    StringBuilder sb = new StringBuilder();
                    // The part header is the boundary line plus a Content-Disposition naming form
                    // field "importFile". The extra CRLF written next ends the part headers.
                    sb.append("--");
                    sb.append(BOUNDARY);
                    sb.append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"" + "importFile" + "\";" + "filename=\"" + fileName
                            + "\"" + "\r\n");
                    os.write(sb.toString().getBytes());
                    os.write("\r\n".getBytes());
                    is = Bitmap2IS(compressImage);
                    if (is == null) {
                        ToggleLog.d("picture", "fis==null");
                    }
                    // Bitmap2IS returns a ByteArrayInputStream, so available() is the full encoded
                    // size and serves as the total for the percentage check.
                    int total = is.available();
                    // The body is streamed in 1 KB chunks, with a flush after each write.
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    int upload = 0;
                    int k = 0;
                    // counts the chunks that hit a progress checkpoint (every 20th chunk or 100%)
                    int uploadTimes = 0;
                    while ((len = is.read(bytes)) != -1) {
                        os.write(bytes, 0, len);
                        os.flush();
                        upload += len;
                        k++;
                        ToggleLog.d("picture", "upload" + upload);
                        // For example, a 45,000-byte image takes 44 chunks. Checkpoints fall at
                        // k=20 and k=40, and the final chunk makes upload*100/total equal 100,
                        // giving uploadTimes=3.
                        if (k % 20 == 0 || upload * 100 / total == 100) {
                            uploadTimes++;
                        }
                    }
                    ToggleLog.d("upload", "uploadTime=" + uploadTimes);
                    // A CRLF closes the file part, and the boundary with a trailing "--" ends the
                    // multipart body.
                    os.write("\r\n".getBytes());
                    byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
                    os.write(end_data);
                    os.flush();
                    StringBuilder responseBody = new StringBuilder();
                    // getInputStream completes the request and reads the reply. An HTTP error
                    // status makes it throw, which routes to the catch block.
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            con.getInputStream()));
                    System.out.println("=========post request接收数据内容开始============");
                    String line;
                    while ((line = br.readLine()) != null) {
                        System.out.println(line);
                        ToggleLog.d("picture", "result=" + line);
                        responseBody.append(line);
                    }
                    br.close();
                    System.out.println("=========post request接收数据内容结束============");
                    con.disconnect();
                    // The whole response body must parse as a single JSON object. A parse error
                    // also ends up in the catch block.
                    final JSONObject jsonObject = new JSONObject(responseBody.toString());
                    // dismissLoading runs before the callback, so the slot's result is shown after
                    // the loading dialog is gone.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCourierCertifyByPeopleView.dismissLoading();
                            callBack.callBack(jsonObject);
                        }
                    });
                } catch (final Exception e) {
                    ToggleLog.d("upload", "=================================");
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCourierCertifyByPeopleView.dismissLoading();
                            mCourierCertifyByPeopleView.showToast("上传失败");
                            callBack.failure("失败");
                        }
                    });
                    ToggleLog.d("upload", "=================================");
                } finally {
                    // Both streams are closed whether the upload succeeded or not. A failure while
                    // closing is only printed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory, so the whole image is buffered before
     * any bytes are sent.
     */
    public InputStream Bitmap2IS(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
