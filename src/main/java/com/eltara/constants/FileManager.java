/*
 * Builds file paths under a courierhelper folder. The folder is on external storage when its state
 * is MEDIA_MOUNTED and in the app's internal files directory otherwise. Neither method creates the
 * folder.
 */
package com.eltara.constants;

import android.os.Environment;

import com.eltara.courier.base.BaseApplication;

/**
 * 文件的管理类
 */
public abstract class FileManager {

    /**
     * 保存图片的根路径
     */
    public static String getSavePicRootPath() {
        String root;
        String sdCardExist = Environment.getExternalStorageState();
        if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory() + "/courierhelper";

        } else {
            root = BaseApplication.get().getFilesDir() + "/courierhelper";

        }
        return root;
    }

    /**
     * 获取相机最后一帧的图片保存路径
     */
    public static String getSaveCameraLastFramePath() {
        String root;
        String sdCardExist = Environment.getExternalStorageState();
        if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory() + "/courierhelper";

        } else {
            root = BaseApplication.get().getFilesDir() + "/courierhelper";

        }
        // Uses the same root as getSavePicRootPath and appends the camera subfolder and a fixed
        // file name, so every save reuses one path.
        return root + "/camera/lastFrame.jpeg";
    }
}
