/*
 * Bridge call typed to the BackIconData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultBackIconBridgeData : BaseBridgeData<BackIconData>()
