package com.eltara.courier.tools.ocr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eltara.courier.base.api.ApiDataResult;
import com.eltara.courier.base.api.ApiService;
import com.eltara.courier.base.error.ErrorUtil;
import com.eltara.courier.jiguang.JAnalyticsUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Sends an image file to server-side OCR endpoints and hands back parsed results: digit strings, a
 * bank card number, or identity card fields. Each public method wraps the file in a multipart part
 * named file, with a MIME type guessed from its name, and calls the shared Retrofit service sAPI.
 * recNumbers blocks until the response arrives and returns a list. recBankCard and recIdCard
 * enqueue the call and report through a listener, and the handle methods turn a response into a
 * listener call.
 */
public class RecognizeService {
    public static Context sAppContext;

    /**
     * Created once when the class loads, against the base URL from ApiService, and shared by every
     * request below.
     */
    private static final OCRService sAPI = ApiService.Companion.create(ApiService.Companion.getHTTP_BASE_URL_C(), RecognizeService.OCRService.class);


    /**
     * 猜测文本的mime类型
     */
    private static String getGuessMimeType(String fileName) {
        // Looks the name up by its extension in the JDK file name map; a name the map does not
        // know, such as one without an extension, gets application/octet-stream so the part always
        // has a type.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 图片内容识别接口
     *
     * @return 返回识别的结果
     */
    public static List<String> recNumbers(File file) {
        // The returned list is never null. It stays empty on a non-2xx response, a null body, null
        // or empty data, or any throwable from the call or from getDataOrThrow.
        List<String> result = new ArrayList<>();
        //先将用户选择的File对象封装成一个RequestBody
        String fileName = file.getName();

        RequestBody requestFile = RequestBody.create(MediaType.parse(getGuessMimeType(fileName)), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, requestFile);
        try {
            // execute runs the request on the calling thread and blocks, so this method must be
            // called off Android's main thread. There the network access would throw, and the
            // catch below would turn that into an empty result.
            retrofit2.Response<ApiDataResult<String[]>> execute = sAPI.recognizeNumbers(part).execute();
            if (execute.isSuccessful()) {
                ApiDataResult<String[]> body = execute.body();
                if (body != null) {
                    String[] dataOrThrow = body.getDataOrThrow();
                    if (dataOrThrow != null && dataOrThrow.length != 0) {
                        result.addAll(Arrays.asList(dataOrThrow));
                    }
                }
            }

        } catch (Throwable throwable) {
            /*忽略异常*/
            throwable.printStackTrace();
        }


        // The total counter goes up on every call, including failures, while the valid counter
        // goes up only when at least one string came back, so their ratio gives the hit rate.
        JAnalyticsUtil.countEvent("ocr_number_call_count_total");
        if (!result.isEmpty()) {
            //有效次数
            JAnalyticsUtil.countEvent("ocr_number_call_count_valid");
        }
        return result;
    }

    public interface IDCardOCRListener {
        void onFail(String message);

        void onSuc(IDCardInfo idCardInfo);
    }

    /**
     * Passes listener the card number, which can be null if the data lacks bank_card_number. It
     * passes an empty string instead for a non-2xx response, a missing body or data, or a thrown
     * error.
     */
    private static void handleBankCardResp(Response<ApiDataResult<BandCardInfo>> response, ServiceListener listener) {
        try {
            if (response.isSuccessful()) {
                ApiDataResult<BandCardInfo> body = response.body();
                if (body != null) {
                    BandCardInfo bandCardInfo = body.getDataOrThrow();
                    if (bandCardInfo != null) {
                        listener.onResult(bandCardInfo.number);
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        listener.onResult("");
    }


    /**
     * A non-2xx response, a null body or null data falls through to the generic failure message,
     * and a throwable passes its text from ErrorUtil to onFail.
     */
    private static void handleIdCardResp(Response<ApiDataResult<IDCardInfo>> response, boolean isBackSide, IDCardOCRListener listener) {
        try {
            if (response.isSuccessful()) {
                ApiDataResult<IDCardInfo> body = response.body();
                if (body != null) {
                    IDCardInfo idCardInfo = body.getDataOrThrow();
                    if (idCardInfo != null) {
                        // For the back side, issueDate, expiryDate and authority are checked in
                        // that order, and the first empty one ends the call with its own message.
                        // For the front, name is checked and then idNumber. onSuc runs only when
                        // every checked field is non-empty.
                        if (isBackSide) {
                            if (TextUtils.isEmpty(idCardInfo.issueDate)) {
                                listener.onFail("未识别到开始日期");
                                return;
                            } else if (TextUtils.isEmpty(idCardInfo.expiryDate)) {
                                listener.onFail("未识别到终止日期");
                                return;
                            } else if (TextUtils.isEmpty(idCardInfo.authority)) {
                                listener.onFail("未识别到签发机关");
                                return;
                            }

                            listener.onSuc(idCardInfo);
                            return;
                        } else {
                            if (TextUtils.isEmpty(idCardInfo.name)) {
                                listener.onFail("未识别到有效名字");
                                return;
                            } else if (TextUtils.isEmpty(idCardInfo.idNumber)) {
                                listener.onFail("未识别到有效身份证号");
                                return;
                            }
                            listener.onSuc(idCardInfo);
                            return;
                        }
                    }
                }
            }
            listener.onFail("身份证识别失败");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            listener.onFail(ErrorUtil.Companion.getMessage(throwable));
        }


    }

    public static void recBankCard(String mPath, final ServiceListener listener) {
        final File file = new File(mPath);

        //先将用户选择的File对象封装成一个RequestBody
        String fileName = file.getName();

        RequestBody requestFile = RequestBody.create(MediaType.parse(getGuessMimeType(fileName)), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, requestFile);


        sAPI.recognizeBankcard(part).enqueue(new Callback<ApiDataResult<BandCardInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ApiDataResult<BandCardInfo>> call, @NonNull Response<ApiDataResult<BandCardInfo>> response) {
                handleBankCardResp(response, listener);
            }

            @Override
            public void onFailure(@NonNull Call<ApiDataResult<BandCardInfo>> call, @NonNull Throwable t) {
                // A transport failure also reports an empty string, so the listener cannot tell it
                // apart from a card that was not read.
                listener.onResult("");
            }
        });

    }


    public interface ServiceListener {
        void onResult(String number);
    }

    public static void recIdCard(File file, final boolean isBackSide, final IDCardOCRListener listener) {
        //先将用户选择的File对象封装成一个RequestBody
        String fileName = file.getName();

        RequestBody requestFile = RequestBody.create(MediaType.parse(getGuessMimeType(fileName)), file);
        String encodeFileName;
        try {
            // Percent-encodes the name for the multipart header, so non-ASCII characters become
            // escapes and a space becomes a plus sign; for example, id card.jpg is sent as
            // id+card.jpg.
            encodeFileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodeFileName = System.currentTimeMillis() + ".jpg";
        }

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", encodeFileName, requestFile);
        Timber.d("fileName:%s;encodeFileName:%s", fileName, encodeFileName);
        // The server picks the card side from the side query parameter, and the same flag chooses
        // which fields handleIdCardResp requires.
        String side = isBackSide ? "back" : "front";
        sAPI.recognizeIdCard(part, side).enqueue(new Callback<ApiDataResult<IDCardInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ApiDataResult<IDCardInfo>> call, @NonNull Response<ApiDataResult<IDCardInfo>> response) {
                handleIdCardResp(response, isBackSide, listener);
            }

            @Override
            public void onFailure(@NonNull Call<ApiDataResult<IDCardInfo>> call, @NonNull Throwable t) {
                // Transport failures reach onFail with ErrorUtil's message, the same way as
                // exceptions caught in handleIdCardResp.
                listener.onFail(ErrorUtil.Companion.getMessage(t));

            }
        });
    }

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL carries.
     */
    public interface OCRService {
        @Multipart
        @POST("/cloudapi/gateway/ocr/number/tel")
        Call<ApiDataResult<String[]>> recognizeTels(@Part MultipartBody.Part file);

        @Multipart
        @POST("/cloudapi/gateway/ocr/number")
        Call<ApiDataResult<String[]>> recognizeNumbers(@Part MultipartBody.Part file);


        @Multipart
        @POST("/cloudapi/gateway/ocr/idcard")
        Call<ApiDataResult<IDCardInfo>> recognizeIdCard(@Part MultipartBody.Part file, @Query("side") String side);

        @Multipart
        @POST("/cloudapi/gateway/ocr/bankcard")
        Call<ApiDataResult<BandCardInfo>> recognizeBankcard(@Part MultipartBody.Part file);
    }
}
