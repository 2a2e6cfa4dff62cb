package com.eltara.courier.web.jsBridge

/**
 * 默认不需要额外参数的桥数据
 */
class DefaultAnyBridgeData : BaseBridgeData<Any>()
