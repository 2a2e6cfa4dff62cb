/*
 * Runs the account screen's avatar workflow between the view, the model and the network. initData
 * shows the stored name and logo, and startPhoto or startCamera launch an image source for result.
 * The host must forward onActivityResult to result, which sends a picked or captured image to the
 * crop activity. After cropping, result decodes the cropped file and uploads it. The upload is a
 * hand-built multipart POST on a background thread, and the URL the server returns goes to
 * bindImage, which saves it on the profile and then in the model and the circular logo. The static
 * lastfname carries the crop output name from getOutPath to the later crop result, and
 * clearHeadPic sends the same profile update with an empty image.
 */
package com.eltara.martin.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.mine.model.AccountInfoModel;
import com.eltara.martin.mine.model.AccountInfoModelImpl;
import com.eltara.martin.mine.view.AccountInfoView;
import com.eltara.martin.mine.view.TakePicActivity;
import com.eltara.martin.mine.view.camera.CropImage;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountInfoPresenter {
    /**
     * The view supplies the Activity, the logo image view and progress and toast feedback; the
     * model holds the name, logo URL and saved head picture.
     */
    AccountInfoView mView;
    AccountInfoModel mModel;

    public AccountInfoPresenter(AccountInfoView view) {
        this.mView = view;
        mModel = new AccountInfoModelImpl();

    }

    /**
     * Set by getOutPath when the crop screen is launched and read back in the RESULT_EDIT_IMAGE
     * branch; being static it is shared by all presenter instances, and it is null until the first
     * crop launch.
     */
    private static String lastfname;

    public void initData() {
        mView.showName(mModel.getName());
        showLogo(mView.getAct(), mModel.getLogoUrl());
    }

    /**
     * Loads the URL into the view's logo with a circular transform, falling back to the default
     * photo drawable when loading fails.
     */
    private void showLogo(Activity ac, String url) {
        Glide.with(ac)
                .load(url)//图片URL
                .transform(new GlideCircleTransform())//glide的图片圆形转换器
                .error(R.drawable.ico_photo)
                .into(mView.getLogoView());//传入view进行加载

    }

    /**
     * Request codes for startActivityForResult; result switches on them, so each must stay
     * distinct. AVATAR is the directory under the external storage root that holds captures and
     * crop outputs.
     */
    public static final int RESULT_CAPTURE_IMAGE = 3;
    public static final int RESULT_LOCAL_IMAGE = 1;
    public static final int RESULT_EDIT_IMAGE = 2;
    public static final String AVATAR = "/courierhelper_avatar";

    /**
     * The chosen image's content URI comes back to result under RESULT_LOCAL_IMAGE.
     */
    public void startPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent localIntent = Intent.createChooser(intent, "选择图片");
        mView.getAct().startActivityForResult(localIntent, RESULT_LOCAL_IMAGE);

    }

    /**
     * A fixed name lets startCamera and the RESULT_CAPTURE_IMAGE branch build the same path
     * separately; each capture replaces the previous one.
     */
    private final String captureFileName = "capture_temp.jpg";

    public void startCamera() {
        String path = null;
        Intent intent = new Intent(mView.getAct(), TakePicActivity.class);
        // The capture path is <external storage>/courierhelper_avatar/avatar/capture_temp.jpg;
        // mkdirs creates both directory levels when missing.
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), AVATAR);
        File file = new File(cacheDir, "avatar");
        if (!file.exists()) {
            file.mkdirs();
        }
        File temp = new File(file, captureFileName);
        Uri url = Uri.fromFile(temp);
        path = url.getPath();
        // The extra carries a plain filesystem path string rather than a Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        mView.getAct().startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
    }

    /**
     * Only on success does it clear the head in the view and store an empty head URL in the model,
     * so a failed request leaves both unchanged.
     */
    public void clearHeadPic() {
        mView.showProgressBar("正在清除头像...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "modifycourierinfo");
        httpParams.put("img", "");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                mView.hideProgressBar();
                mView.showToast("清除头像成功");
                mView.setEmptyHead();
                mModel.saveHeadPic("");


            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                mView.hideProgressBar();
                mView.showToast("清除头像失败");
            }
        });


    }

    /**
     * Request codes outside the three handled here are ignored, as are non-OK results except the
     * camera failure case.
     */
    public void result(int requestCode, int resultCode, Intent data) {
        ToggleLog.d("activityResult", "ishere");
        switch (requestCode) {
            case RESULT_LOCAL_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The chooser's returned intent holds the selected image URI as its data.
                    startCropImage(data.getData());
                }
                break;
            case RESULT_EDIT_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    mView.showProgressBar("正在上传头像");
                    // Reads back the JPEG the crop activity wrote to the path built by getOutPath,
                    // so lastfname must still name that file.
                    Bitmap bt = BitmapFactory.decodeFile(getFile(lastfname).getAbsolutePath());
                    uploadHeadPic(bt, mView.getAct());
                }
                break;
            case RESULT_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the same path startCamera used, since this result branch does not
                    // read it from the returned intent.
                    File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), AVATAR);
                    File file = new File(cacheDir, "avatar");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File temp = new File(file, captureFileName);
                    Uri fileUri = Uri.fromFile(temp);
                    startCropImage(fileUri);
                } else if (resultCode == 1) {
                    mView.showToast("拍照失败");
                }
                break;
        }
    }

    /**
     * 打开图片裁剪页面
     *
     * @param uri 需要裁剪的图片URI
     */
    void startCropImage(Uri uri) {
        // Aspect and output size both come from getOutputX/Y, so with 200 and 200 the crop box is
        // square and the output is 200x200.
        Bundle bundle = new Bundle();
        bundle.putInt("aspectX", getOutputX());
        bundle.putInt("aspectY", getOutputY());
        bundle.putInt("outputX", getOutputX());// 输出图片大小
        bundle.putInt("outputY", getOutputY());
        bundle.putBoolean("return-data", true);
        Intent intent = new Intent(mView.getAct(), CropImage.class);
        intent.putExtras(bundle);
        intent.putExtra("noFaceDetection", false);
        intent.setData(uri);
        // Each call to getOutPath makes a fresh UUID name and stores it in lastfname, so every
        // crop launch writes a new file.
        intent.putExtra("outFilePath", getOutPath());// 保存路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("saveText", getSaveText());
        mView.getAct().startActivityForResult(intent, RESULT_EDIT_IMAGE);
    }

    /**
     * 获取框的x宽度
     *
     * @return
     */
    int getOutputX() {
        return 200;
    }

    ;

    /**
     * 获取框的y高度
     *
     * @return
     */
    int getOutputY() {
        return 200;
    }

    ;

    /**
     * 获取编辑框按钮文字
     *
     * @return
     */
    public String getSaveText() {
        return "";
    }


    /**
     * 获取保存路径
     *
     * @return
     */
    public String getOutPath() {
        // For example "<uuid>.jpg", placed under <external storage>/courierhelper_avatar/file/.
        lastfname = UUID.randomUUID().toString() + ".jpg";
        return getFile(lastfname).getAbsolutePath();
    }

    ;

    /**
     * Returns null for a null name; otherwise it ensures the "file" directory under AVATAR exists
     * and returns a File inside it that need not exist yet.
     */
    public File getFile(String fileName) {
        if (fileName == null)
            return null;
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), AVATAR);;
        File file = new File(cacheDir, "file");
        if (!file.exists()) {
            file.mkdirs();
        }
        File temp = new File(file, fileName);
        return temp;
    }

    /**
     * The network I/O blocks, so it runs on a new thread and posts UI updates through
     * ac.runOnUiThread. On success the returned URL goes to bindImage, which hides the progress
     * bar; any exception hides it and shows a failure toast.
     */
    public void uploadHeadPic(final Bitmap bitmap, final Activity ac) {
        new Thread() {
            @Override
            public void run() {
                String end = "\r\n";
                String twoHyphens = "--";
                // The random boundary must match the one sent in the Content-Type header so the
                // body parts can be split.
                String boundary = UUID.randomUUID().toString();
                // Part file name from the current time in milliseconds, such as <millis>_head.png.
                String headImgName = System.currentTimeMillis() + "_head.png";

                URL url;
                HttpURLConnection conn;
                InputStream is = null;
                OutputStream os = null;
                try {
                    String path = "https://pictures.example/sa/picture.do?method=upload&picpath=WORKERHEAD";
                    ToggleLog.d("picture", "url=" + path);
                    url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setDoInput(true);// 允许输入流
                    conn.setDoOutput(true);// 允许输出流
                    conn.setUseCaches(false); // 不允许使用缓存
                    conn.setRequestMethod("POST"); // 请求方式
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data;boundary=" + boundary);// 多个参数之间要用;隔开
                    // Asks for Connection: close on API levels above HONEYCOMB_MR2, so the
                    // connection is not kept for reuse.
                    if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                        conn.setRequestProperty("Connection", "close");
                    }

                    //连接
                    conn.connect();

                    os = conn.getOutputStream();// 获取输出流
                    // The body is built in order: opening boundary line, the part header, a blank
                    // line, the image bytes, then the closing boundary.
                    os.write((twoHyphens + boundary + end).getBytes());
                    //整个context的格式 可以参考http请求头的格式
                    //[--boundary(分隔符)--crlf
                    //Header--crlf
                    //crlf
                    //Data--crlf--boundary....Data--boundary--crlf

                    os.write(("Content-Disposition: form-data; name=\"importFile\";filename=\"" + headImgName + "\"" + end).getBytes());
                    // In the multipart format this empty line separates the part headers from its
                    // data.
                    os.write(end.getBytes());
                    //end整个head后会有一个crlf
                    //data后面也会有1个crlf

                    is = Bitmap2IS(bitmap);
                    // 将bitmap以输入流形式写入到输出流中
                    byte[] buffer = new byte[1024];
                    int len;
                    int count = 0;
                    // total is the full size of the in-memory JPEG and serves as the divisor for
                    // percent.
                    int total = is.available();
                    if (is == null)
                        ToggleLog.d("picture", "fis==null");
                    int time = 0;
                    int total_time = 0;
                    // Copies in 1024-byte chunks, flushing each one. For example, 3072 of 10240
                    // bytes sent gives percent 30. total_time counts every 20th chunk and any
                    // chunk reaching 100 percent, and it is only logged.
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        os.flush();
                        count += len;
                        time++;

                        ToggleLog.d("picture", "upload" + count);
                        int percent = count * 100 / total;
                        // 每20块或写完时计一次
                        if (time % 20 == 0 || percent == 100) {
                            total_time++;
                        }
                    }

                    ToggleLog.d("upload", "uploadTime=" + total_time);

                    // A CRLF ends the data, then the boundary with a trailing "--" closes the
                    // body.
                    os.write(end.getBytes());
                    os.write((twoHyphens + boundary + twoHyphens + end).getBytes());
                    os.flush();

                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    // Reading the response waits for the server's reply; its lines are joined
                    // without separators.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    System.out.println("=========post request接收数据内容开始============");
                    while ((line = reader.readLine()) != null) {
                        System.out.println(line);
                        ToggleLog.d("picture", "result=" + line);
                        sb.append(line);
                    }
                    reader.close();
                    System.out.println("=========post request接收数据内容结束============");

                    conn.disconnect();
                    String result = sb.toString();
                    // The body must be a JSON object whose "data" array holds the uploaded image
                    // URL at index 0; a non-JSON body or a missing array throws and lands in the
                    // catch block.
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.optJSONArray("data");
                    final String imageUrl = array.optString(0);
                    ac.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindImage(imageUrl);
                        }
                    });
                } catch (Exception e) {
                    ToggleLog.d("upload", "=================================");
                    e.printStackTrace();
                    ac.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideProgressBar();
                            mView.showToast("上传头像失败,请重试");
                        }
                    });
                    ToggleLog.d("upload", "=================================");
                } finally {
                    // Closes the image stream and the request stream whether or not the upload
                    // succeeded; a failing close is only printed.
                    try {
                        if (is != null)
                            is.close();
                        if (os != null)
                            os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();
    }

    /**
     * BItmap2InputStream
     */
    public InputStream Bitmap2IS(Bitmap bm) {
        // Encodes the bitmap as JPEG at quality 100 into memory and wraps the bytes in a stream,
        // so available() reports the full encoded size.
        InputStream sbs;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }

    /**
     * Uses the same modifycourierinfo request as clearHeadPic; the model and displayed logo change
     * only after success, so a failure keeps the old logo.
     */
    public void bindImage(final String imageUrl) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "modifycourierinfo");
        httpParams.put("img", imageUrl);
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                mView.hideProgressBar();
                mView.showToast("上传头像成功");
                mModel.saveHeadPic(imageUrl);
                showLogo(mView.getAct(), imageUrl);
            }

            @Override
            public void notSuc(String msg) {
                mView.hideProgressBar();
                mView.showToast("上传头像失败,请重试");
            }
        });

    }
}
