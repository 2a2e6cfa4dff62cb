/*
 * Contract for turning one raw camera frame, with its size and rotation, into a recognition
 * result.
 */
package com.lanletix;

public interface ImageDecoder {

    /**
     * 解析图像
     * @param photoData 图像的源数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param degree 旋转角度
     * @return 返回识别结果
     */
    Object onDecode(byte[] photoData, int width, int height, int degree);
}
