// Stand-in for Pangle/CSJ ads SDK (LocationProvider): the type of a location the app may hand to the ad SDK (not the vendor's code).
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
