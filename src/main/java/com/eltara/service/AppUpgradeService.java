/*
 * Downloads an app update APK in a started service, shows its progress as a notification and opens
 * the system installer once the file is verified. onStartCommand takes the URL from the intent, or
 * from shared preferences when the system restarts it with no intent. It installs a verified copy
 * already on disk, or else builds the notification with initNotificationManager and starts
 * AppUpgradeThread. The thread's download callbacks update the shared builder at each 5% step and
 * post toasts and the install through mHandler to the main thread. getDestFile and checkApkFile
 * are static and are also called by AppUpgradeJobService.
 */
package com.eltara.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.util.ApiUtil;
import com.eltara.util.DownloadUtils;
import com.qq.e.R;

import java.io.File;
import java.util.Arrays;

public class AppUpgradeService extends Service {

    /**
     * Read by the worker thread; onStartCommand sets it before the thread starts.
     */
    private String mDownloadUrl = null;
    private NotificationManager mNotificationManager = null;
    private PendingIntent mPendingIntent = null;
    /**
     * One id for every notify and cancel, so each update replaces the same notice.
     */
    public static final int mNotificationId = 100;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Used on API 26 and later, with mCompatBuilder below that; initNotificationManager sets only
     * the one matching the API branch the callbacks take.
     */
    private Notification.Builder mBuilder;
    private NotificationCompat.Builder mCompatBuilder;

    private File destFile = null;
    /**
     * Last percent shown; -1 lets step 0 be reported the first time.
     */
    private long backCallProgress = -1;
    /**
     * Created with the service on the main thread, so toasts and the install prompt posted from
     * the download thread run there.
     */
    private final Handler mHandler = new Handler();

