/*
 * Runs two requests through one shared FaceIdClient: a lip-language fetch (getNumber) and a video
 * ID-card identity check (checkVideo). Each request is signed with SignHelper for the user's
 * bucket and sent on a new background thread. Its outcome is posted back to the caller's activity
 * on the UI thread through CallBack. getResult then splits a result's comma-separated key=value
 * text into a fixed seven-slot array. The client is built from the Activity passed on the first
 * call, from either method, and reused afterwards.
 */
package com.eltara.facecheck;

import android.app.Activity;

import com.eltara.ocr.SignHelper;
import com.eltara.ocr.UserInfo;
import com.tencent.faceid.FaceIdClient;
import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.GetLipLanguageRequest;
import com.tencent.faceid.model.GetLipLanguageResult;
import com.tencent.faceid.model.VideoIdCardIdentityRequest;
import com.tencent.faceid.model.VideoIdCardIdentityResult;

/**
 * 包含了获取数字和精准人证核身（视频）的方法
 */
public class FaceCheckHelper
{
    /**
     * Created lazily on the caller's thread before the worker thread starts, then shared by
     * getNumber and checkVideo.
     */
    private static FaceIdClient faceIdClient;

    /**
     * callback.suc receives the result's toString text. callback.fail receives "noResult" for a
     * null result, or the exception text for a ClientException or ServerException. Either callback
     * is delivered on the activity's UI thread.
     */
    public static void getNumber(final Activity activity, final CallBack callback){

        if (null==faceIdClient){
            faceIdClient = new FaceIdClient(activity, UserInfo.getAppid());
        }

        new Thread(){
            public void run() {
                try {
                    GetLipLanguageRequest getLipLanguageRequest = new GetLipLanguageRequest(UserInfo.getBucket(),"");
                    // A fresh sign is computed for every request, so no signature is kept between
                    // calls.
                    getLipLanguageRequest.setSign(new SignHelper().getSign(UserInfo.getBucket(), 3600L));
                    final GetLipLanguageResult getLipLanguageResult = faceIdClient.getLipLanguage(getLipLanguageRequest);
                    // Callbacks are posted to the UI thread so implementations may update views
                    // directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getLipLanguageResult!=null){
                                callback.suc(getLipLanguageResult.toString());
                            } else {
                                callback.fail("noResult");
                            }
                        }
                    });
                } catch (final ClientException e){
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail(e.toString());
                        }
                    });
                } catch (final ServerException e){
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail(e.toString());
                        }
                    });
                }
            };
        }.start();
    }

    /**
     * Reports its outcome exactly as getNumber does. The request takes bucket, validateData,
     * videoPath, idCardNumber and idCardName in that order, followed by an empty string.
     */
    public static void checkVideo(final Activity activity, final String videoPath, final CallBack callback, final String validateData, final String idCardNumber, final String idCardName){

        if (null==faceIdClient){
            faceIdClient = new FaceIdClient(activity, UserInfo.getAppid());
        }

        new Thread(){
            public void run() {
                try {
                    VideoIdCardIdentityRequest videoIdCardIdentityRequest = new VideoIdCardIdentityRequest(UserInfo.getBucket(),validateData,videoPath,idCardNumber,idCardName,"");
                    videoIdCardIdentityRequest.setSign(new SignHelper().getSign(UserInfo.getBucket(), 3600L));
                    final VideoIdCardIdentityResult videoIdCardIdentityResult = faceIdClient.videoIdCardIdentity(videoIdCardIdentityRequest);
							
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (videoIdCardIdentityResult!=null){
								callback.suc(videoIdCardIdentityResult.toString());
							} else {
								callback.fail("noResult");
							}
						}
					});
                } catch (final ClientException e){
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail(e.toString());
                        }
                    });
                } catch (final ServerException e){
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail(e.toString());
                        }
                    });
                }
            };
        }.start();
    }

    /**
     * 返回结果的数组
     *
     * @param result
     *            核身返回的字符串
     * @return 0-code,1-message,2-liveStatus,3-liveMessage,4-compareStatus,5-compareMessage,6-similarity
     */
    public static String[] getResult(String result) {
        // Splits on commas, then on the first '='. Pieces without '=' and unknown keys are
        // skipped, and a repeated key keeps its last value. Example: "code=0, message=ok,
        // similarity=90" gives [0]="0", [1]="ok", [6]="90", with the other slots left null. A
        // value that itself contains a comma is cut at that comma, and a null result throws.
        String values[] = new String[7];
        String pairs[] = result.split(",");
        for (int i = 0; i < pairs.length; i++) {
            // The limit of 2 keeps any later '=' in the value, so "message=a=b" yields "a=b".
            String pair[] = pairs[i].split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            String key = pair[0].trim();
            String value = pair[1].trim();
            if (key.equals("code")) {
                values[0] = value;
            } else if (key.equals("message")) {
                values[1] = value;
            } else if (key.equals("liveStatus")) {
                values[2] = value;
            } else if (key.equals("liveMessage")) {
                values[3] = value;
            } else if (key.equals("compareStatus")) {
                values[4] = value;
            } else if (key.equals("compareMessage")) {
                values[5] = value;
            } else if (key.equals("similarity")) {
                values[6] = value;
            }
        }
        return values;
    }

    /**
     * Both methods are called on the UI thread by getNumber and checkVideo.
     */
    public interface CallBack{
        void suc(String result);
        void fail(String msg);
    }
}
