/*
 * Background thread that uploads the image at picPath, together with the ID number, through
 * PicUtil.uploadPic with fixed string arguments. Its progress callback only writes a log line when
 * progress reaches 100.
 */
package com.eltara.martin.register.thread;

import com.eltara.util.PicUtil;
import com.eltara.util.ToggleLog;

public class UploadPicTask extends Thread{
    private final String picPath;
    private final String idNumber;

    public UploadPicTask(String picPath, String idNumber) {
        this.picPath = picPath;
        this.idNumber = idNumber;
    }

    @Override
    public void run() {
        PicUtil.uploadPic("face", "uploadCardpic", "999", picPath, new PicUtil.UploadingBackCall() {
            @Override
            public void pChange(int p) {
                if(p == 100){
                    ToggleLog.d("UploadPicTask","uploadSuccess");
                }

            }
        },idNumber);
    }
}
