// Stand-in for Baidu speech recognition SDK (EventManager): the engine interface the app drives with send() (not the vendor's code).
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
