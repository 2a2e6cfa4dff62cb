/*
 * Decides for each decoded result whether the beep plays.
 */
package com.eltara.courier.decoder;

/**
 * 声音播放的条件接口
 */
public interface SoundPredicate {
  boolean play(Object result);
}
