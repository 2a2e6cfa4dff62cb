/*
 * Uploads one video file to the courier server as a single multipart POST and reports the outcome
 * through Callback on the UI thread. uploadVideo builds a file name and a query string from the
 * logged-in courier's id and token plus the caller's type, opt and expid, then writes one file
 * part in 1 KB chunks. It reads the whole response, parses it as JSON and picks the success or
 * failure callback from its status field. The network and file work run on the calling thread and
 * block it; only the callback is moved to the UI thread through the given Activity.
 */
package com.eltara.util;

import android.app.Activity;
import android.os.Build;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

public class VideoUploadhelper {



    /**
     * Blocks until the response is read, so it is called off the main thread; on the main thread
     * Android throws NetworkOnMainThreadException, which the catch turns into videoUploadFail.
     * Each path posts one callback through activity.runOnUiThread.
     */
    public static void uploadVideo(final String type, final String opt,
                                   String expid, String videoPath, String cardNum, final Activity activity,
                                   final Callback callback) {

        // The random UUID boundary is unlikely to occur inside the video bytes, and the same value
        // must go into both the Content-Type header and every delimiter written below.
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型

        OutputStream outputStream = null;
        HttpURLConnection conn;
        FileInputStream fis = null;
        URL url = null;
        ToggleLog.d("times", "upload one time");
        String host = Constant.host + Constant.sentpath;
        // The server-side name encodes the upload's metadata, for example courier 42, expid E1,
        // type 1, opt 2 gives "id=42_expid=E1_time=<millis>_type=1_opt=2.3gp"; the millisecond
        // time keeps repeated uploads of one item distinct.
        String fileName = "id=" + LoginData.getInstance().getLoginData().getCourierId() + "_expid=" + expid + "_time=" +
                System.currentTimeMillis() +
                "_type=" + type +
                "_opt=" + opt +
                ".3gp";
        ToggleLog.d("fileName", "fileName=" + fileName);
        try {
            ToggleLog.d("picture", "start");
            // Only method, courierid and token pass through urlEncode; type, opt, expid and
            // cardnum are appended as given, so callers pass values that are already URL-safe.
            String tempurl = host + "?method=" + urlEncode("sentpic") + "&"
                    + "courierid=" + urlEncode("" + LoginData.getInstance().getLoginData().getCourierId())
                    + "&token=" + urlEncode(LoginData.getInstance().getLoginData().getToken())
                    + "&type=" + type + "&opt=" + opt + "&expid=" + expid;
            // cardnum is sent only when the caller supplies one; a null card number leaves the
            // parameter out entirely.
            if (cardNum != null) {
                tempurl += "&cardnum=" + cardNum;
            }
            // the full url carries the login token, so only the host is logged
            ToggleLog.d("picture", "url=" + host);
            url = new URL(tempurl);
            conn = (HttpURLConnection) url.openConnection();
            // The 10-second limit covers only opening the connection; no read timeout is set, so
            // waiting for the response has no limit here.
            conn.setConnectTimeout(10000);
            conn.setDoInput(true); // 允许输入流
            conn.setDoOutput(true); // 允许输出流
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST"); // 请求方式
            conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                    + BOUNDARY);
            if (Build.VERSION.SDK != null
                    && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                conn.setRequestProperty("Connection", "close");
            }
            // Request properties and the method must be set before connect(); HttpURLConnection
            // throws IllegalStateException if they are changed afterwards.
            conn.connect();

            outputStream = conn.getOutputStream();
            StringBuffer sb = new StringBuffer();


            // Part header: "--BOUNDARY", CRLF, then the Content-Disposition line naming field
            // file1 and the generated file name, which itself ends in CRLF.
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"file1\";" +
                    "filename=\"" + fileName + "\"" + LINE_END);

            // 写入文件之前先写上一个之前准备 好的sb；此sb中包含 文本数据
            outputStream.write(sb.toString().getBytes());
            sb.delete(0, sb.length());
            // The extra CRLF makes the blank line that ends the part headers, so everything
            // written after it is read as raw file content.
            sb.append(LINE_END);
            outputStream.write(sb.toString().getBytes());

            // 写入文件数据
            fis = new FileInputStream(videoPath);
            // available() serves as the file's total size for the percent figure; for a 2048-byte
            // file the first 1024-byte chunk gives 50 and the second gives 100.
            int available = fis.available();
            int length = -1;
            int size = 1024;
            byte[] buffer = new byte[size];
            int count = 0;
            int progress = 0;
            int uploadTime = 0;
            // Each read chunk is written and flushed at once; uploadTime counts every twentieth
            // chunk (about 20 KB) plus the chunk that reaches 100 percent, and is only logged.
            while ((length = fis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                outputStream.flush();
                count += length;
                progress++;
                ToggleLog.d("picture", "upload" + count);
                int percent = count * 100 / available;
                if (progress % 20 == 0 || percent == 100) {
                    uploadTime++;
                }
            }
            ToggleLog.d("upload", "uploadTime=" + uploadTime);

            // The closing delimiter is CRLF, "--BOUNDARY--", CRLF; the leading CRLF separates the
            // last file byte from the delimiter, and the trailing "--" tells the server no more
            // parts follow.
            sb.delete(0, sb.length());
            sb.append(LINE_END);
            // 声明最后数据段的分隔边界
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(PREFIX);
            sb.append(LINE_END);

            // 将数据流中的数据再次写入输出流；
            outputStream.write(sb.toString().getBytes());

            outputStream.flush();

            StringBuilder jsonString = new StringBuilder();
            String line;
            // Opening the input stream finishes the request and waits for the reply; lines are
            // joined without their line breaks, which does not change the JSON content.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn
                    .getInputStream()));
            System.out.println("=========post request接收数据内容开始============");
            while ((line = br.readLine()) != null) {
                System.out.println(line);
                ToggleLog.d("picture", "result=" + line);
                jsonString.append(line);
            }
            br.close();
            System.out.println("=========post request接收数据内容结束============");
            conn.disconnect();
            JSONObject resultJson = new JSONObject(jsonString.toString());
            // optInt returns 0 when status is missing or not numeric, so any reply without status
            // 200 is reported as a failure.
            if (resultJson.optInt("status") != 200) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.videoUploadFail();
                    }
                });

            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.videoUploadSuc();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in the request, including a missing file, a network error or a reply
            // that is not JSON, ends in videoUploadFail on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.videoUploadFail();
                }
            });
            ToggleLog.d("upload", "=================================");
            e.printStackTrace();
            ToggleLog.d("upload", "=================================");
        } finally {
            // Runs on success and failure alike; the response reader is closed inside the try and
            // the connection is disconnected only on the normal path.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null only if the JVM lacks UTF-8, which every Java platform must support, so in
     * practice the encoded text is always returned.
     */
    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Implemented by the caller; uploadVideo always invokes these methods on the UI thread, so
     * implementations may update views directly.
     */
    public interface Callback {
        void videoUploadSuc();

        void videoUploadFail();
    }
}
