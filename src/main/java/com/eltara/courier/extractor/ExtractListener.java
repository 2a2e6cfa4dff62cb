package com.eltara.courier.extractor;

/**
 * 识别结果回掉
 */

public interface ExtractListener {

  /**
   * 结果回调
   *
   * @param extractor 信息
   * @param throwable 错误信息
   */
  void onResult(ExpressInfoExtractor extractor, Throwable throwable);
}
