/*
 * Runs a scheduled job that installs an app update from a download URL kept in shared preferences.
 * onStartJob reuses an APK already at the path AppUpgradeService.getDestFile gives for that URL
 * when AppUpgradeService.checkApkFile accepts it. Otherwise it hands the URL and file to
 * AppUpgradeThread and keeps the job open. The thread downloads the file, posts toasts and the
 * install prompt through mHandler onto the main thread, and ends the job with the parameters saved
 * in mJobParams.
 */
package com.eltara.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.util.DownloadUtils;

import java.io.File;

public class AppUpgradeJobService extends JobService {
    /**
     * Last 5% step seen by the progress callback; it starts at -1 so that step 0 counts as new.
     */
    private long backCallProgress = -1;
    /**
     * Created with the service on the main thread, so runnables posted from the download thread
     * run there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Saved by onStartJob so the worker thread can call jobFinished once the download is over.
     */
    private JobParameters mJobParams;

    @Override
    public boolean onStartJob(JobParameters params) {

        String downloadUrl = SharedPrefsUtil.getValue(this, "appurl", "");

        // With no URL there is nothing to fetch, so the job ends here and is not rescheduled.
        if (TextUtils.isEmpty(downloadUrl)) {
            jobFinished(params, false);
            return false;
        }

        File destFile = AppUpgradeService.getDestFile(downloadUrl);

        // A file already on disk is installed only if it passes the package and signature check;
        // otherwise it is downloaded again.
        if (destFile.exists() && destFile.isFile() && AppUpgradeService.checkApkFile(this, destFile.getPath())) {
            install(destFile);
            jobFinished(params, false);
            return false;
        }else{
            mJobParams = params;
            new AppUpgradeThread(destFile, downloadUrl).start();
        }

        // True tells the scheduler that work goes on in the background until jobFinished is
        // called.
        return true;
    }

    private void install(File destFile) {
        SystemIntent.Companion.installApk(this, destFile);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means the job is not rescheduled when the system stops it; nothing here stops the
        // thread.
        return false;
    }


    class AppUpgradeThread extends Thread {

        String mDownloadUrl;
        File destFile;

        public AppUpgradeThread(File destFile, String url) {
            this.destFile = destFile;
            mDownloadUrl = url;
        }


        @Override
        public void run() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The path is derived again from the same URL, so it matches the one onStartJob
                // checked.
                destFile = AppUpgradeService.getDestFile(mDownloadUrl);

                try {
                    new DownloadUtils().download(mDownloadUrl, destFile, true, new DownloadUtils.DownloadListener() {
                        @Override
                        public void downloading(long progress, long total) {
                            // Integer percent, e.g. 300 of 1000 bytes gives 30; only multiples of
                            // 5 are recorded, and nothing is shown to the user.
                            long showProgress = 100 * progress / total;
                            if (showProgress % 5 == 0 && showProgress != backCallProgress) {
                                backCallProgress = showProgress;
                            }
                        }

                        @Override
                        public void downloaded() {
                            // Install is offered only for a file that passes checkApkFile; the
                            // toast and install are posted to the main thread.
                            if (destFile.exists() && destFile.isFile() && AppUpgradeService.checkApkFile(getApplicationContext(), destFile.getPath())) {

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), R.string.app_update_download_sucess, Toast.LENGTH_LONG).show();
                                        install(destFile);
                                    }
                                });

                            }
                        }

                        @Override
                        public void downloadFail() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), R.string.app_upgrade_download_fail, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                } catch (Exception e) {

                    // An exception from the download call shows a failure toast instead, and the
                    // job still ends below.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.app_update_download_fail, Toast.LENGTH_LONG).show();
                        }
                    });
                    e.printStackTrace();
                }
            }
            // Reached after success, failure or unmounted storage, so the job ends without a
            // reschedule in each case.
            jobFinished(mJobParams, false);
            stopSelf();
        }
    }

}
