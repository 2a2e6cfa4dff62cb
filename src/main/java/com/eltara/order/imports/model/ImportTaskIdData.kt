package com.eltara.order.imports.model

/**
 * Description:导单任务id数据实体类
 */
data class ImportTaskIdData(val taskId: String? = "")
