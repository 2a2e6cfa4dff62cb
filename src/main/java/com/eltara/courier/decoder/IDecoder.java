package com.eltara.courier.decoder;

import android.graphics.Rect;

import com.eltara.courier.camera.CameraFrame;

/**
 * Callers use it in this order: onDecodeStart, then decode for each frame, then onDecodeStop.
 * release frees the decoder.
 */
public interface IDecoder {

    /**
     * 释放
     */
    void release();

    /**
     * 解码器解码开始
     * @param previewWidth  预览视图宽度
     * @param previewHeight 预览视图高度
     * @param rotation      屏幕方向和摄像头方向的夹角
     */
    void onDecodeStart(int previewWidth, int previewHeight, int rotation);

    /**
     * 执行解码
     * @param cameraFrame 相机帧数据
     * @param scanRect    扫码框矩形
     * @return 解码返回的对象, 类型是由具体的解码器所决定
     */
    Object decode(CameraFrame cameraFrame, Rect scanRect);

    /**
     * 解码器解码结束
     */
    void onDecodeStop();
}
