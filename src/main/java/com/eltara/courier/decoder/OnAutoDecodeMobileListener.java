package com.eltara.courier.decoder;

/**
 * 识别函数回调函数
 */
public interface OnAutoDecodeMobileListener {
    /**
     * 识别成功回调
     *
     * @param mark 当前识别的内容标记值,一般对应type
     * @param result 识别的结果
     */
    void onDecodeResult(int mark, Object result);
}
