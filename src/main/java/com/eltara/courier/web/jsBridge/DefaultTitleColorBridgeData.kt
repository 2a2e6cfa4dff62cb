/*
 * Bridge call typed to the TitleColorData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultTitleColorBridgeData : BaseBridgeData<TitleColorData>()
