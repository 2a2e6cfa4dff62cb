/*
 * Lets an activity pick a spreadsheet through the system chooser and hands back a cached local
 * copy. openChooser starts the picker through a launcher registered at construction. When the
 * picker returns OK, the chosen uri is queried for its name and size, copied into a cache
 * subfolder and passed to the callback. A cancelled picker produces no callback at all. An OK
 * result with no uri, or a stream that cannot be opened, delivers null.
 */
package com.eltara.order.imports.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.eltara.order.imports.model.ImportLocalFile
import java.io.File

/**
 * Must be constructed before the activity reaches STARTED, because registerForActivityResult runs
 * in a field initializer.
 */
class LocalImportFilePicker(
    activity: ComponentActivity,
    private val onFileSelected: (ImportLocalFile?) -> Unit
) {
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // 未返回 uri 时回调 null
        val file = result.data?.data?.let { uri -> parseToLocalFile(activity, uri) }
        onFileSelected(file)
    }

    fun openChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-excel.sheet.macroEnabled.12"
                )
            )
        }
        launcher.launch(Intent.createChooser(intent, "选择文件"))
    }

    /**
     * 将选中的文件复制到缓存目录，返回本地文件信息；无法打开输入流时返回 null。
     */
    private fun parseToLocalFile(activity: ComponentActivity, uri: Uri): ImportLocalFile? {
        val resolver = activity.contentResolver
        var fileName = ""
        var fileSize = 0L

        resolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) fileName = cursor.getString(nameIndex).orEmpty()
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    fileSize = cursor.getLong(sizeIndex)
                }
            }
        }

        // A missing or blank display name becomes import_<millis>.xlsx.
        if (fileName.isBlank()) {
            fileName = "import_${System.currentTimeMillis()}.xlsx"
        }

        val cacheDir = File(activity.cacheDir, "import_excel").apply {
            if (!exists()) mkdirs()
        }
        // Only the last path segment of the display name is kept, so the copy always lands
        // directly in import_excel. The millisecond prefix keeps repeated picks of the same name
        // apart.
        val localName = File(fileName).name
        val targetFile = File(cacheDir, "${System.currentTimeMillis()}_$localName")

        return resolver.openInputStream(uri)?.use { input ->
            targetFile.outputStream().use { output -> input.copyTo(output) }
            // If the provider gave no size or a non-positive one, the copied file's length is used
            // instead.
            if (fileSize <= 0L) fileSize = targetFile.length()
            ImportLocalFile(
                targetFile.absolutePath,
                fileName,
                fileSize
            )
        }
    }
}
