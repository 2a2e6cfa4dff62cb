// Stand-in for Baidu speech recognition SDK (EventListener): engine events (not the vendor's code).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
