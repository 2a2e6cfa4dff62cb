/*
 * Device and app fields that each event class gets by extending this class.
 */
package com.eltara.aop.statistics.model

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.old.MobileInfos

open class BaseStatisticsData(
    var version: String? = "8.4.5",
    var os_name: String? = MobileInfos.getDeviceModel() + "#android#" + MobileInfos.getOSInfo(),
    var random: String? = MobileInfos.getRandomString(),
    var source: String? = SourceParams.getSource(),
    var deviceCode: String? = MobileInfos.getTra(BaseApplication.get())
) : IBaseStatisticsData
