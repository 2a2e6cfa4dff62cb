/*
 * Bridge call typed to the LoginData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultLoginBridgeData : BaseBridgeData<LoginData>()
