/*
 * Finds the newest image in external MediaStore, added within a time window, whose file path,
 * relative path, bucket or name contains a screenshot keyword, and copies its bytes into the app
 * cache directory. findLatestScreenshot returns that image as a ScreenshotItem. copyToCacheFile
 * then opens the item's uri and streams it into a file named from the prefix plus an extension
 * taken from the display name. Both methods log a warning and return null instead of throwing. The
 * cache file name varies only by extension, so each copy overwrites the earlier copy with the same
 * extension.
 */
package com.eltara.courier.receive.clipboard

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import timber.log.Timber

/**
 * MediaStore 截图查询 + 临时缓存文件拷贝能力。
 */
object ScreenshotMediaStoreHelper {

    private const val CACHE_FILE_PREFIX = "screenshot_order_temp"
    private const val DEFAULT_EXTENSION = ".png"

    /**
     * Matched as substrings of lowercased text; the Chinese keywords have no case, so lowercasing
     * leaves them as they are.
     */
    private val SCREENSHOT_KEYWORDS = listOf("screenshot", "screen_shot", "screencap", "截屏", "截图")

    /**
     * 查询最近 [withinMillis] 内的最新一张截图。
     */
    fun findLatestScreenshot(context: Context, withinMillis: Long): ScreenshotItem? {
        val resolver = context.contentResolver
        // RELATIVE_PATH is only queried on Q and later, so on older versions its index stays -1
        // and its value is null.
        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val projection = mutableListOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        if (isQ) {
            projection.add(MediaStore.MediaColumns.RELATIVE_PATH)
        }
        val selection = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
        // DATE_ADDED is stored in seconds, so the millisecond cutoff is divided by 1000; for
        // example, now 1,700,000,000,000 ms with withinMillis 60,000 gives 1,699,999,940.
        val cutoff = (System.currentTimeMillis() - withinMillis) / 1000L
        val selectionArgs = arrayOf(cutoff.toString())
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        try {
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection.toTypedArray(),
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                val dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                val bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val relativePathIndex = if (isQ) {
                    cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
                } else -1

                // Rows arrive newest first, so the first row that passes isScreenshot is returned
                // and older rows are never read.
                while (cursor.moveToNext()) {
                    val data = if (dataIndex >= 0) cursor.getString(dataIndex) else null
                    val name = if (nameIndex >= 0) cursor.getString(nameIndex) else null
                    val bucket = if (bucketIndex >= 0) cursor.getString(bucketIndex) else null
                    val relativePath = if (relativePathIndex >= 0) cursor.getString(relativePathIndex) else null

                    // 用 bucket / 路径 / 名称里出现截图关键字来判断
                    if (!isScreenshot(data, relativePath, bucket, name)) continue

                    val id = cursor.getLong(idIndex)
                    // A missing date column yields 0, so addedTimeMillis is 0 too.
                    val dateAdded = if (dateIndex >= 0) cursor.getLong(dateIndex) else 0L
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    // When DATA is null or empty, the content uri string is used as the identity
                    // instead.
                    val identity = if (TextUtils.isEmpty(data)) uri.toString() else data!!
                    return ScreenshotItem(
                        uri = uri,
                        identity = identity,
                        displayName = name,
                        addedTimeMillis = dateAdded * 1000L
                    )
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "查询最近截图失败")
        }
        return null
    }

    /**
     * 把 MediaStore 里的截图拷贝到一个临时缓存文件。
     */
    fun copyToCacheFile(context: Context, item: ScreenshotItem): File? {
        val ext = guessExtension(item.displayName)
        val target = File(context.cacheDir, "$CACHE_FILE_PREFIX$ext")
        return try {
            context.contentResolver.openInputStream(item.uri)?.use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            } ?: return null
            // A zero-length copy counts as failure, and the empty file is left in the cache.
            if (target.length() <= 0) null else target
        } catch (e: Exception) {
            Timber.w(e, "拷贝截图到缓存文件失败")
            null
        }
    }

    private fun isScreenshot(data: String?, relativePath: String?, bucket: String?, name: String?): Boolean {
        val haystack = listOfNotNull(data, relativePath, bucket, name).joinToString(" ").lowercase(Locale.getDefault())
        // All four values null gives an empty string, which is rejected here.
        if (haystack.isEmpty()) return false
        return SCREENSHOT_KEYWORDS.any { haystack.contains(it) }
    }

    private fun guessExtension(displayName: String?): String {
        if (displayName != null) {
            val dot = displayName.lastIndexOf('.')
            // Accepts a dot that is neither the first nor the last character: "a.jpg" gives
            // ".jpg", while ".png" and "img." fall back to ".png".
            if (dot in 1 until displayName.length - 1) {
                return displayName.substring(dot)
            }
        }
        return DEFAULT_EXTENSION
    }

    /**
     * addedTimeMillis is DATE_ADDED seconds times 1000.
     */
    data class ScreenshotItem(
        val uri: Uri,
        /** 标识，通常是文件路径，没有路径时为 uri */
        val identity: String,
        val displayName: String?,
        val addedTimeMillis: Long
    )
}
