/*
 * Contract for objects that free held resources on release.
 */
package com.eltara.courier.decoder;

/**
 * 可释放资源接口
 */
public interface ReleaseAbleListener {
  void release();
}
