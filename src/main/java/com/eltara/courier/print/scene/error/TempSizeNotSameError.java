package com.eltara.courier.print.scene.error;

/**
 * 套打模板尺寸不一致时，分开打印时的错误
 *
 */
public class TempSizeNotSameError extends Exception {
}
