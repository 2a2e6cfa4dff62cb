/*
 * Bridge call typed to the DownloadData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultDownloadBridgeData : BaseBridgeData<DownloadData>()
