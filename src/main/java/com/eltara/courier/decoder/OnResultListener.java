package com.eltara.courier.decoder;

/**
 * 识别函数回调函数
 */
public interface OnResultListener {
  /**
   * 识别成功回调
   *
   * @param type   当前识别的内容类型
   * @param result 识别的结果
   */
  void onDecodeResult(int type, Object result);
}
