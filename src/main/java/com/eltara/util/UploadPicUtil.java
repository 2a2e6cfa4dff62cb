/*
 * Sends photos to the server as multipart/form-data POSTs written by hand over HttpURLConnection,
 * with the courier id and login token in the query. uploadPic sends one downsampled image and
 * reports percentage progress through UploadingBackCall. uploadExceptionPic sends several images
 * in one request, writing each part through writePic. uploadValinsPic wraps uploadPic and turns
 * its JSON reply into an UploadPicResult. Every image first passes through getCompressImage, and
 * both upload methods return the parsed JSON reply, or null when anything inside their try block
 * throws.
 */
package com.eltara.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.order_detail.bean.UploadPicResult;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.exception.PathNotGetBitmapException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadPicUtil {


    /**
     * 发送一张图片
     *
     * @param type 图片类型，如签收为 type=receive
     * @param path 推送来的本地文件路径
     * @return JSONObject
     */
    public static JSONObject uploadPic(String type, String opt, String expid, String path, UploadingBackCall backCall) {
        // Passing a null cardnum means no cardnum parameter is added to the query.
        return uploadPic(type, opt, expid, path, backCall, null);
    }

    /**
     * 发送一张图片(可执行停车记录上传需要特殊加的cardnum)
     *
     * @param type 图片类型，如签收为 type=receive
     * @param path 推送来的本地文件路径
     * @return JSONObject
     */
    public static JSONObject uploadPic(String type, String opt, String expid, String path, UploadingBackCall backCall, String cardnum) {
        ToggleLog.d("times", "upload one time");
        String urlpath;
        // opt must be non-null: this runs before the try, so a null opt throws instead of
        // returning null. "uploadCardpic" selects sentpath; any other value selects path.
        if (opt.equals("uploadCardpic")){
            urlpath = HttpConfig.host+ HttpConfig.sentpath;
        } else {
            urlpath = HttpConfig.host+ HttpConfig.path;
        }

        String end = "\r\n";
        String Hyphens = "--";
        // A random boundary makes a clash with the image bytes unlikely; the same value goes into
        // the Content-Type header and every delimiter.
        String boundary = UUID.randomUUID().toString();
        BufferedReader reader = null;
        OutputStream os = null;
        // Called outside the try, so a PathNotGetBitmapException from an unreadable path reaches
        // the caller rather than producing a null return.
        Bitmap bitmap = getCompressImage(path, 1000);
        // The file name joins courier id, expid, current time in milliseconds, type and opt,
        // ending in .png.
        String fileName = "id=" + LoginData.getInstance().getLoginData().getCourierId() + "_expid=" + expid + "_time=" + System.currentTimeMillis() + "_type=" + type + "_opt=" + opt + ".png";
        ToggleLog.d("fileName", "fileName=" + fileName);
        InputStream fis = null;
        try {
            ToggleLog.d("picture", "start");
            // Only method, courierid and token pass through urlEncode; type, opt, expid and
            // cardnum are appended as given, so they must already be safe in a query string.
            String reqString = urlpath + "?method=" + urlEncode("sentpic")
                    + "&courierid=" + urlEncode(LoginData.getInstance().getLoginData().getCourierId() + "")
                    + "&token=" + urlEncode(LoginData.getInstance().getLoginData().getToken())
                    + "&type=" + type + "&opt=" + opt + "&expid=" + expid;
            if (cardnum != null) {
                reqString += "&cardnum=" + cardnum;
            }
            // the query carries the login token, so only the path is logged
            ToggleLog.d("picture", "url=" + urlpath);
            URL u = new URL(reqString);

            HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            // setRequestProperty replaces earlier values, so whenever the SDK string is present
            // the request asks the server to close the connection.
            if (Build.VERSION.SDK != null) {
                urlConnection.setRequestProperty("Connection", "close");
            }
            urlConnection.connect();
            os = urlConnection.getOutputStream();
            //--------------------------------------
            os.write((Hyphens + boundary + end).getBytes());

            os.write(("Content-Disposition: form-data; name=\"file1\";"
                    + "filename=\"" + fileName + "\"" + end).getBytes());
            // This blank line ends the part headers; this part carries no Content-Type header.
            os.write(end.getBytes());
            fis = BMapUtil.Bitmap2IS(bitmap);
            //load process
            int total = fis.available();
            byte[] buf = new byte[1024];
            int size;
            int l = 0;
            int speedtime = 0;
            int uploadTime = 0;
            while ((size = fis.read(buf)) != -1) {
                os.write(buf, 0, size);
                os.flush();
                l += size;
                speedtime++;
                ToggleLog.d("picture", "upload" + l);
                // Example: with total 50000 and 1024-byte reads, the 20th read gives l=20480, so
                // i=40 and the callback fires; after that it fires on every 20th read and once
                // more when l reaches total and i is 100.
                int i = l * 100 / total;
                if (speedtime%20==0 ||i == 100)
                {
                    uploadTime++;
                    if (backCall != null)
                        backCall.pChange(i);
                }
            }
            ToggleLog.d("upload","uploadTime="+uploadTime);
            os.write(end.getBytes());
            os.write((Hyphens + boundary + Hyphens + end).getBytes());
            os.flush();
            StringBuilder sb = new StringBuilder();
            String responseLine;
            // The response is read only after the closing delimiter is flushed; an error status
            // makes getInputStream throw, which the catch turns into a null return.
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            System.out.println("=========post request接收数据内容开始============");
            while ((responseLine = reader.readLine()) != null) {
                System.out.println(responseLine);
                ToggleLog.d("picture", "result=" + responseLine);
                sb.append(responseLine);
            }
            reader.close();
            System.out.println("=========post request接收数据内容结束============");
            urlConnection.disconnect();
            // Lines are joined without separators; a reply that is not a JSON object throws
            // JSONException and the method returns null.
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            ToggleLog.d("upload", "=================================");
            e.printStackTrace();
            ToggleLog.d("upload","=================================");
            return null;
        }finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the null fallback is not reached in
     * practice.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes filePath downsampled by a power of two until the longer side is at most reqWidth.
     * The first decodeFile only fills outWidth and outHeight; the loop doubles inSampleSize at
     * least once, so even small images are halved. Example: 4000x3000 with reqWidth 1000 tries 2
     * (2000 > 1000), then 4 (1000 is not above), giving about 1000x750; an 800-pixel image still
     * gets 2.
     */
    public static Bitmap getCompressImage(String filePath, int reqWidth) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        int inSampleSize = 1;
        int outMax = Math.max(options.outWidth, options.outHeight);
        ToggleLog.d("bitmap", "width=" + options.outWidth);
        ToggleLog.d("bitmap", "height=" + options.outHeight);
        // The estimate assumes 4 bytes per pixel.
        ToggleLog.d("bitmap", "mine图片占" + options.outWidth * options.outHeight * 4 / 1024 + "KB内存");
        do {
            inSampleSize *= 2;
        } while (outMax / inSampleSize > reqWidth);

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        // A null result means the file could not be decoded; the exception carries the path.
        if (null == bm) {
            throw new PathNotGetBitmapException("From path \"" + filePath + "\" can not get a bitmap!");
        }
        ToggleLog.d("bitmap", "width=" + bm.getWidth());
        ToggleLog.d("bitmap", "height=" + bm.getHeight());
        return bm;
    }

    /**
     * Sends every path in locList as a separate part of one request; an empty list sends only the
     * closing delimiter. The query values are appended without encoding.
     */
    public static JSONObject uploadExceptionPic(List<String> locList) {
        String energyUrlPath = HttpConfig.host + HttpConfig.employeePath;
        String end = "\r\n";
        String Hyphens = "--";
        String boundary = UUID.randomUUID().toString();
        BufferedReader reader;
        OutputStream os = null;
        try {
            ToggleLog.d("picture", "start");
            String reqString = energyUrlPath + "?method=excrecordpic" + "&opt=upload" + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&token=" + LoginData.getInstance().getLoginData().getToken();
            // the query carries the login token, so only the path is logged
            ToggleLog.d("picture", "url=" + energyUrlPath);
            URL u = new URL(reqString);

            HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            // This replaces the Keep-Alive value set above.
            if (Build.VERSION.SDK != null) {
                urlConnection.setRequestProperty("Connection", "close");
            }
            urlConnection.connect();
            os = urlConnection.getOutputStream();
            // Parts are named file0, file1 and so on in list order. writePic catches its own
            // exceptions, so an image that fails is not sent in full and the loop carries on with
            // the next one.
            for (int i = 0; i < locList.size(); i++) {
                writePic(locList.get(i), os, Hyphens, boundary, end, i);
            }
            // The closing delimiter is written once, after the last part.
            os.write((Hyphens + boundary + Hyphens + end).getBytes());
            os.flush();
            StringBuilder sb = new StringBuilder();
            String responseLine;
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            System.out.println("=========post request接收数据内容开始============");
            while ((responseLine = reader.readLine()) != null) {
                System.out.println(responseLine);
                ToggleLog.d("picture", "result=" + responseLine);
                sb.append(responseLine);
            }
            reader.close();
            System.out.println("=========post request接收数据内容结束============");
            urlConnection.disconnect();
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            ToggleLog.d("upload", "=================================");
            e.printStackTrace();
            ToggleLog.d("upload","=================================");
            return null;
        }finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes one multipart part: opening delimiter, headers, blank line, the downsampled image
     * bytes and a trailing CRLF. A PathNotGetBitmapException from getCompressImage is caught here
     * like any other exception, so it stops only this part.
     */
    private static void writePic(String loc, OutputStream os, String hyphens, String boundary, String end, int i) {
        InputStream fis = null;
        try {
            os.write((hyphens + boundary + end).getBytes());
            String fileName = "pic" + i + ".png";
            ToggleLog.d("fileName", "fileName=");
            os.write(("Content-Disposition: form-data;name=\"file" + i + "\";filename=\"" + fileName + "\"" + end).getBytes());
            // The header text has no CRLF of its own; the first of the two writes below ends it
            // and the second is the blank line that ends the headers.
            os.write("Content-Type: image/jpeg".getBytes());
            os.write(end.getBytes());
            os.write(end.getBytes());

            Bitmap bitmap = getCompressImage(loc, 1000);
            fis = BMapUtil.Bitmap2IS(bitmap);
            //load process
            int total = fis.available();

            int l = 0;
            int speedtime = 0;
            int uploadTime = 0;
            byte[] buf = new byte[1024];
            int size;

            if (fis == null) {
                ToggleLog.d("picture", "fis==null");
            }
            while ((size = fis.read(buf)) != -1) {
                os.write(buf, 0, size);
                os.flush();
                l += size;
                speedtime++;
                ToggleLog.d("picture", "upload" + l);
                // Progress is computed and counted here but not reported to any callback.
                int percent = (l * 100) / total;
                if (speedtime % 20 == 0 || percent == 100) {
                    uploadTime++;
                }

            }
            ToggleLog.d("upload", "uploadTime=" + uploadTime);
            //--------------------------------------
            os.write(end.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**验证审核用上传图片
     *
     * @param  type opt expid path
     * @return UploadPicResult 上传结果
     */
    public static UploadPicResult uploadValinsPic(String type, String opt, String expid, String path,
                                                  UploadPicUtil.UploadingBackCall backCall){
        // cardnum is null, so no cardnum parameter is sent; an unreadable path still throws
        // through to the caller.
        JSONObject jsonObject = uploadPic(type,opt,expid,path,backCall,null);
        UploadPicResult result = new UploadPicResult();
        if(jsonObject==null){
            result.suc = false;
            result.failReason = "上传失败";
            return result;
        }
        // optString gives "" for a missing status, which falls to the default branch, and turns a
        // numeric 200 into "200".
        String status = jsonObject.optString("status");
        switch (status){
            case "200":
                JSONArray data = jsonObject.optJSONArray("data");
                if(data==null||data.length()==0){
                    result.suc = false;
                    result.failReason = "无返回路径";
                }else{
                    result.suc = true;
                    // Only the first element of data is used as the picture URL.
                    String picUrl = data.optString(0);
                    result.picUrl = picUrl;
                }
                break;
            default:
                result.suc = false;
                // The server's message becomes the failure reason; it is "" when the reply has
                // none.
                result.failReason = jsonObject.optString("message");
                break;
        }
        return result;
    }


    // 回调接口
    public interface UploadingBackCall{

        /**
         * Receives a percentage from 0 to 100 on the thread that runs uploadPic.
         */
        void pChange(int nProgress);

    }
}
