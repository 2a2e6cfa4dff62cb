/*
 * Bridge call typed to the CopyData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultCopyBridgeData : BaseBridgeData<CopyData>()
