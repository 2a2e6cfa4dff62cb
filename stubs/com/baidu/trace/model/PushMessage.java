// Stand-in for Baidu Trace SDK (PushMessage): a pushed message; the stand-in never receives one (not the vendor's code).
package com.baidu.trace.model;

public class PushMessage {
}
