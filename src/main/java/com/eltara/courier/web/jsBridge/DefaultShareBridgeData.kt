/*
 * Bridge call typed to ShareData from the share tools. It inherits its callbacks from
 * BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

import com.eltara.courier.tools.share.ShareData

class DefaultShareBridgeData : BaseBridgeData<ShareData>()
