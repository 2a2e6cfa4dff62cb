/*
 * Mirrors a background APK download in one system notification slot. Progress posts replace each
 * other, and the slot ends as either a tap-to-install notice or a failure notice. The constructor
 * creates the channel before any notify call. Two fields remember the last shown percent and time,
 * and they throttle the progress posts.
 */
package com.eltara.courier.update.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.eltara.courier.R
import com.eltara.courier.base.util.download.SimpleDownloadListener

import java.io.File

import timber.log.Timber

/**
 * 后台下载更新包的监听器：在通知栏显示下载进度，下载完成后发送可点击安装的通知。
 */
class AppUpdateBgDownloadListener(private val context: Context) : SimpleDownloadListener() {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Starts at -1 so the first progress callback, even at 0%, is never treated as unchanged.
     */
    private var lastNotifiedProgress = -1
    private var lastNotifyTimeMs = 0L

    init {
        ensureNotificationChannel()
    }

    private fun ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "文件下载",
                NotificationManager.IMPORTANCE_LOW
            )
            // Channels exist only from Android O. Creating an existing ID again keeps the user's
            // settings, so this can run on every construction. IMPORTANCE_LOW keeps progress
            // updates silent.
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onProgress(url: String, downloadedSize: Long, totalSize: Long) {
        // Multiplying before dividing keeps Long precision: 5242880 of 20971520 bytes gives
        // 524288000/20971520 = 25. An unknown size (zero or negative) gives 0 and an indeterminate
        // bar.
        val progress = if (totalSize > 0) {
            (downloadedSize * 100 / totalSize).toInt().coerceIn(0, 100)
        } else {
            0
        }
        val now = System.currentTimeMillis()
        // 进度未变化且距上次通知不足间隔时跳过，避免频繁刷新通知
        if (progress == lastNotifiedProgress && now - lastNotifyTimeMs < NOTIFY_MIN_INTERVAL_MS) {
            // Skips only when the percent is unchanged and less than a second has passed. A new
            // percent always posts at once, and a stalled percent still refreshes once per second.
            return
        }
        if (progress == 100) {
            Timber.w("AppUpdateBgListeneronProgress 100%: downloadedSize=$downloadedSize, totalSize=$totalSize")
        }
        lastNotifiedProgress = progress
        lastNotifyTimeMs = now
        // Each post uses the same NOTIFICATION_ID, so it replaces the previous one.
        // setOnlyAlertOnce prevents re-alerting on updates, and setOngoing keeps the notice from
        // being swiped away mid-download.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.logonew)
            .setContentTitle("正在下载更新")
            .setContentText(formatProgressText(downloadedSize, totalSize, progress))
            .setProgress(100, progress, totalSize <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    override fun onComplete(url: String, file: File) {
        timber.log.Timber.w("AppUpdateBgListeneronComplete called: file=${file.absolutePath}, exists=${file.exists()}, size=${file.length()}")
        // Removes the progress notice first. The completion notice follows 100 ms later on the
        // main looper under the same ID, and it is auto-cancelled when tapped.
        notificationManager.cancel(NOTIFICATION_ID)
        // 延迟发送完成通知
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logonew)
                .setContentTitle("下载完成")
                .setContentText("点击安装新版本")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(buildInstallPendingIntent(file))
                .build()
            notificationManager.notify(NOTIFICATION_ID, notification)
            timber.log.Timber.w("AppUpdateBgListeneronComplete notification sent after delay")
        }, 100)
    }

    override fun onError(url: String, e: Throwable) {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.logonew)
            .setContentTitle("下载失败")
            .setContentText("请重新检查更新")
            .setOngoing(false)
            .setAutoCancel(true)
            .build()
        // Replaces the progress notice in the same slot. It can be dismissed and carries no
        // intent.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun buildInstallPendingIntent(file: File): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a raw file URI in an intent throws FileUriExposedException. The file
            // is therefore shared through FileProvider, whose authority and paths must match the
            // manifest declaration, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, "com.eltara.courier.fileprovider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                // FLAG_IMMUTABLE exists from API 23, and apps targeting Android 12 must state
                // mutability. The request code reuses NOTIFICATION_ID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(context, NOTIFICATION_ID, intent, flags)
    }

    private fun formatProgressText(downloadedBytes: Long, totalBytes: Long, progress: Int): String {
        // A known size shows one-decimal megabytes and a percent, e.g. "5.0MB / 20.0MB  (25%)". An
        // unknown size uses integer division, so 1.5 MB shows as 1MB.
        return if (totalBytes > 0) {
            "%.1fMB / %.1fMB  (%d%%)".format(
                downloadedBytes / (1024f * 1024f),
                totalBytes / (1024f * 1024f),
                progress
            )
        } else "${downloadedBytes / (1024 * 1024)}MB 已下载"
    }

    companion object {
        private const val NOTIFICATION_ID = 100
        private const val CHANNEL_ID = "channel_download"
        private const val NOTIFY_MIN_INTERVAL_MS = 1000L  // 1秒节流
    }
}
