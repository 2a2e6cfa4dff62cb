package com.kd100.imlib;

/**
 * im sdk状态
 */
public class SDKState {

}
