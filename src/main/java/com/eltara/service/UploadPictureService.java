/*
 * Uploads one picture in the background and reports its progress to an activity, using static
 * fields as shared state. onStartCommand starts an UploadTask only when uploadFileInfo is set and
 * isUploading is false. The task takes that info when created, sends it through
 * UploadPicUtil.uploadPic and forwards each percentage to backCallActivity on the main thread.
 * When it ends, the task either starts again for a newer picture or clears the info and stops the
 * service.
 */
package com.eltara.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.eltara.bean.UploadFileInfo;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;

import org.json.JSONObject;

public class UploadPictureService extends Service {

    /**
     * True from onPreExecute until onPostExecute, so a second start during an upload does not
     * begin another.
     */
    public static boolean isUploading = false;
    public static UploadFileInfo uploadFileInfo;
    public static TakePicIntroActivity backCallActivity;

    public UploadPictureService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start requests.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (uploadFileInfo != null && !isUploading) {
            ToggleLog.d("uploadService", "new task");
            new UploadTask().execute();
        }else {
            ToggleLog.d("uploadService", "no task");
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private class UploadTask extends AsyncTask<Void, Integer, String> {

        /**
         * Captured when the task is made, so onPostExecute can tell a picture set during the
         * upload apart from this one.
         */
        private final UploadFileInfo info = uploadFileInfo;

        @Override
        protected void onPreExecute() {
            isUploading = true;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (info == null) {
                return null;
            }
            JSONObject result = UploadPicUtil.uploadPic(info.type, info.opt, info.expid,
                    info.path, new UploadPicUtil.UploadingBackCall() {
                        @Override
                        public void pChange(int p) {
                            // Moves each progress value to the main thread, where onProgressUpdate
                            // passes it on.
                            publishProgress(p);
                        }
                    });
            if (result != null) {
                return result.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // When no activity is set, the progress value is dropped.
            if (backCallActivity != null)
                backCallActivity.setUpdateProgress(values[0]);
            super.onProgressUpdate(values);
        }

        /**
         * Runs after every upload, including a null result: the event is counted and the shared
         * state is reset so the next start can upload again. A picture set meanwhile is uploaded next.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            JAnalyticsUtil.countEvent("up_img_pickup_sc");
            isUploading = false;
            if (uploadFileInfo != null && uploadFileInfo != info) {
                new UploadTask().execute();
                return;
            }
            uploadFileInfo = null;
            stopSelf();
        }
    }

}
