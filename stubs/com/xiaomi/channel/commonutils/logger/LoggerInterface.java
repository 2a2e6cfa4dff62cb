// Stand-in for Xiaomi MiPush (LoggerInterface): the logger the app can install (not the vendor's code).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
