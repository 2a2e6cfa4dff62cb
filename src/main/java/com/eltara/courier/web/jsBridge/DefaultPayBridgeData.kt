/*
 * Bridge call typed to the PayData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultPayBridgeData : BaseBridgeData<PayData>()
