/*
 * Bridge call typed to the SavePicData payload. It inherits its callbacks from BaseBridgeData.
 */
package com.eltara.courier.web.jsBridge

class DefaultSavePicBridgeData : BaseBridgeData<SavePicData>()
