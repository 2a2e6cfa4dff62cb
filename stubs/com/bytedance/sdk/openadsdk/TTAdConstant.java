// Stand-in for Pangle/CSJ ads SDK (TTAdConstant): plain constant values (not the vendor's code).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
