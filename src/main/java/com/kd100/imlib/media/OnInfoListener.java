package com.kd100.imlib.media;

/**
 * These events are separate from MediaRecorder's own codes. AudioRecorder only sends ERROR and
 * MAX_DURATION_REACHED.
 */
public interface OnInfoListener {

    /**
     * 录音失败
     */
    int MEDIA_RECORDER_INFO_ERROR = 0;

    /**
     * 录音达到最大时长
     */
    int MEDIA_RECORDER_INFO_MAX_DURATION_REACHED = 1;

    /**
     * 录音开始
     */
    int MEDIA_RECORDER_INFO_STARTED = 2;

    /**
     * 通知录音事件
     *
     * @param session 会话(每个录音器为独立的会话，用int表示）
     * @param event   录音操作事件
     * @param error   录音器附带的错误码
     */
    void onInfo(int session, int event, int error);

}
