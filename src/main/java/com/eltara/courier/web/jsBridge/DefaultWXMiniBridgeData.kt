/*
 * Bridge call typed to the WXMiniData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultWXMiniBridgeData : BaseBridgeData<WXMiniData>()
