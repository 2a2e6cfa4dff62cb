package com.eltara.courier.web.jsBridge

/**
 * 默认布尔值的桥数据
 * 比如 是否隐藏导航条
 */

class DefaultBooleanBridgeData : BaseBridgeData<HideNavBarData>()
