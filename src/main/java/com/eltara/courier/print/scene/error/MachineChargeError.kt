package com.eltara.courier.print.scene.error

import com.eltara.courier.base.error.ServerCodeError

/**
 * 开通/续费电子面单套餐业务
 */
class MachineChargeError(
    code: String,
    msg: String?,
    val printerPlatform: String,
    val machineList: String
) : ServerCodeError(code, msg)
