/*
 * Finds and creates the app's storage folders, and offers file helpers built on them. Lookups
 * prefer app-specific external storage when media is mounted and fall back to internal storage.
 * whichDir picks the branch, whichSubDir adds a child folder, and the image, temp and download
 * getters delegate to these two. Missing folders are created, but the mkdirs result is only
 * logged, so the File is returned even if creation failed. The other helpers make shareable URIs,
 * read MIME types, write bitmaps as JPEG and copy files.
 */
package com.eltara.courier.base.cache;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.eltara.courier.base.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class FileSystem {

    /**
     * Folder name under the shared external storage root, used by getExternalStorageDir.
     */
    public static final String EXTERNAL_DIR = "com.eltara.courier";

    public static final String DIRECTORY_IMAGES = "images";
    public static final String DIRECTORY_TEMP = "temp";
    public static final String DIRECTORY_JIGUANG = "jiguang";
    public static final String DIRECTORY_DOWNLOAD = "Download";

    /**
     * Must match the authority of the app's declared FileProvider; otherwise FileProvider throws
     * inside getUriForFile and the method returns null.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.eltara.courier.fileprovider";

    /**
     * 获取Android/data/<packageName>/files下的子目录
     *
     * @param type，子目录
     * @return
     */
    private static File getAndroidDataFilesDir(String type) {

        // getExternalFilesDir(null) is the app-specific external files root. If it returns null,
        // new File(null, type) yields just the relative path type.
        File androidDataFilesDir = BaseApplication.get().getExternalFilesDir(null);

        File androidDataFilesSubDir = new File(androidDataFilesDir, type);

        if (!androidDataFilesSubDir.exists()) {
            boolean isDirCreate = androidDataFilesSubDir.mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }

        return androidDataFilesSubDir;
    }

    /**
     * 获取应用存放文件的目录
     * <p>
     * SD卡为空时为该应用的/data/data/<packageName>/files
     * 有SD卡则为Android/data/<packageName>/files
     *
     * @return /Android/data/packages/files或者/data/data/<packageName>/files
     */
    public static File getAppFilesDir() {
        File filesDir;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // SD卡存在
            filesDir = BaseApplication.get().getExternalFilesDir(null);
        } else {
            // 没有SD卡，使用本地/data/data/<packageName>/files
            filesDir = BaseApplication.get().getFilesDir();
        }
        if (!filesDir.exists()) {
            boolean isDirCreate = filesDir.mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }
        return filesDir;
    }

    /**
     * 获取应用存放缓存的目录
     * <p>
     * CacheDir为/data/data/<package>/cache,
     * ExternalCacheDir为/Android/data/<package>/cache
     *
     * @return
     */
    public static File getAppCacheDir() {
        // Tries three sources in order: the external cache when mounted, then the internal cache,
        // then a "cache" folder under internal files. A null from one source falls through to the
        // next.
        File cacheDir = null;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = BaseApplication.get().getExternalCacheDir();
        }
        if (cacheDir == null)
            cacheDir = BaseApplication.get().getCacheDir();
        if (cacheDir == null) {
            cacheDir = new File(BaseApplication.get().getFilesDir(), "cache");
        }
        if (!cacheDir.exists()) {
            boolean isDirCreate = cacheDir.mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }
        return cacheDir;
    }

    /**
     * 获取外部存储设备的指定子目录
     *
     * @param subDir
     * @return /storage/emulated/0/com.eltara.courier/<subDir>
     */
    public static File getExternalStorageDir(String subDir) {
        // Unlike the app-specific helpers, this uses the shared storage root: subDir "logs"
        // resolves to <external root>/com.eltara.courier/logs.
        File baseDir = new File(Environment.getExternalStorageDirectory(),
                EXTERNAL_DIR);
        File resultDir = new File(baseDir, subDir);

        boolean success;
        if (!resultDir.exists()) {
            success = resultDir.mkdirs();
            Timber.e("mkdirs result:%s", success);
        }

        return resultDir;
    }

    /**
     * 获取应用私有存储空间内部指定子目录
     *
     * @param type
     * @return /data/data/<packageName>/files/type/type
     */
    private static File getInternalFilesDir(String type) {
        File baseDir = new File(BaseApplication.get().getFilesDir(), type);
        // type appears twice in the path, so type "images" gives <filesDir>/images/images.
        File resultDir = new File(baseDir, type);

        boolean success;
        if (!resultDir.exists()) {
            success = resultDir.mkdirs();
            Timber.e("mkdirs result:%s", success);
        }

        return resultDir;
    }

    /**
     * 获取文件的Uri，用于相机和其他app访问文件，
     * SDK<24可以使用Uri.fromFile()
     * SDK>=24，只能使用FileProvider.getUriForFile()
     *
     * @param file
     * @return
     */
    public static Uri getUriForFile(File file) {
        Uri fileUri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                fileUri = FileProvider.getUriForFile(BaseApplication.get(), FILE_PROVIDER_AUTHORITY, file);
            else if (file != null)
                fileUri = Uri.fromFile(file);
            else
                fileUri = null;

            return fileUri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得文件的mime type
     *
     * @param uri
     * @return
     */
    public static String getFileMimeType(Uri uri) {
        ContentResolver cR = BaseApplication.get().getContentResolver();
        // ContentResolver.getType returns null when no type is known for the URI, so callers must
        // handle null.
        return cR.getType(uri);
    }

    /**
     * 决定存放文件的位置，内置存储器，还是外置存储器，都为app的私有目录
     *
     * @return
     */
    private static File whichDir(String type) {
        // Both branches give app-private storage: under Android/data when external media is
        // mounted, and the internal files folder otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return getAndroidDataFilesDir(type);
        return getInternalFilesDir(type);
    }

    /**
     * Child folder inside whichDir(type), created when missing: type "temp" with subDir "upload"
     * gives <temp dir>/upload.
     */
    private static File whichSubDir(String type, String subDir) {
        File typeDir = whichDir(type);
        File subDirFile = new File(typeDir, subDir);
        if (!subDirFile.exists()) {
            boolean isSubDirCreate = subDirFile.mkdirs();
            Timber.e("mkdirs result:%s", isSubDirCreate);
        }
        return subDirFile;
    }

    /**
     * 获得存放图片的目录
     *
     * @return
     */
    public static File getImageDir() {
        return whichDir(FileSystem.DIRECTORY_IMAGES);
    }

    public static File getImageSubDir(String subDir) {
        return whichSubDir(FileSystem.DIRECTORY_IMAGES, subDir);
    }

    /**
     * 获取存放临时文件的目录
     *
     * @return
     */
    public static File getTempDir() {
        return whichDir(FileSystem.DIRECTORY_TEMP);
    }

    public static File getTempSubDir(String subDir) {
        return whichSubDir(FileSystem.DIRECTORY_TEMP, subDir);
    }

    /**
     * 获得极光推送的资源目录
     *
     * @return
     */
    public static File getJiGuangDir() {
        // Always placed in the internal cache, whatever the external storage state, unlike the
        // typed folders chosen by whichDir.
        File jiguangDir = new File(BaseApplication.get().getCacheDir(), FileSystem.DIRECTORY_JIGUANG);
        if (!jiguangDir.exists()) {
            boolean isDirCreate = jiguangDir.mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }
        return jiguangDir;
    }

    public static File getDownloadDir() {
        return whichDir(FileSystem.DIRECTORY_DOWNLOAD);
    }

    /**
     * Writes a probe file text.txt containing "hello world" into the external files root, its
     * Pictures folder and the shared storage root; each failure is only printed.
     */
    public static void test() {
        final File dirFirstFile;
        final File dirPictures;
        final File dirExternalStorage;
        final File dirInternalStorage;
        dirFirstFile = BaseApplication.get().getExternalFilesDir(null);
        dirPictures = BaseApplication.get().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        dirExternalStorage = Environment.getExternalStorageDirectory();
        dirInternalStorage = BaseApplication.get().getFilesDir();

        testWrite(dirFirstFile);
        testWrite(dirPictures);
        testWrite(dirExternalStorage);

    }

    private static void testWrite(File dir) {
        try {
            final String testContent = "hello world";
            File file = new File(dir, "text.txt");
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            fos.write(testContent.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到相册
     *
     * @param bm
     * @return
     */
    public static boolean saveToGallery(Bitmap bm) {
        // True only when the two-argument overload returned a path, meaning compression succeeded
        // and no exception was thrown.
        return saveToGallery(bm, null) != null;
    }

    public static String saveToGallery(Bitmap bitmap, String prefix) {
        FileOutputStream fos;
        // Without a prefix, the current milliseconds form the name; prefix "receipt" gives
        // receipt.jpeg. Reusing a prefix overwrites the earlier file, because FileOutputStream
        // truncates it.
        String picName = prefix != null ? prefix : String.valueOf(System.currentTimeMillis());
        picName = String.format("%s.jpeg", picName);

        // Saves into the shared public Pictures folder, not app-private storage.
        File savedDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!savedDir.exists()) {
            boolean isDirCreate = savedDir.mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }

        File saveFile = new File(savedDir, picName);
        try {
            fos = new FileOutputStream(saveFile);
            // The compress result is kept so that the path is returned only when JPEG encoding at
            // quality 90 succeeded.
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            // 刷新图库
            Intent sendBroadcastIntent = new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.fromFile(saveFile));
            // The scan broadcast goes out before the result is checked, so it is sent even when
            // compress returned false.
            BaseApplication.get().sendBroadcast(sendBroadcastIntent);

            if (result)
                return saveFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param savePath
     * @return
     */
    public static boolean saveToFile(Bitmap bitmap, File savePath) {
        // Parent folders are created first so FileOutputStream can open the target file.
        if (!savePath.getParentFile().exists()) {
            boolean isDirCreate = savePath.getParentFile().mkdirs();
            Timber.e("mkdirs result:%s", isDirCreate);
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(savePath));
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();

            // The stream is flushed here so a write error leads to false; the finally block
            // still closes the stream before the method returns.
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block flushes and closes the stream on every path, including after an
            // exception.
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of file. Opening dest creates or
     * truncates it. Any error is only printed and the method returns normally, so a caller cannot
     * tell a failed or partial copy from a complete one.
     */
    public static void copy(File source, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getRootDirFile() {
        // Alias for getAppFilesDir, so the root follows the same mounted-or-internal rule.
        return getAppFilesDir();
    }
}