    /**
     * Maps each URL to a fixed file in the download dir by its hashCode, so a finished download
     * for the same URL is found again. The hash can be negative, giving names like
     * kuaidihelper_-42.apk, and two URLs with equal hashes share one file.
     */
    public static File getDestFile(String url) {
        File dir = FileSystem.getDownloadDir();
        return new File(dir, "kuaidihelper_" + url.hashCode() + ".apk");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes when the system restarts the service without one; the stored URL is
        // used then.
        if (intent != null) {
            mDownloadUrl = intent.getStringExtra("appurl");
        } else {
            mDownloadUrl = SharedPrefsUtil.getValue(this, "appurl", "");
        }

        // Without mounted external storage nothing is downloaded and no notification is made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destFile = getDestFile(mDownloadUrl);
            if (destFile.exists() && destFile.isFile() && checkApkFile(AppUpgradeService.this, destFile.getPath())) {
                install(destFile);
                // No download is needed, so the service stops right after opening the installer.
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }

            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setClass(getApplication().getApplicationContext(), AppUpgradeService.class);
            // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
            // there.
            if (ApiUtil.isSupportApi(Build.VERSION_CODES.S)) {
                mPendingIntent = PendingIntent.getActivity(this, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                mPendingIntent = PendingIntent.getActivity(this, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Must run before the thread starts, since the download callbacks use
            // mNotificationManager and the builders it sets.
            initNotificationManager();

            new AppUpgradeThread().start();
            // If the service is killed, the system restarts it with the same intent, so the URL is
            // available again.
            return START_REDELIVER_INTENT;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Accepts the APK only if it parses, declares this app's package name, and carries a non-empty
     * signature array equal to the installed app's. Any exception, such as a missing file or
     * package, gives false.
     */
    public static boolean checkApkFile(Context context, String apkFilePath) {
        boolean result = false;
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo info = pManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info != null && context.getPackageName().equals(info.packageName)) {
                PackageInfo installed = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                result = info.signatures != null && info.signatures.length > 0
                        && Arrays.equals(info.signatures, installed.signatures);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    class AppUpgradeThread extends Thread {
        @Override
        public void run() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Sets the shared destFile field that downloaded() reads later.
                destFile = getDestFile(mDownloadUrl);

                try {
                    new DownloadUtils().download(mDownloadUrl, destFile, true, new DownloadUtils.DownloadListener() {
                        @Override
                        public void downloading(long progress, long total) {
                            // Integer percent, e.g. 512 of 1024 bytes gives 50; 50 is a multiple
                            // of 5 and differs from the last value, so the notice is updated,
                            // while 51 would be skipped.
                            long showProgress = 100 * progress / total;
                            if (showProgress % 5 == 0 && showProgress != backCallProgress) {

                                // Same API split as in initNotificationManager, so the builder
                                // used here is the one that was created.
                                if (ApiUtil.isSupportApi(Build.VERSION_CODES.O)) {
                                    mBuilder.setContentText(getString(com.eltara.courier.R.string.app_upgrade_downloading, (int) showProgress + "%"))
                                            .setProgress(100, (int) showProgress, false);
                                    mNotificationManager.notify(mNotificationId, mBuilder.build());
                                } else {
                                    mCompatBuilder.setContentText(getString(com.eltara.courier.R.string.app_upgrade_downloading, (int) showProgress + "%"))
                                            .setProgress(100, (int) showProgress, false);
                                    mNotificationManager.notify(mNotificationId, mCompatBuilder.build());
                                }
                                backCallProgress = showProgress;
                            }
                        }

                        @Override
                        public void downloaded() {
                            if (ApiUtil.isSupportApi(Build.VERSION_CODES.O)) {
                                mBuilder.setContentText(getString(com.eltara.courier.R.string.app_update_finish_download));
                                mNotificationManager.notify(mNotificationId, mBuilder.build());
                            } else {
                                mCompatBuilder.setContentText(getString(com.eltara.courier.R.string.app_update_finish_download));
                                mNotificationManager.notify(mNotificationId, mCompatBuilder.build());
                            }
                            // Install is offered only for a file that passes checkApkFile; the
                            // toast and install are posted to the main thread through mHandler.
                            if (destFile.exists() && destFile.isFile() && checkApkFile(AppUpgradeService.this, destFile.getPath())) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), com.eltara.courier.R.string.app_update_download_sucess, Toast.LENGTH_LONG).show();
                                        install(destFile);
                                    }
                                });
                            }

                            // The notice is removed right after the finish text is set, whether or
                            // not the file passed the check.
                            mNotificationManager.cancel(mNotificationId);
                        }

                        @Override
                        public void downloadFail() {

                            if (ApiUtil.isSupportApi(Build.VERSION_CODES.O)) {
                                // A fixed failure text replaces the progress line, and the notice
                                // is left in place.
                                mBuilder.setContentText("下载失败");
                                mNotificationManager.notify(mNotificationId, mBuilder.build());
                            } else {
                                mCompatBuilder.setContentText("下载失败");
                                mNotificationManager.notify(mNotificationId, mCompatBuilder.build());
                            }

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), com.eltara.courier.R.string.app_upgrade_download_fail, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                } catch (Exception e) {

                    // Any exception from the download call ends with a toast, and the notice is
                    // removed on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), com.eltara.courier.R.string.app_update_download_fail, Toast.LENGTH_LONG).show();
                            mNotificationManager.cancel(mNotificationId);
                        }
                    });
                    e.printStackTrace();
                }
            }
            // Ends the service once the download call returns or throws, or at once when storage
            // is not mounted.
            stopSelf();
        }
    }

    public void install(File destFile) {
        SystemIntent.Companion.installApk(this, destFile);
    }

    /**
     * On API 26 and later, where a notification must name a channel, it registers a channel group
     * and channel, then builds and posts the first notice at 0%. Below API 26 it only builds the
     * compat builder, so the notice first appears at the first progress update.
     */
    private void initNotificationManager() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "channel_download";

        if (ApiUtil.isSupportApi(Build.VERSION_CODES.O)) {
            String groupId = "download_001";
            String groupName = "文件下载";
            NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
            mNotificationManager.createNotificationChannelGroup(group);

            String channelName = "文件下载";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            String description = "文件下载";
            channel.setDescription(description);
            channel.setGroup(groupId);
            mNotificationManager.createNotificationChannel(channel);

            mBuilder = new Notification.Builder(this, channelId);
            mBuilder.setSmallIcon(com.eltara.courier.R.drawable.logonew)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), com.eltara.courier.R.drawable.logonew))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(com.eltara.courier.R.string.app_upgrade_begin_download))
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentIntent(mPendingIntent);
            mNotificationManager.notify(mNotificationId, mBuilder.build());
        } else {
            mCompatBuilder = new NotificationCompat.Builder(this, channelId);
            mCompatBuilder.setSmallIcon(com.eltara.courier.R.drawable.logonew)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), com.eltara.courier.R.drawable.logonew))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(com.eltara.courier.R.string.app_upgrade_begin_download))
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentIntent(mPendingIntent);
        }
    }
}
