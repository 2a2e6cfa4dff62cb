package com.eltara.courier.web.jsBridge

/**
 * 默认页面跳转的桥数据
 */
class DefaultNavigateBridgeData : BaseBridgeData<NavigateData>()
