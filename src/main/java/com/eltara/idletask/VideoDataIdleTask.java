/*
 * Idle handler that fetches video tutorial data, through a model built with a null argument, but
 * only when a user is logged in.
 */
package com.eltara.idletask;

import android.os.MessageQueue;

import com.eltara.courier.mine.model.VideoTutorialsModelImpl;
import com.eltara.courier.pojo.login.LoginData;

/**
 * idle时候调用获取视频教程接口
 */
public class VideoDataIdleTask implements MessageQueue.IdleHandler {

    @Override
    public boolean queueIdle() {

        if (LoginData.getInstance().isLoginIn()) {
            VideoTutorialsModelImpl model = new VideoTutorialsModelImpl(null);
            model.getVideoData();
        }
        // Returning false removes this handler after a single idle run.
        return false;
    }
}
